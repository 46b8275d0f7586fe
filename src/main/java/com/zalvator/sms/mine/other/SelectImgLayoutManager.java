/*
 * Extends the grid layout manager so the RecyclerView can size itself to its items whenever a
 * dimension is not given EXACTLY. Every item is sized by measuring the view at adapter position 0
 * with its margins, so all cells count as that size. The results pass through a shared two-slot
 * buffer that onMeasure reads after each measureChild call.
 */
package com.zalvator.sms.mine.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SelectImgLayoutManager extends GridLayoutManager {

    public SelectImgLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
    /**
     * Width and height with margins, written by measureChild. If a measurement throws, the values
     * from the previous call remain.
     */
    private int[] childSize = new int[2];
    /**
     * Skips positions at or past the item count. It builds child specs from the given specs minus
     * padding and the view's own layout size, measures the view, stores its size with margins,
     * then returns the view to the recycler.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] wh) {
        if (position < getItemCount()) {
            try {
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    final RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
//            获得这个view的参数
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);

                    wh[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    wh[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
//            回收
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                // The exception is printed and otherwise ignored, and onMeasure goes on with the
                // old buffer values.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);

        int sizeWidth = View.MeasureSpec.getSize(widthSpec);
        int sizeHeight = View.MeasureSpec.getSize(heightSpec);
        // sum one child per row (or column) along the scroll direction; the cross size is the first child's

        int totalWidth = 0;
        int totalHeight = 0;
        int itemCount = state.getItemCount();//获取item的数量
        int spanCount = getSpanCount();
        for (int i = 0; i < itemCount; i++) {
            // Both specs use UNSPECIFIED mode, so unless the view fixes its own size it measures
            // to whatever size it wants.
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
//      设置宽高
            if (getOrientation() == GridLayoutManager.HORIZONTAL) {
                // Example: vertical, spanCount 3, four 100 by 120 items with no margins. New rows
                // start at i = 0 and i = 3, giving a height of 240 and a width of 100.
                if (i % spanCount == 0) {
                    totalWidth = totalWidth + childSize[0];
                }
                if (i == 0) {
                    totalHeight = childSize[1];
                }
            } else {
                if (i % spanCount == 0) {
                    totalHeight = totalHeight + childSize[1];
                }
                if (i == 0) {
                    totalWidth = childSize[0];
                }
            }
        }
        // A dimension given EXACTLY keeps its spec size. AT_MOST and UNSPECIFIED take the summed
        // total as it is, without clamping to the spec size.
        setMeasuredDimension((widthMode == View.MeasureSpec.EXACTLY) ? sizeWidth : totalWidth, (heightMode == View.MeasureSpec.EXACTLY) ? sizeHeight : totalHeight);

    }

}
