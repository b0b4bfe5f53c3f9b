package com.hz.wzsdk.common.widget.tablayout.listener;

/**
 * Told when a tab of a SlidingTabLayout is tapped: onTabSelect for another tab, onTabReselect for
 * the current one.
 */
public interface OnTabSelectListener {
    /**
     * Only taps call these; a swipe to another page does not.
     */
    void onTabSelect(int position);

    void onTabReselect(int position);
}
