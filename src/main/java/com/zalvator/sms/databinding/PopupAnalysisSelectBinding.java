/*
 * Binds popup_analysis_select, a RelativeLayout holding a LinearLayout and two TextViews, and
 * exposes them as public final fields next to the root. bind resolves the three children in turn
 * and builds the instance only after all three are found. The inflate overloads create the root
 * and delegate to bind, and can first add the root to a parent.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.R;

public final class PopupAnalysisSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout rv;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final TextView selectError;

  private PopupAnalysisSelectBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout rv,
      @NonNull TextView selectAll, @NonNull TextView selectError) {
    this.rootView = rootView;
    this.rv = rv;
    this.selectAll = selectAll;
    this.selectError = selectError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAnalysisSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAnalysisSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout parameters for the root even though attachment is
    // deferred to the next step.
    View root = inflater.inflate(R.layout.popup_analysis_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAnalysisSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the failure message can report it.
    String missingId;
    missingId: {
      // This view is checked first, so a layout missing all three children reports "rv".
      missingId = "rv";
      LinearLayout rv = rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      missingId = "selectAll";
      TextView selectAll = rootView.findViewById(R.id.select_all);
      if (selectAll == null) {
        break missingId;
      }

      // This is the last lookup; passing it guarantees the constructor gets three non-null views.
      missingId = "selectError";
      TextView selectError = rootView.findViewById(R.id.select_error);
      if (selectError == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new PopupAnalysisSelectBinding((RelativeLayout) rootView, rv, selectAll, selectError);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
