/*
 * Holds direct, final references to the views of a feedback screen rooted in a ScrollView: two
 * EditTexts for contact and feedback text, a RecyclerView for pictures, a submit button and the
 * layout sections around them. Either inflate method builds the tree from one layout resource and
 * passes its root to bind. bind finds each child by ID and calls the private constructor only when
 * all of them were found. Otherwise it throws a NullPointerException naming the first field it
 * could not find. Callers then use the public fields instead of doing their own lookups.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.widget.CustomCommonBtn;

public final class ActivityFeedbackBinding implements ViewBinding {
    /**
     * Private, and exposed only through getRoot, which returns it as a ScrollView rather than the
     * plain View that the ViewBinding interface declares.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final EditText etContact;

    @NonNull
    public final EditText etFeedback;

    @NonNull
    public final LinearLayout llContact;

    @NonNull
    public final LinearLayout llPic;

    @NonNull
    public final LinearLayout llQuestion;

    @NonNull
    public final RecyclerView rvPic;

    @NonNull
    public final CustomCommonBtn submitOpinion;

    @NonNull
    public final View viewOne;

    @NonNull
    public final View viewTwo;

    /**
     * Private so that instances come only from bind, which passes a non-null value for every
     * parameter.
     */
    private ActivityFeedbackBinding(@NonNull ScrollView rootView, @NonNull EditText etContact,
            @NonNull EditText etFeedback, @NonNull LinearLayout llContact,
            @NonNull LinearLayout llPic, @NonNull LinearLayout llQuestion,
            @NonNull RecyclerView rvPic, @NonNull CustomCommonBtn submitOpinion,
            @NonNull View viewOne, @NonNull View viewTwo) {
        this.rootView = rootView;
        this.etContact = etContact;
        this.etFeedback = etFeedback;
        this.llContact = llContact;
        this.llPic = llPic;
        this.llQuestion = llQuestion;
        this.rvPic = rvPic;
        this.submitOpinion = submitOpinion;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // Each lookup records its field name so a missing view can be reported.
        String missingId;
        // Labeled block: a failed lookup breaks to the throw after the block, and missingId still
        // holds that lookup's name. Lookups run in field order, so only the first missing view is
        // reported. For example, if etContact is found and etFeedback is not, the message ends in
        // "etFeedback" and the later views are never searched for.
        missingId:
        {
            missingId = "etContact";
            EditText etContact = rootView.findViewById(2131362144);
            if (etContact == null) {
                break missingId;
            }

            missingId = "etFeedback";
            EditText etFeedback = rootView.findViewById(2131362145);
            if (etFeedback == null) {
                break missingId;
            }

            missingId = "llContact";
            LinearLayout llContact = rootView.findViewById(2131362393);
            if (llContact == null) {
                break missingId;
            }

            missingId = "llPic";
            LinearLayout llPic = rootView.findViewById(2131362399);
            if (llPic == null) {
                break missingId;
            }

            missingId = "llQuestion";
            LinearLayout llQuestion = rootView.findViewById(2131362400);
            if (llQuestion == null) {
                break missingId;
            }

            missingId = "rvPic";
            RecyclerView rvPic = rootView.findViewById(2131362662);
            if (rvPic == null) {
                break missingId;
            }

            missingId = "submitOpinion";
            CustomCommonBtn submitOpinion = rootView.findViewById(2131362784);
            if (submitOpinion == null) {
                break missingId;
            }

            missingId = "viewOne";
            View viewOne = rootView.findViewById(2131362974);
            if (viewOne == null) {
                break missingId;
            }

            missingId = "viewTwo";
            View viewTwo = rootView.findViewById(2131362978);
            if (viewTwo == null) {
                break missingId;
            }

            // Reached only after all nine lookups return non-null views. The cast throws
            // ClassCastException if the given root is not a ScrollView.
            return new ActivityFeedbackBinding((ScrollView) rootView, etContact, etFeedback,
                    llContact, llPic, llQuestion, rvPic, submitOpinion, viewOne, viewTwo);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than the
        // parent, which is the view bind expects. A non-null parent still supplies layout params.
        View root = inflater.inflate(2131558448, parent, false);
        if (attachToParent) {
            // The caller must pass a non-null parent whenever attachToParent is true, because
            // addView is called on it here.
            parent.addView(root);
        }
        return bind(root);
    }
}
