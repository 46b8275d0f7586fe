/*
 * Binds a layout with a LinearLayout root to three child views: a LinearLayout, a plain View and a
 * SampleCoverVideo. inflate creates the tree and bind resolves the three IDs in order, returning a
 * binding only when all exist.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.video.SampleCoverVideo;
import com.zalvator.sms.R;

public final class ActivitySimplePlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityPlay;

  /**
   * Typed as plain View, so any view with this ID passes the lookup.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final SampleCoverVideo video;

  private ActivitySimplePlayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityPlay, @NonNull View statusView,
      @NonNull SampleCoverVideo video) {
    this.rootView = rootView;
    this.activityPlay = activityPlay;
    this.statusView = statusView;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimplePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimplePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned for bind's cast; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(2131558472, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimplePlayBinding bind(@NonNull View rootView) {
    // Each lookup first records its view name, so the error reports the first missing view.
    String missingId;
    missingId: {
      missingId = "activityPlay";
      // activityPlay is found by ID within rootView, separately from the root, which is taken as
      // the view passed in.
      LinearLayout activityPlay = rootView.findViewById(2131361897);
      if (activityPlay == null) {
        break missingId;
      }

      missingId = "statusView";
      View statusView = rootView.findViewById(2131362774);
      if (statusView == null) {
        break missingId;
      }

      missingId = "video";
      SampleCoverVideo video = rootView.findViewById(R.id.video);
      if (video == null) {
        break missingId;
      }

      // Throws ClassCastException unless the view given to bind is a LinearLayout.
      return new ActivitySimplePlayBinding((LinearLayout) rootView, activityPlay, statusView, video);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
