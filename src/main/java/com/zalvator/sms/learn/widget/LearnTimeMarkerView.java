/*
 * MPAndroidChart marker for the study-time chart. It shows the highlighted entry's attached data
 * on one line, then its y value followed by the hour unit, centred just above the selected point.
 */
package com.zalvator.sms.learn.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.zalvator.sms.R;

/**
 * 学习时长折线图上点选时显示的标记：日期和当天学习时长
 */
public class LearnTimeMarkerView extends MarkerView {
    private final TextView tvContent;

    public LearnTimeMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The first line is the string form of whatever object the entry carries as data. y is
        // printed as a float, for example 1.5 followed by the unit.
        tvContent.setText(e.getData() + "\n" + e.getY() + "小时");
        // The parent call comes after setText so the marker measures and lays out the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        //标记显示在选中点的正上方
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
