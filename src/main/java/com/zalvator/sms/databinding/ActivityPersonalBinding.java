/*
 * Maps the activity_personal layout onto four CustomItemSettings fields under a LinearLayout root.
 * inflate builds the tree and passes it to bind. bind finds each row by id in a fixed order and
 * throws with the field name of the first one it cannot find. Only a fully resolved tree yields a
 * binding, so every field is non-null.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.R;
import com.zalvator.sms.widget.CustomItemSettings;

public final class ActivityPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomItemSettings account;

  @NonNull
  public final CustomItemSettings nickName;

  @NonNull
  public final CustomItemSettings realName;

  @NonNull
  public final CustomItemSettings sex;

  /**
   * Private, so instances exist only through bind, after all four lookups have passed.
   */
  private ActivityPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull CustomItemSettings account, @NonNull CustomItemSettings nickName,
      @NonNull CustomItemSettings realName, @NonNull CustomItemSettings sex) {
    this.rootView = rootView;
    this.account = account;
    this.nickName = nickName;
    this.realName = realName;
    this.sex = sex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, which keeps the returned root equal to the layout's top view, so bind
    // can always cast it.
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingName;
    // Lookups follow field order. missingName is updated before each find, so a break names the
    // view just tried.
    missingId: {
      missingName = "account";
      CustomItemSettings account = rootView.findViewById(R.id.account);
      if (account == null) {
        break missingId;
      }

      missingName = "nickName";
      CustomItemSettings nickName = rootView.findViewById(R.id.nick_name);
      if (nickName == null) {
        break missingId;
      }

      missingName = "realName";
      CustomItemSettings realName = rootView.findViewById(R.id.real_name);
      if (realName == null) {
        break missingId;
      }

      missingName = "sex";
      CustomItemSettings sex = rootView.findViewById(R.id.sex);
      if (sex == null) {
        break missingId;
      }

      return new ActivityPersonalBinding((LinearLayout) rootView, account, nickName, realName, sex);
    }
    // If R.id.real_name is absent, account and nickName were found, the message ends in
    // "realName", and sex is not searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
