/*
 * Stand-in for com.github.mikephil.charting.utils.MPPointF of MPAndroidChart (PhilJay, v3.1.0), not served on Maven Central.
 * A point (x, y), used for offsets.
 */
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
