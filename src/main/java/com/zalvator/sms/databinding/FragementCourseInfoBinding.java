/*
 * Binds the fragement_course_info layout, whose NestedScrollView root holds three TextViews and
 * one LinearLayout. inflate creates the tree from R.layout.fragement_course_info, and bind
 * resolves the four views, returning a binding only when all of them exist.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.R;

public final class FragementCourseInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final LinearLayout layoutCount;

  @NonNull
  public final TextView studyCount;

  @NonNull
  public final TextView wv;

  /**
   * Private; bind is its only caller, and only after every lookup has succeeded.
   */
  private FragementCourseInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView courseName, @NonNull LinearLayout layoutCount,
      @NonNull TextView studyCount, @NonNull TextView wv) {
    this.rootView = rootView;
    this.courseName = courseName;
    this.layoutCount = layoutCount;
    this.studyCount = studyCount;
    this.wv = wv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragementCourseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragementCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragement_course_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragementCourseInfoBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // Checks run courseName, layoutCount, studyCount, then wv, and the first absent one ends the
      // block with its name in missingId. For example, a layout without studyCount fails with
      // Missing required view with ID: studyCount.
      id = R.id.courseName;
      missingId = "courseName";
      TextView courseName = rootView.findViewById(id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.layout_count;
      missingId = "layoutCount";
      LinearLayout layoutCount = rootView.findViewById(id);
      if (layoutCount == null) {
        break missingId;
      }

      id = R.id.studyCount;
      missingId = "studyCount";
      TextView studyCount = rootView.findViewById(id);
      if (studyCount == null) {
        break missingId;
      }

      // wv is declared and looked up as a TextView, so a view of a different class under that ID
      // throws ClassCastException on assignment.
      id = R.id.wv;
      missingId = "wv";
      TextView wv = rootView.findViewById(id);
      if (wv == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView, matching getRoot's return type.
      return new FragementCourseInfoBinding((NestedScrollView) rootView, courseName, layoutCount,
          studyCount, wv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
