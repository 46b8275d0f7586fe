/*
 * Stand-in for com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider of MPAndroidChart (PhilJay, v3.1.0), not served on Maven Central.
 * What a line data set's fill formatter may ask of the chart.
 */
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {
    LineData getLineData();
}
