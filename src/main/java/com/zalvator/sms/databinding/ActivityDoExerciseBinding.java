/*
 * Connects the do-exercise layout to typed view fields. inflate builds the tree from
 * R.layout.activity_do_exercise, optionally adds it to a parent, and passes the root to bind. bind
 * finds nine child views by ID in a fixed order. It returns an instance only when all nine are
 * found; otherwise it throws naming the first missing one, so every field of a binding is
 * non-null.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvator.baselibrary.MediumBoldTextView;
import com.zalvator.sms.R;

public final class ActivityDoExerciseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ImageView record;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MediumBoldTextView selfTest;

  @NonNull
  public final MediumBoldTextView submitTeacher;

  @NonNull
  public final MediumBoldTextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to make an instance, and each field is set once from a view
   * that bind already found.
   */
  private ActivityDoExerciseBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull View divider, @NonNull LinearLayout layoutBottom, @NonNull ImageView record,
      @NonNull RecyclerView rv, @NonNull MediumBoldTextView selfTest,
      @NonNull MediumBoldTextView submitTeacher, @NonNull MediumBoldTextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.divider = divider;
    this.layoutBottom = layoutBottom;
    this.record = record;
    this.rv = rv;
    this.selfTest = selfTest;
    this.submitTeacher = submitTeacher;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below. With a
    // non-null parent the root still gets layout parameters from it. If attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_do_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoExerciseBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Because missingId is assigned before each lookup, breaking out of this block leaves it
    // naming the view that failed. If both divider and rv are absent, the checks stop at divider
    // and only it is reported.
    missingId: {
      missingId = "back";
      ImageView back = (ImageView) rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      missingId = "divider";
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingId = "layoutBottom";
      LinearLayout layoutBottom = (LinearLayout) rootView.findViewById(R.id.layout_bottom);
      if (layoutBottom == null) {
        break missingId;
      }

      missingId = "record";
      ImageView record = (ImageView) rootView.findViewById(R.id.record);
      if (record == null) {
        break missingId;
      }

      missingId = "rv";
      RecyclerView rv = (RecyclerView) rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      missingId = "selfTest";
      MediumBoldTextView selfTest = (MediumBoldTextView) rootView.findViewById(R.id.self_test);
      if (selfTest == null) {
        break missingId;
      }

      missingId = "submitTeacher";
      MediumBoldTextView submitTeacher =
          (MediumBoldTextView) rootView.findViewById(R.id.submit_teacher);
      if (submitTeacher == null) {
        break missingId;
      }

      missingId = "title";
      MediumBoldTextView title = (MediumBoldTextView) rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException when bind is given a view of
      // another type. The casts above do the same if an ID resolves to a view of a different
      // class.
      return new ActivityDoExerciseBinding((LinearLayout) rootView, back, divider, layoutBottom,
          record, rv, selfTest, submitTeacher, title, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
