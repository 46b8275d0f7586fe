/*
 * Wraps the item_exercise_record layout, whose root is a CardView, exposing eight children: a
 * MediumBoldTextView named correctRate, two ImageViews and five TextViews. inflate passes its
 * result to bind, which looks up each child once in a fixed order. It either returns a complete
 * binding or throws, naming the first child not found; getRoot returns the CardView itself for
 * attaching.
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

import com.zalvator.baselibrary.MediumBoldTextView;
import com.zalvator.sms.R;

public final class ItemExerciseRecordBinding implements ViewBinding {
  /**
   * Held as a CardView, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MediumBoldTextView correctRate;

  @NonNull
  public final ImageView error;

  @NonNull
  public final TextView errorNum;

  @NonNull
  public final ImageView right;

  @NonNull
  public final TextView rightNum;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView view;

  private ItemExerciseRecordBinding(@NonNull CardView rootView,
      @NonNull MediumBoldTextView correctRate, @NonNull ImageView error, @NonNull TextView errorNum,
      @NonNull ImageView right, @NonNull TextView rightNum, @NonNull TextView state,
      @NonNull TextView time, @NonNull TextView view) {
    this.rootView = rootView;
    this.correctRate = correctRate;
    this.error = error;
    this.errorNum = errorNum;
    this.right = right;
    this.rightNum = rightNum;
    this.state = state;
    this.time = time;
    this.view = view;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExerciseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExerciseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the view is inflated detached and added below only when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_exercise_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExerciseRecordBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is updated before every lookup, so the throw names the first gap in this order; a
    // root missing both error and time reports error.
    missingId: {
      missingId = "correctRate";
      MediumBoldTextView correctRate = rootView.findViewById(R.id.correctRate);
      if (correctRate == null) {
        break missingId;
      }

      missingId = "error";
      ImageView error = rootView.findViewById(R.id.error);
      if (error == null) {
        break missingId;
      }

      missingId = "errorNum";
      TextView errorNum = rootView.findViewById(R.id.errorNum);
      if (errorNum == null) {
        break missingId;
      }

      missingId = "right";
      ImageView right = rootView.findViewById(R.id.right);
      if (right == null) {
        break missingId;
      }

      missingId = "rightNum";
      TextView rightNum = rootView.findViewById(R.id.rightNum);
      if (rightNum == null) {
        break missingId;
      }

      missingId = "state";
      TextView state = rootView.findViewById(R.id.state);
      if (state == null) {
        break missingId;
      }

      missingId = "time";
      TextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        break missingId;
      }

      missingId = "view";
      TextView view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException for any other root type, after all eight
      // children have been found.
      return new ItemExerciseRecordBinding((CardView) rootView, correctRate, error, errorNum, right,
          rightNum, state, time, view);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
