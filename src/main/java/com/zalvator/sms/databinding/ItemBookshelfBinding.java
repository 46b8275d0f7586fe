/*
 * Wraps the item_bookshelf layout, exposing its root ConstraintLayout and eight children (a
 * FrameLayout, a Group, a CardView, two TextViews and three ImageViews) as typed final fields.
 * Both inflate overloads flow into bind, which checks the children in a fixed order and stops at
 * the first one not found. A returned binding therefore has every field set, and getRoot gives the
 * view to place in a parent.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.R;

public final class ItemBookshelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout add;

  /**
   * A ConstraintLayout Group: setting its visibility applies to the views it references, not to a
   * view of its own.
   */
  @NonNull
  public final Group book;

  @NonNull
  public final CardView cv;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView permission;

  @NonNull
  public final ImageView permissionBg;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ImageView select;

  private ItemBookshelfBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout add,
      @NonNull Group book, @NonNull CardView cv, @NonNull TextView name,
      @NonNull TextView permission, @NonNull ImageView permissionBg, @NonNull ImageView photo,
      @NonNull ImageView select) {
    this.rootView = rootView;
    this.add = add;
    this.book = book;
    this.cv = cv;
    this.name = name;
    this.permission = permission;
    this.permissionBg = permissionBg;
    this.photo = photo;
    this.select = select;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added separately below, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bookshelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookshelfBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup records its field name in missingId first, so the exception names the earliest
    // missing child in this order; a layout missing both permission and select reports permission.
    missingId: {
      missingId = "add";
      FrameLayout add = rootView.findViewById(R.id.add);
      if (add == null) {
        break missingId;
      }

      missingId = "book";
      Group book = rootView.findViewById(R.id.book);
      if (book == null) {
        break missingId;
      }

      missingId = "cv";
      CardView cv = rootView.findViewById(R.id.cv);
      if (cv == null) {
        break missingId;
      }

      missingId = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "permission";
      TextView permission = rootView.findViewById(R.id.permission);
      if (permission == null) {
        break missingId;
      }

      missingId = "permissionBg";
      ImageView permissionBg = rootView.findViewById(R.id.permissionBg);
      if (permissionBg == null) {
        break missingId;
      }

      missingId = "photo";
      ImageView photo = rootView.findViewById(R.id.photo);
      if (photo == null) {
        break missingId;
      }

      missingId = "select";
      ImageView select = rootView.findViewById(R.id.select);
      if (select == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so any other root type throws ClassCastException
      // even when all eight children are present.
      return new ItemBookshelfBinding((ConstraintLayout) rootView, add, book, cv, name, permission,
          permissionBg, photo, select);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
