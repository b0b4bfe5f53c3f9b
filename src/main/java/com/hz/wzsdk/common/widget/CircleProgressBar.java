/*
 * Draws a circular progress ring: a full track in one colour and a progress arc in another. Both
 * colours and the stroke width come from the CircleProgressBar styleable attributes. Each setter
 * stores its value and invalidates the view, so onDraw recomputes the arc from the current total
 * and progress pair.
 */
package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hzappwz.wzsdkzip.R;

/**
 * A ring with an arc drawn over it from twelve o'clock clockwise; the arc covers the share of
 * the ring that progress is of the total.
 */
public class CircleProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mCircleColor;
    private final int mProgressColor;
    private long mTotalProgress;
    private long mProgress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        mCircleColor = a.getColor(R.styleable.CircleProgressBar_cpb_circleColor, 0x33FFFFFF);
        mProgressColor = a.getColor(R.styleable.CircleProgressBar_cpb_progressColor, 0xFFFFD84D);
        // The default stroke is 3dp converted to pixels, for example 9px at density 3.
        mPaint.setStrokeWidth(a.getDimension(R.styleable.CircleProgressBar_cpb_strokeWidth,
                3 * getResources().getDisplayMetrics().density));
        a.recycle();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setTotalProgress(long totalProgress) {
        mTotalProgress = totalProgress;
        invalidate();
    }

    public void setProgress(long progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting the bounds by half the stroke keeps the stroke, which is centred on the oval's
        // edge, inside the view so it is not clipped.
        float half = mPaint.getStrokeWidth() / 2;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        mPaint.setColor(mCircleColor);
        canvas.drawOval(mRect, mPaint);
        // A total of 0 or less draws only the track and avoids dividing by zero.
        if (mTotalProgress > 0) {
            mPaint.setColor(mProgressColor);
            // The sweep is proportional: progress 30 of total 120 gives 360*30/120 = 90 degrees
            // starting at -90 (the top), which is a quarter ring clockwise.
            canvas.drawArc(mRect, -90, 360f * mProgress / mTotalProgress, false, mPaint);
        }
    }
}
