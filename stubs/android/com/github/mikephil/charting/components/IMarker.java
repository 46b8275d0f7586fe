/*
 * Stand-in for com.github.mikephil.charting.components.IMarker of MPAndroidChart (PhilJay, v3.1.0), not served on Maven Central.
 * The view shown at a highlighted value.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {

    MPPointF getOffset();

    /** 显示前用被选中的值更新内容 */
    void refreshContent(Entry e, Highlight highlight);
}
