/*
 * Exposes the activity_login layout's five required children as typed fields on a RelativeLayout
 * root. inflate builds the tree, optionally adds it to a parent, and hands it to bind. bind
 * resolves each child by id in declaration order and builds the binding only when all five are
 * found. If any one is missing, the search stops and an exception is thrown, so a partly filled
 * binding is never returned.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flLoginContent;

  @NonNull
  public final View loginAccountDivider;

  @NonNull
  public final TextView loginByAccount;

  @NonNull
  public final TextView loginByCode;

  @NonNull
  public final View loginCodeDivider;

  /**
   * Private, so bind is the only way to create an instance, and bind passes it only views it has
   * checked for null.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flLoginContent, @NonNull View loginAccountDivider,
      @NonNull TextView loginByAccount, @NonNull TextView loginByCode,
      @NonNull View loginCodeDivider) {
    this.rootView = rootView;
    this.flLoginContent = flLoginContent;
    this.loginAccountDivider = loginAccountDivider;
    this.loginByAccount = loginByAccount;
    this.loginByCode = loginByCode;
    this.loginCodeDivider = loginCodeDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent without being attached. Its XML layout parameters
    // can then come from the parent while the root stays free for the addView call below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingName;
    // missingName is set before each find, so a break reports the view that was just tried.
    missingId: {
      missingName = "flLoginContent";
      FrameLayout flLoginContent = rootView.findViewById(R.id.fl_login_content);
      if (flLoginContent == null) {
        break missingId;
      }

      missingName = "loginAccountDivider";
      View loginAccountDivider = rootView.findViewById(R.id.login_account_divider);
      if (loginAccountDivider == null) {
        break missingId;
      }

      missingName = "loginByAccount";
      TextView loginByAccount = rootView.findViewById(R.id.login_by_account);
      if (loginByAccount == null) {
        break missingId;
      }

      missingName = "loginByCode";
      TextView loginByCode = rootView.findViewById(R.id.login_by_code);
      if (loginByCode == null) {
        break missingId;
      }

      missingName = "loginCodeDivider";
      View loginCodeDivider = rootView.findViewById(R.id.login_code_divider);
      if (loginCodeDivider == null) {
        break missingId;
      }

      return new ActivityLoginBinding((RelativeLayout) rootView, flLoginContent,
          loginAccountDivider, loginByAccount, loginByCode, loginCodeDivider);
    }
    // If fl_login_content is found but login_account_divider is absent, the second break fires
    // with missingName "loginAccountDivider", and the three later views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
