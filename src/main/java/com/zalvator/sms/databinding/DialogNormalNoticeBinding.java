/*
 * Binds the dialog_normal_notice layout, whose LinearLayout root holds a MediumBoldTextView
 * confirm and a TextView content. inflate creates the tree and bind resolves both views, failing
 * with a NullPointerException that names the first absent one.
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

import com.zalvator.baselibrary.MediumBoldTextView;
import com.zalvator.sms.R;

public final class DialogNormalNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumBoldTextView confirm;

  @NonNull
  public final TextView content;

  private DialogNormalNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull MediumBoldTextView confirm, @NonNull TextView content) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout's own root, which bind
    // needs. Attaching is done by addView when requested.
    View root = inflater.inflate(R.layout.dialog_normal_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalNoticeBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run confirm first, then content, so if both are absent the message names confirm.
    missingId: {
      id = R.id.confirm;
      missingId = "confirm";
      MediumBoldTextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content;
      missingId = "content";
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogNormalNoticeBinding((LinearLayout) rootView, confirm, content);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
