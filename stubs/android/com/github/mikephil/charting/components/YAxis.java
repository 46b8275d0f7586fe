/*
 * Stand-in for com.github.mikephil.charting.components.YAxis of MPAndroidChart (PhilJay, v3.1.0), not served on Maven Central.
 * A y axis (left or right).
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public void setDrawZeroLine(boolean drawZeroLine) {
    }
}
