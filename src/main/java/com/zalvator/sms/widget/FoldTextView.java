/*
 * Text view limited to three lines that tells its listeners, after layout, whether the text needs
 * more than three lines. setText and addOnChangeStateListener mark the state as changed, and the
 * next onLayout checks the line count once and posts the answer to every listener. setExpand
 * switches between the three-line limit and no limit without notifying anyone.
 */
package com.zalvator.sms.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可折叠文本：超过3行时默认折叠，排版后通知是否需要显示“展开/收起”
 */
public class FoldTextView extends AppCompatTextView {
    private static final int FOLD_LINES = 3;

    private final List<OnChangeStateListener> listeners = new ArrayList<>();
    private boolean expand;
    /**
     * Starts true so the first layout reports. onLayout resets it, so later layouts with unchanged
     * text stay silent.
     */
    private boolean stateChanged = true;

    public FoldTextView(Context context) {
        this(context, null);
    }

    public FoldTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(FOLD_LINES);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        stateChanged = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        if (stateChanged && layout != null) {
            stateChanged = false;
            boolean needFold = layout.getLineCount() > FOLD_LINES;
            // Five laid-out lines report true and three report false. Listeners run in a posted
            // task after this layout pass rather than inside it.
            post(() -> {
                for (OnChangeStateListener listener : listeners) {
                    listener.onChangeState(needFold);
                }
            });
        }
    }

    /**
     * 排版完成后回调文本是否超过折叠行数
     */
    public void addOnChangeStateListener(OnChangeStateListener listener) {
        listeners.add(listener);
        // Forces a fresh layout so a listener added after the text was laid out still gets an
        // answer.
        stateChanged = true;
        requestLayout();
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
        setMaxLines(expand ? Integer.MAX_VALUE : FOLD_LINES);
    }

    public interface OnChangeStateListener {
        void onChangeState(boolean needFold);
    }
}
