/*
 * A row inflated from a layout with a title, a leading icon, a trailing arrow and a divider, all
 * configured once from styled attributes in the constructor. No child view is kept in a field, and
 * the class offers no setters, so the row's content is fixed by its attributes.
 */
package com.zalvator.sms.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import com.zalvator.sms.R;

public class CustomItemMine extends RelativeLayout {

    public CustomItemMine(Context context) {
	    this(context, null);
    }

    public CustomItemMine(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ResourceType")
    public CustomItemMine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(2131558574, this, true);

        TextView title = findViewById(R.id.title);
	    ImageView iv = findViewById(R.id.icon);
        ImageView arrow = findViewById(2131361930);
        View divider = findViewById(2131362102);

        TypedArray a = context.obtainStyledAttributes(attrs, com.zalvator.sms.R.styleable.MineItemStyle);

        // Attributes are read by index within the styleable. An empty title or a missing drawable
        // leaves the layout's own title or icon in place.
        String text = a.getString(3);
        Drawable resId = a.getDrawable(0);
        // The arrow and the divider are both shown unless an attribute sets them to false.
        boolean showArrow = a.getBoolean(1, true);
        boolean showDivider = a.getBoolean(2, true);

        if (!TextUtils.isEmpty(text)) {

            title.setText(text);
        }

	    if (resId != null) {

		    iv.setImageDrawable(resId);
	    }

        divider.setVisibility(showDivider ? VISIBLE : GONE);

        arrow.setVisibility(showArrow ? VISIBLE : GONE);

        a.recycle();
    }
}
