/*
 * Wraps the item_course_chapter layout, giving typed access to its root LinearLayout, an ImageView
 * named iconExpand and a TextView named name. inflate delegates to bind, which locates both
 * children once and returns a binding only when both exist.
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
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.R;

public final class ItemCourseChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconExpand;

  @NonNull
  public final TextView name;

  private ItemCourseChapterBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconExpand,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.iconExpand = iconExpand;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView call below rather than by the inflater, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_course_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseChapterBinding bind(@NonNull View rootView) {
    String missingId;
    // A break from this labelled block skips the constructor and reaches the throw, with missingId
    // naming the child that failed, such as iconExpand when that ID is absent.
    missingId: {
      missingId = "iconExpand";
      ImageView iconExpand = rootView.findViewById(R.id.iconExpand);
      if (iconExpand == null) {
        break missingId;
      }

      missingId = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      return new ItemCourseChapterBinding((LinearLayout) rootView, iconExpand, name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
