/*
 * Binds the item_select_image layout, whose CardView root holds an ImageView and a LinearLayout,
 * and exposes both children as final fields. The inflate overloads produce the root view and hand
 * it to bind, which checks the children in the order shown and fails on the first one that is
 * absent.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.R;

public final class ItemSelectImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llDeletePic;

  private ItemSelectImageBinding(@NonNull CardView rootView, @NonNull ImageView ivPic,
      @NonNull LinearLayout llDeletePic) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.llDeletePic = llDeletePic;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectImageBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the failure message can report it.
    String missingId;
    missingId: {
      // Lookups run in order, so if both views were absent the message would name ivPic, the first
      // one checked.
      missingId = "ivPic";
      ImageView ivPic = rootView.findViewById(R.id.iv_pic);
      if (ivPic == null) {
        break missingId;
      }

      missingId = "llDeletePic";
      // Reaching this lookup means ivPic was found; a miss here still discards it and throws
      // rather than returning a partial binding.
      LinearLayout llDeletePic = rootView.findViewById(R.id.ll_delete_pic);
      if (llDeletePic == null) {
        break missingId;
      }

      // The root is cast to CardView so getRoot can return that type without further casts; a root
      // of another type throws ClassCastException.
      return new ItemSelectImageBinding((CardView) rootView, ivPic, llDeletePic);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
