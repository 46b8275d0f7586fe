/*
 * Gives typed access to the views of the item_free_exercise_record layout: a CardView root holding
 * two MediumBoldTextView children and three TextView children. Both inflate overloads create the
 * view tree and then hand it to bind. Callers that already hold an inflated root can call bind
 * directly. bind looks up each child by id and builds the binding only when all five are present;
 * otherwise it throws and names the first view it could not find.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zalvator.baselibrary.MediumBoldTextView;
import com.zalvator.sms.R;

public final class ItemFreeExerciseRecordBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MediumBoldTextView correctRate;

  @NonNull
  public final TextView rightCount;

  @NonNull
  public final TextView submitTime;

  @NonNull
  public final MediumBoldTextView totalCount;

  @NonNull
  public final TextView view;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each child view
   * exists.
   */
  private ItemFreeExerciseRecordBinding(@NonNull CardView rootView,
      @NonNull MediumBoldTextView correctRate, @NonNull TextView rightCount,
      @NonNull TextView submitTime, @NonNull MediumBoldTextView totalCount,
      @NonNull TextView view) {
    this.rootView = rootView;
    this.correctRate = correctRate;
    this.rightCount = rightCount;
    this.submitTime = submitTime;
    this.totalCount = totalCount;
    this.view = view;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreeExerciseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container to build LayoutParams from, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreeExerciseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so LayoutParams match parent's type, then attaches
    // separately; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_free_exercise_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreeExerciseRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingName;
    // missingName is updated before each lookup, so a break reports the view that just failed:
    // with submitTime absent, the message is "Missing required view with ID: submitTime" and the
    // views already found are dropped.
    missingId: {
      missingName = "correctRate";
      MediumBoldTextView correctRate = rootView.findViewById(R.id.correctRate);
      if (correctRate == null) {
        break missingId;
      }

      missingName = "rightCount";
      TextView rightCount = rootView.findViewById(R.id.rightCount);
      if (rightCount == null) {
        break missingId;
      }

      missingName = "submitTime";
      TextView submitTime = rootView.findViewById(R.id.submitTime);
      if (submitTime == null) {
        break missingId;
      }

      missingName = "totalCount";
      MediumBoldTextView totalCount = rootView.findViewById(R.id.totalCount);
      if (totalCount == null) {
        break missingId;
      }

      missingName = "view";
      TextView view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView, even when all five children were
      // found.
      return new ItemFreeExerciseRecordBinding((CardView) rootView, correctRate, rightCount,
          submitTime, totalCount, view);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
