/*
 * Binds a layout with a ConstraintLayout root to seven typed child views: a checkbox, a button,
 * three CustomItemOrgan views, a plain View and a MediumBoldTextView. inflate creates the tree,
 * optionally attaches it, and passes it to bind. bind resolves the seven IDs in order and either
 * constructs the binding or throws, naming the first absent view.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zalvator.sms.R;
import androidx.viewbinding.ViewBinding;

import com.zalvator.baselibrary.MediumBoldTextView;
import com.zalvator.sms.widget.CustomCommonBtn;
import com.zalvator.sms.widget.CustomItemOrgan;

public final class ActivitySelectSchoolBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbDefault;

  @NonNull
  public final CustomCommonBtn commit;

  @NonNull
  public final CustomItemOrgan itemEdu;

  @NonNull
  public final CustomItemOrgan itemMajor;

  @NonNull
  public final CustomItemOrgan itemOrgan;

  /**
   * Typed as plain View, so the lookup accepts any view with this ID.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final MediumBoldTextView title;

  private ActivitySelectSchoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbDefault, @NonNull CustomCommonBtn commit,
      @NonNull CustomItemOrgan itemEdu, @NonNull CustomItemOrgan itemMajor,
      @NonNull CustomItemOrgan itemOrgan, @NonNull View statusView,
      @NonNull MediumBoldTextView title) {
    this.rootView = rootView;
    this.cbDefault = cbDefault;
    this.commit = commit;
    this.itemEdu = itemEdu;
    this.itemMajor = itemMajor;
    this.itemOrgan = itemOrgan;
    this.statusView = statusView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept at attachToRoot false so the returned view is the layout root; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(2131558470, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSchoolBinding bind(@NonNull View rootView) {
    // Each lookup first records its view name, so the error reports the first missing view.
    String missingId;
    missingId: {
      missingId = "cbDefault";
      CheckBox cbDefault = rootView.findViewById(2131361996);
      if (cbDefault == null) {
        break missingId;
      }

      missingId = "commit";
      CustomCommonBtn commit = rootView.findViewById(2131362034);
      if (commit == null) {
        break missingId;
      }

      // itemEdu, itemMajor and itemOrgan share a type and are told apart only by their IDs. If
      // itemMajor alone is missing, the message names itemMajor and itemOrgan is not looked up.
      missingId = "itemEdu";
      CustomItemOrgan itemEdu = rootView.findViewById(2131362304);
      if (itemEdu == null) {
        break missingId;
      }

      missingId = "itemMajor";
      CustomItemOrgan itemMajor = rootView.findViewById(2131362305);
      if (itemMajor == null) {
        break missingId;
      }

      missingId = "itemOrgan";
      CustomItemOrgan itemOrgan = rootView.findViewById(2131362306);
      if (itemOrgan == null) {
        break missingId;
      }

      missingId = "statusView";
      View statusView = rootView.findViewById(2131362774);
      if (statusView == null) {
        break missingId;
      }

      missingId = "title";
      MediumBoldTextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root given to bind is a ConstraintLayout.
      return new ActivitySelectSchoolBinding((ConstraintLayout) rootView, cbDefault, commit,
          itemEdu, itemMajor, itemOrgan, statusView, title);
    }
    // Runs only after a break, so missingId names the lookup that returned null, e.g. "Missing
    // required view with ID: title" when just the last view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
