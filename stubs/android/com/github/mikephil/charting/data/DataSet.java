/*
 * Stand-in for com.github.mikephil.charting.data.DataSet of MPAndroidChart (PhilJay, v3.1.0), not served on Maven Central.
 * Entries with the look settings common to all data sets (they only affect drawing, which this stand-in does not do).
 */
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    protected List<T> mValues;

    public DataSet(List<T> values, String label) {
        // The label is dropped; MPAndroidChart keeps it for the legend.
        mValues = values;
    }

    /** 换一组数据（之后调 notifyDataSetChanged） */
    public void setValues(List<T> values) {
        mValues = values;
    }

    public void notifyDataSetChanged() {
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    public void setColor(int color) {
    }

    public void setColors(List<Integer> colors) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setDrawIcons(boolean enabled) {
    }

    public void setIconsOffset(MPPointF offset) {
    }

    public void setValueTextSize(float size) {
    }

    public void setFormLineWidth(float formLineWidth) {
    }

    public void setFormLineDashEffect(DashPathEffect dashPathEffect) {
    }
}
