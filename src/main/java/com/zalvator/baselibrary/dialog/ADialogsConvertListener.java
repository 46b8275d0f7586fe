/*
 * Callback that wires a generic dialog's views once its layout is inflated.
 */
package com.zalvator.baselibrary.dialog;

/**
 * 类描述：弹窗布局加载后，通过DialogViewHolder绑定控件
 */
public abstract class ADialogsConvertListener {

    protected abstract void convertView(DialogViewHolder holder, ADialogs dialog);
}
