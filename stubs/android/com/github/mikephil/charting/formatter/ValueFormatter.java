/*
 * Stand-in for com.github.mikephil.charting.formatter.ValueFormatter of MPAndroidChart (PhilJay, v3.1.0), not served on Maven Central.
 * Turns a value into the label text.
 */
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
}
