/*
 * Gives the activity_modify_phone layout's six required children as typed fields on a LinearLayout
 * root: three TextViews, a CustomCommonBtn, a CustomInputView and a CustomPhoneView. Both inflate
 * overloads end in bind. bind resolves each child by id in field order and builds the binding only
 * when all six are found. If any lookup fails, bind throws with that field's name, so no binding
 * with a null field can exist.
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
import com.zalvator.sms.widget.CustomPhoneView;

public final class ActivityModifyPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so the lookup accepts any TextView subclass with this id.
   */
  @NonNull
  public final TextView btnCode;

  @NonNull
  public final CustomCommonBtn btnConfirm;

  @NonNull
  public final TextView codeError;

  @NonNull
  public final CustomInputView etCode;

  @NonNull
  public final CustomPhoneView etPhone;

  @NonNull
  public final TextView phoneError;

  /**
   * Private, so every instance comes from bind with views it has checked for null.
   */
  private ActivityModifyPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCode,
      @NonNull CustomCommonBtn btnConfirm, @NonNull TextView codeError,
      @NonNull CustomInputView etCode, @NonNull CustomPhoneView etPhone,
      @NonNull TextView phoneError) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.btnConfirm = btnConfirm;
    this.codeError = codeError;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.phoneError = phoneError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is the layout's own top view and can be added to
    // the parent manually and then bound.
    View root = inflater.inflate(R.layout.activity_modify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingName;
    missingId: {
      missingName = "btnCode";
      TextView btnCode = rootView.findViewById(R.id.btnCode);
      if (btnCode == null) {
        break missingId;
      }

      missingName = "btnConfirm";
      CustomCommonBtn btnConfirm = rootView.findViewById(R.id.btnConfirm);
      if (btnConfirm == null) {
        break missingId;
      }

      missingName = "codeError";
      TextView codeError = rootView.findViewById(R.id.codeError);
      if (codeError == null) {
        break missingId;
      }

      missingName = "etCode";
      // The resource id is et_code, but a failure is reported as "etCode", the field name set just
      // above.
      CustomInputView etCode = rootView.findViewById(R.id.et_code);
      if (etCode == null) {
        break missingId;
      }

      missingName = "etPhone";
      CustomPhoneView etPhone = rootView.findViewById(R.id.et_phone);
      if (etPhone == null) {
        break missingId;
      }

      missingName = "phoneError";
      TextView phoneError = rootView.findViewById(R.id.phoneError);
      if (phoneError == null) {
        break missingId;
      }

      // The cast happens last, so a root that is not a LinearLayout fails with ClassCastException
      // only after all six views have been found.
      return new ActivityModifyPhoneBinding((LinearLayout) rootView, btnCode, btnConfirm, codeError,
          etCode, etPhone, phoneError);
    }
    // If R.id.et_phone is missing, the first four lookups passed and the message ends in
    // "etPhone". phoneError is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
