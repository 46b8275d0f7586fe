/*
 * A text field built from an inflated layout holding an EditText, a password eye toggle and a
 * clear button. Styled attributes set the hint, input type, IME options, length cap, password
 * toggling and whether Chinese characters are refused. Each text change notifies the optional
 * listener, restores the normal background and recomputes icon visibility, and focus changes
 * recompute the icons as well. Callers mark a bad value with setErrorBackground, and the next edit
 * removes that outline.
 */
package com.zalvator.sms.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.zalvator.sms.R;
import com.zalvator.sms.login.widget.PasswordMaskTransformation;
import com.zalvator.sms.util.RatingStarUtils;
import com.zalvator.sms.util.SpannableUtils;

public class CustomInputView extends RelativeLayout {

    private final EditText editText;
    private final ImageView eyeIcon;
    private final ImageView clearIcon;
    /**
     * Fixed at construction, this flag decides whether the eye icon can ever appear and whether
     * the field starts masked.
     */
    private final boolean passwordToggle;
    private InputChangedListener listener;

    public CustomInputView(Context context) {
        this(context, null);
    }

    /**
     * Hides both icons first. With non-empty trimmed text, it then shows the eye when toggling is
     * enabled, and shows the clear icon only while the field has focus. Whitespace-only text
     * counts as empty because getText trims it.
     */
    public void updateIcons() {

        if (clearIcon != null) {

            clearIcon.setVisibility(GONE);
        }

        if (eyeIcon != null) {

            eyeIcon.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(getText())) {

            if (passwordToggle && eyeIcon != null) {

                eyeIcon.setVisibility(VISIBLE);
            }

            if (editText.hasFocus()) {

                if (clearIcon != null) {

                    clearIcon.setVisibility(VISIBLE);
                }
            }
        }
    }

    public EditText getEdit() {

        return editText;
    }

    /**
     * Leading and trailing whitespace is trimmed, so the result can be shorter than the raw field
     * content.
     */
    public String getText() {

        String text = editText.getText().toString();

        return text.trim();
    }

    public CustomInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setNormalBackground() {

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);

        drawable.setCornerRadius(SpannableUtils.dpToPx(4.0F));

        drawable.setColor(Color.parseColor("#F3F3F3"));

        setBackground(drawable);
    }

    /**
     * Uses the same rounded grey fill as the normal background and adds a 1 dp red outline. The
     * text watcher swaps the normal background back on the next change.
     */
    public void setErrorBackground() {

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);

        drawable.setCornerRadius(SpannableUtils.dpToPx(4.0F));

        drawable.setColor(Color.parseColor("#F3F3F3"));

        drawable.setStroke(SpannableUtils.dpToPx(1.0F), Color.parseColor("#E12008"));

        setBackground(drawable);
    }

    public CustomInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(2131558569, this, true);

        editText = findViewById(R.id.edit);
        eyeIcon = findViewById(R.id.eye);
        clearIcon = findViewById(R.id.clear);

        // Attributes are read by index within the styleable. When absent, maxLength defaults to
        // 100 characters, and inputType and imeOptions default to 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InputStyle);

        String hint = a.getString(0);
        passwordToggle = a.getBoolean(5, false);
        int imeOptions = a.getInt(2, 0);
        int inputType = a.getInt(1, 0);
        boolean forbidChinese = a.getBoolean(3, false);
        int maxLength = a.getInt(4, 100);

        if (!TextUtils.isEmpty(hint)) {

            editText.setHint(hint);
        }

        editText.setInputType(inputType);
        editText.setImeOptions(imeOptions);

        // Runs once while the field is still empty, so both icons start hidden.
        updateIcons();

        setNormalBackground();

        // rejects spaces, and Chinese characters when forbidden
        InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
            int length;

            for (length = start; length < end; length++) {
                if (
                        (forbidChinese && RatingStarUtils.isChineseChar(source.charAt(length)))
                                || source.charAt(length) == ' '
                ) {
                    return "";
                }
            }

            return null;
        };

        // The character filter runs before the length cap, and setFilters replaces any filters the
        // layout declared.
        editText.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(maxLength)});

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (listener != null) {

                    listener.onChanged();
                }

                // Every edit restores the normal background, which clears an error outline set
                // earlier.
                setNormalBackground();

                updateIcons();
            }

            @Override
            public void afterTextChanged(Editable s) {

                updateIcons();
            }
        });

        editText.setOnFocusChangeListener((view, hasFocus) -> updateIcons());

        if (passwordToggle) {

            // Masking starts on, which matches the unselected state of the eye icon.
            editText.setTransformationMethod(PasswordMaskTransformation.getInstance());

            eyeIcon.setSelected(false);

            eyeIcon.setOnClickListener(v -> {

                boolean selected = eyeIcon.isSelected();

                // An unselected eye means the text is masked, so a click reveals it and the next
                // click masks it again.
                if (!selected) {
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                } else {
                    editText.setTransformationMethod(PasswordMaskTransformation.getInstance());
                }

                // Places the cursor at the end after the transformation is swapped. The trimmed
                // length never exceeds the raw length, so the index stays in range.
                editText.setSelection(getText().length());

                eyeIcon.setSelected(!selected);
            });
        }

        // Setting empty text triggers the text watcher, which notifies the listener and hides both
        // icons.
        clearIcon.setOnClickListener(v -> editText.setText(""));

        a.recycle();
    }

    public void setOnTextChangedListener(InputChangedListener listener) {
        this.listener = listener;
    }

    public interface InputChangedListener {

        void onChanged();
    }
}
