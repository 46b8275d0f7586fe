/*
 * Holds direct references to the six views of the code login layout: a phone field, a code field,
 * their error labels and two buttons. The inflate overloads build the tree and pass its root to
 * bind. bind resolves each view by ID in a fixed order and constructs the binding only when all of
 * them exist; otherwise it throws, naming the first one it could not find. Fields are final and
 * assigned only in the private constructor.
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
import com.zalvator.sms.widget.CustomInputView;
import com.zalvator.sms.widget.CustomPhoneView;

public final class FragmentCodeLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCode;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView codeError;

  @NonNull
  public final CustomInputView etCode;

  @NonNull
  public final CustomPhoneView etPhone;

  @NonNull
  public final TextView phoneError;

  private FragmentCodeLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCode,
      @NonNull TextView btnLogin, @NonNull TextView codeError, @NonNull CustomInputView etCode,
      @NonNull CustomPhoneView etPhone, @NonNull TextView phoneError) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.btnLogin = btnLogin;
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
  public static FragmentCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout parameters from a container and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root, which bind requires, while still using the
    // parent for layout parameters; attaching happens below.
    View root = inflater.inflate(R.layout.fragment_code_login, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodeLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.btnCode;
      TextView btnCode = rootView.findViewById(id);
      if (btnCode == null) {
        missingId = "btnCode";
        break missingId;
      }

      id = R.id.btnLogin;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        missingId = "btnLogin";
        break missingId;
      }

      id = R.id.codeError;
      TextView codeError = rootView.findViewById(id);
      if (codeError == null) {
        missingId = "codeError";
        break missingId;
      }

      // The resource ID and the reported name differ: if et_code is absent, the message reads
      // "Missing required view with ID: etCode", and the phone and error views are not looked up.
      id = R.id.et_code;
      CustomInputView etCode = rootView.findViewById(id);
      if (etCode == null) {
        missingId = "etCode";
        break missingId;
      }

      id = R.id.et_phone;
      CustomPhoneView etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        missingId = "etPhone";
        break missingId;
      }

      id = R.id.phoneError;
      TextView phoneError = rootView.findViewById(id);
      if (phoneError == null) {
        missingId = "phoneError";
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new FragmentCodeLoginBinding((LinearLayout) rootView, btnCode, btnLogin, codeError,
          etCode, etPhone, phoneError);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
