/*
 * Binds a layout of six child views under a RelativeLayout root to typed references; the children
 * include a FrameLayout, a progress bar and a MyWebView. inflate builds the tree, attaches it only
 * on request and hands it to bind, which looks the six views up in a fixed order. bind returns a
 * binding only when every lookup succeeds, so no field of a returned instance is null.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.webview.MyWebView;

public final class ActivityScanResultWebBinding implements ViewBinding {
  /**
   * Private and read through getRoot, which returns it as a RelativeLayout rather than a plain
   * View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final ProgressBar progressScanResult;

  @NonNull
  public final ImageView scanResultBack;

  @NonNull
  public final TextView scanResultTitle;

  @NonNull
  public final LinearLayout scanResultToolbar;

  @NonNull
  public final MyWebView webViewScanResult;

  private ActivityScanResultWebBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flVideoContainer, @NonNull ProgressBar progressScanResult,
      @NonNull ImageView scanResultBack, @NonNull TextView scanResultTitle,
      @NonNull LinearLayout scanResultToolbar, @NonNull MyWebView webViewScanResult) {
    this.rootView = rootView;
    this.flVideoContainer = flVideoContainer;
    this.progressScanResult = progressScanResult;
    this.scanResultBack = scanResultBack;
    this.scanResultTitle = scanResultTitle;
    this.scanResultToolbar = scanResultToolbar;
    this.webViewScanResult = webViewScanResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanResultWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new tree without a parent; the caller attaches getRoot where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanResultWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns this layout's root, not the parent, so bind can
    // cast it; addView then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558468, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanResultWebBinding bind(@NonNull View rootView) {
    // Each lookup first records its view name, so the error reports the first missing view.
    String missingId;
    missingId: {
      // Lookups run in the order shown and stop at the first null. If scanResultBack is absent,
      // the two views checked before it were found and the three after it are not searched for.
      missingId = "flVideoContainer";
      FrameLayout flVideoContainer = rootView.findViewById(2131362224);
      if (flVideoContainer == null) {
        break missingId;
      }

      missingId = "progressScanResult";
      ProgressBar progressScanResult = rootView.findViewById(2131362575);
      if (progressScanResult == null) {
        break missingId;
      }

      missingId = "scanResultBack";
      ImageView scanResultBack = rootView.findViewById(2131362677);
      if (scanResultBack == null) {
        break missingId;
      }

      missingId = "scanResultTitle";
      TextView scanResultTitle = rootView.findViewById(2131362678);
      if (scanResultTitle == null) {
        break missingId;
      }

      missingId = "scanResultToolbar";
      LinearLayout scanResultToolbar = rootView.findViewById(2131362679);
      if (scanResultToolbar == null) {
        break missingId;
      }

      missingId = "webViewScanResult";
      MyWebView webViewScanResult = rootView.findViewById(2131362993);
      if (webViewScanResult == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a RelativeLayout, even when all
      // six children were found.
      return new ActivityScanResultWebBinding((RelativeLayout) rootView, flVideoContainer,
          progressScanResult, scanResultBack, scanResultTitle, scanResultToolbar,
          webViewScanResult);
    }
    // missingId holds the last name assigned before the break, which is the view whose lookup
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
