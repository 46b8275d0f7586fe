/*
 * Binds the activity_course layout, rooted in a CoordinatorLayout, to 13 views: an AppBarLayout
 * and Toolbar, a TabLayout and ViewPager, two LinearLayouts, five ImageViews, a TextView and a
 * title view from the app's base library. As in the other bindings, inflate produces the tree, and
 * bind resolves each id in a fixed order, returning a binding only when every view exists. Each
 * field keeps its exact widget class, so callers need no casts.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalvator.baselibrary.MediumBoldTextView;
import com.zalvator.sms.R;

public final class ActivityCourseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout addLearn;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TabLayout courseTab;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final ImageView photo;

  /**
   * Typed as the AndroidX Toolbar, so the layout must use that class under this id; any other
   * Toolbar class there would fail the typed lookup in bind with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView webToolbarBack;

  /**
   * A separate id from webToolbarBack, namely webToolbar_back1, and both must be present for bind
   * to succeed.
   */
  @NonNull
  public final ImageView webToolbarBack1;

  @NonNull
  public final MediumBoldTextView webToolbarTitle;

  private ActivityCourseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout addLearn, @NonNull AppBarLayout appBar, @NonNull TabLayout courseTab,
      @NonNull ImageView ivError, @NonNull ImageView ivLoading, @NonNull LinearLayout llError,
      @NonNull ImageView photo, @NonNull Toolbar toolbar, @NonNull TextView tvError,
      @NonNull ViewPager viewPager, @NonNull ImageView webToolbarBack,
      @NonNull ImageView webToolbarBack1, @NonNull MediumBoldTextView webToolbarTitle) {
    this.rootView = rootView;
    this.addLearn = addLearn;
    this.appBar = appBar;
    this.courseTab = courseTab;
    this.ivError = ivError;
    this.ivLoading = ivLoading;
    this.llError = llError;
    this.photo = photo;
    this.toolbar = toolbar;
    this.tvError = tvError;
    this.viewPager = viewPager;
    this.webToolbarBack = webToolbarBack;
    this.webToolbarBack1 = webToolbarBack1;
    this.webToolbarTitle = webToolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a lookup failure surfaces only once the view is already in
    // the parent.
    return bind(root);
  }

  /**
   * Requires a CoordinatorLayout root; all 13 lookups run before the cast, so a wrong root type is
   * reported only after every child has been found.
   */
  @NonNull
  public static ActivityCourseBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the first missing view can be reported.
    String missingId;
    missingId: {
      missingId = "addLearn";
      LinearLayout addLearn = rootView.findViewById(R.id.addLearn);
      if (addLearn == null) {
        break missingId;
      }

      missingId = "appBar";
      AppBarLayout appBar = rootView.findViewById(R.id.appBar);
      if (appBar == null) {
        break missingId;
      }

      missingId = "courseTab";
      TabLayout courseTab = rootView.findViewById(R.id.courseTab);
      if (courseTab == null) {
        break missingId;
      }

      missingId = "ivError";
      ImageView ivError = rootView.findViewById(R.id.iv_error);
      if (ivError == null) {
        break missingId;
      }

      missingId = "ivLoading";
      ImageView ivLoading = rootView.findViewById(R.id.iv_loading);
      if (ivLoading == null) {
        break missingId;
      }

      missingId = "llError";
      LinearLayout llError = rootView.findViewById(R.id.ll_error);
      if (llError == null) {
        break missingId;
      }

      missingId = "photo";
      ImageView photo = rootView.findViewById(R.id.photo);
      if (photo == null) {
        break missingId;
      }

      missingId = "toolbar";
      // This fully qualified R is the same class as the imported one, so the id resolves exactly
      // like the others.
      Toolbar toolbar = rootView.findViewById(com.zalvator.sms.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "tvError";
      TextView tvError = rootView.findViewById(R.id.tv_error);
      if (tvError == null) {
        break missingId;
      }

      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      missingId = "webToolbarBack";
      // Field names drop the underscore and capitalise the next letter, so R.id.webToolbar_back
      // becomes webToolbarBack, and that is the name a failure message shows.
      ImageView webToolbarBack = rootView.findViewById(R.id.webToolbar_back);
      if (webToolbarBack == null) {
        break missingId;
      }

      missingId = "webToolbarBack1";
      ImageView webToolbarBack1 = rootView.findViewById(R.id.webToolbar_back1);
      if (webToolbarBack1 == null) {
        break missingId;
      }

      missingId = "webToolbarTitle";
      MediumBoldTextView webToolbarTitle = rootView.findViewById(R.id.webToolbar_title);
      if (webToolbarTitle == null) {
        break missingId;
      }

      // Arguments go in constructor order; five parameters are ImageViews and two are
      // LinearLayouts, so a swap among views of the same type would compile yet wire the wrong
      // view.
      return new ActivityCourseBinding((CoordinatorLayout) rootView, addLearn, appBar, courseTab,
          ivError, ivLoading, llError, photo, toolbar, tvError, viewPager, webToolbarBack,
          webToolbarBack1, webToolbarTitle);
    }
    // Example: if only viewPager is absent, the nine lookups before it pass, missingId becomes
    // viewPager, and the message reads Missing required view with ID: viewPager.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
