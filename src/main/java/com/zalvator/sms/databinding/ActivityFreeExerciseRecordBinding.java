/*
 * Binds a record list screen whose root is a SmartRefreshLayout that contains a RecyclerView.
 * inflate creates the layout from one resource and hands the result to bind. bind looks up the
 * refresh layout and the list by ID, in that order, and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityFreeExerciseRecordBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvRecord;

    private ActivityFreeExerciseRecordBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvRecord) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rvRecord = rvRecord;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFreeExerciseRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFreeExerciseRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the returned root is left detached for the caller to add, for
        // example as an activity's content view.
        View root = inflater.inflate(2131558450, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFreeExerciseRecordBinding bind(@NonNull View rootView) {
        // Each lookup records its field name so a missing view can be reported.
        String missingId;
        missingId:
        {
            missingId = "refreshLayout";
            // findViewById also checks the root's own ID, so if the layout root carries this ID,
            // this field and getRoot() are the same object.
            SmartRefreshLayout refreshLayout = rootView.findViewById(2131362626);
            if (refreshLayout == null) {
                break missingId;
            }

            missingId = "rvRecord";
            RecyclerView rvRecord = rootView.findViewById(2131362665);
            if (rvRecord == null) {
                break missingId;
            }

            // Both lookups succeeded. The cast requires the root to be a SmartRefreshLayout.
            return new ActivityFreeExerciseRecordBinding((SmartRefreshLayout) rootView, refreshLayout,
                    rvRecord);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
