/*
 * Ready-made dialog set up with setters instead of subclassing: a layout id, a convert listener
 * that wires its views, and an optional dismiss callback. The layout id and convert listener must
 * be set before show, because onCreateView reads both.
 */
package com.zalvator.baselibrary.dialog;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

/**
 * 类描述：通用弹窗，指定布局id，通过ADialogsConvertListener绑定控件
 */
public class Dialogs extends ADialogs {

    private int layoutId;
    private ADialogsConvertListener convertListener;
    private OnDismissListener onDismissListener;

    public static Dialogs newInstance() {
        return new Dialogs();
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setConvertListener(ADialogsConvertListener convertListener) {
        this.convertListener = convertListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    protected void convertView(DialogViewHolder holder, ADialogs dialog) {
        // Called from onCreateView, so the convert listener must be set before the view is
        // created.
        convertListener.convertView(holder, dialog);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the base dismissal handling, whatever caused the dismissal.
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    /**
     * 弹窗关闭的回调
     */
    public interface OnDismissListener {
        void onDismiss();
    }
}
