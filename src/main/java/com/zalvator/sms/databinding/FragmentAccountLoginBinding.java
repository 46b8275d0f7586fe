/*
 * Holds direct references to the six views of the account login layout, so callers can reach them
 * without repeated lookups. An instance comes from one of the inflate overloads, which build the
 * view tree and hand its root to bind, or from bind on a tree that already exists. bind finds each
 * view by resource ID in a fixed order and builds the binding only when all six are present. All
 * fields are final and set once in the private constructor, so a binding keeps pointing at the
 * same views for its whole life.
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

public final class FragmentAccountLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountError;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView forgetPsw;

  @NonNull
  public final CustomInputView inputAccount;

  @NonNull
  public final CustomInputView inputPwd;

  @NonNull
  public final TextView pswError;

  private FragmentAccountLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountError, @NonNull TextView btnLogin, @NonNull TextView forgetPsw,
      @NonNull CustomInputView inputAccount, @NonNull CustomInputView inputPwd,
      @NonNull TextView pswError) {
    this.rootView = rootView;
    this.accountError = accountError;
    this.btnLogin = btnLogin;
    this.forgetPsw = forgetPsw;
    this.inputAccount = inputAccount;
    this.inputPwd = inputPwd;
    this.pswError = pswError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets the parent supply layout parameters, and the call returns the
    // layout's own root rather than the parent, which bind needs; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_account_login, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    int id;
    String missingId;
    missingId: {
      // Lookups run in field order, so only the first absent view is reported; if only input_pwd
      // were absent, the message would read "Missing required view with ID: inputPwd", using the
      // field name rather than the resource name.
      id = R.id.accountError;
      TextView accountError = rootView.findViewById(id);
      if (accountError == null) {
        missingId = "accountError";
        break missingId;
      }

      id = R.id.btnLogin;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        missingId = "btnLogin";
        break missingId;
      }

      id = R.id.forgetPsw;
      TextView forgetPsw = rootView.findViewById(id);
      if (forgetPsw == null) {
        missingId = "forgetPsw";
        break missingId;
      }

      id = R.id.input_account;
      CustomInputView inputAccount = rootView.findViewById(id);
      if (inputAccount == null) {
        missingId = "inputAccount";
        break missingId;
      }

      id = R.id.input_pwd;
      CustomInputView inputPwd = rootView.findViewById(id);
      if (inputPwd == null) {
        missingId = "inputPwd";
        break missingId;
      }

      id = R.id.pswError;
      TextView pswError = rootView.findViewById(id);
      if (pswError == null) {
        missingId = "pswError";
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new FragmentAccountLoginBinding((LinearLayout) rootView, accountError, btnLogin,
          forgetPsw, inputAccount, inputPwd, pswError);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
