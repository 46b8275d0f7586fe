/*
 * Binds the views of the activity_live_list layout to typed fields, so callers look each one up
 * only once. Either inflate overload builds the view tree and passes its root to bind. bind can
 * also be called on a tree inflated elsewhere. It finds each required child by resource id in a
 * fixed order and fails on the first one that is absent. The private constructor sets every field
 * once, so a binding always refers to a single tree.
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
import com.zalvator.sms.widget.CustomSearchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityLiveListBinding implements ViewBinding {
  /**
   * This is the layout's top view itself, not found by id. bind casts the given root to
   * LinearLayout, so a root of any other type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final CustomSearchView searchView;

  @NonNull
  public final View statusView;

  private ActivityLiveListBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv,
      @NonNull CustomSearchView searchView, @NonNull View statusView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.searchView = searchView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout parameters from the XML have no parent to resolve
    // against, and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here. The parent only supplies layout parameters, and the
    // root is added by hand below, so bind receives the same root either way.
    View root = inflater.inflate(R.layout.activity_live_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveListBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingName;
    missingId: {
      missingName = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingName = "rv";
      RecyclerView rv = rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      missingName = "searchView";
      CustomSearchView searchView = rootView.findViewById(R.id.searchView);
      if (searchView == null) {
        break missingId;
      }

      missingName = "statusView";
      View statusView = rootView.findViewById(R.id.status_view);
      if (statusView == null) {
        break missingId;
      }

      return new ActivityLiveListBinding((LinearLayout) rootView, refreshLayout, rv, searchView,
          statusView);
    }
    // Reached only through a break. For example, if R.id.rv is absent, missingName is "rv" and the
    // message ends in "ID: rv". It gives the field name, not the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
