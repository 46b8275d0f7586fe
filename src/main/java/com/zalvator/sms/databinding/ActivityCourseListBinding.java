/*
 * Binds the activity_course_list layout: a LinearLayout root holding a SmartRefreshLayout and a
 * RecyclerView. inflate and bind follow the same sequence as the sibling bindings: build the tree,
 * look up refreshLayout and then rv, and return the binding or throw with the first missing name.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCourseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Comes from the SmartRefreshLayout library rather than AndroidX, so the layout must declare
   * that exact class under R.id.refreshLayout for the typed lookup to succeed.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  private ActivityCourseListBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout; both children are resolved under it before the cast in the
   * return.
   */
  @NonNull
  public static ActivityCourseListBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the first missing view can be reported.
    String missingId;
    missingId: {
      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rv";
      RecyclerView rv = rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      // refreshLayout and rv are separate lookups, so the binding records no relation between
      // them; whether rv sits inside refreshLayout depends on the layout alone.
      return new ActivityCourseListBinding((LinearLayout) rootView, refreshLayout, rv);
    }
    // If neither view is present, the first lookup already fails, so the message names
    // refreshLayout rather than rv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
