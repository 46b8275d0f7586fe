/*
 * Gives typed access to the nine child views of the item_home_live layout under a CardView root:
 * three TextView children, three ImageView children, a LinearLayout, a nested CardView, and one
 * more TextView. Both inflate overloads inflate the layout and pass it to bind. bind resolves each
 * id in turn and builds the binding only when all nine are found. Otherwise it stops at the first
 * gap and throws an exception naming that view, so a layout edit that drops or renames an id fails
 * at bind time.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.R;

public final class ItemHomeLiveBinding implements ViewBinding {
  /**
   * The root that bind received, cast to CardView and returned by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final LinearLayout bgState;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvState;

  /**
   * Takes the ten views in the same order that bind passes them; private, so no instance can hold
   * a null view.
   */
  private ItemHomeLiveBinding(@NonNull CardView rootView, @NonNull TextView author,
      @NonNull LinearLayout bgState, @NonNull CardView cv, @NonNull ImageView ivBottom,
      @NonNull ImageView ivState, @NonNull TextView name, @NonNull ImageView photo,
      @NonNull TextView tvBottom, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.author = author;
    this.bgState = bgState;
    this.cv = cv;
    this.ivBottom = ivBottom;
    this.ivState = ivState;
    this.name = name;
    this.photo = photo;
    this.tvBottom = tvBottom;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, without LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent is used only to produce LayoutParams; attaching happens
    // below and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLiveBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingName;
    // Lookups run author, bgState, cv, ivBottom, ivState, name, photo, tvBottom, tvState; if
    // ivState and tvBottom are both missing, the message reads "Missing required view with ID:
    // ivState".
    missingId: {
      missingName = "author";
      TextView author = rootView.findViewById(R.id.author);
      if (author == null) {
        break missingId;
      }

      missingName = "bgState";
      // The result is cast to LinearLayout at assignment, so a view of another type with this id
      // throws ClassCastException rather than breaking.
      LinearLayout bgState = rootView.findViewById(R.id.bgState);
      if (bgState == null) {
        break missingId;
      }

      missingName = "cv";
      CardView cv = rootView.findViewById(R.id.cv);
      if (cv == null) {
        break missingId;
      }

      missingName = "ivBottom";
      ImageView ivBottom = rootView.findViewById(R.id.ivBottom);
      if (ivBottom == null) {
        break missingId;
      }

      missingName = "ivState";
      ImageView ivState = rootView.findViewById(R.id.ivState);
      if (ivState == null) {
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

      missingName = "tvBottom";
      TextView tvBottom = rootView.findViewById(R.id.tvBottom);
      if (tvBottom == null) {
        break missingId;
      }

      missingName = "tvState";
      TextView tvState = rootView.findViewById(R.id.tvState);
      if (tvState == null) {
        break missingId;
      }

      // The root must be a CardView, or the cast throws ClassCastException after all nine lookups
      // have passed.
      return new ItemHomeLiveBinding((CardView) rootView, author, bgState, cv, ivBottom, ivState,
          name, photo, tvBottom, tvState);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
