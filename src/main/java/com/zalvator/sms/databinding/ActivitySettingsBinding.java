/*
 * Binds a layout with a LinearLayout root to six child views: five CustomItemSettings and one
 * TextView. inflate builds and optionally attaches the tree, then bind looks the six IDs up in
 * order. The binding is constructed only when all are found; otherwise a NullPointerException
 * names the first one missing.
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

import com.zalvator.sms.widget.CustomItemSettings;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Private; read through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomItemSettings changePhone;

  @NonNull
  public final CustomItemSettings changePsw;

  @NonNull
  public final CustomItemSettings clearCache;

  @NonNull
  public final CustomItemSettings deleteDownload;

  @NonNull
  public final TextView loginOut;

  @NonNull
  public final CustomItemSettings versionUpdate;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomItemSettings changePhone, @NonNull CustomItemSettings changePsw,
      @NonNull CustomItemSettings clearCache, @NonNull CustomItemSettings deleteDownload,
      @NonNull TextView loginOut, @NonNull CustomItemSettings versionUpdate) {
    this.rootView = rootView;
    this.changePhone = changePhone;
    this.changePsw = changePsw;
    this.clearCache = clearCache;
    this.deleteDownload = deleteDownload;
    this.loginOut = loginOut;
    this.versionUpdate = versionUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is detached and takes no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root that bind casts; attaching is left to addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558471, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup first records its view name, so the error reports the first missing view.
    String missingId;
    missingId: {
      // Lookups follow the order of the fields; if changePsw and versionUpdate are both absent,
      // the message names changePsw because the block is left there.
      missingId = "changePhone";
      CustomItemSettings changePhone = rootView.findViewById(2131362004);
      if (changePhone == null) {
        break missingId;
      }

      missingId = "changePsw";
      CustomItemSettings changePsw = rootView.findViewById(2131362005);
      if (changePsw == null) {
        break missingId;
      }

      missingId = "clearCache";
      CustomItemSettings clearCache = rootView.findViewById(2131362025);
      if (clearCache == null) {
        break missingId;
      }

      missingId = "deleteDownload";
      CustomItemSettings deleteDownload = rootView.findViewById(2131362084);
      if (deleteDownload == null) {
        break missingId;
      }

      missingId = "loginOut";
      TextView loginOut = rootView.findViewById(2131362412);
      if (loginOut == null) {
        break missingId;
      }

      missingId = "versionUpdate";
      CustomItemSettings versionUpdate = rootView.findViewById(2131362960);
      if (versionUpdate == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root given to bind is a LinearLayout.
      return new ActivitySettingsBinding((LinearLayout) rootView, changePhone, changePsw,
          clearCache, deleteDownload, loginOut, versionUpdate);
    }
    // missingId holds the last name assigned before the break, which is always the view whose
    // lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
