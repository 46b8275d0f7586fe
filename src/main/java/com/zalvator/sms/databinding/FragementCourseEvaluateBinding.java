/*
 * Binds the fragement_course_evaluate layout, a LinearLayout root with fourteen required child
 * views, including five star images, a SmartRefreshLayout and a RecyclerView. inflate builds the
 * tree from R.layout.fragement_course_evaluate and passes the root to bind. bind looks up every
 * child by ID and constructs the binding only when all are found. Callers reach the children
 * through the public final fields and the root through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvator.baselibrary.MediumBoldTextView;
import com.zalvator.sms.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragementCourseEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bookScoreLayout;

  @NonNull
  public final TextView error;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final TextView num;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvEvaluation;

  @NonNull
  public final MediumBoldTextView score;

  @NonNull
  public final ImageView starFive;

  @NonNull
  public final ImageView starFour;

  @NonNull
  public final ImageView starOne;

  @NonNull
  public final ImageView starThree;

  @NonNull
  public final ImageView starTwo;

  @NonNull
  public final TextView toEvaluation;

  /**
   * Takes the fourteen views in the same alphabetical order as the fields. Many share a type, so
   * swapping two ImageView or TextView arguments would still compile and wire the wrong fields.
   */
  private FragementCourseEvaluateBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bookScoreLayout, @NonNull TextView error,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llError, @NonNull TextView num,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvEvaluation,
      @NonNull MediumBoldTextView score, @NonNull ImageView starFive, @NonNull ImageView starFour,
      @NonNull ImageView starOne, @NonNull ImageView starThree, @NonNull ImageView starTwo,
      @NonNull TextView toEvaluation) {
    this.rootView = rootView;
    this.bookScoreLayout = bookScoreLayout;
    this.error = error;
    this.llEmpty = llEmpty;
    this.llError = llError;
    this.num = num;
    this.refreshLayout = refreshLayout;
    this.rvEvaluation = rvEvaluation;
    this.score = score;
    this.starFive = starFive;
    this.starFour = starFour;
    this.starOne = starOne;
    this.starThree = starThree;
    this.starTwo = starTwo;
    this.toEvaluation = toEvaluation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragementCourseEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragementCourseEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the layout's LinearLayout, which the cast in bind requires;
    // addView then attaches it if asked.
    View root = inflater.inflate(R.layout.fragement_course_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragementCourseEvaluateBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups follow field order, bookScoreLayout first and toEvaluation last, and each sets
    // missingId first. A break therefore reports the earliest absent view by field name rather
    // than by XML ID. For example, a missing star_three gives Missing required view with ID:
    // starThree.
    missingId: {
      id = R.id.bookScoreLayout;
      missingId = "bookScoreLayout";
      ConstraintLayout bookScoreLayout = rootView.findViewById(id);
      if (bookScoreLayout == null) {
        break missingId;
      }

      id = R.id.error;
      missingId = "error";
      TextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      missingId = "llEmpty";
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_error;
      missingId = "llError";
      LinearLayout llError = rootView.findViewById(id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.num;
      missingId = "num";
      TextView num = rootView.findViewById(id);
      if (num == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      missingId = "refreshLayout";
      // The assignment casts the result to SmartRefreshLayout, so a view of another class under
      // refresh_layout throws ClassCastException instead of breaking to the NullPointerException.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_evaluation;
      missingId = "rvEvaluation";
      RecyclerView rvEvaluation = rootView.findViewById(id);
      if (rvEvaluation == null) {
        break missingId;
      }

      id = R.id.score;
      missingId = "score";
      MediumBoldTextView score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      // The stars are checked in the order five, four, one, three, two, which is alphabetical by
      // name. With several missing, the one reported is the earliest in that order, not the lowest
      // number.
      id = R.id.star_five;
      missingId = "starFive";
      ImageView starFive = rootView.findViewById(id);
      if (starFive == null) {
        break missingId;
      }

      id = R.id.star_four;
      missingId = "starFour";
      ImageView starFour = rootView.findViewById(id);
      if (starFour == null) {
        break missingId;
      }

      id = R.id.star_one;
      missingId = "starOne";
      ImageView starOne = rootView.findViewById(id);
      if (starOne == null) {
        break missingId;
      }

      id = R.id.star_three;
      missingId = "starThree";
      ImageView starThree = rootView.findViewById(id);
      if (starThree == null) {
        break missingId;
      }

      id = R.id.star_two;
      missingId = "starTwo";
      ImageView starTwo = rootView.findViewById(id);
      if (starTwo == null) {
        break missingId;
      }

      id = R.id.to_evaluation;
      missingId = "toEvaluation";
      TextView toEvaluation = rootView.findViewById(id);
      if (toEvaluation == null) {
        break missingId;
      }

      // Every local here is non-null, so only the LinearLayout cast of rootView can still fail.
      return new FragementCourseEvaluateBinding((LinearLayout) rootView, bookScoreLayout, error,
          llEmpty, llError, num, refreshLayout, rvEvaluation, score, starFive, starFour, starOne,
          starThree, starTwo, toEvaluation);
    }
    // Reached only through a break, and missingId then holds the name set just before the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
