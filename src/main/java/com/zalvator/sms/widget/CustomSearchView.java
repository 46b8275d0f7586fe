/*
 * Top search bar built from layout_custom_search_view. Each constructor chains to the
 * three-argument one, which inflates the layout into this LinearLayout and looks up the back,
 * search box and right views once. The three setters only attach click listeners to those views,
 * so the caller decides what each tap does.
 */
package com.zalvator.sms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zalvator.sms.R;

/**
 * 顶部搜索栏（布局 layout_custom_search_view）：返回、搜索框（点击进入搜索页）、右侧按钮
 */
public class CustomSearchView extends LinearLayout {
    private final View backView;
    private final View searchView;
    private final View rightView;

    public CustomSearchView(Context context) {
        this(context, null);
    }

    public CustomSearchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true the layout's views become children of this view, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.layout_custom_search_view, this, true);
        backView = findViewById(R.id.search_back);
        searchView = findViewById(R.id.search_box);
        rightView = findViewById(R.id.search_right);
    }

    public void setBackClickListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setSearchClickListener(OnClickListener listener) {
        searchView.setOnClickListener(listener);
    }

    public void setRightClickListener(OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }
}
