/*
 * Stand-in for com.github.mikephil.charting.data.PieDataSet of MPAndroidChart (PhilJay, v3.1.0), not served on Maven Central.
 * The pie's slices; how they look only affects drawing, which this stand-in does not do.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {

    public PieDataSet(List<PieEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setSliceSpace(float spaceDp) {
    }

    public void setSelectionShift(float shift) {
    }
}
