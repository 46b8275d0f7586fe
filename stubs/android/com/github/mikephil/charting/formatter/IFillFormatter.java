/*
 * Stand-in for com.github.mikephil.charting.formatter.IFillFormatter of MPAndroidChart (PhilJay, v3.1.0), not served on Maven Central.
 * Where a filled line chart's fill ends (a y value).
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public interface IFillFormatter {
    float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider);
}
