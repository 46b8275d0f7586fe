/*
 * Gives typed access to the item_learn_course_filter layout, whose root is a single
 * MediumBoldTextView. Both inflate overloads end in bind. bind finds the one required view and
 * throws if it is missing.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvator.baselibrary.MediumBoldTextView;
import com.zalvator.sms.R;

public final class ItemLearnCourseFilterBinding implements ViewBinding {
  /**
   * Holds the root cast to MediumBoldTextView; getRoot returns it.
   */
  @NonNull
  private final MediumBoldTextView rootView;

  @NonNull
  public final MediumBoldTextView name;

  private ItemLearnCourseFilterBinding(@NonNull MediumBoldTextView rootView,
      @NonNull MediumBoldTextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public MediumBoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearnCourseFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays detached and gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearnCourseFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only shapes LayoutParams; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_learn_course_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearnCourseFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingName;
    missingId: {
      missingName = "name";
      // findViewById also checks the root itself, so name and rootView can be the same object when
      // the root carries this id.
      MediumBoldTextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      // A root that is not a MediumBoldTextView causes a ClassCastException.
      return new ItemLearnCourseFilterBinding((MediumBoldTextView) rootView, name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
