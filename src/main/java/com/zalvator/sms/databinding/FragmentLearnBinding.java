/*
 * Holds direct references to the views of one inflated layout whose root is a LinearLayout, so
 * callers reach its toolbar, refresh layout, two RecyclerViews and several text and image views
 * without repeated lookups. Both inflate overloads end in bind. bind looks up each view by id
 * under the given root and throws a NullPointerException naming the first absent view; otherwise
 * it passes all of them to the private constructor. Every field is final and set once, so a
 * binding stays tied to the view tree it was built from.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind, because the constructor is private; callers obtain one through
 * inflate or by calling bind on an already inflated view.
 */
public final class FragmentLearnBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view handed to bind itself, not a child found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView bgHead;

  @NonNull
  public final TextView courseNum;

  @NonNull
  public final TextView filter;

  @NonNull
  public final LinearLayout freeExercise;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView recommendMore;

  @NonNull
  public final ImageView recommendMoreArrow;

  @NonNull
  public final LinearLayout recommendTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout report;

  @NonNull
  public final RecyclerView rvLearn;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TextView todayTime;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalTime;

  /**
   * Only stores references. Several parameters share a type (four ImageViews, four TextViews), so
   * the argument order in the call at the end of bind must match this list; a swap would still
   * compile but bind views to the wrong fields.
   */
  private FragmentLearnBinding(@NonNull LinearLayout rootView, @NonNull ImageView add,
      @NonNull ImageView bgHead, @NonNull TextView courseNum, @NonNull TextView filter,
      @NonNull LinearLayout freeExercise, @NonNull ImageView ivFilter, @NonNull ImageView logo,
      @NonNull TextView recommendMore, @NonNull ImageView recommendMoreArrow,
      @NonNull LinearLayout recommendTitle, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout report, @NonNull RecyclerView rvLearn, @NonNull RecyclerView rvRecommend,
      @NonNull TextView todayTime, @NonNull Toolbar toolbar, @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.add = add;
    this.bgHead = bgHead;
    this.courseNum = courseNum;
    this.filter = filter;
    this.freeExercise = freeExercise;
    this.ivFilter = ivFilter;
    this.logo = logo;
    this.recommendMore = recommendMore;
    this.recommendMoreArrow = recommendMoreArrow;
    this.recommendTitle = recommendTitle;
    this.refreshLayout = refreshLayout;
    this.report = report;
    this.rvLearn = rvLearn;
    this.rvRecommend = rvRecommend;
    this.todayTime = todayTime;
    this.toolbar = toolbar;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentLearnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from that parent, while attaching is left to the explicit addView below; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(2131558531, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and its descendants and returns null when no view has that
   * id. For example, if add and bgHead exist but courseNum does not, the first two lookups
   * succeed, the break leaves with missingId set to "courseNum", and no later view is looked up.
   */
  @NonNull
  public static FragmentLearnBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "add";
      ImageView add = rootView.findViewById(R.id.add);
      if (add == null) {
        break missingId;
      }

      missingId = "bgHead";
      ImageView bgHead = rootView.findViewById(2131361958);
      if (bgHead == null) {
        break missingId;
      }

      missingId = "courseNum";
      TextView courseNum = rootView.findViewById(2131362056);
      if (courseNum == null) {
        break missingId;
      }

      missingId = "filter";
      TextView filter = rootView.findViewById(2131362212);
      if (filter == null) {
        break missingId;
      }

      missingId = "freeExercise";
      LinearLayout freeExercise = rootView.findViewById(2131362235);
      if (freeExercise == null) {
        break missingId;
      }

      missingId = "ivFilter";
      ImageView ivFilter = rootView.findViewById(2131362328);
      if (ivFilter == null) {
        break missingId;
      }

      missingId = "logo";
      ImageView logo = rootView.findViewById(2131362413);
      if (logo == null) {
        break missingId;
      }

      missingId = "recommendMore";
      TextView recommendMore = rootView.findViewById(2131362620);
      if (recommendMore == null) {
        break missingId;
      }

      missingId = "recommendMoreArrow";
      ImageView recommendMoreArrow = rootView.findViewById(2131362621);
      if (recommendMoreArrow == null) {
        break missingId;
      }

      missingId = "recommendTitle";
      LinearLayout recommendTitle = rootView.findViewById(2131362622);
      if (recommendTitle == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(2131362626);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "report";
      LinearLayout report = rootView.findViewById(2131362630);
      if (report == null) {
        break missingId;
      }

      missingId = "rvLearn";
      RecyclerView rvLearn = rootView.findViewById(2131362659);
      if (rvLearn == null) {
        break missingId;
      }

      missingId = "rvRecommend";
      RecyclerView rvRecommend = rootView.findViewById(2131362664);
      if (rvRecommend == null) {
        break missingId;
      }

      missingId = "todayTime";
      TextView todayTime = rootView.findViewById(2131362847);
      if (todayTime == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(com.zalvator.sms.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "totalTime";
      TextView totalTime = rootView.findViewById(2131362860);
      if (totalTime == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The cast requires the view
      // passed to bind to be a LinearLayout, otherwise a ClassCastException is thrown instead of
      // the missing-view error.
      return new FragmentLearnBinding((LinearLayout) rootView, add, bgHead, courseNum, filter,
          freeExercise, ivFilter, logo, recommendMore, recommendMoreArrow, recommendTitle,
          refreshLayout, report, rvLearn, rvRecommend, todayTime, toolbar, totalTime);
    }
    // Reached only through a break, so missingId holds the name assigned just before the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
