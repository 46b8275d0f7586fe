/*
 * Binds toast_success, a LinearLayout root holding one TextView for the message text. The inflate
 * overloads build the view and pass it to bind, which finds the TextView and either returns a
 * binding or throws if the view is absent.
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

import com.zalvator.sms.R;

public final class ToastSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  private ToastSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the result is detached, so a caller can hand getRoot() to whatever displays
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the failure message can report it.
    String missingId;
    missingId: {
      missingId = "message";
      // The child is looked up by the platform's android.R.id.message rather than an app ID, so
      // the layout must give its TextView that framework ID.
      TextView message = rootView.findViewById(android.R.id.message);
      if (message == null) {
        break missingId;
      }

      return new ToastSuccessBinding((LinearLayout) rootView, message);
    }
    // The exception names the field, message, not the resource ID, for example "Missing required
    // view with ID: message".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
