/*
 * Binds the activity_choose_course layout, whose root is itself a RecyclerView, and exposes a
 * second RecyclerView reference found by R.id.rv. findViewById also checks the view it is called
 * on, so rv is the root itself whenever the root carries that id; bind treats both cases the same.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.R;

public final class ActivityChooseCourseBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rv;

  private ActivityChooseCourseBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RecyclerView for the cast in the return to succeed; there is one lookup, so
   * the whole check is a single step.
   */
  @NonNull
  public static ActivityChooseCourseBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the first missing view can be reported.
    String missingId;
    missingId: {
      missingId = "rv";
      RecyclerView rv = rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      return new ActivityChooseCourseBinding((RecyclerView) rootView, rv);
    }
    // This is reached only when R.id.rv resolves to nothing, so the message here always ends with
    // rv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
