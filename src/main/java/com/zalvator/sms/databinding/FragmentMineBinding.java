/*
 * Holds references to the views of a layout rooted in a ConstraintLayout: a toolbar, a CardView,
 * text and image views, and four CustomItemMine entries. Both inflate overloads delegate to bind,
 * which finds each view by id in a fixed order and throws a NullPointerException naming the first
 * one absent. When all ten are found, bind builds the binding through the private constructor, and
 * getRoot later returns the same root.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.widget.CustomItemMine;
import com.zalvator.sms.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomItemMine aboutUs;

  @NonNull
  public final CustomItemMine changeOrgan;

  @NonNull
  public final CardView cvHead;

  @NonNull
  public final CustomItemMine feedback;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView organ;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final CustomItemMine setting;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Four parameters are CustomItemMine and two are ImageView, so the order here must match the
   * argument order in bind; a mismatch compiles but binds rows to the wrong fields.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomItemMine aboutUs, @NonNull CustomItemMine changeOrgan,
      @NonNull CardView cvHead, @NonNull CustomItemMine feedback, @NonNull ImageView more,
      @NonNull TextView name, @NonNull TextView organ, @NonNull ImageView photo,
      @NonNull CustomItemMine setting, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.changeOrgan = changeOrgan;
    this.cvHead = cvHead;
    this.feedback = feedback;
    this.more = more;
    this.name = name;
    this.organ = organ;
    this.photo = photo;
    this.setting = setting;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the returned root is detached and has no layout params from a
   * container.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens through addView,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131558532, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. For example, if aboutUs, changeOrgan and cvHead exist but feedback
   * does not, the break leaves with missingId set to "feedback" and the exception message ends in
   * that name.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "aboutUs";
      CustomItemMine aboutUs = rootView.findViewById(2131361824);
      if (aboutUs == null) {
        break missingId;
      }

      missingId = "changeOrgan";
      CustomItemMine changeOrgan = rootView.findViewById(2131362003);
      if (changeOrgan == null) {
        break missingId;
      }

      missingId = "cvHead";
      CardView cvHead = rootView.findViewById(2131362068);
      if (cvHead == null) {
        break missingId;
      }

      missingId = "feedback";
      CustomItemMine feedback = rootView.findViewById(2131362201);
      if (feedback == null) {
        break missingId;
      }

      missingId = "more";
      ImageView more = rootView.findViewById(2131362461);
      if (more == null) {
        break missingId;
      }

      missingId = "name";
      TextView name = rootView.findViewById(2131362489);
      if (name == null) {
        break missingId;
      }

      missingId = "organ";
      TextView organ = rootView.findViewById(2131362522);
      if (organ == null) {
        break missingId;
      }

      missingId = "photo";
      ImageView photo = rootView.findViewById(2131362550);
      if (photo == null) {
        break missingId;
      }

      missingId = "setting";
      CustomItemMine setting = rootView.findViewById(2131362714);
      if (setting == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the root passed to bind must be a
      // ConstraintLayout or the cast throws a ClassCastException.
      return new FragmentMineBinding((ConstraintLayout) rootView, aboutUs, changeOrgan, cvHead,
          feedback, more, name, organ, photo, setting, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
