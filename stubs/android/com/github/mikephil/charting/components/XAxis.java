/*
 * Stand-in for com.github.mikephil.charting.components.XAxis of MPAndroidChart (PhilJay, v3.1.0), not served on Maven Central.
 * The x axis and where it sits.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition pos) {
    }
}
