/*
 * Stand-in for com.github.mikephil.charting.highlight.Highlight of MPAndroidChart (PhilJay, v3.1.0), not served on Maven Central.
 * A highlighted value (x, y, data set index); nothing here reads it back.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {

    public Highlight(float x, float y, int dataSetIndex) {
    }
}
