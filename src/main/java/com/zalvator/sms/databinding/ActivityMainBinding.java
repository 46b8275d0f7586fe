/*
 * Maps the activity_main layout onto typed fields under a LinearLayout root: a FrameLayout, a
 * RadioGroup and four RadioButtons. The inflate overloads create the tree and delegate to bind.
 * bind looks up all six children in field order and throws, naming the first one it cannot find.
 * Because every field is final and only bind reaches the constructor, a returned binding holds all
 * six views.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zalvator.sms.R;
import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton ar;

  /**
   * Found through the imported R, while the other lookups spell out com.zalvator.sms.R. Both refer
   * to the same class.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RadioButton home;

  @NonNull
  public final RadioButton learn;

  @NonNull
  public final RadioButton mine;

  @NonNull
  public final RadioGroup rg;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull RadioButton ar,
      @NonNull FrameLayout container, @NonNull RadioButton home, @NonNull RadioButton learn,
      @NonNull RadioButton mine, @NonNull RadioGroup rg) {
    this.rootView = rootView;
    this.ar = ar;
    this.container = container;
    this.home = home;
    this.learn = learn;
    this.mine = mine;
    this.rg = rg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because attaching is done separately
    // with addView so that bind always receives the inflated root.
    View root = inflater.inflate(com.zalvator.sms.R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingName;
    // Six lookups run in order. Only when all six succeed does control reach the constructor call.
    missingId: {
      missingName = "ar";
      RadioButton ar = rootView.findViewById(com.zalvator.sms.R.id.ar);
      if (ar == null) {
        break missingId;
      }

      missingName = "container";
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      missingName = "home";
      RadioButton home = rootView.findViewById(com.zalvator.sms.R.id.home);
      if (home == null) {
        break missingId;
      }

      missingName = "learn";
      RadioButton learn = rootView.findViewById(com.zalvator.sms.R.id.learn);
      if (learn == null) {
        break missingId;
      }

      missingName = "mine";
      RadioButton mine = rootView.findViewById(com.zalvator.sms.R.id.mine);
      if (mine == null) {
        break missingId;
      }

      missingName = "rg";
      RadioGroup rg = rootView.findViewById(com.zalvator.sms.R.id.rg);
      if (rg == null) {
        break missingId;
      }

      // The cast runs only after all six views are found, so a root of the wrong type shows up as
      // ClassCastException rather than the missing-view message.
      return new ActivityMainBinding((LinearLayout) rootView, ar, container, home, learn, mine, rg);
    }
    // If R.id.home is absent, the first two lookups succeeded and the exception names "home". The
    // remaining views are not searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
