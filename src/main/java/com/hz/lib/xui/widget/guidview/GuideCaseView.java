/*
 * The Builder gathers the focus geometry, picture, shape and animations, and build only makes the
 * view. show attaches it and starts the animations, and onDraw then paints the dim layer with a
 * hole on every frame. The pulse animator writes mFocusPadding and onDraw reads it. hide goes
 * through the exit animation or straight to removeView, and removeView and onDetachedFromWindow
 * both stop the pulse.
 */
package com.hz.lib.xui.widget.guidview;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A guide overlay over an activity: the screen is dimmed except a focus area, with a picture
 * beside it. A tap on the overlay hides it, through the exit animation when one is set; whoever
 * set that animation removes the view when it ends.
 */
public class GuideCaseView extends FrameLayout {

    /**
     * Alpha 0xB3 (179 of 255) gives black at about 70% opacity.
     */
    private static final int DIM_COLOR = 0xB3000000;

    private final Activity mActivity;
    private final Builder mBuilder;
    private final Paint mDimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mFocusRect = new RectF();
    /**
     * Scratch array for screen positions: show fills it with the root's position and onDraw
     * overwrites it with this view's position.
     */
    private final int[] mLocation = new int[2];
    private ValueAnimator mFocusAnimator;
    /**
     * Extra size added around the focus area by the pulse; it stays 0 when the pulse is disabled.
     */
    private float mFocusPadding;

    private GuideCaseView(Builder builder) {
        super(builder.mActivity);
        mActivity = builder.mActivity;
        mBuilder = builder;
        // FrameLayout skips onDraw by default, and without this line neither the dim layer nor the
        // border would be painted.
        setWillNotDraw(false);
        mDimPaint.setColor(DIM_COLOR);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // A 2 dp stroke, converted to pixels with the screen density.
        mBorderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mBorderPaint.setColor(builder.mBorderColor);
        // The click listener makes the whole overlay clickable, so it takes the touches instead of
        // the views under it, and any tap hides it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    /**
     * Adds the overlay to the window (the decor view when fitWindowsAuto was set, else the content
     * view) and starts the enter and focus animations.
     */
    public void show() {
        // The decor view also covers the system bars, while the content view starts below them,
        // and this changes the screen offsets used later.
        ViewGroup root = mBuilder.mFitWindows ? (ViewGroup) mActivity.getWindow().getDecorView()
                : (ViewGroup) mActivity.findViewById(android.R.id.content);
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A resource id of 0 means no picture was set.
        if (mBuilder.mPictureRes != 0) {
            root.getLocationOnScreen(mLocation);
            ImageView picture = new ImageView(mActivity);
            picture.setImageResource(mBuilder.mPictureRes);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    mBuilder.mPictureGravity | Gravity.TOP);
            // Turns the screen y into a y inside the root: an offset of 500 with the root's top at
            // screen y 72 gives a margin of 428.
            lp.topMargin = mBuilder.mPictureOffsetY - mLocation[1];
            addView(picture, lp);
        }
        if (mBuilder.mEnterAnimation != null) {
            startAnimation(mBuilder.mEnterAnimation);
        }
        if (mBuilder.mFocusAnimation) {
            // The pulse goes from 0 to 6 dp in 800 ms, then back again, without end.
            mFocusAnimator = ValueAnimator.ofFloat(0, 6 * getResources().getDisplayMetrics().density);
            mFocusAnimator.setDuration(800);
            mFocusAnimator.setRepeatMode(ValueAnimator.REVERSE);
            mFocusAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mFocusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame stores the new padding and asks for a redraw, which is how the
                    // hole grows and shrinks.
                    mFocusPadding = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mFocusAnimator.start();
        }
    }

    /**
     * Plays the exit animation, or removes the overlay at once when there is none.
     */
    public void hide() {
        if (mBuilder.mExitAnimation != null) {
            // On this path the view stays attached and the pulse keeps running until removeView is
            // called or the view is detached.
            startAnimation(mBuilder.mExitAnimation);
        } else {
            removeView();
        }
    }

