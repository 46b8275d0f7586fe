/*
 * Gives typed access to the item_home_ar layout: a CardView root with a nested CardView, three
 * TextView children and one ImageView. Both inflate overloads end in bind, which resolves every
 * child id in a fixed order. It returns a binding only if none of the ids is missing.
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
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.R;

public final class ItemHomeArBinding implements ViewBinding {
  /**
   * The root cast to CardView; it is distinct from the cv field unless the root itself carries the
   * cv id.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final CardView cv;

  @NonNull
  public final TextView dsc;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView photo;

  /**
   * Private so instances come only from bind, after every lookup has succeeded.
   */
  private ItemHomeArBinding(@NonNull CardView rootView, @NonNull TextView author,
      @NonNull CardView cv, @NonNull TextView dsc, @NonNull TextView name,
      @NonNull ImageView photo) {
    this.rootView = rootView;
    this.author = author;
    this.cv = cv;
    this.dsc = dsc;
    this.name = name;
    this.photo = photo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeArBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeArBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only shapes the LayoutParams; if attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_home_ar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeArBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingName;
    // The checks run in the order author, cv, dsc, name, photo; if both dsc and photo are missing,
    // only dsc is named in the exception.
    missingId: {
      missingName = "author";
      TextView author = rootView.findViewById(R.id.author);
      if (author == null) {
        break missingId;
      }

      missingName = "cv";
      CardView cv = rootView.findViewById(R.id.cv);
      if (cv == null) {
        break missingId;
      }

      missingName = "dsc";
      TextView dsc = rootView.findViewById(R.id.dsc);
      if (dsc == null) {
        break missingId;
      }

      missingName = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingName = "photo";
      ImageView photo = rootView.findViewById(R.id.photo);
      if (photo == null) {
        break missingId;
      }

      // A root that is not a CardView causes a ClassCastException here.
      return new ItemHomeArBinding((CardView) rootView, author, cv, dsc, name, photo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
