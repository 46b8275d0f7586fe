/*
 * Sets up a page's title bar in one pass when build is called. TitleBarBuilder collects the
 * options, and the private constructor finds the bar in the activity or inserts one, then applies
 * the options. Options left at their defaults keep what the layout already shows, with two
 * exceptions: the back button falls back to closing the page, and the right button stays hidden
 * unless showRightText was called. Nothing is kept once construction finishes.
 */
package com.zalvator.sms.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvator.sms.R;

/**
 * 页面顶部标题栏（布局 layout_title_bar）：左侧返回、中间标题、右侧文字按钮
 */
public class TitleBar {

    private TitleBar(TitleBarBuilder builder) {
        Activity activity = builder.activity;
        // The back button's presence decides whether the layout already has a bar. After the first
        // build the inserted bar is found, so building again does not add a second one.
        if (activity.findViewById(R.id.title_bar_back) == null) {
            //布局中没有标题栏时，加在页面内容的上方
            ViewGroup content = activity.findViewById(android.R.id.content);
            ViewGroup parent = (ViewGroup) content.getParent();
            View bar = LayoutInflater.from(activity).inflate(R.layout.layout_title_bar, parent, false);
            bar.setId(R.id.titleBar);
            // Inserted at the content view's index in its parent, which places it just before the
            // content as a sibling. Inflating with attachToRoot false still gives it that parent's
            // layout params.
            parent.addView(bar, parent.indexOfChild(content));
        }
        ImageView leftView = activity.findViewById(R.id.title_bar_back);
        TextView titleView = activity.findViewById(R.id.title_bar_title);
        TextView rightView = activity.findViewById(R.id.title_bar_right);

        if (builder.title != null) {
            titleView.setText(builder.title);
        }
        if (builder.leftIcon != 0) {
            leftView.setImageResource(builder.leftIcon);
        }
        if (builder.leftClickListener != null) {
            leftView.setOnClickListener(builder.leftClickListener);
        } else {
            leftView.setOnClickListener(v -> activity.onBackPressed());
        }

        rightView.setVisibility(builder.rightVisible ? View.VISIBLE : View.GONE);
        if (builder.rightText != null) {
            rightView.setText(builder.rightText);
        }
        // 0 means unset, so a color whose value is 0 cannot be applied through the builder.
        if (builder.rightTextColor != 0) {
            rightView.setTextColor(builder.rightTextColor);
        }
        // -1 means unset, and 0 is a real padding. For example, 24 sets left and right padding to
        // 24 px while top and bottom stay as in the layout.
        if (builder.rightPadding >= 0) {
            rightView.setPadding(builder.rightPadding, rightView.getPaddingTop(), builder.rightPadding, rightView.getPaddingBottom());
        }
        if (builder.rightClickListener != null) {
            rightView.setOnClickListener(builder.rightClickListener);
        }
    }

    public static class TitleBarBuilder {
        private final Activity activity;
        private String title;
        private int leftIcon;
        private View.OnClickListener leftClickListener;
        private String rightText;
        private int rightTextColor;
        private int rightPadding = -1;
        private boolean rightVisible;
        private View.OnClickListener rightClickListener;

        public TitleBarBuilder(Activity activity) {
            this.activity = activity;
        }

        public TitleBarBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public TitleBarBuilder setLeftIcon(int leftIcon) {
            this.leftIcon = leftIcon;
            return this;
        }

        /**
         * 左侧返回按钮点击，不设置时关闭页面
         */
        public TitleBarBuilder setLeftClickListener(View.OnClickListener listener) {
            this.leftClickListener = listener;
            return this;
        }

        public TitleBarBuilder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public TitleBarBuilder setRightTextColor(int color) {
            this.rightTextColor = color;
            return this;
        }

        /**
         * 右侧按钮左右内边距(px)
         */
        public TitleBarBuilder setRightPadding(int padding) {
            this.rightPadding = padding;
            return this;
        }

        /**
         * 显示右侧按钮（默认隐藏）
         */
        public TitleBarBuilder showRightText() {
            this.rightVisible = true;
            return this;
        }

        public TitleBarBuilder setRightClickListener(View.OnClickListener listener) {
            this.rightClickListener = listener;
            return this;
        }

        public TitleBar build() {
            return new TitleBar(this);
        }
    }
}
