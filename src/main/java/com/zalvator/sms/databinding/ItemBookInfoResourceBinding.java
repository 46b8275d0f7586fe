/*
 * Binds an item layout with a LinearLayout root and one required TextView, bookInfoResourceName,
 * which bind finds by id and the binding then exposes as a final field.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemBookInfoResourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookInfoResourceName;

  private ItemBookInfoResourceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookInfoResourceName) {
    this.rootView = rootView;
    this.bookInfoResourceName = bookInfoResourceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookInfoResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookInfoResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching is left to addView, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(2131558544, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single view there is no labeled block: one lookup, and a null result throws at once
   * with the fixed name "bookInfoResourceName".
   */
  @NonNull
  public static ItemBookInfoResourceBinding bind(@NonNull View rootView) {
    int id = 2131361963;
    TextView bookInfoResourceName = rootView.findViewById(id);
    if (bookInfoResourceName == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat("bookInfoResourceName"));
    }
    // The root passed to bind must be a LinearLayout, otherwise the cast throws a
    // ClassCastException.
    return new ItemBookInfoResourceBinding((LinearLayout) rootView, bookInfoResourceName);
  }
}
