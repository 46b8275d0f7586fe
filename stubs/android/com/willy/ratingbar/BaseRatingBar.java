/*
 * Stand-in for com.willy.ratingbar.BaseRatingBar of SimpleRatingBar (ome450901/SimpleRatingBar, >= 1.5), not served on Maven Central.
 * A row of stars (text stars here: ★ filled, ☆ empty); touching star n sets the rating to n. Keeps the rating
 * (whole stars) and reports each change with whether it came from the user.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    /**
     * Always five stars: srb_numStars is not read here, unlike the library.
     */
    private static final int NUM_STARS = 5;
    private float mRating;
    private OnRatingChangeListener mOnRatingChangeListener;

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NUM_STARS; i++) {
            TextView star = new TextView(context);
            star.setGravity(Gravity.CENTER);
            final int starRating = i + 1;
            star.setOnClickListener(v -> changeRating(starRating, true));
            addView(star, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        fillStars();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        mOnRatingChangeListener = onRatingChangeListener;
    }

    public void setRating(float rating) {
        changeRating(rating, false);
    }

    private void changeRating(float rating, boolean fromUser) {
        mRating = rating;
        fillStars();
        if (mOnRatingChangeListener != null) {
            mOnRatingChangeListener.onRatingChange(this, mRating, fromUser);
        }
    }

    private void fillStars() {
        for (int i = 0; i < NUM_STARS; i++) {
            ((TextView) getChildAt(i)).setText(i < mRating ? "\u2605" : "\u2606");
        }
    }
}
