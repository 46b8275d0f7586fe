/*
 * Stand-in for com.github.mikephil.charting.components.Description of MPAndroidChart (PhilJay, v3.1.0), not served on Maven Central.
 * The chart's description text part.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
