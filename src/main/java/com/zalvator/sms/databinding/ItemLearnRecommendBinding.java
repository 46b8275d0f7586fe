/*
 * Gives typed access to the item_learn_recommend layout: a CardView root holding a nested
 * CardView, three TextView children and two ImageView children. Both inflate overloads inflate the
 * layout and pass it to bind. bind resolves the six ids in a fixed order and returns a binding
 * only if none is missing. Otherwise it throws and names the first absent view.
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

public final class ItemLearnRecommendBinding implements ViewBinding {
  /**
   * The root cast to CardView; it is separate from cv unless the root itself has the cv id.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final TextView dsc;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView person;

  @NonNull
  public final ImageView photo;

  /**
   * Private, so instances exist only after bind has found all six views.
   */
  private ItemLearnRecommendBinding(@NonNull CardView rootView, @NonNull CardView cv,
      @NonNull TextView dsc, @NonNull ImageView ivBottom, @NonNull TextView name,
      @NonNull TextView person, @NonNull ImageView photo) {
    this.rootView = rootView;
    this.cv = cv;
    this.dsc = dsc;
    this.ivBottom = ivBottom;
    this.name = name;
    this.person = person;
    this.photo = photo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearnRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither attached nor given LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearnRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so LayoutParams match parent's type; attaching
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_learn_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearnRecommendBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingName;
    // Checks run cv, dsc, ivBottom, name, person, photo; if both person and ivBottom are missing,
    // the exception names ivBottom because it is checked first.
    missingId: {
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

      missingName = "ivBottom";
      ImageView ivBottom = rootView.findViewById(R.id.ivBottom);
      if (ivBottom == null) {
        break missingId;
      }

      missingName = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingName = "person";
      TextView person = rootView.findViewById(R.id.person);
      if (person == null) {
        break missingId;
      }

      missingName = "photo";
      ImageView photo = rootView.findViewById(R.id.photo);
      if (photo == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a CardView, after all six lookups
      // have passed.
      return new ItemLearnRecommendBinding((CardView) rootView, cv, dsc, ivBottom, name, person,
          photo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
