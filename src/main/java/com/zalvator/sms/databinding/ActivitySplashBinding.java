/*
 * Wraps the activity_splash layout: the inflate overloads build the tree from
 * R.layout.activity_splash and pass its root to bind. bind finds the one required TextView and
 * returns an object holding it and the FrameLayout root. Callers read tvTimeSplashFragment
 * directly and take the root from getRoot.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTimeSplashFragment;

  private ActivitySplashBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvTimeSplashFragment) {
    this.rootView = rootView;
    this.tvTimeSplashFragment = tvTimeSplashFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent's layout parameters,
    // while attaching stays under the attachToParent check below.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A break out of this labeled block skips the return and lands on the throw, whose message
    // then names tvTimeSplashFragment.
    missingId: {
      id = R.id.tvTimeSplashFragment;
      missingId = "tvTimeSplashFragment";
      TextView tvTimeSplashFragment = rootView.findViewById(id);
      if (tvTimeSplashFragment == null) {
        break missingId;
      }

      return new ActivitySplashBinding((FrameLayout) rootView, tvTimeSplashFragment);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
