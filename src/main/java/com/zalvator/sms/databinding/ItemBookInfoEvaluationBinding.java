/*
 * Binds an item layout rooted in a ConstraintLayout: two TextViews, a MediumBoldTextView name, a
 * view named cv, a photo ImageView, and a LinearLayout star with five ImageViews, starOne to
 * starFive. Both inflate overloads delegate to bind. bind looks up all eleven views by id and
 * either throws a NullPointerException naming the first one absent or builds the binding through
 * the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvator.baselibrary.MediumBoldTextView;
import com.zalvator.sms.R;

public final class ItemBookInfoEvaluationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView create;

  @NonNull
  public final CardView cv;

  /**
   * Typed as MediumBoldTextView rather than TextView, so the view bound to this id must be of that
   * class or a subclass.
   */
  @NonNull
  public final MediumBoldTextView name;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final LinearLayout star;

  @NonNull
  public final ImageView starFive;

  @NonNull
  public final ImageView starFour;

  @NonNull
  public final ImageView starOne;

  @NonNull
  public final ImageView starThree;

  @NonNull
  public final ImageView starTwo;

  /**
   * The five star parameters arrive in alphabetical order (five, four, one, three, two), not
   * numeric order; code that maps a rating to stars should use the field names, and the call in
   * bind must keep this same order.
   */
  private ItemBookInfoEvaluationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull TextView create, @NonNull CardView cv,
      @NonNull MediumBoldTextView name, @NonNull ImageView photo, @NonNull LinearLayout star,
      @NonNull ImageView starFive, @NonNull ImageView starFour, @NonNull ImageView starOne,
      @NonNull ImageView starThree, @NonNull ImageView starTwo) {
    this.rootView = rootView;
    this.content = content;
    this.create = create;
    this.cv = cv;
    this.name = name;
    this.photo = photo;
    this.star = star;
    this.starFive = starFive;
    this.starFour = starFour;
    this.starOne = starOne;
    this.starThree = starThree;
    this.starTwo = starTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookInfoEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookInfoEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params to the inflater; the addView below attaches
    // the root, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131558543, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the same alphabetical order as the fields. If both star and starTwo are absent,
   * the break happens at star and the message names only star.
   */
  @NonNull
  public static ItemBookInfoEvaluationBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "content";
      TextView content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "create";
      TextView create = rootView.findViewById(2131362060);
      if (create == null) {
        break missingId;
      }

      missingId = "cv";
      CardView cv = rootView.findViewById(2131362065);
      if (cv == null) {
        break missingId;
      }

      missingId = "name";
      // findViewById's result is cast to the assigned type, so a view with this id that is not a
      // MediumBoldTextView throws a ClassCastException here instead of the missing-view error.
      MediumBoldTextView name = rootView.findViewById(2131362489);
      if (name == null) {
        break missingId;
      }

      missingId = "photo";
      ImageView photo = rootView.findViewById(2131362550);
      if (photo == null) {
        break missingId;
      }

      missingId = "star";
      LinearLayout star = rootView.findViewById(2131362754);
      if (star == null) {
        break missingId;
      }

      missingId = "starFive";
      ImageView starFive = rootView.findViewById(2131362755);
      if (starFive == null) {
        break missingId;
      }

      missingId = "starFour";
      ImageView starFour = rootView.findViewById(2131362756);
      if (starFour == null) {
        break missingId;
      }

      missingId = "starOne";
      ImageView starOne = rootView.findViewById(2131362757);
      if (starOne == null) {
        break missingId;
      }

      missingId = "starThree";
      ImageView starThree = rootView.findViewById(2131362758);
      if (starThree == null) {
        break missingId;
      }

      missingId = "starTwo";
      ImageView starTwo = rootView.findViewById(2131362759);
      if (starTwo == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root passed to bind must be a
      // ConstraintLayout for the cast to pass.
      return new ItemBookInfoEvaluationBinding((ConstraintLayout) rootView, content, create, cv,
          name, photo, star, starFive, starFour, starOne, starThree, starTwo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
