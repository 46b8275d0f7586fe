/*
 * Draws text in a medium-bold weight by stroking each glyph outline as well as filling it, so the
 * letters thicken without a change of typeface.
 */
package com.zalvator.baselibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 类描述：中粗字体的TextView，通过给文字描边加粗
 */
public class MediumBoldTextView extends AppCompatTextView {

    /**
     * Stroke width in pixels added around every glyph; a larger value makes the text look heavier.
     */
    private static final float STROKE_WIDTH = 0.7f;

    public MediumBoldTextView(Context context) {
        super(context);
    }

    public MediumBoldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MediumBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        // Style and width are set on the shared paint right before each draw, so they apply even
        // if the paint was reset.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(STROKE_WIDTH);
        super.onDraw(canvas);
    }
}
