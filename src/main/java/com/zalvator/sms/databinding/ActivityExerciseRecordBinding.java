/*
 * Connects the exercise-record layout to eight typed view fields, including a ConstraintLayout
 * Group. inflate creates the tree from R.layout.activity_exercise_record and passes its root to
 * bind. bind returns a binding only when every lookup succeeds; otherwise it throws with the name
 * of the first missing field.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvator.baselibrary.MediumBoldTextView;
import com.zalvator.sms.R;

public final class ActivityExerciseRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endTime;

  /**
   * A ConstraintLayout Group draws no content of its own; setting its visibility applies to the
   * views it references, so one call can show or hide all of them together.
   */
  @NonNull
  public final Group endTimeGroup;

  @NonNull
  public final TextView endTimeTitle;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView numTitle;

  @NonNull
  public final MediumBoldTextView recordNum;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final MediumBoldTextView title;

  /**
   * Stores the views exactly as bind found them; nothing else writes these fields.
   */
  private ActivityExerciseRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView endTime,
      @NonNull Group endTimeGroup, @NonNull TextView endTimeTitle, @NonNull TextView num,
      @NonNull TextView numTitle, @NonNull MediumBoldTextView recordNum,
      @NonNull RecyclerView rvRecord, @NonNull MediumBoldTextView title) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.endTimeGroup = endTimeGroup;
    this.endTimeTitle = endTimeTitle;
    this.num = num;
    this.numTitle = numTitle;
    this.recordNum = recordNum;
    this.rvRecord = rvRecord;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachment off means parent only supplies layout parameters.
    // Adding happens next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_exercise_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseRecordBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // The lookups run in field order, so when several IDs are absent the earliest one wins: if num
    // and title are both missing, the message names num.
    missingId: {
      missingId = "endTime";
      TextView endTime = (TextView) rootView.findViewById(R.id.end_time);
      if (endTime == null) {
        break missingId;
      }

      missingId = "endTimeGroup";
      // A Group is found by ID like any other view, so it must also be present in the layout for
      // the binding to succeed.
      Group endTimeGroup = (Group) rootView.findViewById(R.id.end_time_group);
      if (endTimeGroup == null) {
        break missingId;
      }

      missingId = "endTimeTitle";
      TextView endTimeTitle = (TextView) rootView.findViewById(R.id.end_time_title);
      if (endTimeTitle == null) {
        break missingId;
      }

      missingId = "num";
      TextView num = (TextView) rootView.findViewById(R.id.num);
      if (num == null) {
        break missingId;
      }

      missingId = "numTitle";
      TextView numTitle = (TextView) rootView.findViewById(R.id.num_title);
      if (numTitle == null) {
        break missingId;
      }

      missingId = "recordNum";
      MediumBoldTextView recordNum = (MediumBoldTextView) rootView.findViewById(R.id.record_num);
      if (recordNum == null) {
        break missingId;
      }

      missingId = "rvRecord";
      RecyclerView rvRecord = (RecyclerView) rootView.findViewById(R.id.rv_record);
      if (rvRecord == null) {
        break missingId;
      }

      missingId = "title";
      MediumBoldTextView title = (MediumBoldTextView) rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // numTitle and num are both TextView, as are endTime and endTimeTitle, so the compiler would
      // not catch them being passed in the wrong order.
      return new ActivityExerciseRecordBinding((LinearLayout) rootView, endTime, endTimeGroup,
          endTimeTitle, num, numTitle, recordNum, rvRecord, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
