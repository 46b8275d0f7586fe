/*
 * Binds the activity_ar_list layout, whose root is a LinearLayout, to typed final fields: a
 * content frame, a major selector row with arrow and name, a SmartRefreshLayout, a list, a
 * CustomSearchView and a status view. The inflate methods build the hierarchy from the layout and
 * hand the root to bind. bind looks up all eight children by id in a fixed order and builds the
 * binding through the private constructor, or throws if any is absent.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.R;
import com.zalvator.sms.widget.CustomSearchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityArListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout layoutMajor;

  @NonNull
  public final ImageView majorArrow;

  @NonNull
  public final TextView majorName;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final CustomSearchView searchView;

  /**
   * Typed as a plain View, so callers get only View methods on it and need a cast for anything
   * more specific.
   */
  @NonNull
  public final View statusView;

  private ActivityArListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull LinearLayout layoutMajor, @NonNull ImageView majorArrow, @NonNull TextView majorName,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv,
      @NonNull CustomSearchView searchView, @NonNull View statusView) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.layoutMajor = layoutMajor;
    this.majorArrow = majorArrow;
    this.majorName = majorName;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.searchView = searchView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the inflated root gets no layout parameters from any
    // container; pass a parent through the three-argument form when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false this never touches parent, so null is accepted. With it true,
    // parent must be non-null for addView, and the root is added only after inflating, then bound.
    View root = inflater.inflate(R.layout.activity_ar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArListBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId always holds the name of the view currently being looked up. The first null result
    // breaks out with that name still set, so the exception names exactly one view: the earliest
    // missing one in lookup order, flContent first and statusView last.
    missingId: {
      missingId = "flContent";
      FrameLayout flContent = rootView.findViewById(R.id.fl_content);
      if (flContent == null) {
        break missingId;
      }

      missingId = "layoutMajor";
      LinearLayout layoutMajor = rootView.findViewById(R.id.layout_major);
      if (layoutMajor == null) {
        break missingId;
      }

      missingId = "majorArrow";
      ImageView majorArrow = rootView.findViewById(R.id.major_arrow);
      if (majorArrow == null) {
        break missingId;
      }

      missingId = "majorName";
      TextView majorName = rootView.findViewById(R.id.major_name);
      if (majorName == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rv";
      RecyclerView rv = rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      missingId = "searchView";
      CustomSearchView searchView = rootView.findViewById(R.id.searchView);
      if (searchView == null) {
        break missingId;
      }

      missingId = "statusView";
      View statusView = rootView.findViewById(R.id.statusView);
      if (statusView == null) {
        break missingId;
      }

      // The root must really be a LinearLayout, since this cast throws ClassCastException
      // otherwise. Every other argument is non-null by the checks above.
      return new ActivityArListBinding((LinearLayout) rootView, flContent, layoutMajor, majorArrow,
          majorName, refreshLayout, rv, searchView, statusView);
    }
    // Reached only through a break. It throws NullPointerException rather than returning a partly
    // filled binding, so every public field of a returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
