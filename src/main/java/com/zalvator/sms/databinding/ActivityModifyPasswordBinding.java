/*
 * Holds typed references to the seven required views of the activity_modify_password layout under
 * a LinearLayout root: three TextViews, one CustomCommonBtn and three CustomInputViews. inflate
 * builds the tree and passes the root to bind. bind checks the ids one at a time in field order
 * and throws on the first miss. Every field is final and non-null once construction succeeds, so
 * callers can use the fields without null checks.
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

public final class ActivityModifyPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView againError;

  @NonNull
  public final CustomCommonBtn btnConfirm;

  @NonNull
  public final TextView newError;

  @NonNull
  public final CustomInputView newPswEt;

  @NonNull
  public final TextView oldError;

  @NonNull
  public final CustomInputView oldPwdEt;

  @NonNull
  public final CustomInputView pwdAgainEt;

  /**
   * Private and called only by bind, after every argument has been checked for null.
   */
  private ActivityModifyPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView againError,
      @NonNull CustomCommonBtn btnConfirm, @NonNull TextView newError,
      @NonNull CustomInputView newPswEt, @NonNull TextView oldError,
      @NonNull CustomInputView oldPwdEt, @NonNull CustomInputView pwdAgainEt) {
    this.rootView = rootView;
    this.againError = againError;
    this.btnConfirm = btnConfirm;
    this.newError = newError;
    this.newPswEt = newPswEt;
    this.oldError = oldError;
    this.oldPwdEt = oldPwdEt;
    this.pwdAgainEt = pwdAgainEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, the root is added to the
    // parent below, and bind then works on that same root.
    View root = inflater.inflate(R.layout.activity_modify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingName;
    // Seven finds in a fixed order. missingName always names the view of the most recent lookup,
    // so a break reports exactly that one.
    missingId: {
      missingName = "againError";
      TextView againError = rootView.findViewById(R.id.againError);
      if (againError == null) {
        break missingId;
      }

      missingName = "btnConfirm";
      CustomCommonBtn btnConfirm = rootView.findViewById(R.id.btnConfirm);
      if (btnConfirm == null) {
        break missingId;
      }

      missingName = "newError";
      TextView newError = rootView.findViewById(R.id.newError);
      if (newError == null) {
        break missingId;
      }

      missingName = "newPswEt";
      // The id and the field share the name newPswEt, while the other two input fields end in
      // PwdEt. Lookups use the id exactly as declared.
      CustomInputView newPswEt = rootView.findViewById(R.id.newPswEt);
      if (newPswEt == null) {
        break missingId;
      }

      missingName = "oldError";
      TextView oldError = rootView.findViewById(R.id.oldError);
      if (oldError == null) {
        break missingId;
      }

      missingName = "oldPwdEt";
      CustomInputView oldPwdEt = rootView.findViewById(R.id.oldPwdEt);
      if (oldPwdEt == null) {
        break missingId;
      }

      missingName = "pwdAgainEt";
      CustomInputView pwdAgainEt = rootView.findViewById(R.id.pwdAgainEt);
      if (pwdAgainEt == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all seven lookups pass, so a different root type
      // throws ClassCastException instead of the missing-view error.
      return new ActivityModifyPasswordBinding((LinearLayout) rootView, againError, btnConfirm,
          newError, newPswEt, oldError, oldPwdEt, pwdAgainEt);
    }
    // For example, if R.id.newError is absent, againError and btnConfirm were already found,
    // missingName is "newError", and the later four views are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
