/*
 * Binds a statistics screen rooted in a NestedScrollView: a PieChart and a LineChart from the
 * MPAndroidChart library plus seven TextViews for time and course counts. inflate creates the
 * layout from one resource and delegates to bind. bind finds the nine children by ID in field
 * order. It returns a binding only if all nine exist and otherwise throws a NullPointerException
 * naming the first missing field. The binding only holds the references, and callers fill in the
 * charts and texts themselves.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

public final class ActivityLearnRecordBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final PieChart chartCourse;

    @NonNull
    public final LineChart chartStat;

    @NonNull
    public final TextView courseFinish;

    @NonNull
    public final TextView courseIng;

    @NonNull
    public final TextView courseNone;

    @NonNull
    public final TextView todayHour;

    @NonNull
    public final TextView totalDay;

    @NonNull
    public final TextView totalHour;

    @NonNull
    public final TextView weekDay;

    /**
     * Reached only through bind, so none of these parameters is null in practice.
     */
    private ActivityLearnRecordBinding(@NonNull NestedScrollView rootView,
            @NonNull PieChart chartCourse, @NonNull LineChart chartStat,
            @NonNull TextView courseFinish, @NonNull TextView courseIng,
            @NonNull TextView courseNone, @NonNull TextView todayHour, @NonNull TextView totalDay,
            @NonNull TextView totalHour, @NonNull TextView weekDay) {
        this.rootView = rootView;
        this.chartCourse = chartCourse;
        this.chartStat = chartStat;
        this.courseFinish = courseFinish;
        this.courseIng = courseIng;
        this.courseNone = courseNone;
        this.todayHour = todayHour;
        this.totalDay = totalDay;
        this.totalHour = totalHour;
        this.weekDay = weekDay;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLearnRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLearnRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the detached layout root because attachToRoot is false. bind relies on getting
        // that root, not the parent.
        View root = inflater.inflate(2131558455, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true fails here with NullPointerException
            // before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLearnRecordBinding bind(@NonNull View rootView) {
        // Each lookup records its field name so a missing view can be reported.
        String missingId;
        // Each null result breaks out with missingId set to the view just searched. For example, a
        // layout lacking chartStat and weekDay reports only "chartStat", since the search stops at
        // the first gap.
        missingId:
        {
            missingId = "chartCourse";
            PieChart chartCourse = rootView.findViewById(2131362008);
            if (chartCourse == null) {
                break missingId;
            }

            missingId = "chartStat";
            LineChart chartStat = rootView.findViewById(2131362009);
            if (chartStat == null) {
                break missingId;
            }

            missingId = "courseFinish";
            TextView courseFinish = rootView.findViewById(2131362052);
            if (courseFinish == null) {
                break missingId;
            }

            missingId = "courseIng";
            TextView courseIng = rootView.findViewById(2131362053);
            if (courseIng == null) {
                break missingId;
            }

            missingId = "courseNone";
            TextView courseNone = rootView.findViewById(2131362055);
            if (courseNone == null) {
                break missingId;
            }

            missingId = "todayHour";
            TextView todayHour = rootView.findViewById(2131362846);
            if (todayHour == null) {
                break missingId;
            }

            missingId = "totalDay";
            TextView totalDay = rootView.findViewById(2131362858);
            if (totalDay == null) {
                break missingId;
            }

            missingId = "totalHour";
            TextView totalHour = rootView.findViewById(2131362859);
            if (totalHour == null) {
                break missingId;
            }

            missingId = "weekDay";
            TextView weekDay = rootView.findViewById(2131362994);
            if (weekDay == null) {
                break missingId;
            }

            // The cast requires the root to be a NestedScrollView. All nine children were found by
            // this point.
            return new ActivityLearnRecordBinding((NestedScrollView) rootView, chartCourse, chartStat,
                    courseFinish, courseIng, courseNone, todayHour, totalDay, totalHour, weekDay
            );
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
