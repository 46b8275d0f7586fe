/*
 * Binds item_update_content, a ConstraintLayout holding two TextViews referenced as dot and tv.
 * inflate creates the view tree, can add it to a parent, and passes it to bind. bind resolves both
 * children before any instance exists, so a returned binding has every field set.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.R;

public final class ItemUpdateContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dot;

  @NonNull
  public final TextView tv;

  private ItemUpdateContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dot,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.dot = dot;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdateContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdateContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_update_content, parent, false);
    // Adding after inflation keeps root as the inflated ConstraintLayout; if the inflater attached
    // it, inflate would return the parent instead, and bind would then search and cast the wrong
    // view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateContentBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the failure message can report it.
    String missingId;
    missingId: {
      missingId = "dot";
      // findViewById searches rootView and all its descendants, so these IDs may sit at any depth
      // in the layout.
      TextView dot = rootView.findViewById(R.id.dot);
      if (dot == null) {
        break missingId;
      }

      missingId = "tv";
      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        break missingId;
      }

      return new ItemUpdateContentBinding((ConstraintLayout) rootView, dot, tv);
    }
    // A missing view is reported as a NullPointerException carrying the field name, for example
    // "Missing required view with ID: tv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
