/*
 * Stand-in for com.github.mikephil.charting.components.Legend of MPAndroidChart (PhilJay, v3.1.0), not served on Maven Central.
 * The chart's legend part.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
