package com.hz.wzsdk.common.widget;

import android.animation.ValueAnimator;

import java.util.Locale;

/**
 * Rolls a number shown as text from the value it shows to a target value in one second, writing
 * every frame with a fixed count of decimals (the unit).
 */
class NumberRoller implements ValueAnimator.AnimatorUpdateListener {

    interface Target {
        void setNumberText(String text);
    }

    private final Target mTarget;
    private ValueAnimator mAnimator;
    private int mUnit;

    NumberRoller(Target target) {
        mTarget = target;
    }

    void setUnit(int unit) {
        mUnit = unit;
    }

    /**
     * A target that is not a number is shown as it is; a shown text that is not a number rolls
     * from 0.
     */
    void roll(CharSequence from, String to) {
        // A new roll stops the running one. Its last written frame becomes the start of the new
        // roll.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        float start;
        float end;
        try {
            // The target is parsed first, so a non-number is shown at once with no animation. A
            // float keeps about 7 significant digits: "12345678.9" rolls to 12345679.
            end = Float.parseFloat(to);
        } catch (NumberFormatException e) {
            mTarget.setNumberText(to);
            return;
        }
        try {
            start = Float.parseFloat(from.toString());
        } catch (NumberFormatException e) {
            start = 0;
        }
        mAnimator = ValueAnimator.ofFloat(start, end).setDuration(1000);
        mAnimator.addUpdateListener(this);
        mAnimator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Locale.US keeps '.' as the decimal point, so the text parses again as the next start.
        // With unit 2, 3.14159 shows "3.14"; the default unit 0 shows whole numbers.
        mTarget.setNumberText(String.format(Locale.US, "%." + mUnit + "f", (float) animation.getAnimatedValue()));
    }
}
