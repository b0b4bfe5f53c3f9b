package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A MultipleTextView whose part at the number index (0 prefix, 1 content, 2 suffix) holds a number
 * that rolls to each new value, with unit decimals.
 */
public class RollingMultipleTextView extends MultipleTextView {
    /**
     * Must be PREFIX, CONTENT or SUFFIX; any other value fails on the array access in
     * MultipleTextView.
     */
    private int mNumberIndex = CONTENT;
    /**
     * The index is read on every frame, so changing it mid-roll sends the remaining frames to the
     * new part.
     */
    private final NumberRoller mRoller = new NumberRoller(text -> setPartText(mNumberIndex, text));

    public RollingMultipleTextView(Context context) {
        super(context);
    }

    public RollingMultipleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumberIndex(int numberIndex) {
        mNumberIndex = numberIndex;
    }

    public void setUnit(int unit) {
        mRoller.setUnit(unit);
    }

    public void runWithAnimation(String value) {
        // A part never set reads as "", which is not a number, so the roll starts from 0.
        mRoller.roll(getPartText(mNumberIndex), value);
    }
}
