/*
 * Stand-in for com.github.mikephil.charting.data.PieData of MPAndroidChart (PhilJay, v3.1.0), not served on Maven Central.
 * A pie chart's one data set.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.Collections;

public class PieData extends ChartData<IPieDataSet> {

    public PieData(IPieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }
}
