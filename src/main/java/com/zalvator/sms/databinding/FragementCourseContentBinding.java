/*
 * Holds the views of the fragement_course_content layout: a RelativeLayout root with seven
 * required children, including image buttons, empty, error and tab containers, a RecyclerView and
 * a TabLayout. Both inflate overloads funnel into the three-argument one, which inflates
 * R.layout.fragement_course_content and hands the root to bind. Only bind reaches the private
 * constructor, so every instance has all seven child views present.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.zalvator.sms.R;

public final class FragementCourseContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final RecyclerView rvContentList;

  @NonNull
  public final TabLayout tabType;

  /**
   * Stores the views in final fields, so a binding never changes which views it points to.
   */
  private FragementCourseContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnMenu, @NonNull ImageView ivLoading, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llError, @NonNull LinearLayout llTabs,
      @NonNull RecyclerView rvContentList, @NonNull TabLayout tabType) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.ivLoading = ivLoading;
    this.llEmpty = llEmpty;
    this.llError = llError;
    this.llTabs = llTabs;
    this.rvContentList = rvContentList;
    this.tabType = tabType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragementCourseContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it. The
   * one-argument overload passes null with false, which skips that call.
   */
  @NonNull
  public static FragementCourseContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragement_course_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragementCourseContentBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Seven lookups run in field order, btnMenu through tabType, and each sets missingId before
    // searching so a break carries the right name. If only rv_content_list is missing, the first
    // five pass and the exception reads Missing required view with ID: rvContentList.
    missingId: {
      id = R.id.btn_menu;
      missingId = "btnMenu";
      ImageView btnMenu = rootView.findViewById(id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      missingId = "ivLoading";
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      missingId = "llEmpty";
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_error;
      missingId = "llError";
      LinearLayout llError = rootView.findViewById(id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_tabs;
      missingId = "llTabs";
      LinearLayout llTabs = rootView.findViewById(id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.rv_content_list;
      missingId = "rvContentList";
      RecyclerView rvContentList = rootView.findViewById(id);
      if (rvContentList == null) {
        break missingId;
      }

      id = R.id.tab_type;
      missingId = "tabType";
      TabLayout tabType = rootView.findViewById(id);
      if (tabType == null) {
        break missingId;
      }

      // All seven views are non-null here. The RelativeLayout cast throws ClassCastException if
      // bind was given a root of another type.
      return new FragementCourseContentBinding((RelativeLayout) rootView, btnMenu, ivLoading,
          llEmpty, llError, llTabs, rvContentList, tabType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
