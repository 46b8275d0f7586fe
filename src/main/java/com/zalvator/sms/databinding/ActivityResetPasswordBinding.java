/*
 * Binds a layout holding two text views, a button and two input fields to typed references.
 * inflate creates the tree and calls bind, which checks five child IDs in a fixed order. bind
 * either builds the binding with the root cast to RelativeLayout or throws, naming the first
 * absent view.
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

import com.zalvator.sms.widget.CustomCommonBtn;
import com.zalvator.sms.widget.CustomInputView;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView againError;

  @NonNull
  public final CustomCommonBtn btnDone;

  @NonNull
  public final TextView newError;

  @NonNull
  public final CustomInputView newPswEt;

  @NonNull
  public final CustomInputView pwdAgainEt;

  private ActivityResetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView againError, @NonNull CustomCommonBtn btnDone, @NonNull TextView newError,
      @NonNull CustomInputView newPswEt, @NonNull CustomInputView pwdAgainEt) {
    this.rootView = rootView;
    this.againError = againError;
    this.btnDone = btnDone;
    this.newError = newError;
    this.newPswEt = newPswEt;
    this.pwdAgainEt = pwdAgainEt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): with no parent, the returned root is
    // unattached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself; attaching is done
    // separately by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(2131558466, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup first records its view name, so the error reports the first missing view.
    String missingId;
    missingId: {
      // The check order decides which name is reported: if newError and pwdAgainEt are both
      // absent, the block is left at newError and pwdAgainEt is never looked up.
      missingId = "againError";
      TextView againError = rootView.findViewById(2131361908);
      if (againError == null) {
        break missingId;
      }

      missingId = "btnDone";
      CustomCommonBtn btnDone = rootView.findViewById(2131361984);
      if (btnDone == null) {
        break missingId;
      }

      missingId = "newError";
      TextView newError = rootView.findViewById(2131362497);
      if (newError == null) {
        break missingId;
      }

      missingId = "newPswEt";
      CustomInputView newPswEt = rootView.findViewById(2131362498);
      if (newPswEt == null) {
        break missingId;
      }

      missingId = "pwdAgainEt";
      CustomInputView pwdAgainEt = rootView.findViewById(2131362611);
      if (pwdAgainEt == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view passed to bind is a RelativeLayout.
      return new ActivityResetPasswordBinding((RelativeLayout) rootView, againError, btnDone,
          newError, newPswEt, pwdAgainEt);
    }
    // Reached only through a break, so missingId holds the name whose lookup returned null; a
    // missing btnDone, for instance, yields the message "Missing required view with ID: btnDone".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
