/*
 * Connects the evaluation layout's three views to typed fields: an EditText, a TextView and a
 * ScaleRatingBar from the rating-bar library. inflate creates the tree from
 * R.layout.activity_evaluate and hands its root to bind, which returns a binding only when all
 * three views are present.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class ActivityEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final TextView num;

  @NonNull
  public final ScaleRatingBar ratingBar;

  private ActivityEvaluateBinding(@NonNull LinearLayout rootView, @NonNull EditText et,
      @NonNull TextView num, @NonNull ScaleRatingBar ratingBar) {
    this.rootView = rootView;
    this.et = et;
    this.num = num;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout parameters
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluateBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // The three lookups run in order, and the first null breaks here, leaving missingId set to
    // that view's name for the message below.
    missingId: {
      missingId = "et";
      EditText et = (EditText) rootView.findViewById(R.id.et);
      if (et == null) {
        break missingId;
      }

      missingId = "num";
      TextView num = (TextView) rootView.findViewById(R.id.num);
      if (num == null) {
        break missingId;
      }

      missingId = "ratingBar";
      ScaleRatingBar ratingBar = (ScaleRatingBar) rootView.findViewById(R.id.ratingBar);
      if (ratingBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityEvaluateBinding((LinearLayout) rootView, et, num, ratingBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
