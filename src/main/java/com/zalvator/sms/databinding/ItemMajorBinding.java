/*
 * Gives typed access to the item_major layout, whose root is a single TextView. Both inflate
 * overloads end in bind. bind returns a binding only when the view with the name id is found.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.R;

public final class ItemMajorBinding implements ViewBinding {
  /**
   * The root cast to TextView, returned by getRoot.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView name;

  private ItemMajorBinding(@NonNull TextView rootView, @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMajorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMajorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies LayoutParams; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_major, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMajorBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingName;
    missingId: {
      missingName = "name";
      // findViewById also checks the root, so name may be the root itself if the root carries this
      // id.
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      // A root that is not a TextView makes this cast throw ClassCastException.
      return new ItemMajorBinding((TextView) rootView, name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
