/*
 * Wraps the item_course_res layout: a root LinearLayout with seven children, including a CardView,
 * a CircleProgressBar named download, three TextViews and an ImageView. Both inflate overloads
 * pass through bind, which looks up the children in a fixed order and builds a binding only if all
 * are found. Callers read or update the fields directly and attach getRoot to a parent.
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
import com.zalvator.sms.widget.CircleProgressBar;

public final class ItemCourseResBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under the resource ID course_res_divider, whose spelling differs from this field
   * name.
   */
  @NonNull
  public final View courseResDivider;

  @NonNull
  public final CardView cv;

  @NonNull
  public final CircleProgressBar download;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView recent;

  @NonNull
  public final TextView update;

  private ItemCourseResBinding(@NonNull LinearLayout rootView, @NonNull View courseResDivider,
      @NonNull CardView cv, @NonNull CircleProgressBar download, @NonNull TextView name,
      @NonNull ImageView photo, @NonNull TextView recent, @NonNull TextView update) {
    this.rootView = rootView;
    this.courseResDivider = courseResDivider;
    this.cv = cv;
    this.download = download;
    this.name = name;
    this.photo = photo;
    this.recent = recent;
    this.update = update;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseResBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without a container's layout parameters and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does so only when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_course_res, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseResBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId holds field names, not resource names: a missing course_res_divider view throws a
    // message ending in courseResDivider.
    missingId: {
      missingId = "courseResDivider";
      View courseResDivider = rootView.findViewById(R.id.course_res_divider);
      if (courseResDivider == null) {
        break missingId;
      }

      missingId = "cv";
      CardView cv = rootView.findViewById(R.id.cv);
      if (cv == null) {
        break missingId;
      }

      missingId = "download";
      CircleProgressBar download = rootView.findViewById(R.id.download);
      if (download == null) {
        break missingId;
      }

      missingId = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "photo";
      ImageView photo = rootView.findViewById(R.id.photo);
      if (photo == null) {
        break missingId;
      }

      missingId = "recent";
      TextView recent = rootView.findViewById(R.id.recent);
      if (recent == null) {
        break missingId;
      }

      missingId = "update";
      TextView update = rootView.findViewById(R.id.update);
      if (update == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise a ClassCastException is thrown after all
      // seven lookups have succeeded.
      return new ItemCourseResBinding((LinearLayout) rootView, courseResDivider, cv, download, name,
          photo, recent, update);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
