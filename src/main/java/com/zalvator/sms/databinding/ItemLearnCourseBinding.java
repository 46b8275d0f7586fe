/*
 * Gives typed access to the item_learn_course layout: a LinearLayout root with seven children.
 * These are a CardView, a plain View, three TextView children, a ProgressBar and an ImageView.
 * Both inflate overloads produce the tree and then call bind. bind checks the ids one at a time
 * and returns a binding only when all seven resolve; otherwise it throws with the first missing
 * name.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.R;

public final class ItemLearnCourseBinding implements ViewBinding {
  /**
   * The root cast to LinearLayout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cv;

  /**
   * Typed as plain View, so any widget class carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView lastLearn;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView percent;

  @NonNull
  public final ImageView photo;

  /**
   * Private, so every instance comes from bind with all seven views already found.
   */
  private ItemLearnCourseBinding(@NonNull LinearLayout rootView, @NonNull CardView cv,
      @NonNull View divider, @NonNull TextView lastLearn, @NonNull TextView name,
      @NonNull ProgressBar pb, @NonNull TextView percent, @NonNull ImageView photo) {
    this.rootView = rootView;
    this.cv = cv;
    this.divider = divider;
    this.lastLearn = lastLearn;
    this.name = name;
    this.pb = pb;
    this.percent = percent;
    this.photo = photo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearnCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent LayoutParams and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearnCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so LayoutParams follow parent's type; attachToParent true then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_learn_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearnCourseBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingName;
    // The order is cv, divider, lastLearn, name, pb, percent, photo; with pb missing, the message
    // names "pb" and the four views already found are discarded.
    missingId: {
      missingName = "cv";
      CardView cv = rootView.findViewById(R.id.cv);
      if (cv == null) {
        break missingId;
      }

      missingName = "divider";
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingName = "lastLearn";
      TextView lastLearn = rootView.findViewById(R.id.lastLearn);
      if (lastLearn == null) {
        break missingId;
      }

      missingName = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingName = "pb";
      // The assignment casts to ProgressBar, so a different widget with this id raises
      // ClassCastException instead of the missing-view exception.
      ProgressBar pb = rootView.findViewById(R.id.pb);
      if (pb == null) {
        break missingId;
      }

      missingName = "percent";
      TextView percent = rootView.findViewById(R.id.percent);
      if (percent == null) {
        break missingId;
      }

      missingName = "photo";
      ImageView photo = rootView.findViewById(R.id.photo);
      if (photo == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, the cast throws ClassCastException here.
      return new ItemLearnCourseBinding((LinearLayout) rootView, cv, divider, lastLearn, name, pb,
          percent, photo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
