/*
 * Binds the activity_txt_view layout to typed fields. inflate builds the tree from
 * R.layout.activity_txt_view, adds it to a parent if asked, and calls bind. bind resolves five
 * child views by ID and stores them with the RelativeLayout root. The fields are final, so an
 * instance stays tied to the tree it was bound from. A layout missing any of the five IDs yields
 * no instance, only a NullPointerException.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bifan.txtreaderlib.main.TxtReaderView;
import com.zalvator.sms.R;

public final class ActivityTxtViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtPercent;

  @NonNull
  public final ProgressBar txtProgress;

  @NonNull
  public final LinearLayout txtProgressLayout;

  @NonNull
  public final TextView txtSize;

  @NonNull
  public final TxtReaderView txtView;

  private ActivityTxtViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtPercent,
      @NonNull ProgressBar txtProgress, @NonNull LinearLayout txtProgressLayout,
      @NonNull TextView txtSize, @NonNull TxtReaderView txtView) {
    this.rootView = rootView;
    this.txtPercent = txtPercent;
    this.txtProgress = txtProgress;
    this.txtProgressLayout = txtProgressLayout;
    this.txtSize = txtSize;
    this.txtView = txtView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTxtViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTxtViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_txt_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTxtViewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step sets missingId before the lookup, so a failed check breaks out with that name. For
    // example, if txt_size is absent, txtPercent, txtProgress and txtProgressLayout are found, and
    // the exception reads Missing required view with ID: txtSize.
    missingId: {
      id = R.id.txt_percent;
      missingId = "txtPercent";
      TextView txtPercent = rootView.findViewById(id);
      if (txtPercent == null) {
        break missingId;
      }

      id = R.id.txt_progress;
      missingId = "txtProgress";
      ProgressBar txtProgress = rootView.findViewById(id);
      if (txtProgress == null) {
        break missingId;
      }

      id = R.id.txt_progress_layout;
      missingId = "txtProgressLayout";
      LinearLayout txtProgressLayout = rootView.findViewById(id);
      if (txtProgressLayout == null) {
        break missingId;
      }

      id = R.id.txt_size;
      missingId = "txtSize";
      TextView txtSize = rootView.findViewById(id);
      if (txtSize == null) {
        break missingId;
      }

      id = R.id.txt_view;
      missingId = "txtView";
      TxtReaderView txtView = rootView.findViewById(id);
      if (txtView == null) {
        break missingId;
      }

      // The cast assumes the bound root is a RelativeLayout. A root of another type throws
      // ClassCastException here, after all five lookups have passed.
      return new ActivityTxtViewBinding((RelativeLayout) rootView, txtPercent, txtProgress,
          txtProgressLayout, txtSize, txtView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
