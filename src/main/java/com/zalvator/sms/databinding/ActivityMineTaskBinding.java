/*
 * Binds the activity_mine_task layout, whose root is a LinearLayoutCompat, to a TabLayout, a plain
 * View and a ViewPager2. inflate creates the tree and calls bind. bind checks each id in order and
 * either builds the binding or throws, naming the first view it did not find.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalvator.sms.R;

public final class ActivityMineTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final View top;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Reached only from bind, after all three lookups have returned non-null views.
   */
  private ActivityMineTaskBinding(@NonNull LinearLayoutCompat rootView, @NonNull TabLayout tab,
      @NonNull View top, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.tab = tab;
    this.top = top;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only resolves layout parameters here. Attaching happens afterwards
    // through addView.
    View root = inflater.inflate(com.zalvator.sms.R.layout.activity_mine_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingName;
    missingId: {
      missingName = "tab";
      TabLayout tab = rootView.findViewById(com.zalvator.sms.R.id.tab);
      if (tab == null) {
        break missingId;
      }

      missingName = "top";
      // Typed as a plain View, so any widget with this id passes the lookup.
      View top = rootView.findViewById(R.id.top);
      if (top == null) {
        break missingId;
      }

      missingName = "viewpager";
      ViewPager2 viewpager = rootView.findViewById(com.zalvator.sms.R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityMineTaskBinding((LinearLayoutCompat) rootView, tab, top, viewpager);
    }
    // If R.id.viewpager is missing, the message ends in "viewpager", after tab and top were
    // already found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
