/*
 * Connects the exercise-setting layout to fourteen typed views, among them the app widgets
 * AddAndSubView, CustomItemSettings and CustomCommonBtn. inflate creates the tree from
 * R.layout.activity_exercise_setting and passes its root to bind, which searches for each view in
 * field order. If all are found, bind builds an immutable binding. If any is absent, it throws
 * NullPointerException naming the first one missing, so callers never see a partly filled binding.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvator.baselibrary.MediumBoldTextView;
import com.zalvator.sms.R;
import com.zalvator.sms.widget.AddAndSubView;
import com.zalvator.sms.widget.CustomCommonBtn;
import com.zalvator.sms.widget.CustomItemSettings;

public final class ActivityExerciseSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddAndSubView addAndSub;

  @NonNull
  public final CustomItemSettings chooseChapter;

  @NonNull
  public final CustomItemSettings chooseCourse;

  @NonNull
  public final CustomItemSettings chooseLevel;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llSubjectNum;

  @NonNull
  public final ImageView record;

  @NonNull
  public final RecyclerView rvChapter;

  @NonNull
  public final CustomCommonBtn start;

  @NonNull
  public final MediumBoldTextView subjectNum;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final MediumBoldTextView toolbarTitle;

  /**
   * Takes views only from bind, so it performs no checks of its own. Adding a view to the layout
   * means adding a field, a parameter here and a lookup in bind.
   */
  private ActivityExerciseSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AddAndSubView addAndSub, @NonNull CustomItemSettings chooseChapter,
      @NonNull CustomItemSettings chooseCourse, @NonNull CustomItemSettings chooseLevel,
      @NonNull TextView courseName, @NonNull LinearLayout llMore,
      @NonNull LinearLayout llSubjectNum, @NonNull ImageView record,
      @NonNull RecyclerView rvChapter, @NonNull CustomCommonBtn start,
      @NonNull MediumBoldTextView subjectNum, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBack, @NonNull MediumBoldTextView toolbarTitle) {
    this.rootView = rootView;
    this.addAndSub = addAndSub;
    this.chooseChapter = chooseChapter;
    this.chooseCourse = chooseCourse;
    this.chooseLevel = chooseLevel;
    this.courseName = courseName;
    this.llMore = llMore;
    this.llSubjectNum = llSubjectNum;
    this.record = record;
    this.rvChapter = rvChapter;
    this.start = start;
    this.subjectNum = subjectNum;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; use the three-argument form when the root
    // should get layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The final false keeps inflate returning the new root instead of parent, so bind gets the
    // right view. The manual addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_exercise_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseSettingBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each step writes the field name before searching and breaks out on null, so the throw below
    // always knows which view was absent. The casts assume each ID names a view of the declared
    // class; a mismatch throws ClassCastException instead of the missing-view error.
    missingId: {
      missingId = "addAndSub";
      AddAndSubView addAndSub = (AddAndSubView) rootView.findViewById(R.id.addAndSub);
      if (addAndSub == null) {
        break missingId;
      }

      missingId = "chooseChapter";
      // The three CustomItemSettings lookups share a type, so a swapped ID here would bind the
      // wrong view without any error.
      CustomItemSettings chooseChapter =
          (CustomItemSettings) rootView.findViewById(R.id.choose_chapter);
      if (chooseChapter == null) {
        break missingId;
      }

      missingId = "chooseCourse";
      CustomItemSettings chooseCourse =
          (CustomItemSettings) rootView.findViewById(R.id.choose_course);
      if (chooseCourse == null) {
        break missingId;
      }

      missingId = "chooseLevel";
      CustomItemSettings chooseLevel =
          (CustomItemSettings) rootView.findViewById(R.id.choose_level);
      if (chooseLevel == null) {
        break missingId;
      }

      missingId = "courseName";
      TextView courseName = (TextView) rootView.findViewById(R.id.course_name);
      if (courseName == null) {
        break missingId;
      }

      missingId = "llMore";
      LinearLayout llMore = (LinearLayout) rootView.findViewById(R.id.ll_more);
      if (llMore == null) {
        break missingId;
      }

      missingId = "llSubjectNum";
      LinearLayout llSubjectNum = (LinearLayout) rootView.findViewById(R.id.ll_subject_num);
      if (llSubjectNum == null) {
        break missingId;
      }

      missingId = "record";
      ImageView record = (ImageView) rootView.findViewById(R.id.record);
      if (record == null) {
        break missingId;
      }

      missingId = "rvChapter";
      RecyclerView rvChapter = (RecyclerView) rootView.findViewById(R.id.rv_chapter);
      if (rvChapter == null) {
        break missingId;
      }

      missingId = "start";
      // The cast requires the start ID to name a CustomCommonBtn, or a subclass of it, in the
      // layout.
      CustomCommonBtn start = (CustomCommonBtn) rootView.findViewById(R.id.start);
      if (start == null) {
        break missingId;
      }

      missingId = "subjectNum";
      MediumBoldTextView subjectNum = (MediumBoldTextView) rootView.findViewById(R.id.subject_num);
      if (subjectNum == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "toolbarBack";
      ImageView toolbarBack = (ImageView) rootView.findViewById(R.id.toolbar_back);
      if (toolbarBack == null) {
        break missingId;
      }

      missingId = "toolbarTitle";
      MediumBoldTextView toolbarTitle =
          (MediumBoldTextView) rootView.findViewById(R.id.toolbar_title);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the root cast requires the layout's root
      // element to be a LinearLayout.
      return new ActivityExerciseSettingBinding((LinearLayout) rootView, addAndSub, chooseChapter,
          chooseCourse, chooseLevel, courseName, llMore, llSubjectNum, record, rvChapter, start,
          subjectNum, toolbar, toolbarBack, toolbarTitle);
    }
    // If, say, chooseCourse and start are both missing, the block breaks at chooseCourse and the
    // message reads "Missing required view with ID: chooseCourse".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
