/*
 * Binds the activity_choose_chapter layout to its confirm button and RecyclerView under a
 * LinearLayout root. inflate builds the tree, and bind looks up confirm first and then rv; if both
 * are missing, the exception names confirm.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.R;
import com.zalvator.sms.widget.CustomCommonBtn;

public final class ActivityChooseChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomCommonBtn confirm;

  @NonNull
  public final RecyclerView rv;

  private ActivityChooseChapterBinding(@NonNull LinearLayout rootView,
      @NonNull CustomCommonBtn confirm, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree already inflated from this layout; it neither inflates nor attaches anything,
   * and it needs a LinearLayout root for the cast in the return.
   */
  @NonNull
  public static ActivityChooseChapterBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the first missing view can be reported.
    String missingId;
    missingId: {
      missingId = "confirm";
      CustomCommonBtn confirm = rootView.findViewById(R.id.confirm);
      if (confirm == null) {
        break missingId;
      }

      missingId = "rv";
      RecyclerView rv = rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      // The constructor stores the views as given, so the binding holds the very instances in the
      // tree, and later reads of rv reach the live RecyclerView.
      return new ActivityChooseChapterBinding((LinearLayout) rootView, confirm, rv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
