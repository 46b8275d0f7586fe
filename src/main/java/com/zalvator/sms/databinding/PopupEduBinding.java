/*
 * Wraps popup_edu, a LinearLayout root containing a RecyclerView, and gives callers direct access
 * to both. bind is the single place that resolves the child, and the inflate overloads create the
 * view tree and delegate to it.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.R;

public final class PopupEduBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPopupEdu;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked that
   * the RecyclerView exists.
   */
  private PopupEduBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPopupEdu) {
    this.rootView = rootView;
    this.rvPopupEdu = rvPopupEdu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupEduBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_edu, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEduBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the failure message can report it.
    String missingId;
    missingId: {
      missingId = "rvPopupEdu";
      RecyclerView rvPopupEdu = rootView.findViewById(R.id.rv_popup_edu);
      // The RecyclerView is returned as found, with no adapter or layout manager set, so callers
      // must configure it before it shows items.
      if (rvPopupEdu == null) {
        break missingId;
      }

      return new PopupEduBinding((LinearLayout) rootView, rvPopupEdu);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
