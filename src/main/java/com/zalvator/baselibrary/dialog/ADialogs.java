/*
 * Base DialogFragment that inflates a subclass layout, hands it to convertView through a
 * DialogViewHolder, and sizes its window when the dialog starts. Width, height, dim amount and
 * bottom placement are plain fields read in onStart, so their setters take effect only if called
 * before the dialog starts. A width or height of 0 falls back to full width or to wrap content.
 */
package com.zalvator.baselibrary.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 类描述：弹窗基类，从布局id加载内容，设置宽高（dp）、背景透明度、是否底部显示、点击外部是否可取消
 */
public abstract class ADialogs extends DialogFragment {

    /**
     * Width and height are in dp; 0 means not set.
     */
    private int width;
    private int height;
    private float dimAmount = 0.5f;
    private boolean showBottom;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, so the inflated layout fills the dialog window.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Views are wired before the view is returned, so texts and listeners are in place before
        // the first draw.
        convertView(new DialogViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = dimAmount;
        if (showBottom) {
            params.gravity = Gravity.BOTTOM;
        }
        // Example: a width of 300 is turned into pixels through DensityUtil, while 0 gives
        // MATCH_PARENT; height works the same way but falls back to WRAP_CONTENT.
        params.width = width == 0 ? WindowManager.LayoutParams.MATCH_PARENT : DensityUtil.dip2px(requireContext(), width);
        params.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : DensityUtil.dip2px(requireContext(), height);
        window.setAttributes(params);
    }

    /**
     * 弹窗的布局id
     */
    protected abstract int getLayoutId();

    /**
     * 布局加载后绑定控件
     */
    protected abstract void convertView(DialogViewHolder holder, ADialogs dialog);

    /**
     * 宽度，单位dp，不设置时占满屏幕宽度
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * 高度，单位dp，不设置时包裹内容
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * 弹窗后面背景的透明度
     */
    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    /**
     * 是否在屏幕底部显示
     */
    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }

    /**
     * 点击外部或返回键是否可以关闭
     */
    public void setOutCancel(boolean outCancel) {
        // Delegates to setCancelable, which controls the back key and outside taps together.
        setCancelable(outCancel);
    }

    public void show(FragmentManager manager) {
        // The simple class name is used as the fragment tag, so every instance of one dialog class
        // shares a tag.
        show(manager, getClass().getSimpleName());
    }
}
