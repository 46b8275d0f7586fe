/*
 * Turns one inflated layout into typed view references. inflate builds the view tree and can add
 * it to a parent, then passes it to bind. bind looks up five child views by ID and gives them,
 * with the root cast to RelativeLayout, to the private constructor. A binding exists only once
 * every lookup has succeeded, and afterwards it only holds references: views are read through the
 * public final fields and the root through getRoot.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvator.baselibrary.MediumBoldTextView;
import com.zalvator.sms.webview.MyWebView;
import com.zalvator.sms.R;

public final class ActivityPptWebBinding implements ViewBinding {
  /**
   * Private so the root is read only through getRoot, which narrows ViewBinding's return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final MediumBoldTextView name;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MyWebView webView;

  private ActivityPptWebBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout layoutTop, @NonNull MediumBoldTextView name,
      @NonNull ProgressBar progress, @NonNull MyWebView webView) {
    this.rootView = rootView;
    this.back = back;
    this.layoutTop = layoutTop;
    this.name = name;
    this.progress = progress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPptWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the new tree is left detached, and the caller must
    // place getRoot into a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPptWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs for its cast; a non-null parent still supplies layout parameters. When
    // attachToParent is true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(2131558465, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPptWebBinding bind(@NonNull View rootView) {
    // Each lookup first records its view name, so the error reports the first missing view.
    String missingId;
    missingId: {
      missingId = "back";
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      missingId = "layoutTop";
      LinearLayout layoutTop = rootView.findViewById(2131362370);
      if (layoutTop == null) {
        break missingId;
      }

      missingId = "name";
      MediumBoldTextView name = rootView.findViewById(2131362489);
      if (name == null) {
        break missingId;
      }

      missingId = "progress";
      ProgressBar progress = rootView.findViewById(2131362571);
      if (progress == null) {
        break missingId;
      }

      missingId = "webView";
      MyWebView webView = rootView.findViewById(2131362992);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // view given to bind is not a RelativeLayout.
      return new ActivityPptWebBinding((RelativeLayout) rootView, back, layoutTop, name, progress,
          webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
