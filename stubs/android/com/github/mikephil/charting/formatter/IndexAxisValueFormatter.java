/*
 * Stand-in for com.github.mikephil.charting.formatter.IndexAxisValueFormatter of MPAndroidChart (PhilJay, v3.1.0), not served on Maven Central.
 * Axis labels taken from an array by the (rounded) x index.
 */
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter extends ValueFormatter {

    private String[] values = new String[0];

    public IndexAxisValueFormatter(String[] values) {
        if (values != null) {
            this.values = values;
        }
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= values.length || index != (int) value) {
            return "";
        }
        return values[index];
    }
}
