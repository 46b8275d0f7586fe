/*
 * A row with a title, a tappable value field and an arrow, inflated from a layout and configured
 * from styled attributes. The field and the arrow are exposed through getters so callers can fill
 * in the chosen value or change the arrow. setInputClickListener attaches a tap handler to the
 * field.
 */
package com.zalvator.sms.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import com.zalvator.sms.R;

public class CustomItemOrgan extends RelativeLayout {

    private final TextView inputView;
    private final ImageView arrow;

    public CustomItemOrgan(Context context) {
        this(context, null);
    }

    public ImageView getArrow() {
        return arrow;
    }

    public TextView getInputView() {
        return inputView;
    }

    /**
     * A null listener is ignored instead of clearing the current one, so a handler cannot be
     * removed through this method.
     */
    public void setInputClickListener(OnClickListener listener) {
        if (listener != null) {
            inputView.setOnClickListener(listener);
        }
    }

    public CustomItemOrgan(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomItemOrgan(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(2131558548, this, true);
        inputView = findViewById(2131362298);
        arrow = findViewById(2131361930);
        TextView title = findViewById(R.id.title);

        TypedArray a = context.obtainStyledAttributes(attrs, com.zalvator.sms.R.styleable.ChangeOrganItem);

        // Read by index within the styleable. Empty or missing values keep the layout's own title
        // and hint.
        String text = a.getString(1);
        String hint = a.getString(0);

        if (!TextUtils.isEmpty(text)) {

            title.setText(text);
        }

        if (!TextUtils.isEmpty(hint)) {

            inputView.setHint(hint);
        }

        a.recycle();
    }
}
