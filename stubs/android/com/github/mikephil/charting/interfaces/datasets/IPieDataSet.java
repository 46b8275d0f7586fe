/*
 * Stand-in for com.github.mikephil.charting.interfaces.datasets.IPieDataSet of MPAndroidChart (PhilJay, v3.1.0), not served on Maven Central.
 * A pie chart's data set.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {
}
