/*
 * A settings row with a title, a main content text, an optional badge and a right-hand area.
 * Styled attributes set the initial texts and visibility flags, and setters later update the
 * content, right text, badge and right click handler. When the right area is shown, the content is
 * laid out to its start; otherwise the content aligns to the parent's end.
 */
package com.zalvator.sms.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalvator.sms.R;

public class CustomItemSettings extends RelativeLayout {

    private final TextView contentView;
    private final TextView badgeView;
    private final TextView rightView;

    public CustomItemSettings(Context context) {
        this(context, null);
    }

    public CustomItemSettings(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only toggles the badge's visibility; its content comes from the layout.
     */
    public void showUpdateTip(boolean visible) {

        badgeView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightClickListener(OnClickListener listener) {

        if (listener != null) {

            rightView.setOnClickListener(listener);
        }
    }

    /**
     * Empty or null text is ignored here and in setText, so neither method can clear a value
     * already shown.
     */
    public void setRightText(String text) {

        if (!TextUtils.isEmpty(text)) {

            rightView.setText(text);
        }
    }

    public void setText(String text) {

        if (!TextUtils.isEmpty(text)) {

            contentView.setText(text);
        }
    }

    public CustomItemSettings(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(2131558585, this, true);

        contentView = findViewById(R.id.content);
        TextView title = findViewById(com.zalvator.sms.R.id.title);
        badgeView = findViewById(2131362104);
        rightView = findViewById(2131362914);
        ImageView arrow = findViewById(2131361930);
        View divider = findViewById(2131362102);
        RelativeLayout rightLayout = findViewById(R.id.right);

        TypedArray a = context.obtainStyledAttributes(attrs, com.zalvator.sms.R.styleable.SettingsItem);

        String titleText = a.getString(6);
        String contentText = a.getString(1);
        String rightContentText = a.getString(0);

        // By default the arrow, divider and right area are shown and the badge is hidden.
        boolean showArrow = a.getBoolean(2, true);
        boolean showDivider = a.getBoolean(3, true);
        boolean showBadge = a.getBoolean(4, false);
        boolean showRightView = a.getBoolean(5, true);

        if (!TextUtils.isEmpty(titleText)) {

            title.setText(titleText);
        }

        if (!TextUtils.isEmpty(contentText)) {

            contentView.setText(contentText);
        }

        if (!TextUtils.isEmpty(rightContentText)) {

            rightView.setText(rightContentText);
        }

        divider.setVisibility(showDivider ? VISIBLE : GONE);

        arrow.setVisibility(showArrow ? VISIBLE : GONE);
        // The arrow and the right text are mutually exclusive: with showArrow true the right text
        // is hidden, and with showArrow false the right text shows without an arrow.
        rightView.setVisibility(showArrow ? GONE : VISIBLE);

        badgeView.setVisibility(showBadge ? VISIBLE : GONE);

        // The rule is added to the layout params the layout already defined, then applied again
        // with setLayoutParams.
        LayoutParams params = (LayoutParams) contentView.getLayoutParams();

        if (showRightView) {

            rightLayout.setVisibility(VISIBLE);

            params.addRule(START_OF, R.id.right);

        } else {

            rightLayout.setVisibility(GONE);

            params.addRule(ALIGN_PARENT_END);
        }

        contentView.setLayoutParams(params);

        a.recycle();
    }
}
