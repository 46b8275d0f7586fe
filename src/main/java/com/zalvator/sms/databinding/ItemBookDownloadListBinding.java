/*
 * Binds an item layout rooted in a ConstraintLayout that holds two TextViews, two ImageViews and a
 * view named cv. Both inflate overloads end in bind, which finds the five views in field order and
 * throws a NullPointerException naming the first one absent. When all are present they go to the
 * private constructor, and getRoot returns the root that bind received.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemBookDownloadListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final CardView cv;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ImageView select;

  /**
   * photo and select are both ImageViews, and count and name are both TextViews, so this order
   * must match the call in bind; swapping either pair compiles but binds the wrong views.
   */
  private ItemBookDownloadListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count,
      @NonNull CardView cv, @NonNull TextView name, @NonNull ImageView photo,
      @NonNull ImageView select) {
    this.rootView = rootView;
    this.count = count;
    this.cv = cv;
    this.name = name;
    this.photo = photo;
    this.select = select;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's layout params during inflation; the addView below
    // attaches it, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131558541, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if only select is missing, the four earlier lookups succeed, the break leaves
   * with missingId set to "select", and the exception message ends in that name.
   */
  @NonNull
  public static ItemBookDownloadListBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "count";
      TextView count = rootView.findViewById(2131362050);
      if (count == null) {
        break missingId;
      }

      missingId = "cv";
      CardView cv = rootView.findViewById(2131362065);
      if (cv == null) {
        break missingId;
      }

      missingId = "name";
      TextView name = rootView.findViewById(2131362489);
      if (name == null) {
        break missingId;
      }

      missingId = "photo";
      ImageView photo = rootView.findViewById(2131362550);
      if (photo == null) {
        break missingId;
      }

      missingId = "select";
      ImageView select = rootView.findViewById(2131362704);
      if (select == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast requires a ConstraintLayout root.
      return new ItemBookDownloadListBinding((ConstraintLayout) rootView, count, cv, name, photo,
          select);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
