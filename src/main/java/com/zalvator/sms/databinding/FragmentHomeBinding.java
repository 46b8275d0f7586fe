/*
 * Binds the twenty-one views of the fragment_home layout, whose root is a LinearLayout, into final
 * fields for the home screen. The layout has three similar sections, each with a title row, a
 * "more" label with an arrow, and a RecyclerView. It also has a toolbar, a card, a refresh
 * container, and entry rows for search, task, free exercise, learn and live. The inflate overloads
 * build the tree and call bind, which looks up every view by ID in a fixed order and throws on the
 * first one it cannot find. A binding therefore exists only when all twenty-one views are present,
 * and its references never change afterwards.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each section has a title row, a "more" label and an arrow image, kept in separate fields so
   * callers can attach handlers or change visibility on each one.
   */
  @NonNull
  public final TextView arMore;

  @NonNull
  public final ImageView arMoreArrow;

  @NonNull
  public final LinearLayout arTitle;

  @NonNull
  public final CardView cv;

  @NonNull
  public final LinearLayout freeExercise;

  @NonNull
  public final LinearLayout learn;

  @NonNull
  public final TextView learnMore;

  @NonNull
  public final ImageView learnMoreArrow;

  @NonNull
  public final LinearLayout learnTitle;

  @NonNull
  public final LinearLayout live;

  @NonNull
  public final TextView liveMore;

  @NonNull
  public final ImageView liveMoreArrow;

  @NonNull
  public final LinearLayout liveTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * One RecyclerView per section; adapters and layout managers are not set here and must be
   * supplied by the caller.
   */
  @NonNull
  public final RecyclerView rvAr;

  @NonNull
  public final RecyclerView rvLearn;

  @NonNull
  public final RecyclerView rvLive;

  @NonNull
  public final ImageView scan;

  @NonNull
  public final LinearLayout search;

  @NonNull
  public final LinearLayout task;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The argument order here has to match the constructor call at the end of bind, because every
   * field is assigned only in this constructor.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView arMore,
      @NonNull ImageView arMoreArrow, @NonNull LinearLayout arTitle, @NonNull CardView cv,
      @NonNull LinearLayout freeExercise, @NonNull LinearLayout learn, @NonNull TextView learnMore,
      @NonNull ImageView learnMoreArrow, @NonNull LinearLayout learnTitle,
      @NonNull LinearLayout live, @NonNull TextView liveMore, @NonNull ImageView liveMoreArrow,
      @NonNull LinearLayout liveTitle, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvAr, @NonNull RecyclerView rvLearn, @NonNull RecyclerView rvLive,
      @NonNull ImageView scan, @NonNull LinearLayout search, @NonNull LinearLayout task,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.arMore = arMore;
    this.arMoreArrow = arMoreArrow;
    this.arTitle = arTitle;
    this.cv = cv;
    this.freeExercise = freeExercise;
    this.learn = learn;
    this.learnMore = learnMore;
    this.learnMoreArrow = learnMoreArrow;
    this.learnTitle = learnTitle;
    this.live = live;
    this.liveMore = liveMore;
    this.liveMoreArrow = liveMoreArrow;
    this.liveTitle = liveTitle;
    this.refreshLayout = refreshLayout;
    this.rvAr = rvAr;
    this.rvLearn = rvLearn;
    this.rvLive = rvLive;
    this.scan = scan;
    this.search = search;
    this.task = task;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root has no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent, so bind receives the
    // right view; attaching to the parent is a separate step below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    int id;
    String missingId;
    missingId: {
      // Views are resolved in declaration order and the first absent one ends the search; if only
      // rvLearn were absent, the fifteen earlier lookups succeed and the message ends in
      // "rvLearn".
      id = R.id.arMore;
      TextView arMore = rootView.findViewById(id);
      if (arMore == null) {
        missingId = "arMore";
        break missingId;
      }

      id = R.id.arMoreArrow;
      ImageView arMoreArrow = rootView.findViewById(id);
      if (arMoreArrow == null) {
        missingId = "arMoreArrow";
        break missingId;
      }

      id = R.id.arTitle;
      LinearLayout arTitle = rootView.findViewById(id);
      if (arTitle == null) {
        missingId = "arTitle";
        break missingId;
      }

      id = R.id.cv;
      CardView cv = rootView.findViewById(id);
      if (cv == null) {
        missingId = "cv";
        break missingId;
      }

      // The resource ID free_exercise is reported under the field name, so an absent view yields
      // "Missing required view with ID: freeExercise".
      id = R.id.free_exercise;
      LinearLayout freeExercise = rootView.findViewById(id);
      if (freeExercise == null) {
        missingId = "freeExercise";
        break missingId;
      }

      id = R.id.learn;
      LinearLayout learn = rootView.findViewById(id);
      if (learn == null) {
        missingId = "learn";
        break missingId;
      }

      id = R.id.learnMore;
      TextView learnMore = rootView.findViewById(id);
      if (learnMore == null) {
        missingId = "learnMore";
        break missingId;
      }

      id = R.id.learnMoreArrow;
      ImageView learnMoreArrow = rootView.findViewById(id);
      if (learnMoreArrow == null) {
        missingId = "learnMoreArrow";
        break missingId;
      }

      id = R.id.learnTitle;
      LinearLayout learnTitle = rootView.findViewById(id);
      if (learnTitle == null) {
        missingId = "learnTitle";
        break missingId;
      }

      id = R.id.live;
      LinearLayout live = rootView.findViewById(id);
      if (live == null) {
        missingId = "live";
        break missingId;
      }

      id = R.id.liveMore;
      TextView liveMore = rootView.findViewById(id);
      if (liveMore == null) {
        missingId = "liveMore";
        break missingId;
      }

      id = R.id.liveMoreArrow;
      ImageView liveMoreArrow = rootView.findViewById(id);
      if (liveMoreArrow == null) {
        missingId = "liveMoreArrow";
        break missingId;
      }

      id = R.id.liveTitle;
      LinearLayout liveTitle = rootView.findViewById(id);
      if (liveTitle == null) {
        missingId = "liveTitle";
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        missingId = "refreshLayout";
        break missingId;
      }

      id = R.id.rvAr;
      RecyclerView rvAr = rootView.findViewById(id);
      if (rvAr == null) {
        missingId = "rvAr";
        break missingId;
      }

      id = R.id.rvLearn;
      RecyclerView rvLearn = rootView.findViewById(id);
      if (rvLearn == null) {
        missingId = "rvLearn";
        break missingId;
      }

      id = R.id.rvLive;
      RecyclerView rvLive = rootView.findViewById(id);
      if (rvLive == null) {
        missingId = "rvLive";
        break missingId;
      }

      id = R.id.scan;
      ImageView scan = rootView.findViewById(id);
      if (scan == null) {
        // findViewById returns the result as the target type, so a view of another class under
        // this ID fails with ClassCastException here, not with the missing-view message.
        missingId = "scan";
        break missingId;
      }

      id = R.id.search;
      LinearLayout search = rootView.findViewById(id);
      if (search == null) {
        missingId = "search";
        break missingId;
      }

      id = R.id.task;
      LinearLayout task = rootView.findViewById(id);
      if (task == null) {
        missingId = "task";
        break missingId;
      }

      // The fully qualified R is the same class as the imported one, so this is the same ID as
      // R.id.toolbar.
      id = com.zalvator.sms.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        missingId = "toolbar";
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, arMore, arMoreArrow, arTitle, cv,
          freeExercise, learn, learnMore, learnMoreArrow, learnTitle, live, liveMore, liveMoreArrow,
          liveTitle, refreshLayout, rvAr, rvLearn, rvLive, scan, search, task, toolbar);
    }
    // Reached only after a break, and every break follows an assignment to missingId, so the
    // message always names the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
