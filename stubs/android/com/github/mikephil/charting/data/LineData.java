/*
 * Stand-in for com.github.mikephil.charting.data.LineData of MPAndroidChart (PhilJay, v3.1.0), not served on Maven Central.
 * A line chart's data sets.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends ChartData<ILineDataSet> {

    public LineData(List<ILineDataSet> dataSets) {
        super(dataSets);
    }
}
