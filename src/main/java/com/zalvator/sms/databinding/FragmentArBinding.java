/*
 * Binds the eighteen views of the fragment_ar layout, whose root is a ConstraintLayout, into final
 * public fields for the fragment that shows them. Callers either inflate the layout through one of
 * the inflate overloads or pass an existing root to bind. In both cases bind looks up every view
 * by ID in a fixed order and stops at the first one it cannot find, so a binding object exists
 * only when the whole set is present. The private constructor is the single place the fields are
 * assigned, which keeps each reference fixed after binding.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvator.baselibrary.MediumBoldTextView;
import com.zalvator.sms.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentArBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers must cast before using any subclass methods on it.
   */
  @NonNull
  public final View bottom;

  @NonNull
  public final TextView done;

  /**
   * The five Group fields are ConstraintLayout helpers that reference other views by ID; changing
   * a Group's visibility changes the visibility of every view it references.
   */
  @NonNull
  public final Group groupCache;

  @NonNull
  public final Group groupCheck;

  @NonNull
  public final Group groupEdit;

  @NonNull
  public final Group groupRemove;

  @NonNull
  public final Group groupUncheck;

  @NonNull
  public final ImageView ivCache;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView logo;

  /**
   * SmartRefreshLayout comes from a public pull-to-refresh library and wraps the scrolling content
   * of this screen.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MediumBoldTextView remove;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final TextView slogan;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvEdit;

  /**
   * The argument order here must match the call at the end of bind, since each field is assigned
   * only in this constructor.
   */
  private FragmentArBinding(@NonNull ConstraintLayout rootView, @NonNull View bottom,
      @NonNull TextView done, @NonNull Group groupCache, @NonNull Group groupCheck,
      @NonNull Group groupEdit, @NonNull Group groupRemove, @NonNull Group groupUncheck,
      @NonNull ImageView ivCache, @NonNull ImageView ivEdit, @NonNull ImageView logo,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MediumBoldTextView remove,
      @NonNull RecyclerView rv, @NonNull TextView selectAll, @NonNull TextView slogan,
      @NonNull Toolbar toolbar, @NonNull TextView tvCache, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.done = done;
    this.groupCache = groupCache;
    this.groupCheck = groupCheck;
    this.groupEdit = groupEdit;
    this.groupRemove = groupRemove;
    this.groupUncheck = groupUncheck;
    this.ivCache = ivCache;
    this.ivEdit = ivEdit;
    this.logo = logo;
    this.refreshLayout = refreshLayout;
    this.remove = remove;
    this.rv = rv;
    this.selectAll = selectAll;
    this.slogan = slogan;
    this.toolbar = toolbar;
    this.tvCache = tvCache;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root receives no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself rather than the parent, and bind needs
    // that root; attaching to the parent is a separate step.
    View root = inflater.inflate(R.layout.fragment_ar, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    int id;
    String missingId;
    missingId: {
      // The fully qualified R is the same class as the imported one, so this resolves to the same
      // ID as R.id.bottom.
      id = com.zalvator.sms.R.id.bottom;
      View bottom = rootView.findViewById(id);
      if (bottom == null) {
        missingId = "bottom";
        break missingId;
      }

      id = R.id.done;
      TextView done = rootView.findViewById(id);
      if (done == null) {
        missingId = "done";
        break missingId;
      }

      id = R.id.groupCache;
      // findViewById returns the result as whatever the target type is, so a view of another class
      // under this ID would throw ClassCastException at this assignment.
      Group groupCache = rootView.findViewById(id);
      if (groupCache == null) {
        missingId = "groupCache";
        break missingId;
      }

      id = R.id.groupCheck;
      Group groupCheck = rootView.findViewById(id);
      if (groupCheck == null) {
        missingId = "groupCheck";
        break missingId;
      }

      id = R.id.groupEdit;
      Group groupEdit = rootView.findViewById(id);
      if (groupEdit == null) {
        missingId = "groupEdit";
        break missingId;
      }

      id = R.id.groupRemove;
      Group groupRemove = rootView.findViewById(id);
      if (groupRemove == null) {
        missingId = "groupRemove";
        break missingId;
      }

      id = R.id.groupUncheck;
      Group groupUncheck = rootView.findViewById(id);
      if (groupUncheck == null) {
        missingId = "groupUncheck";
        break missingId;
      }

      id = R.id.ivCache;
      ImageView ivCache = rootView.findViewById(id);
      if (ivCache == null) {
        missingId = "ivCache";
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        missingId = "ivEdit";
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        missingId = "logo";
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        missingId = "refreshLayout";
        break missingId;
      }

      id = R.id.remove;
      MediumBoldTextView remove = rootView.findViewById(id);
      if (remove == null) {
        missingId = "remove";
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        missingId = "rv";
        break missingId;
      }

      id = R.id.selectAll;
      TextView selectAll = rootView.findViewById(id);
      if (selectAll == null) {
        missingId = "selectAll";
        break missingId;
      }

      id = R.id.slogan;
      TextView slogan = rootView.findViewById(id);
      if (slogan == null) {
        missingId = "slogan";
        break missingId;
      }

      id = com.zalvator.sms.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        missingId = "toolbar";
        break missingId;
      }

      id = R.id.tvCache;
      TextView tvCache = rootView.findViewById(id);
      if (tvCache == null) {
        missingId = "tvCache";
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        missingId = "tvEdit";
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new FragmentArBinding((ConstraintLayout) rootView, bottom, done, groupCache, groupCheck,
          groupEdit, groupRemove, groupUncheck, ivCache, ivEdit, logo, refreshLayout, remove, rv,
          selectAll, slogan, toolbar, tvCache, tvEdit);
    }
    // Reached only through a break, and each break follows an assignment to missingId; if
    // groupEdit were the first absent view, the lookups after it are skipped and the message ends
    // in "groupEdit".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
