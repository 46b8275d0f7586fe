/*
 * A stepper row built from an inflated layout, with plus and minus buttons around an
 * AddAndSubEditView. Button clicks rewrite the field's text. The field's change callback then runs
 * updateButtons, so button state follows the current text whether it was typed, stepped or set.
 * setMax supplies the upper bound after construction; until it is called, maxValue is 0.
 */
package com.zalvator.sms.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalvator.sms.R;

public class AddAndSubView extends LinearLayout {

    private TextView addButton;
    private TextView subButton;
    private AddAndSubEditView editView;
    private int maxValue;

    public AddAndSubView(Context context) {
        this(context, null);
    }

    public String getText() {
        return editView.getEditText();
    }

    /**
     * A zero max is ignored and the previous bound is kept. Otherwise the field starts at half the
     * max rounded up: max 5 gives ceil(2.5) = 3, and max 1 gives 1. A non-positive result falls
     * back to the max itself.
     */
    public void setMax(int max) {

        if (max == 0) {

            return;
        }

        maxValue = max;

        editView.setMaxLength(maxValue);

        int originalNum = (int) Math.ceil(maxValue / 2d);

        if (originalNum <= 0) {

            originalNum = maxValue;
        }

        editView.setText(String.valueOf(originalNum));
    }

    public void setText(String text) {

        editView.setText(text);
    }

    public AddAndSubView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddAndSubView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);

        LayoutInflater.from(context).inflate(2131558534, this, true);

        addButton = findViewById(R.id.add);
        subButton = findViewById(2131362780);
        editView = findViewById(2131362124);

        editView.setOnTextChangedListener(new AddAndSubEditView.TextChangedListener() {
            @Override
            public void onChanged() {

                updateButtons();
            }
        });

        addButton.setOnClickListener(view -> {


            try {
                // An empty field counts as 0, so the first press shows 1. Non-numeric text is
                // logged and left unchanged.
                int num = TextUtils.isEmpty(getText()) ? 0 : Integer.parseInt(getText());

                editView.setText(String.valueOf(num + 1));

            } catch (NumberFormatException exception) {

                exception.printStackTrace();
            }

        });

        subButton.setOnClickListener(view -> {

            try {
                // There is no empty check here, so an empty field fails to parse and the click
                // changes nothing. updateButtons has already disabled this button when the field
                // is empty.
                int num = Integer.parseInt(getText());

                editView.setText(String.valueOf(num - 1));

            } catch (NumberFormatException exception) {

                exception.printStackTrace();
            }
        });
    }

    /**
     * Re-enables both buttons first. Minus is then disabled and dimmed to 0.6 alpha when the text
     * is "1" or empty, and plus is disabled and dimmed when the text equals maxValue in decimal
     * form, e.g. "10" for max 10.
     */
    private void updateButtons() {

        addButton.setEnabled(true);
        addButton.setAlpha(1f);

        subButton.setEnabled(true);
        subButton.setAlpha(1f);

        String num = getText();

        if ("1".equals(num) || TextUtils.isEmpty(num)) {

            subButton.setEnabled(false);
            subButton.setAlpha(0.6f);
        }

        if (("" + maxValue).equals(num)) {

            addButton.setEnabled(false);
            addButton.setAlpha(0.6f);
        }

    }
}
