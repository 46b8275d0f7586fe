/*
 * Wraps the views of a screen for resetting a password, rooted in a RelativeLayout. It holds a
 * phone input, a code input, a code button, a next button and two TextViews for error text. bind
 * checks each of the six children by ID in order and builds the instance only when every one
 * exists. Otherwise it throws a NullPointerException naming the missing field. inflate creates the
 * layout and always ends in bind, so both paths give the same fields.
 */
package com.zalvator.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvator.sms.widget.CustomCommonBtn;
import com.zalvator.sms.widget.CustomInputView;
import com.zalvator.sms.widget.CustomPhoneView;

public final class ActivityForgetPasswordBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnCode;

    @NonNull
    public final CustomCommonBtn btnNext;

    @NonNull
    public final TextView codeError;

    @NonNull
    public final CustomInputView etCode;

    @NonNull
    public final CustomPhoneView etPhone;

    @NonNull
    public final TextView phoneError;

    /**
     * Only bind calls this, after confirming that every view is present.
     */
    private ActivityForgetPasswordBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView btnCode, @NonNull CustomCommonBtn btnNext,
            @NonNull TextView codeError, @NonNull CustomInputView etCode,
            @NonNull CustomPhoneView etPhone, @NonNull TextView phoneError) {
        this.rootView = rootView;
        this.btnCode = btnCode;
        this.btnNext = btnNext;
        this.codeError = codeError;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.phoneError = phoneError;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
        // Each lookup records its field name so a missing view can be reported.
        String missingId;
        // A break from any lookup below skips the return and lands on the throw, with missingId
        // naming the view that failed. If btnCode and btnNext exist but codeError does not, the
        // exception message ends in "codeError".
        missingId:
        {
            missingId = "btnCode";
            TextView btnCode = rootView.findViewById(2131361981);
            if (btnCode == null) {
                break missingId;
            }

            missingId = "btnNext";
            CustomCommonBtn btnNext = rootView.findViewById(2131361987);
            if (btnNext == null) {
                break missingId;
            }

            missingId = "codeError";
            TextView codeError = rootView.findViewById(2131362032);
            if (codeError == null) {
                break missingId;
            }

            missingId = "etCode";
            CustomInputView etCode = rootView.findViewById(2131362143);
            if (etCode == null) {
                break missingId;
            }

            missingId = "etPhone";
            CustomPhoneView etPhone = rootView.findViewById(2131362148);
            if (etPhone == null) {
                break missingId;
            }

            missingId = "phoneError";
            TextView phoneError = rootView.findViewById(2131362549);
            if (phoneError == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast fails with ClassCastException even
            // when all six children were found.
            return new ActivityForgetPasswordBinding((RelativeLayout) rootView, btnCode, btnNext,
                    codeError, etCode, etPhone, phoneError);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, so bind always
        // receives that root. Attaching, if asked for, happens in the next step.
        View root = inflater.inflate(2131558449, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
