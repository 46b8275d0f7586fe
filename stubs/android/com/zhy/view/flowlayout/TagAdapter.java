/*
 * Stand-in for com.zhy.view.flowlayout.TagAdapter of FlowLayout (hongyangAndroid/FlowLayout, flowlayout-lib 1.1.x), not served on Maven Central.
 * The tags of a TagFlowLayout: one view per item, made by getView.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
