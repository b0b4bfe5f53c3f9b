package com.hz.wzsdk.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;

/**
 * A segmented switch bound to a ViewPager: the page titles share the width equally and a rounded
 * block as high as the switch sits behind the selected one.
 */
public class SwitchButton extends SlidingTabLayout {

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabSpaceEqual = true;
        // With an indicator height of 0, the block takes the switch's full height.
        mIndicatorHeight = 0;
        // A 100dp radius is more than half the switch's height, so both ends of the block are
        // fully round.
        mIndicatorCornerRadius = 100 * getResources().getDisplayMetrics().density;
    }

    public void setCurrentItem(int position) {
        setCurrentTab(position);
    }
}
