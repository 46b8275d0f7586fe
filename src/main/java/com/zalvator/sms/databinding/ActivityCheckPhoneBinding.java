/*
 * Binds the activity_check_phone layout, whose root is a LinearLayout, to five typed child views:
 * two custom widgets from the app's widget package and three TextViews. inflate builds the tree
 * and passes it to bind, which looks up each id in order and either returns a fully populated
 * binding or throws, naming the first view it could not find.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.R;
import com.zalvator.sms.widget.CustomCommonBtn;
import com.zalvator.sms.widget.CustomInputView;

public final class ActivityCheckPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCode;

  @NonNull
  public final CustomCommonBtn btnNext;

  @NonNull
  public final TextView codeError;

  @NonNull
  public final CustomInputView etCode;

  @NonNull
  public final TextView phone;

  private ActivityCheckPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCode,
      @NonNull CustomCommonBtn btnNext, @NonNull TextView codeError,
      @NonNull CustomInputView etCode, @NonNull TextView phone) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.btnNext = btnNext;
    this.codeError = codeError;
    this.etCode = etCode;
    this.phone = phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same contract as the other bindings: attachToRoot stays false, and addView on the parent
    // happens only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_check_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a LinearLayout; the cast at the return throws ClassCastException
   * otherwise, and it runs only after all five lookups have succeeded.
   */
  @NonNull
  public static ActivityCheckPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the first missing view can be reported.
    String missingId;
    missingId: {
      missingId = "btnCode";
      TextView btnCode = rootView.findViewById(R.id.btnCode);
      if (btnCode == null) {
        break missingId;
      }

      missingId = "btnNext";
      CustomCommonBtn btnNext = rootView.findViewById(R.id.btnNext);
      if (btnNext == null) {
        break missingId;
      }

      missingId = "codeError";
      TextView codeError = rootView.findViewById(R.id.codeError);
      if (codeError == null) {
        break missingId;
      }

      missingId = "etCode";
      CustomInputView etCode = rootView.findViewById(R.id.etCode);
      if (etCode == null) {
        break missingId;
      }

      missingId = "phone";
      TextView phone = rootView.findViewById(R.id.phone);
      if (phone == null) {
        break missingId;
      }

      return new ActivityCheckPhoneBinding((LinearLayout) rootView, btnCode, btnNext, codeError,
          etCode, phone);
    }
    // Example: with btnCode and btnNext present but no codeError, missingId still holds codeError
    // when the block is left, so the message ends with codeError.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
