/*
 * Blocks user swiping by default, since mNoScroll starts true, by refusing both touch entry
 * points; setNoScroll(false) passes events back to ViewPager.
 */
package com.hz.wzsdk.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that ignores swipes until setNoScroll(false); pages still change through
 * setCurrentItem.
 */
public class NoScrollViewPager extends ViewPager {
    private boolean mNoScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        mNoScroll = noScroll;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The short circuit means ViewPager never sees the event while swiping is blocked, and
        // returning false leaves the touch unhandled by the pager.
        return !mNoScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting while blocked leaves touches with the child pages, so their own
        // clicks still work.
        return !mNoScroll && super.onInterceptTouchEvent(ev);
    }
}
