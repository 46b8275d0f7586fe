/*
 * Stand-in for com.github.mikephil.charting.data.PieEntry of MPAndroidChart (PhilJay, v3.1.0), not served on Maven Central.
 * One pie slice: its value (kept as y).
 */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    public PieEntry(float value) {
        super(0f, value);
    }
}
