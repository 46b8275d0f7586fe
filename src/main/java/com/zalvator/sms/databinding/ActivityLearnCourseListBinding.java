/*
 * Binds a course list screen rooted in a vertical-root LinearLayout. It holds a toolbar with back,
 * search and title views, a search bar with an EditText and cancel button, a selector row with a
 * name and arrow, a refresh layout wrapping a RecyclerView, and a content frame. inflate creates
 * the layout from one resource and passes its root to bind. bind performs seventeen lookups, one
 * per public field, in alphabetical field order. It builds the binding only if every lookup
 * succeeds and otherwise throws a NullPointerException naming the first missing field. Every field
 * is final and non-null once an instance exists, so callers can use them without null checks.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvator.baselibrary.MediumBoldTextView;
import com.zalvator.sms.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityLearnCourseListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final EditText et;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final LinearLayout layoutMajor;

    @NonNull
    public final LinearLayout layoutMenu;

    @NonNull
    public final ImageView majorArrow;

    @NonNull
    public final TextView majorName;

    @NonNull
    public final TextView permission;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final ImageView search;

    @NonNull
    public final ImageView searchBack;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final View statusView;

    @NonNull
    public final MediumBoldTextView title;

    @NonNull
    public final RelativeLayout toolbar;

    /**
     * Private so that instances come only from bind. Every argument has already been checked to be
     * non-null there.
     */
    private ActivityLearnCourseListBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
            @NonNull TextView cancel, @NonNull EditText et, @NonNull FrameLayout flContent,
            @NonNull LinearLayout layoutMajor, @NonNull LinearLayout layoutMenu,
            @NonNull ImageView majorArrow, @NonNull TextView majorName,
            @NonNull TextView permission, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rv, @NonNull ImageView search, @NonNull ImageView searchBack,
            @NonNull LinearLayout searchLayout, @NonNull View statusView,
            @NonNull MediumBoldTextView title, @NonNull RelativeLayout toolbar) {
        this.rootView = rootView;
        this.back = back;
        this.cancel = cancel;
        this.et = et;
        this.flContent = flContent;
        this.layoutMajor = layoutMajor;
        this.layoutMenu = layoutMenu;
        this.majorArrow = majorArrow;
        this.majorName = majorName;
        this.permission = permission;
        this.refreshLayout = refreshLayout;
        this.rv = rv;
        this.search = search;
        this.searchBack = searchBack;
        this.searchLayout = searchLayout;
        this.statusView = statusView;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLearnCourseListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLearnCourseListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the inflated root rather than the
        // parent. That root is the view bind casts to LinearLayout.
        View root = inflater.inflate(2131558454, parent, false);
        if (attachToParent) {
            // Attaches only on request, and the caller must supply a non-null parent in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLearnCourseListBinding bind(@NonNull View rootView) {
        // Each lookup records its field name so a missing view can be reported.
        String missingId;
        // The labeled block turns any failed lookup into a jump to the throw below. Lookups run
        // from back through toolbar, so a layout missing both cancel and title reports only
        // "cancel", and views after the first gap are never searched for.
        missingId:
        {
            missingId = "back";
            // IDs here are given either as R constants or as numeric values, and both go to the
            // same findViewById search over the root and its descendants.
            ImageView back = rootView.findViewById(R.id.back);
            if (back == null) {
                break missingId;
            }

            missingId = "cancel";
            TextView cancel = rootView.findViewById(2131361992);
            if (cancel == null) {
                break missingId;
            }

            missingId = "et";
            EditText et = rootView.findViewById(2131362141);
            if (et == null) {
                break missingId;
            }

            missingId = "flContent";
            FrameLayout flContent = rootView.findViewById(2131362225);
            if (flContent == null) {
                break missingId;
            }

            missingId = "layoutMajor";
            LinearLayout layoutMajor = rootView.findViewById(2131362366);
            if (layoutMajor == null) {
                break missingId;
            }

            missingId = "layoutMenu";
            LinearLayout layoutMenu = rootView.findViewById(2131362367);
            if (layoutMenu == null) {
                break missingId;
            }

            missingId = "majorArrow";
            ImageView majorArrow = rootView.findViewById(2131362416);
            if (majorArrow == null) {
                break missingId;
            }

            missingId = "majorName";
            TextView majorName = rootView.findViewById(2131362417);
            if (majorName == null) {
                break missingId;
            }

            missingId = "permission";
            TextView permission = rootView.findViewById(2131362545);
            if (permission == null) {
                break missingId;
            }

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
            ImageView search = rootView.findViewById(2131362688);
            if (search == null) {
                break missingId;
            }

            missingId = "searchBack";
            ImageView searchBack = rootView.findViewById(2131362689);
            if (searchBack == null) {
                break missingId;
            }

            missingId = "searchLayout";
            LinearLayout searchLayout = rootView.findViewById(2131362696);
            if (searchLayout == null) {
                break missingId;
            }

            missingId = "statusView";
            // Typed as a plain View, so any view type in the layout with this ID satisfies the
            // lookup.
            View statusView = rootView.findViewById(2131362774);
            if (statusView == null) {
                break missingId;
            }

            missingId = "title";
            // The lookup is typed as MediumBoldTextView, so the view found under this ID is used
            // as that type.
            MediumBoldTextView title = rootView.findViewById(com.zalvator.sms.R.id.title);
            if (title == null) {
                break missingId;
            }

            missingId = "toolbar";
            RelativeLayout toolbar = rootView.findViewById(com.zalvator.sms.R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // All seventeen views are present here. A root that is not a LinearLayout still fails
            // at this cast with ClassCastException.
            return new ActivityLearnCourseListBinding((LinearLayout) rootView, back, cancel, et,
                    flContent, layoutMajor, layoutMenu, majorArrow, majorName, permission,
                    refreshLayout, rv, search, searchBack, searchLayout, statusView, title, toolbar
            );
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
