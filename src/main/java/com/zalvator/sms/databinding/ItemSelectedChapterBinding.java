/*
 * Holds typed references to the FrameLayout root of item_selected_chapter and to its chapter-name
 * TextView and delete ImageView. Callers create it through either inflate overload, or by passing
 * an already inflated view to bind. Because the fields are final, the references stay fixed for
 * the life of the binding.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.R;

public final class ItemSelectedChapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView chapterName;

  @NonNull
  public final ImageView delete;

  private ItemSelectedChapterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView chapterName, @NonNull ImageView delete) {
    this.rootView = rootView;
    this.chapterName = chapterName;
    this.delete = delete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds getRoot() to a container itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_selected_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedChapterBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the failure message can report it.
    String missingId;
    // Each failed lookup assigns nothing more and leaves the block, so missingId always holds the
    // name of the first view not found, for example "delete" when only chapterName resolves.
    missingId: {
      missingId = "chapterName";
      TextView chapterName = rootView.findViewById(R.id.chapter_name);
      if (chapterName == null) {
        break missingId;
      }

      missingId = "delete";
      ImageView delete = rootView.findViewById(R.id.delete);
      if (delete == null) {
        break missingId;
      }

      // This line runs only when both lookups succeed, so the constructor never receives a null
      // child.
      return new ItemSelectedChapterBinding((FrameLayout) rootView, chapterName, delete);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
