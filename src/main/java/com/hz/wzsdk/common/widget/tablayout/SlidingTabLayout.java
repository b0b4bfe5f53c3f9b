/*
 * Builds a row of text tabs from a ViewPager's adapter and then listens to the pager. Page scrolls
 * move the strip and an interpolated indicator, and page selection recolours the tabs.
 * setViewPager must run before setCurrentTab is used, since it stores the pager and fills the
 * container. A tap goes first to the per-position click listener, then either changes the page and
 * reports onTabSelect, or reports onTabReselect when the page is already current. The scroll
 * position and offset saved in onPageScrolled are shared with onDraw, which places the indicator
 * from them.
 */
package com.hz.wzsdk.common.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hz.wzsdk.common.widget.tablayout.listener.OnTabSelectListener;
import com.hzappwz.wzsdkzip.R;

/**
 * A horizontal strip of tabs, one per page of a ViewPager and titled with the page titles. An
 * indicator under the selected tab follows the pages as they scroll; tapping a tab shows its
 * page.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mIndicatorRect = new RectF();
    /**
     * Extra tap listeners keyed by tab position. They survive setViewPager rebuilding the tabs, so
     * a listener stays with its position, not with a tab view.
     */
    private final SparseArray<OnClickListener> mTabClickListeners = new SparseArray<>();
    private final int mTextSelectColor;
    private final int mTextUnselectColor;
    private final float mTextSize;
    private final int mTabPadding;
    /**
     * Fixed indicator width. At 0, the default, the indicator spans the tab, or spans the
     * interpolated edges while scrolling between two tabs.
     */
    private final float mIndicatorWidth;
    /**
     * Height of the indicator; 0 makes it as high as the strip.
     */
    protected float mIndicatorHeight;
    protected float mIndicatorCornerRadius;
    protected boolean mTabSpaceEqual;
    private ViewPager mViewPager;
    private OnTabSelectListener mListener;
    /**
     * Page and fraction towards the next page from the last onPageScrolled, read by onDraw to
     * place the indicator.
     */
    private int mScrollPosition;
    private float mScrollOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tab row to at least the strip's width, which the weighted
        // tabs of tl_tabSpaceEqual need in order to share that width.
        setFillViewport(true);
        // Without this flag the ViewGroup skips onDraw, and the indicator would not be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        mIndicatorPaint.setColor(a.getColor(R.styleable.SlidingTabLayout_tl_indicatorColor, 0xFFFF4D4D));
        mIndicatorHeight = a.getDimension(R.styleable.SlidingTabLayout_tl_indicatorHeight, 2 * dp);
        mIndicatorWidth = a.getDimension(R.styleable.SlidingTabLayout_tl_indicatorWidth, 0);
        mIndicatorCornerRadius = a.getDimension(R.styleable.SlidingTabLayout_tl_indicatorCornerRadius, 0);
        mTextSelectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, 0xFF333333);
        mTextUnselectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, 0xFF999999);
        mTextSize = a.getDimension(R.styleable.SlidingTabLayout_tl_textSize, 15 * getResources().getDisplayMetrics().scaledDensity);
        mTabPadding = (int) a.getDimension(R.styleable.SlidingTabLayout_tl_tabPadding, 12 * dp);
        mTabSpaceEqual = a.getBoolean(R.styleable.SlidingTabLayout_tl_tabSpaceEqual, false);
        a.recycle();
    }

    /**
     * Builds one tab per page of the pager's adapter and follows the pager from then on.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Removing first keeps a second setViewPager call from registering this listener twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        mTabsContainer.removeAllViews();
        // The pager must already have an adapter. Titles are read only here, so later adapter
        // changes need another setViewPager call.
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(position, v));
            mTabsContainer.addView(tab, mTabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Starts the indicator on the current page with no offset, before any scroll event
        // arrives.
        mScrollPosition = viewPager.getCurrentItem();
        mScrollOffset = 0;
        updateTabStyles(mScrollPosition);
    }

    private void onTabClick(int position, View tab) {
        OnClickListener tabClickListener = mTabClickListeners.get(position);
        if (tabClickListener != null) {
            tabClickListener.onClick(tab);
        }
        if (mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position);
            if (mListener != null) {
                mListener.onTabSelect(position);
            }
        } else if (mListener != null) {
            mListener.onTabReselect(position);
        }
    }

    /**
     * Needs setViewPager first. Unlike a tap, it reports nothing to the tab select listener.
     */
    public void setCurrentTab(int position) {
        mViewPager.setCurrentItem(position);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * An extra listener for taps on the tab at position, told before the page changes.
     */
    public void setOnTabClickListener(int position, OnClickListener listener) {
        mTabClickListeners.put(position, listener);
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setSelected(i == selected);
            tab.setTextColor(i == selected ? mTextSelectColor : mTextUnselectColor);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mScrollPosition = position;
        mScrollOffset = positionOffset;
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Keeps the current tab, moved along by the offset times its own width, centred in the
            // strip. For example, a tab at left 300 and width 100 with offset 0.5 in a 400-wide
            // strip gives 350 - 150 = 200. The scroll view clamps values outside its scroll range.
            scrollTo((int) (tab.getLeft() + positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateTabStyles(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mScrollPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabsContainer.getChildAt(mScrollPosition + 1);
        // Both edges slide towards the next tab's edges by the offset. For example, a tab at 0–100
        // and the next at 100–250 with offset 0.4 give 40–160.
        if (next != null && mScrollOffset > 0) {
            left += (next.getLeft() - left) * mScrollOffset;
            right += (next.getRight() - right) * mScrollOffset;
        }
        float width = mIndicatorWidth > 0 ? mIndicatorWidth : right - left;
        float center = (left + right) / 2;
        // Any height not above 0, negative included, lets the indicator fill the strip from the
        // top.
        float top = mIndicatorHeight > 0 ? getHeight() - mIndicatorHeight : 0;
        mIndicatorRect.set(center - width / 2, top, center + width / 2, getHeight());
        canvas.drawRoundRect(mIndicatorRect, mIndicatorCornerRadius, mIndicatorCornerRadius, mIndicatorPaint);
    }
}
