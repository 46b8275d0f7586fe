/*
 * Stand-in for com.willy.ratingbar.ScaleRatingBar of SimpleRatingBar (ome450901/SimpleRatingBar, >= 1.5), not served on Maven Central.
 * The library's rating bar whose stars scale when touched; here the same row of stars as BaseRatingBar.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