    public void removeView() {
        // The infinite animator is stopped before removal so it does not go on invalidating a view
        // that is no longer shown.
        if (mFocusAnimator != null) {
            mFocusAnimator.cancel();
        }
        ViewGroup parent = (ViewGroup) getParent();
        // The parent is null if the view was never shown or was already removed; then only the
        // cancel takes place.
        if (parent != null) {
            parent.removeView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Also covers detachment that does not go through removeView, for example when the
        // activity's window goes away.
        if (mFocusAnimator != null) {
            mFocusAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The focus centre is given in screen coordinates and is turned into view coordinates on
        // every draw. With the content root below a 72 px status bar, a focus at screen y 400 is
        // drawn at y 328.
        getLocationOnScreen(mLocation);
        float cx = mBuilder.mFocusX - mLocation[0];
        float cy = mBuilder.mFocusY - mLocation[1];
        // Half the larger side, times the factor, plus the pulse. For 200 by 100 with factor 1.2
        // and padding 3 this gives 100 × 1.2 + 3 = 123. The factor does not scale the pulse.
        float radius = (float) (Math.max(mBuilder.mFocusWidth, mBuilder.mFocusHeight) / 2f * mBuilder.mRadiusFactor) + mFocusPadding;
        float corner = 10 * getResources().getDisplayMetrics().density;
        // The focus size with the padding on each side: 200 by 100 at padding 6 becomes 212 by
        // 112, centred on the same point.
        mFocusRect.set(cx - mBuilder.mFocusWidth / 2f - mFocusPadding, cy - mBuilder.mFocusHeight / 2f - mFocusPadding,
                cx + mBuilder.mFocusWidth / 2f + mFocusPadding, cy + mBuilder.mFocusHeight / 2f + mFocusPadding);
        boolean circle = mBuilder.mShape == FocusShape.CIRCLE;
        mPath.reset();
        // With even-odd filling, the area inside both the full rectangle and the focus shape
        // counts twice and stays unfilled, so the dim paint covers everything except the focus.
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circle) {
            mPath.addCircle(cx, cy, radius, Path.Direction.CW);
        } else {
            mPath.addRoundRect(mFocusRect, corner, corner, Path.Direction.CW);
        }
        canvas.drawPath(mPath, mDimPaint);
        // The border default is TRANSPARENT, and that value means no border is drawn.
        if (mBuilder.mBorderColor != Color.TRANSPARENT) {
            if (circle) {
                canvas.drawCircle(cx, cy, radius, mBorderPaint);
            } else {
                canvas.drawRoundRect(mFocusRect, corner, corner, mBorderPaint);
            }
        }
    }

    /**
     * Defaults: circle shape, radius factor 1, no border, pulse on, picture centred horizontally,
     * and the content view as root. A focus that is never set stays at 0 by 0 at the screen
     * origin.
     */
    public static class Builder {
        private final Activity mActivity;
        /**
         * The centre in screen pixels and the size in pixels, as stored by focusRectAtPosition.
         */
        private int mFocusX, mFocusY, mFocusWidth, mFocusHeight;
        private int mPictureRes;
        private int mPictureGravity = Gravity.CENTER_HORIZONTAL;
        /**
         * The screen y of the picture's top; show subtracts the root's screen top from it.
         */
        private int mPictureOffsetY;
        private double mRadiusFactor = 1;
        private FocusShape mShape = FocusShape.CIRCLE;
        private int mBorderColor = Color.TRANSPARENT;
        private boolean mFitWindows;
        private boolean mFocusAnimation = true;
        private Animation mEnterAnimation;
        private Animation mExitAnimation;

        public Builder(Activity activity) {
            // The activity serves as the context of the view and the picture, and as the source of
            // the root that show attaches to.
            mActivity = activity;
        }

        /**
         * The focus area: centre (screen coordinates) and size in pixels.
         */
        public Builder focusRectAtPosition(int centerX, int centerY, int width, int height) {
            mFocusX = centerX;
            mFocusY = centerY;
            mFocusWidth = width;
            mFocusHeight = height;
            return this;
        }

        public Builder picture(int drawableRes) {
            mPictureRes = drawableRes;
            return this;
        }

        /**
         * Horizontal gravity of the picture.
         */
        public Builder pictureGravity(int gravity) {
            mPictureGravity = gravity;
            return this;
        }

        /**
         * Screen y of the picture's top edge.
         */
        public Builder pictureOffSetY(int offsetY) {
            mPictureOffsetY = offsetY;
            return this;
        }

        /**
         * Scales the circle radius (half the larger focus side) of a CIRCLE focus.
         */
        public Builder focusCircleRadiusFactor(double factor) {
            mRadiusFactor = factor;
            return this;
        }

        public Builder focusShape(FocusShape shape) {
            mShape = shape;
            return this;
        }

        public Builder focusBorderColor(int color) {
            mBorderColor = color;
            return this;
        }

        /**
         * Lays the overlay over the whole window, system bars included.
         */
        public Builder fitWindowsAuto() {
            mFitWindows = true;
            return this;
        }

        /**
         * Keeps the focus area still instead of pulsing.
         */
        public Builder disableFocusAnimation() {
            mFocusAnimation = false;
            return this;
        }

        public Builder enterAnimation(Animation animation) {
            mEnterAnimation = animation;
            return this;
        }

        public Builder exitAnimation(Animation animation) {
            mExitAnimation = animation;
            return this;
        }

        public GuideCaseView build() {
            // Each call makes a new view from the builder's current values; the Animation objects
            // of the builder are shared by every view built from it.
            return new GuideCaseView(this);
        }
    }
}
