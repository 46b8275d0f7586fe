/*
 * Stand-in for com.github.mikephil.charting.utils.MPPointF of MPAndroidChart (PhilJay, v3.1.0), not served on Maven Central.
 * A point (x, y), used for offsets (only by drawing, which this stand-in does not do).
 */
package com.github.mikephil.charting.utils;

public class MPPointF {

    public MPPointF(float x, float y) {
    }
}
