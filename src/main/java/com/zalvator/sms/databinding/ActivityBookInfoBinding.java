/*
 * Binds the activity_book_info layout to typed, non-null references for its 27 named child views,
 * so callers reach them without repeated lookups. A caller either uses inflate, which builds the
 * view tree from the layout and hands it to bind, or calls bind directly on a tree inflated
 * elsewhere. bind resolves every id under the root in a fixed order and constructs the binding
 * only when all of them are found; otherwise it throws, naming the first view it could not find.
 * The root and every field are assigned once in the constructor and never change afterwards.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvator.baselibrary.MediumBoldTextView;
import com.zalvator.sms.R;
import com.zalvator.sms.widget.FoldTextView;

public final class ActivityBookInfoBinding implements ViewBinding {
  /**
   * The layout's top-level view; it is private and reachable only through getRoot, whose return
   * type narrows the ViewBinding contract to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field below is filled by bind from the id of the same name, so once a binding
   * exists none of them is null and none can be reassigned.
   */
  @NonNull
  public final MediumBoldTextView ar;

  @NonNull
  public final TextView author;

  @NonNull
  public final ConstraintLayout bookScoreLayout;

  @NonNull
  public final TextView count;

  @NonNull
  public final CardView cv;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final CardView cvEvaluate;

  @NonNull
  public final CardView cvHead;

  @NonNull
  public final LinearLayout detail;

  @NonNull
  public final FoldTextView dsc;

  @NonNull
  public final LinearLayout expand;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final MediumBoldTextView name;

  @NonNull
  public final TextView num;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final MediumBoldTextView read;

  @NonNull
  public final RecyclerView rvEvaluation;

  @NonNull
  public final MediumBoldTextView score;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final MediumBoldTextView shelf;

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

  @NonNull
  public final TextView tvExpand;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor just stores the references and does no checks of its own.
   */
  private ActivityBookInfoBinding(@NonNull NestedScrollView rootView, @NonNull MediumBoldTextView ar,
      @NonNull TextView author, @NonNull ConstraintLayout bookScoreLayout, @NonNull TextView count,
      @NonNull CardView cv, @NonNull CardView cvContent, @NonNull CardView cvEvaluate,
      @NonNull CardView cvHead, @NonNull LinearLayout detail, @NonNull FoldTextView dsc,
      @NonNull LinearLayout expand, @NonNull ImageView ivExpand, @NonNull MediumBoldTextView name,
      @NonNull TextView num, @NonNull ImageView photo, @NonNull MediumBoldTextView read,
      @NonNull RecyclerView rvEvaluation, @NonNull MediumBoldTextView score,
      @NonNull NestedScrollView scrollview, @NonNull MediumBoldTextView shelf,
      @NonNull ImageView starFive, @NonNull ImageView starFour, @NonNull ImageView starOne,
      @NonNull ImageView starThree, @NonNull ImageView starTwo, @NonNull TextView toEvaluation,
      @NonNull TextView tvExpand) {
    this.rootView = rootView;
    this.ar = ar;
    this.author = author;
    this.bookScoreLayout = bookScoreLayout;
    this.count = count;
    this.cv = cv;
    this.cvContent = cvContent;
    this.cvEvaluate = cvEvaluate;
    this.cvHead = cvHead;
    this.detail = detail;
    this.dsc = dsc;
    this.expand = expand;
    this.ivExpand = ivExpand;
    this.name = name;
    this.num = num;
    this.photo = photo;
    this.read = read;
    this.rvEvaluation = rvEvaluation;
    this.score = score;
    this.scrollview = scrollview;
    this.shelf = shelf;
    this.starFive = starFive;
    this.starFour = starFour;
    this.starOne = starOne;
    this.starThree = starThree;
    this.starTwo = starTwo;
    this.toEvaluation = toEvaluation;
    this.tvExpand = tvExpand;
  }

  /**
   * Returns the view that bind received, cast to the layout's root type; repeated calls return the
   * same instance.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout gets no parent-derived layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityBookInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when attaching, so inflate returns the layout's own
    // root rather than the parent; the parent is still passed so the root gets layout params
    // suited to it.
    View root = inflater.inflate(R.layout.activity_book_info, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly; the view is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree inflated from this layout, including one built elsewhere; the root must be a
   * NestedScrollView or the cast in the final return throws ClassCastException.
   */
  @NonNull
  public static ActivityBookInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the first missing view can be reported.
    String missingId;
    // Labeled block: each break jumps past the return straight to the throw, so the constructor
    // runs only if every lookup below succeeded.
    missingId: {
      missingId = "ar";
      // findViewById searches rootView and its descendants, and its generic result type is taken
      // from the declared variable, so a view of another class under this id fails with
      // ClassCastException here rather than yielding null.
      MediumBoldTextView ar = rootView.findViewById(R.id.ar);
      if (ar == null) {
        break missingId;
      }

      missingId = "author";
      TextView author = rootView.findViewById(R.id.author);
      if (author == null) {
        break missingId;
      }

      missingId = "bookScoreLayout";
      ConstraintLayout bookScoreLayout = rootView.findViewById(R.id.bookScoreLayout);
      if (bookScoreLayout == null) {
        break missingId;
      }

      missingId = "count";
      TextView count = rootView.findViewById(R.id.count);
      if (count == null) {
        break missingId;
      }

      missingId = "cv";
      CardView cv = rootView.findViewById(R.id.cv);
      if (cv == null) {
        break missingId;
      }

      missingId = "cvContent";
      // Resource ids are snake_case while the recorded name is the camelCase field name, so a
      // message naming cvContent refers to R.id.cv_content.
      CardView cvContent = rootView.findViewById(R.id.cv_content);
      if (cvContent == null) {
        break missingId;
      }

      missingId = "cvEvaluate";
      CardView cvEvaluate = rootView.findViewById(R.id.cv_evaluate);
      if (cvEvaluate == null) {
        break missingId;
      }

      missingId = "cvHead";
      CardView cvHead = rootView.findViewById(R.id.cv_head);
      if (cvHead == null) {
        break missingId;
      }

      missingId = "detail";
      LinearLayout detail = rootView.findViewById(R.id.detail);
      if (detail == null) {
        break missingId;
      }

      missingId = "dsc";
      FoldTextView dsc = rootView.findViewById(R.id.dsc);
      if (dsc == null) {
        break missingId;
      }

      missingId = "expand";
      LinearLayout expand = rootView.findViewById(R.id.expand);
      if (expand == null) {
        break missingId;
      }

      missingId = "ivExpand";
      ImageView ivExpand = rootView.findViewById(R.id.iv_expand);
      if (ivExpand == null) {
        break missingId;
      }

      missingId = "name";
      MediumBoldTextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "num";
      TextView num = rootView.findViewById(R.id.num);
      if (num == null) {
        break missingId;
      }

      missingId = "photo";
      ImageView photo = rootView.findViewById(R.id.photo);
      if (photo == null) {
        break missingId;
      }

      missingId = "read";
      MediumBoldTextView read = rootView.findViewById(R.id.read);
      if (read == null) {
        break missingId;
      }

      missingId = "rvEvaluation";
      RecyclerView rvEvaluation = rootView.findViewById(R.id.rv_evaluation);
      if (rvEvaluation == null) {
        break missingId;
      }

      missingId = "score";
      MediumBoldTextView score = rootView.findViewById(R.id.score);
      if (score == null) {
        break missingId;
      }

      missingId = "scrollview";
      NestedScrollView scrollview = rootView.findViewById(R.id.scrollview);
      if (scrollview == null) {
        break missingId;
      }

      missingId = "shelf";
      MediumBoldTextView shelf = rootView.findViewById(R.id.shelf);
      if (shelf == null) {
        break missingId;
      }

      missingId = "starFive";
      ImageView starFive = rootView.findViewById(R.id.star_five);
      if (starFive == null) {
        break missingId;
      }

      missingId = "starFour";
      ImageView starFour = rootView.findViewById(R.id.star_four);
      if (starFour == null) {
        break missingId;
      }

      missingId = "starOne";
      ImageView starOne = rootView.findViewById(R.id.star_one);
      if (starOne == null) {
        break missingId;
      }

      missingId = "starThree";
      ImageView starThree = rootView.findViewById(R.id.star_three);
      if (starThree == null) {
        break missingId;
      }

      missingId = "starTwo";
      ImageView starTwo = rootView.findViewById(R.id.star_two);
      if (starTwo == null) {
        break missingId;
      }

      missingId = "toEvaluation";
      TextView toEvaluation = rootView.findViewById(R.id.toEvaluation);
      if (toEvaluation == null) {
        break missingId;
      }

      missingId = "tvExpand";
      TextView tvExpand = rootView.findViewById(R.id.tv_expand);
      if (tvExpand == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null views. Arguments follow the
      // constructor's parameter order, alphabetical by field name after rootView; because many
      // share a type, such as the five star ImageViews, swapping two of them would still compile
      // but wire the wrong view.
      return new ActivityBookInfoBinding((NestedScrollView) rootView, ar, author, bookScoreLayout,
          count, cv, cvContent, cvEvaluate, cvHead, detail, dsc, expand, ivExpand, name, num, photo,
          read, rvEvaluation, score, scrollview, shelf, starFive, starFour, starOne, starThree,
          starTwo, toEvaluation, tvExpand);
    }
    // Example: if the layout lacks R.id.dsc, the nine lookups before it pass, missingId is set to
    // dsc, the break lands here, and the message reads Missing required view with ID: dsc.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
