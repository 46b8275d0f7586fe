/*
 * Wraps the item_course_test layout, exposing its root LinearLayout and ten children as typed
 * final fields: an ImageView, a CardView, a nested LinearLayout named llEndTime and seven
 * TextViews. With the constructor private, a binding comes only from bind, reached directly or
 * from either inflate overload. bind looks up every child in a fixed order and stops at the first
 * missing one, so a binding exists only with all eleven views set.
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
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.R;

public final class ItemCourseTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView courseTestBg;

  @NonNull
  public final CardView cv;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView endtimeTips;

  /**
   * A LinearLayout nested in the root, found under the ID ll_end_time.
   */
  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView numTips;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView testType;

  private ItemCourseTestBinding(@NonNull LinearLayout rootView, @NonNull ImageView courseTestBg,
      @NonNull CardView cv, @NonNull TextView endTime, @NonNull TextView endtimeTips,
      @NonNull LinearLayout llEndTime, @NonNull TextView name, @NonNull TextView num,
      @NonNull TextView numTips, @NonNull TextView status, @NonNull TextView testType) {
    this.rootView = rootView;
    this.courseTestBg = courseTestBg;
    this.cv = cv;
    this.endTime = endTime;
    this.endtimeTips = endtimeTips;
    this.llEndTime = llEndTime;
    this.name = name;
    this.num = num;
    this.numTips = numTips;
    this.status = status;
    this.testType = testType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller adds getRoot to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; attaching is done by addView below, which needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_course_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseTestBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step names the field before its lookup, so a break reports the earliest missing child;
    // a root lacking numTips and status gives a message ending in numTips.
    missingId: {
      missingId = "courseTestBg";
      ImageView courseTestBg = rootView.findViewById(R.id.courseTestBg);
      if (courseTestBg == null) {
        break missingId;
      }

      missingId = "cv";
      CardView cv = rootView.findViewById(R.id.cv);
      if (cv == null) {
        break missingId;
      }

      missingId = "endTime";
      TextView endTime = rootView.findViewById(R.id.endTime);
      if (endTime == null) {
        break missingId;
      }

      missingId = "endtimeTips";
      TextView endtimeTips = rootView.findViewById(R.id.endtimeTips);
      if (endtimeTips == null) {
        break missingId;
      }

      // The message uses the field name llEndTime even though the lookup ID is ll_end_time.
      missingId = "llEndTime";
      LinearLayout llEndTime = rootView.findViewById(R.id.ll_end_time);
      if (llEndTime == null) {
        break missingId;
      }

      missingId = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "num";
      TextView num = rootView.findViewById(R.id.num);
      if (num == null) {
        break missingId;
      }

      missingId = "numTips";
      TextView numTips = rootView.findViewById(R.id.numTips);
      if (numTips == null) {
        break missingId;
      }

      missingId = "status";
      TextView status = rootView.findViewById(R.id.status);
      if (status == null) {
        break missingId;
      }

      missingId = "testType";
      TextView testType = rootView.findViewById(R.id.testType);
      if (testType == null) {
        break missingId;
      }

      // Seven arguments share the type TextView, so swapping them here would still compile but
      // bind the wrong views to fields. The cast throws unless the root is a LinearLayout.
      return new ItemCourseTestBinding((LinearLayout) rootView, courseTestBg, cv, endTime,
          endtimeTips, llEndTime, name, num, numTips, status, testType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
