/*
 * Binds a layout with a LinearLayout root and nine child views to typed fields; the children
 * include a SmartRefreshLayout, a RecyclerView and a TagFlowLayout. inflate creates the tree and
 * bind resolves the nine IDs one after another, building the binding only if all are found.
 * Callers then read each view through its public final field; the binding itself holds no other
 * state.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final EditText et;

  @NonNull
  public final TagFlowLayout fl;

  @NonNull
  public final LinearLayout history;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LinearLayout search;

  /**
   * Declared as plain View, so whatever view carries this ID satisfies the lookup.
   */
  @NonNull
  public final View statusView;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull ImageView clear, @NonNull EditText et, @NonNull TagFlowLayout fl,
      @NonNull LinearLayout history, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rv, @NonNull LinearLayout search, @NonNull View statusView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clear = clear;
    this.et = et;
    this.fl = fl;
    this.history = history;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.search = search;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree is detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root that bind needs. A non-null
    // parent is required when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(2131558469, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup first records its view name, so the error reports the first missing view.
    String missingId;
    missingId: {
      missingId = "cancel";
      TextView cancel = rootView.findViewById(2131361992);
      if (cancel == null) {
        break missingId;
      }

      missingId = "clear";
      ImageView clear = rootView.findViewById(2131362024);
      if (clear == null) {
        break missingId;
      }

      missingId = "et";
      EditText et = rootView.findViewById(2131362141);
      if (et == null) {
        break missingId;
      }

      missingId = "fl";
      TagFlowLayout fl = rootView.findViewById(2131362223);
      if (fl == null) {
        break missingId;
      }

      missingId = "history";
      LinearLayout history = rootView.findViewById(2131362260);
      if (history == null) {
        break missingId;
      }

      // Reached only after cancel, clear, et, fl and history were all found; a missing
      // refreshLayout ends the block here, and rv, search and statusView are never searched for.
      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(2131362626);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rv";
      RecyclerView rv = rootView.findViewById(2131362652);
      if (rv == null) {
        break missingId;
      }

      missingId = "search";
      LinearLayout search = rootView.findViewById(2131362688);
      if (search == null) {
        break missingId;
      }

      missingId = "statusView";
      View statusView = rootView.findViewById(2131362774);
      if (statusView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view passed to bind is a LinearLayout.
      return new ActivitySearchBinding((LinearLayout) rootView, cancel, clear, et, fl, history,
          refreshLayout, rv, search, statusView);
    }
    // With nine lookups, the message names exactly one view, the earliest absent one in the order
    // above, even if several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
