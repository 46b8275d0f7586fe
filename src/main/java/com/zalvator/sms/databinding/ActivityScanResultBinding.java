/*
 * Binds a layout whose root is a ScrollView holding one TextView: inflate builds the tree and bind
 * looks the text view up, returning a binding or throwing if it is absent.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityScanResultBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvScanResult;

  private ActivityScanResultBinding(@NonNull ScrollView rootView, @NonNull TextView tvScanResult) {
    this.rootView = rootView;
    this.tvScanResult = tvScanResult;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false; parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(2131558467, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanResultBinding bind(@NonNull View rootView) {
    // Each lookup first records its view name, so the error reports the first missing view.
    String missingId;
    missingId: {
      missingId = "tvScanResult";
      TextView tvScanResult = rootView.findViewById(2131362915);
      if (tvScanResult == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view given to bind is a ScrollView.
      return new ActivityScanResultBinding((ScrollView) rootView, tvScanResult);
    }
    // The only failure path; its message ends in "tvScanResult", the single name this bind can
    // report.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
