/*
 * Stand-in for com.github.mikephil.charting.components.AxisBase of MPAndroidChart (PhilJay, v3.1.0), not served on Maven Central.
 * An axis: keeps its minimum; grid dash, maximum and label formatter only affect drawing, which this stand-in does not do.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

    protected float mAxisMinimum;

    /** 网格线画成虚线 */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    /**
     * Ignored here, unlike MPAndroidChart, which keeps it.
     */
    public void setAxisMaximum(float max) {
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }
}
