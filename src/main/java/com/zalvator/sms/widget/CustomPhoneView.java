/*
 * A phone number field built from an inflated layout holding a SeparatorPhoneEditView and a clear
 * button. Each formatting callback from the edit view notifies the optional listener, restores the
 * normal background and recomputes the clear icon, and focus changes recompute the icon as well.
 * Callers flag invalid input with setErrorBackground, which the next formatted change replaces.
 */
package com.zalvator.sms.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.zalvator.sms.R;
import com.zalvator.sms.login.widget.SeparatorPhoneEditView;
import com.zalvator.sms.util.SpannableUtils;

public class CustomPhoneView extends RelativeLayout {

	private final SeparatorPhoneEditView phoneEdit;
	private final ImageView clearIcon;
	private PhoneChangedListener listener;

	public CustomPhoneView(Context context) {
		this(context, null);
	}

	public CustomPhoneView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public interface PhoneChangedListener {

		void onChanged();
	}

	/**
	 * The clear icon shows only when the trimmed value is non-empty and the edit view has focus;
	 * otherwise it stays hidden.
	 */
	public void updateIcons() {

		if (clearIcon != null) {

			clearIcon.setVisibility(GONE);
		}

		if (!TextUtils.isEmpty(getText()) && phoneEdit.hasFocus()) {

			if (clearIcon != null) {

				clearIcon.setVisibility(VISIBLE);
			}
		}
	}

	/**
	 * Returns the edit view's getPhoneCode value, trimmed, not its displayed text.
	 */
	public String getText() {

		String text = phoneEdit.getPhoneCode();

		return text.trim();
	}

	public void setNormalBackground() {

		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.RECTANGLE);

		drawable.setCornerRadius(SpannableUtils.dpToPx(4.0F));

		drawable.setColor(Color.parseColor("#F3F3F3"));

		setBackground(drawable);
	}

	/**
	 * Adds a 1 dp red outline to the same rounded grey fill that setNormalBackground uses.
	 */
	public void setErrorBackground() {

		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.RECTANGLE);

		drawable.setCornerRadius(SpannableUtils.dpToPx(4.0F));

		drawable.setColor(Color.parseColor("#F3F3F3"));

		drawable.setStroke(SpannableUtils.dpToPx(1.0F), Color.parseColor("#E12008"));

		setBackground(drawable);
	}

	public CustomPhoneView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		LayoutInflater.from(context).inflate(2131558578, this, true);

		phoneEdit = findViewById(2131362141);
		clearIcon = findViewById(R.id.clear);

		// Runs while the field is empty, so the clear icon starts hidden.
		updateIcons();

		setNormalBackground();

		phoneEdit.setOnTextChangedListener(new SeparatorPhoneEditView.OnFormattedListener() {
			@Override
			public void onFormatted() {

				if (listener != null) {

					listener.onChanged();
				}

				setNormalBackground();

				updateIcons();
			}
		});

		phoneEdit.setOnFocusChangeListener((view, hasFocus) -> updateIcons());

		// Only empties the edit view; this click handler itself neither calls the listener nor
		// updates the icon.
		clearIcon.setOnClickListener(v -> phoneEdit.setText(""));
	}

	public void setOnTextChangedListener(PhoneChangedListener listener) {
		this.listener = listener;
	}
}
