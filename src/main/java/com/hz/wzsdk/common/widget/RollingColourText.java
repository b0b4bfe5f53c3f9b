package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ColourTextView showing a number that rolls to each new value, with unit decimals.
 */
public class RollingColourText extends ColourTextView {
    /**
     * Frames are written with setText, so the shown text is where the next roll starts.
     */
    private final NumberRoller mRoller = new NumberRoller(this::setText);

    public RollingColourText(Context context) {
        super(context);
    }

    public RollingColourText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnit(int unit) {
        mRoller.setUnit(unit);
    }

    public void runWithAnimation(String value) {
        // Text that does not parse as a number, such as an empty text, rolls from 0.
        mRoller.roll(getText(), value);
    }
}
