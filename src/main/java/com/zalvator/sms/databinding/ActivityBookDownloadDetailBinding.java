/*
 * Exposes the twelve child views of the activity_book_download_detail layout, plus its
 * LinearLayoutCompat root, as typed final fields. Control always passes through bind: the inflate
 * overloads produce the hierarchy and then delegate to it. bind checks each id in turn and builds
 * the object only when all twelve are found; otherwise it throws with the name of the first absent
 * view.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvator.baselibrary.MediumBoldTextView;
import com.zalvator.sms.R;

public final class ActivityBookDownloadDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final LinearLayout down;

  @NonNull
  public final MediumBoldTextView downAll;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MediumBoldTextView pauseAll;

  @NonNull
  public final MediumBoldTextView remove;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MediumBoldTextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvEdit;

  /**
   * Private, reached only from bind after every lookup has produced a non-null view.
   */
  private ActivityBookDownloadDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull LinearLayout down,
      @NonNull MediumBoldTextView downAll, @NonNull ImageView ivBack,
      @NonNull MediumBoldTextView pauseAll, @NonNull MediumBoldTextView remove,
      @NonNull RecyclerView rv, @NonNull MediumBoldTextView title, @NonNull Toolbar toolbar,
      @NonNull TextView tvAll, @NonNull TextView tvDone, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.down = down;
    this.downAll = downAll;
    this.ivBack = ivBack;
    this.pauseAll = pauseAll;
    this.remove = remove;
    this.rv = rv;
    this.title = title;
    this.toolbar = toolbar;
    this.tvAll = tvAll;
    this.tvDone = tvDone;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Narrowed return type lets callers use the root as a LinearLayoutCompat without casting.
    return rootView;
  }

  @NonNull
  public static ActivityBookDownloadDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookDownloadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; attaching is separate so root stays the layout's
    // top view that bind searches.
    View root = inflater.inflate(R.layout.activity_book_download_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookDownloadDetailBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      // Lookups run in field order, and missingId is updated first each time; if down and tvDone
      // were both absent, the exception would name down.
      missingId = "bottomLayout";
      RelativeLayout bottomLayout = rootView.findViewById(R.id.bottom_layout);
      if (bottomLayout == null) {
        break missingId;
      }

      missingId = "down";
      LinearLayout down = rootView.findViewById(R.id.down);
      if (down == null) {
        break missingId;
      }

      missingId = "downAll";
      MediumBoldTextView downAll = rootView.findViewById(R.id.down_all);
      if (downAll == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "pauseAll";
      MediumBoldTextView pauseAll = rootView.findViewById(R.id.pause_all);
      if (pauseAll == null) {
        break missingId;
      }

      missingId = "remove";
      MediumBoldTextView remove = rootView.findViewById(R.id.remove);
      if (remove == null) {
        break missingId;
      }

      missingId = "rv";
      // findViewById searches only below this rootView, so the rv, title and toolbar ids shared
      // with other layouts resolve to this layout's views.
      RecyclerView rv = rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      missingId = "title";
      MediumBoldTextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "tvAll";
      TextView tvAll = rootView.findViewById(R.id.tv_all);
      if (tvAll == null) {
        break missingId;
      }

      missingId = "tvDone";
      // tvAll, tvDone and tvEdit share the TextView type, so an id bound to the wrong one of them
      // would still compile; only the id names here keep them apart.
      TextView tvDone = rootView.findViewById(R.id.tv_done);
      if (tvDone == null) {
        break missingId;
      }

      missingId = "tvEdit";
      TextView tvEdit = rootView.findViewById(R.id.tv_edit);
      if (tvEdit == null) {
        break missingId;
      }

      // All twelve views exist at this point; the cast to LinearLayoutCompat throws
      // ClassCastException if the root is any other type.
      return new ActivityBookDownloadDetailBinding((LinearLayoutCompat) rootView, bottomLayout,
          down, downAll, ivBack, pauseAll, remove, rv, title, toolbar, tvAll, tvDone, tvEdit);
    }
    // Only a break reaches here, so the message always names one of the twelve fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
