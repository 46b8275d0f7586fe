/*
 * Collects typed references to the six views of the activity_bind_phone layout in one object. Both
 * inflate overloads end in bind, which looks up each view by id under the given root. It calls the
 * private constructor only after all six are found, so a returned instance never holds a null
 * field; otherwise bind throws instead of returning.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.R;
import com.zalvator.sms.widget.CustomCommonBtn;
import com.zalvator.sms.widget.CustomInputView;
import com.zalvator.sms.widget.CustomPhoneView;

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCode;

  @NonNull
  public final CustomCommonBtn btnCommit;

  @NonNull
  public final TextView codeError;

  @NonNull
  public final CustomInputView etCode;

  @NonNull
  public final CustomPhoneView etPhone;

  @NonNull
  public final TextView phoneError;

  /**
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private ActivityBindPhoneBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCode,
      @NonNull CustomCommonBtn btnCommit, @NonNull TextView codeError,
      @NonNull CustomInputView etCode, @NonNull CustomPhoneView etPhone,
      @NonNull TextView phoneError) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.btnCommit = btnCommit;
    this.codeError = codeError;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.phoneError = phoneError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here: parent only lends layout parameters, and attaching happens
    // below, so the View returned is the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, as addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      // missingId is reassigned before each lookup so a break leaves the failing name in it; with
      // btnCode and etPhone both absent, the message ends in btnCode because lookups run top to
      // bottom.
      missingId = "btnCode";
      TextView btnCode = rootView.findViewById(R.id.btn_code);
      if (btnCode == null) {
        break missingId;
      }

      missingId = "btnCommit";
      CustomCommonBtn btnCommit = rootView.findViewById(R.id.btn_commit);
      if (btnCommit == null) {
        break missingId;
      }

      missingId = "codeError";
      TextView codeError = rootView.findViewById(R.id.code_error);
      if (codeError == null) {
        break missingId;
      }

      missingId = "etCode";
      CustomInputView etCode = rootView.findViewById(R.id.et_code);
      if (etCode == null) {
        break missingId;
      }

      missingId = "etPhone";
      CustomPhoneView etPhone = rootView.findViewById(R.id.et_phone);
      if (etPhone == null) {
        break missingId;
      }

      missingId = "phoneError";
      TextView phoneError = rootView.findViewById(R.id.phone_error);
      if (phoneError == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ActivityBindPhoneBinding((RelativeLayout) rootView, btnCode, btnCommit, codeError,
          etCode, etPhone, phoneError);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
