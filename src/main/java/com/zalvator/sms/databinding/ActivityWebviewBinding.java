/*
 * Gives typed access to the nine required views of the activity_webview layout, among them a
 * MyWebView, a progress bar, a toolbar, and the error and video containers. inflate turns
 * R.layout.activity_webview into a view tree and passes its root to bind. bind resolves each view
 * by ID in a fixed order and builds an instance only when all nine exist. getRoot returns the
 * RelativeLayout root.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zalvator.baselibrary.MediumBoldTextView;
import com.zalvator.sms.R;
import com.zalvator.sms.webview.MyWebView;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final ProgressBar htmlProgress;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final Toolbar webToolbar;

  @NonNull
  public final ImageView webToolbarBack;

  @NonNull
  public final MediumBoldTextView webToolbarTitle;

  @NonNull
  public final MyWebView webView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is a
   * view found under rootView.
   */
  private ActivityWebviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView error,
      @NonNull LinearLayout errorLayout, @NonNull FrameLayout flVideoContainer,
      @NonNull ProgressBar htmlProgress, @NonNull RelativeLayout rlVideo,
      @NonNull Toolbar webToolbar, @NonNull ImageView webToolbarBack,
      @NonNull MediumBoldTextView webToolbarTitle, @NonNull MyWebView webView) {
    this.rootView = rootView;
    this.error = error;
    this.errorLayout = errorLayout;
    this.flVideoContainer = flVideoContainer;
    this.htmlProgress = htmlProgress;
    this.rlVideo = rlVideo;
    this.webToolbar = webToolbar;
    this.webToolbarBack = webToolbarBack;
    this.webToolbarTitle = webToolbarTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, and addView attaches it separately. Inflating with
    // attachToRoot true would return the parent instead of the layout root, and the cast in bind
    // needs the layout root.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The labeled block is an early-exit chain: any lookup that finds nothing breaks to the throw
    // with the field name set just before it. With nine checks, only the first absent view is
    // reported. For example, a layout lacking both web_toolbar and webView fails with Missing
    // required view with ID: webToolbar.
    missingId: {
      id = R.id.error;
      missingId = "error";
      TextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.error_layout;
      missingId = "errorLayout";
      LinearLayout errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.fl_video_container;
      missingId = "flVideoContainer";
      FrameLayout flVideoContainer = rootView.findViewById(id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.html_progress;
      missingId = "htmlProgress";
      ProgressBar htmlProgress = rootView.findViewById(id);
      if (htmlProgress == null) {
        break missingId;
      }

      id = R.id.rl_video;
      missingId = "rlVideo";
      RelativeLayout rlVideo = rootView.findViewById(id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.web_toolbar;
      missingId = "webToolbar";
      Toolbar webToolbar = rootView.findViewById(id);
      if (webToolbar == null) {
        break missingId;
      }

      id = R.id.web_toolbar_back;
      missingId = "webToolbarBack";
      ImageView webToolbarBack = rootView.findViewById(id);
      if (webToolbarBack == null) {
        break missingId;
      }

      id = R.id.web_toolbar_title;
      missingId = "webToolbarTitle";
      // findViewById is generic, so the assignment casts the result to MediumBoldTextView. A view
      // of an unrelated class under this ID throws ClassCastException instead of reaching the null
      // check.
      MediumBoldTextView webToolbarTitle = rootView.findViewById(id);
      if (webToolbarTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      missingId = "webView";
      MyWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the view passed to bind to
      // be a RelativeLayout.
      return new ActivityWebviewBinding((RelativeLayout) rootView, error, errorLayout,
          flVideoContainer, htmlProgress, rlVideo, webToolbar, webToolbarBack, webToolbarTitle,
          webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
