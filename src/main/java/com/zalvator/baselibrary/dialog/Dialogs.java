/*
 * A general-purpose dialog that shows a caller-chosen layout and hands all view binding to a
 * convert listener. A caller creates it with newInstance, sets the layout id, the convert listener
 * and optionally a dismiss listener, and then shows it. getLayoutId and convertView serve those
 * values to the ADialogs base, and onDismiss runs the base behaviour before calling the optional
 * listener. The settings are held only in plain fields, not in arguments, so a recreated instance
 * has none of them.
 */
package com.zalvator.baselibrary.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 类描述：通用弹窗，指定布局id，通过ADialogsConvertListener绑定控件
 */
public class Dialogs extends ADialogs {

    private int layoutId;
    private ADialogsConvertListener convertListener;
    private OnDismissListener onDismissListener;

    /**
     * Returns a blank dialog: the layout id is 0 and both listeners are null until the setters
     * run, and a dialog shown without a convert listener dismisses itself.
     */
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (convertListener == null) {
            // 重建后（旋转屏幕、进程恢复）布局id和回调都已丢失，关闭弹窗
            dismissAllowingStateLoss();
            return null;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    protected void convertView(DialogViewHolder holder, ADialogs dialog) {
        convertListener.convertView(holder, dialog);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The dismiss listener is optional; without it, closing runs only the base behaviour.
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
