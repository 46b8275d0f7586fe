/*
 * Gathers sixteen views of the activity_book_detail layout, whose root is a DrawerLayout, into
 * final fields. Both inflate overloads inflate that layout and pass the root to bind. bind
 * resolves each id under the root in declaration order and constructs the object only when all
 * sixteen are present. The first absent id ends the process with a NullPointerException naming
 * that field, so a partial binding is never returned.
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
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvator.baselibrary.MediumBoldTextView;
import com.zalvator.sms.R;

public final class ActivityBookDetailBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView authorLeft;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView btnShow;

  @NonNull
  public final View divider;

  /**
   * If the layout's root itself carries the drawer id, findViewById in bind returns the root, and
   * this field and getRoot() refer to the same DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final RelativeLayout flContent;

  @NonNull
  public final MediumBoldTextView nameLeft;

  @NonNull
  public final LinearLayout navigation;

  @NonNull
  public final ImageView photoLeft;

  /**
   * rv and rvLeft come from the ids rv and rv_left; both are RecyclerView, so a mixup between them
   * would compile and only show at runtime.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvLeft;

  @NonNull
  public final ImageView scan;

  @NonNull
  public final LinearLayout stickyLayout;

  @NonNull
  public final MediumBoldTextView stickyName;

  @NonNull
  public final MediumBoldTextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; only bind calls it, after all sixteen lookups have returned non-null views.
   */
  private ActivityBookDetailBinding(@NonNull DrawerLayout rootView, @NonNull TextView authorLeft,
      @NonNull ImageView back, @NonNull ImageView btnShow, @NonNull View divider,
      @NonNull DrawerLayout drawer, @NonNull RelativeLayout flContent,
      @NonNull MediumBoldTextView nameLeft, @NonNull LinearLayout navigation,
      @NonNull ImageView photoLeft, @NonNull RecyclerView rv, @NonNull RecyclerView rvLeft,
      @NonNull ImageView scan, @NonNull LinearLayout stickyLayout,
      @NonNull MediumBoldTextView stickyName, @NonNull MediumBoldTextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.authorLeft = authorLeft;
    this.back = back;
    this.btnShow = btnShow;
    this.divider = divider;
    this.drawer = drawer;
    this.flContent = flContent;
    this.nameLeft = nameLeft;
    this.navigation = navigation;
    this.photoLeft = photoLeft;
    this.rv = rv;
    this.rvLeft = rvLeft;
    this.scan = scan;
    this.stickyLayout = stickyLayout;
    this.stickyName = stickyName;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the DrawerLayout type directly so drawer methods are available on the root without a
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the result is a detached hierarchy with no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the layout root rather than parent, which bind
    // needs to search and cast.
    View root = inflater.inflate(R.layout.activity_book_detail, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true; addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookDetailBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      // Each name is stored before its lookup, so a break leaves missingId naming exactly the view
      // that was absent; if photoLeft and toolbar were both missing, the message would name
      // photoLeft, the earlier lookup.
      missingId = "authorLeft";
      TextView authorLeft = rootView.findViewById(R.id.author_left);
      if (authorLeft == null) {
        break missingId;
      }

      missingId = "back";
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      missingId = "btnShow";
      ImageView btnShow = rootView.findViewById(R.id.btn_show);
      if (btnShow == null) {
        break missingId;
      }

      missingId = "divider";
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingId = "drawer";
      DrawerLayout drawer = rootView.findViewById(R.id.drawer);
      if (drawer == null) {
        break missingId;
      }

      missingId = "flContent";
      RelativeLayout flContent = rootView.findViewById(R.id.fl_content);
      if (flContent == null) {
        break missingId;
      }

      missingId = "nameLeft";
      MediumBoldTextView nameLeft = rootView.findViewById(R.id.name_left);
      if (nameLeft == null) {
        break missingId;
      }

      missingId = "navigation";
      LinearLayout navigation = rootView.findViewById(R.id.navigation);
      if (navigation == null) {
        break missingId;
      }

      missingId = "photoLeft";
      ImageView photoLeft = rootView.findViewById(R.id.photo_left);
      if (photoLeft == null) {
        break missingId;
      }

      missingId = "rv";
      // The rv, title and toolbar ids also appear in other layouts; since the search is limited to
      // this rootView's subtree, those do not interfere.
      RecyclerView rv = rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      missingId = "rvLeft";
      RecyclerView rvLeft = rootView.findViewById(R.id.rv_left);
      if (rvLeft == null) {
        break missingId;
      }

      missingId = "scan";
      ImageView scan = rootView.findViewById(R.id.scan);
      if (scan == null) {
        break missingId;
      }

      missingId = "stickyLayout";
      LinearLayout stickyLayout = rootView.findViewById(R.id.sticky_layout);
      if (stickyLayout == null) {
        break missingId;
      }

      missingId = "stickyName";
      MediumBoldTextView stickyName = rootView.findViewById(R.id.sticky_name);
      if (stickyName == null) {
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

      // The cast to DrawerLayout throws ClassCastException if bind is given a root from a layout
      // with a different top-level type.
      return new ActivityBookDetailBinding((DrawerLayout) rootView, authorLeft, back, btnShow,
          divider, drawer, flContent, nameLeft, navigation, photoLeft, rv, rvLeft, scan,
          stickyLayout, stickyName, title, toolbar);
    }
    // Only the breaks reach this line, so missingId is always assigned when the message is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
