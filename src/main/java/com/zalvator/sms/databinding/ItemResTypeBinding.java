/*
 * Inflates or wraps the item_res_type layout and holds typed references to its LinearLayout root
 * and its one TextView, so callers read views through fields instead of repeated lookups. Both
 * inflate overloads funnel into bind, the one place that finds the child and builds the instance.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.R;

public final class ItemResTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabItem;

  private ItemResTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tabItem) {
    this.rootView = rootView;
    this.tabItem = tabItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout parameters from, so the root
    // keeps only what the layout itself declares.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the next step so that inflate returns the inflated root rather
    // than the parent, and bind searches and casts the right view either way.
    View root = inflater.inflate(R.layout.item_res_type, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException, so callers that
    // attach must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the failure message can report it.
    String missingId;
    // A break jumps out of this labelled block straight to the throw below and skips construction,
    // with missingId naming the lookup that failed.
    missingId: {
      missingId = "tabItem";
      TextView tabItem = rootView.findViewById(R.id.tab_item);
      if (tabItem == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemResTypeBinding((LinearLayout) rootView, tabItem);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
