/*
 * Wraps the item_choose_chapter layout, whose root is a RelativeLayout, exposing its divider, a
 * MediumBoldTextView named name and an ImageView named select. inflate leads to bind, which finds
 * each child once and returns a fully populated binding or throws. getRoot returns the
 * RelativeLayout to attach.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvator.baselibrary.MediumBoldTextView;
import com.zalvator.sms.R;

public final class ItemChooseChapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final MediumBoldTextView name;

  @NonNull
  public final ImageView select;

  private ItemChooseChapterBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull MediumBoldTextView name, @NonNull ImageView select) {
    this.rootView = rootView;
    this.divider = divider;
    this.name = name;
    this.select = select;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached but with the given parent keeps that parent's layout parameters. The
    // later addView runs only when attachToParent is true and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_choose_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseChapterBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId tracks the child being looked up, so the thrown message names the first absent
    // one; if only select is missing, it ends in select.
    missingId: {
      missingId = "divider";
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingId = "name";
      MediumBoldTextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "select";
      ImageView select = rootView.findViewById(R.id.select);
      if (select == null) {
        break missingId;
      }

      // bind accepts any View, but this cast throws ClassCastException unless the root is a
      // RelativeLayout.
      return new ItemChooseChapterBinding((RelativeLayout) rootView, divider, name, select);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
