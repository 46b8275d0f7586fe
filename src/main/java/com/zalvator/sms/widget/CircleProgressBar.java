/*
 * A ProgressBar that paints its own circular indicator, chosen by a Status value. Colors, ring and
 * stroke widths and the radius come from styled attributes, with dp defaults converted through
 * dpToPx. In Loading it draws a ring, a progress arc running clockwise from the top and two short
 * vertical bars. Every other status draws a drawable picked by status and sized to the circle's
 * diameter. onMeasure sizes the view to fit the circle whenever the parent does not fix a
 * dimension.
 */
package com.zalvator.sms.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.zalvator.sms.R;

public class CircleProgressBar extends ProgressBar {

    private int loadingColor;
    private int progressColor;

    private float ringWidth;
    private float strokeWidth;

    private Paint paint;
    /**
     * Starts as Waiting, so a new view draws the drawable branch until setStatus is called.
     */
    private Status status = Status.Waiting;

    /**
     * Half of the drawn size: drawing and measuring both use radius * 2 as the diameter.
     */
    private float radius;

    public enum Status {

        Waiting, Pause, Loading, Error, Finish;

    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by their index within the styleable, and each falls back to its
        // default when absent, e.g. a radius of 10 dp.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);

        loadingColor = a.getColor(1, Color.parseColor("#FF0000"));
        progressColor = a.getColor(3, Color.parseColor("#51C41A"));
        ringWidth = a.getDimension(2, dpToPx(context, 20));
        strokeWidth = a.getDimension(4, dpToPx(context, 2));
        radius = a.getDimension(0, dpToPx(context, 10));

        a.recycle();

        initPaint();
    }

    private void initPaint() {

        paint = new Paint();

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public Status getStatus() {
        return status;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        canvas.save();

        // Moves the origin inside the padding, so every coordinate below is relative to the
        // circle's top-left corner. The save/restore pair keeps this shift from affecting later
        // drawing.
        canvas.translate(getPaddingStart(), getPaddingTop());

        int drawableRadius = (int) (radius * 2);

        if (status == Status.Loading) {

            paint.setStyle(Paint.Style.STROKE);

            paint.setColor(loadingColor);
            paint.setStrokeWidth(ringWidth);

            canvas.drawCircle(radius, radius, radius, paint);

            paint.setColor(progressColor);
            paint.setStrokeWidth(strokeWidth);

            // Maps the fraction of max to degrees: progress 30 of max 100 gives 0.3 * 360 = 108
            // degrees. The 1.0f factor forces float division.
            float sweepAngle = getProgress() * 1.0f / getMax() * 360;

            // The arc's box is inset 1 px at the top-left and 2 px from the far edge of the
            // diameter.
            RectF rectF = new RectF(1, 1, radius * 2 - 2, radius * 2 - 2);

            // A start angle of -90 degrees puts the start of the arc at the top of the circle.
            canvas.drawArc(rectF, -90, sweepAngle, false, paint);

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dpToPx(getContext(), 2));
            paint.setColor(Color.parseColor("#51C41A"));
            // Two vertical bars sit at 0.8 and 1.2 times the radius across and span 0.75 to 1.25
            // times the radius down. With radius 10 they run at x 8 and 12, from y 7.5 to 12.5.
            canvas.drawLine(radius * 4 / 5, radius * 3 / 4, radius * 4 / 5, radius * 2 - radius * 3 / 4, paint);
            canvas.drawLine(radius * 2 - radius * 4 / 5, radius * 3 / 4, radius * 2 - radius * 4 / 5, radius * 2 - radius * 3 / 4, paint);
        } else {

            // This starting id is kept for Waiting and Error, since neither has a case below.
            int iconId = 2131230841;

            switch (status) {

                case Loading:

                    iconId = 2131230838;
                    break;

                case Pause:

                    iconId = 2131230840;
                    break;

                case Finish:

                    iconId = 2131230839;
                    break;
            }

            Drawable drawable = getContext().getResources().getDrawable(iconId);

            // The drawable fills a square the size of the diameter, placed at the padded origin.
            drawable.setBounds(0, 0, drawableRadius, drawableRadius);

            drawable.draw(canvas);
        }

        canvas.restore();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // A dimension that is not exact becomes padding plus diameter plus the wider of the two
        // strokes. Radius 10 px, ring 20 px, stroke 2 px and no padding give 40 px.
        float value = Math.max(strokeWidth, ringWidth);

        if (heightMode != MeasureSpec.EXACTLY) {

            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (getPaddingTop() + getPaddingBottom() + radius * 2 + value), MeasureSpec.EXACTLY);
        }

        if (widthMode != MeasureSpec.EXACTLY) {

            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (getPaddingLeft() + getPaddingRight() + radius * 2 + value), MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setStatus(Status status) {

        // Setting the current status again returns early, so no redraw is requested.
        if (this.status == status) {

            return;
        }

        this.status = status;

        invalidate();
    }

    float dpToPx(Context context, float dp) {

        float density = context.getResources().getDisplayMetrics().density;

        // Multiplies by screen density and adds 0.5, but the result stays a float: 10 dp at
        // density 2 gives 20.5.
        return (dp * density + 0.5f);
    }
}
