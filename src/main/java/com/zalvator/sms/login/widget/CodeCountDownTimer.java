/*
 * Drives the get-code button during a resend wait. The TextView stays disabled and shows the
 * remaining seconds while the timer runs, then reverts to the get-code label and becomes clickable
 * again once the countdown ends.
 */
package com.zalvator.sms.login.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.zalvator.sms.R;

public class CodeCountDownTimer extends CountDownTimer {

    private TextView textView;
    /**
     * The application context is kept rather than the passed one, so the timer does not hold an
     * activity reference through this field.
     */
    private Context context;

    public CodeCountDownTimer(Context context, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.context = context.getApplicationContext();
    }

    @Override
    public void onFinish() {
        textView.setClickable(true);
        textView.setEnabled(true);
        textView.setText(context.getString(R.string.login_get_code));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds are truncated, e.g. 59,400 ms shows 59. A tick below 1000 ms gives 0,
        // which restores the button early, just as onFinish does.
        long mill = millisUntilFinished / 1000L;

        if (mill == 0) {
            textView.setClickable(true);
            textView.setEnabled(true);
            textView.setText(context.getString(R.string.login_get_code));
        } else {
            textView.setClickable(false);
            textView.setText(context.getString(R.string.login_code_countdown, mill));
            textView.setEnabled(false);
        }
    }
}
