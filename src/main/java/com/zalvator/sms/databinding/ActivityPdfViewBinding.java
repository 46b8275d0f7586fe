/*
 * Binds the activity_pdf_view layout to typed fields under a RelativeLayout root: two TextViews, a
 * ProgressBar, the LinearLayout that holds them and a PDFView from the barteksc viewer library.
 * inflate creates the tree and defers to bind. bind resolves each view by id in field order and
 * throws, naming the first one that is absent. All fields are final and set once, so a binding
 * stays tied to the tree it was built from.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.zalvator.sms.R;

public final class ActivityPdfViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pdfPercent;

  @NonNull
  public final ProgressBar pdfProgress;

  @NonNull
  public final LinearLayout pdfProgressLayout;

  @NonNull
  public final TextView pdfSize;

  @NonNull
  public final PDFView pdfView;

  /**
   * Private and used only by bind, which passes the views only after every lookup succeeds.
   */
  private ActivityPdfViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView pdfPercent,
      @NonNull ProgressBar pdfProgress, @NonNull LinearLayout pdfProgressLayout,
      @NonNull TextView pdfSize, @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.pdfPercent = pdfPercent;
    this.pdfProgress = pdfProgress;
    this.pdfProgressLayout = pdfProgressLayout;
    this.pdfSize = pdfSize;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters to the inflater. The root is attached separately
    // below.
    View root = inflater.inflate(R.layout.activity_pdf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingName;
    // Five lookups in field order. missingName always holds the name of the view just searched, so
    // a break reports that one.
    missingId: {
      missingName = "pdfPercent";
      TextView pdfPercent = rootView.findViewById(R.id.pdf_percent);
      if (pdfPercent == null) {
        break missingId;
      }

      missingName = "pdfProgress";
      ProgressBar pdfProgress = rootView.findViewById(R.id.pdf_progress);
      if (pdfProgress == null) {
        break missingId;
      }

      missingName = "pdfProgressLayout";
      LinearLayout pdfProgressLayout = rootView.findViewById(R.id.pdf_progress_layout);
      if (pdfProgressLayout == null) {
        break missingId;
      }

      missingName = "pdfSize";
      TextView pdfSize = rootView.findViewById(R.id.pdf_size);
      if (pdfSize == null) {
        break missingId;
      }

      missingName = "pdfView";
      // Its id is pdfView in camel case, while the other four ids use underscores. The lookup uses
      // the id exactly as declared.
      PDFView pdfView = rootView.findViewById(R.id.pdfView);
      if (pdfView == null) {
        break missingId;
      }

      return new ActivityPdfViewBinding((RelativeLayout) rootView, pdfPercent, pdfProgress,
          pdfProgressLayout, pdfSize, pdfView);
    }
    // If R.id.pdf_progress_layout is absent, pdfPercent and pdfProgress were found, the message
    // ends in "pdfProgressLayout", and pdfSize and pdfView are not searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
