/*
 * Holds the root and six child views of the activity_book_contents layout behind final fields.
 * inflate creates the hierarchy from the layout resource and hands its root to bind, and bind can
 * also be called on a root inflated elsewhere. Lookups run in a fixed order and stop at the first
 * absent id, which becomes the exception message.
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
import com.zalvator.baselibrary.MediumBoldTextView;
import com.zalvator.sms.R;
import com.zalvator.sms.widget.CustomCommonBtn;

public final class ActivityBookContentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MediumBoldTextView addShelf;

  @NonNull
  public final View bottom;

  @NonNull
  public final CustomCommonBtn startRead;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final View top;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Stores the references as given; every check happens in bind before this runs.
   */
  private ActivityBookContentsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MediumBoldTextView addShelf, @NonNull View bottom,
      @NonNull CustomCommonBtn startRead, @NonNull TabLayout tab, @NonNull View top,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.addShelf = addShelf;
    this.bottom = bottom;
    this.startRead = startRead;
    this.tab = tab;
    this.top = top;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returned as LinearLayoutCompat rather than View, so callers need no cast for layout-specific
    // methods.
    return rootView;
  }

  @NonNull
  public static ActivityBookContentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root pointing at the layout's own top view, which bind
    // then searches.
    View root = inflater.inflate(R.layout.activity_book_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookContentsBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      missingId = "addShelf";
      MediumBoldTextView addShelf = rootView.findViewById(R.id.add_shelf);
      if (addShelf == null) {
        break missingId;
      }

      missingId = "bottom";
      // bottom and top are typed as plain View, so any view type with these ids satisfies the
      // check; only presence is tested.
      View bottom = rootView.findViewById(R.id.bottom);
      if (bottom == null) {
        break missingId;
      }

      missingId = "startRead";
      CustomCommonBtn startRead = rootView.findViewById(R.id.start_read);
      if (startRead == null) {
        break missingId;
      }

      missingId = "tab";
      TabLayout tab = rootView.findViewById(R.id.tab);
      if (tab == null) {
        break missingId;
      }

      missingId = "top";
      View top = rootView.findViewById(R.id.top);
      if (top == null) {
        break missingId;
      }

      missingId = "viewpager";
      ViewPager2 viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast to LinearLayoutCompat fails
      // with ClassCastException for any other root type.
      return new ActivityBookContentsBinding((LinearLayoutCompat) rootView, addShelf, bottom,
          startRead, tab, top, viewpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
