/*
 * Finds views in an inflated dialog layout by id and caches each result in a SparseArray, so
 * repeated lookups skip findViewById.
 */
package com.zalvator.baselibrary.dialog;

import android.util.SparseArray;
import android.view.View;

/**
 * 类描述：弹窗布局的控件查找，查找过的控件缓存起来
 */
public class DialogViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public DialogViewHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            // An id that is not found is stored as null, so it is searched again on the next call.
            views.put(viewId, view);
        }
        // Unchecked cast: the type the caller expects must match the real view, or a
        // ClassCastException arises at the call site.
        return (V) view;
    }
}
