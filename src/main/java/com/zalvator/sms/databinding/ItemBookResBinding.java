/*
 * Wraps the item_book_res layout, exposing its root ConstraintLayout and its divider, name and
 * photo children as typed final fields. Both inflate overloads end in bind. bind looks up each
 * child once and either returns a complete binding or throws, so no field is left null.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.R;

public final class ItemBookResBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView photo;

  private ItemBookResBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView name, @NonNull ImageView photo) {
    this.rootView = rootView;
    this.divider = divider;
    this.name = name;
    this.photo = photo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookResBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so that parent still supplies layout
    // parameters. It is added below only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_book_res, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookResBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is assigned before each lookup, so breaking out leaves it naming the first absent
    // child; a root lacking photo throws a message ending in photo.
    missingId: {
      missingId = "divider";
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingId = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "photo";
      ImageView photo = rootView.findViewById(R.id.photo);
      if (photo == null) {
        break missingId;
      }

      return new ItemBookResBinding((ConstraintLayout) rootView, divider, name, photo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
