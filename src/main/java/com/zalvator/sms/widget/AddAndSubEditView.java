/*
 * A numeric-only edit text that forwards each finished text change to one optional listener and
 * draws its glyphs slightly bolded. The owning view reads the trimmed value through getEditText
 * and caps input through setMaxLength.
 */
package com.zalvator.sms.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.zalvator.sms.util.MaxLengthFilter;

public class AddAndSubEditView extends AppCompatEditText implements TextWatcher {

    private TextChangedListener listener;

    public AddAndSubEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AddAndSubEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        setInputType(InputType.TYPE_CLASS_NUMBER);

        addTextChangedListener(this);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    /**
     * Runs after every edit, including programmatic setText calls, so the listener also fires when
     * a stepper button writes a new number.
     */
    @Override
    public void afterTextChanged(Editable s) {

        if (listener != null) {

            listener.onChanged();
        }
    }

    public String getEditText() {

        Editable editable = getText();

        // getText is null only before the view holds an Editable, and callers then receive null
        // instead of an empty string.
        if (editable == null) {

            return null;
        }

        return editable.toString().trim();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        TextPaint textPaint = getPaint();
        // Stroking the fill with a thin 0.7 px line thickens the text. The stroke must be set on
        // the shared paint before super.onDraw renders with it.
        textPaint.setStrokeWidth(0.7f);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        super.onDraw(canvas);
    }

    public void setMaxLength(int max) {
        // setFilters replaces every existing filter, so this MaxLengthFilter is the only one left.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new MaxLengthFilter(max);
        setFilters(filters);
    }

    public void setOnTextChangedListener(TextChangedListener listener) {
        this.listener = listener;
    }

    public interface TextChangedListener {

        void onChanged();
    }
}
