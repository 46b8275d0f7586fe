/*
 * A bold-styled text button whose background is one of two state-list drawables, chosen by a
 * boolean styled attribute that defaults to false. Text is centered, colored from a fixed color
 * resource and sized at 16 sp. These are set after the superclass constructor, so they override
 * the same values given in layout attributes.
 */
package com.zalvator.sms.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zalvator.baselibrary.MediumBoldTextView;
import com.zalvator.sms.R;

public class CustomCommonBtn extends MediumBoldTextView {

    public CustomCommonBtn(Context context) {
        this(context, null);
    }

    public CustomCommonBtn(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCommonBtn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BtnStyle);

        // The flag is read by its index within the styleable, and the array is recycled as soon as
        // this one value is taken.
        boolean primary = a.getBoolean(0, false);

        a.recycle();


        if (primary) {

            // The cast needs the resource to be a state-list drawable; any other drawable type
            // throws ClassCastException here.
            setBackgroundDrawable((StateListDrawable) ContextCompat.getDrawable(context, 2131230874));

        } else {

            setBackgroundDrawable((StateListDrawable) ContextCompat.getDrawable(context, 2131230890));

        }

        setGravity(Gravity.CENTER);


        setTextColor(ContextCompat.getColor(context, 2131099759));

        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }
}
