/*
 * Gives typed access to the item_guide layout: a LinearLayout root with one ImageView and two
 * TextView children. Both inflate overloads pass the inflated tree to bind, and bind returns a
 * binding only when every child id resolves.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.R;

public final class ItemGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhotoGuide;

  @NonNull
  public final TextView tvContentGuide;

  @NonNull
  public final TextView tvTitleGuide;

  private ItemGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPhotoGuide,
      @NonNull TextView tvContentGuide, @NonNull TextView tvTitleGuide) {
    this.rootView = rootView;
    this.ivPhotoGuide = ivPhotoGuide;
    this.tvContentGuide = tvContentGuide;
    this.tvTitleGuide = tvTitleGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only uses parent for LayoutParams; addView then
    // attaches the root, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingName;
    // Resource ids are snake_case, but the message uses the field name, so a missing
    // iv_photo_guide is reported as "ivPhotoGuide".
    missingId: {
      missingName = "ivPhotoGuide";
      ImageView ivPhotoGuide = rootView.findViewById(R.id.iv_photo_guide);
      if (ivPhotoGuide == null) {
        break missingId;
      }

      missingName = "tvContentGuide";
      TextView tvContentGuide = rootView.findViewById(R.id.tv_content_guide);
      if (tvContentGuide == null) {
        break missingId;
      }

      missingName = "tvTitleGuide";
      TextView tvTitleGuide = rootView.findViewById(R.id.tv_title_guide);
      if (tvTitleGuide == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ItemGuideBinding((LinearLayout) rootView, ivPhotoGuide, tvContentGuide,
          tvTitleGuide);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
