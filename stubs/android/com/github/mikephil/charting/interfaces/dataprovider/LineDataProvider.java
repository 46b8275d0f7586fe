/*
 * Stand-in for com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider of MPAndroidChart (PhilJay, v3.1.0), not served on Maven Central.
 * What a line data set's fill formatter may ask of the chart (the app's formatter asks nothing).
 */
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
