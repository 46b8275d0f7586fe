/*
 * Binds a screen rooted in a FrameLayout that holds a ViewPager, a CirclePageIndicator and a
 * CustomCommonBtn. inflate builds the layout and calls bind on its root. bind resolves the three
 * children by ID in declaration order and only then constructs the instance. A missing child makes
 * bind throw a NullPointerException with that child's field name instead of returning a partly
 * filled binding.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zalvator.sms.indicator.CirclePageIndicator;
import com.zalvator.sms.widget.CustomCommonBtn;

public final class ActivityGuideBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CirclePageIndicator showIndicator;

    @NonNull
    public final ViewPager showPager;

    @NonNull
    public final CustomCommonBtn startUseBtn;

    private ActivityGuideBinding(@NonNull FrameLayout rootView,
            @NonNull CirclePageIndicator showIndicator, @NonNull ViewPager showPager,
            @NonNull CustomCommonBtn startUseBtn) {
        this.rootView = rootView;
        this.showIndicator = showIndicator;
        this.showPager = showPager;
        this.startUseBtn = startUseBtn;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the return value equal to the layout root. The parent only
        // shapes its layout params until addView below.
        View root = inflater.inflate(2131558451, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGuideBinding bind(@NonNull View rootView) {
        // Each lookup records its field name so a missing view can be reported.
        String missingId;
        // Any null result leaves the block through its label. The order matters for the message:
        // if both showPager and startUseBtn are missing, only "showPager" is reported.
        missingId:
        {
            missingId = "showIndicator";
            CirclePageIndicator showIndicator = rootView.findViewById(2131362721);
            if (showIndicator == null) {
                break missingId;
            }

            missingId = "showPager";
            ViewPager showPager = rootView.findViewById(2131362722);
            if (showPager == null) {
                break missingId;
            }

            missingId = "startUseBtn";
            CustomCommonBtn startUseBtn = rootView.findViewById(2131362765);
            if (startUseBtn == null) {
                break missingId;
            }

            // Runs only when all three children exist. The root must be a FrameLayout for this
            // cast to succeed.
            return new ActivityGuideBinding((FrameLayout) rootView, showIndicator, showPager, startUseBtn
            );
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
