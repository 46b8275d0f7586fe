/*
 * Stand-in for com.github.mikephil.charting.formatter.IndexAxisValueFormatter of MPAndroidChart (PhilJay, v3.1.0), not served on Maven Central.
 * Axis labels taken from an array by the x index (only drawing reads them, which this stand-in does not do).
 */
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter extends ValueFormatter {

    public IndexAxisValueFormatter(String[] values) {
    }
}
