/*
 * Binds an item layout rooted in a RelativeLayout with a single required ImageView, found once in
 * bind and exposed as the final field photo.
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

public final class ItemBookArBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView photo;

  private ItemBookArBinding(@NonNull RelativeLayout rootView, @NonNull ImageView photo) {
    this.rootView = rootView;
    this.photo = photo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookArBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookArBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching is done by addView, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(2131558536, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one view there is no labeled block: the id is looked up once, and a null result throws at
   * once with the fixed name "photo".
   */
  @NonNull
  public static ItemBookArBinding bind(@NonNull View rootView) {
    int id = 2131362550;
    ImageView photo = rootView.findViewById(id);
    if (photo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("photo"));
    }
    // The root passed to bind must be a RelativeLayout, otherwise the cast throws a
    // ClassCastException.
    return new ItemBookArBinding((RelativeLayout) rootView, photo);
  }
}
