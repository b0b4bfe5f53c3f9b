package com.hz.wzsdk.ui.ui.fragments;

import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hzappwz.wzsdkzip.R;

/**
 * Page of tabs: a tab strip over a pager of the tab pages, which {@link #initTabs()} puts into
 * {@link #mFragments}. A tab path given to the page selects the tab (see
 * {@link com.hz.wzsdk.core.ui.base.QuickFragment#toPage}).
 */
public abstract class TabsFragment extends MainHeaderFragment {

    protected SlidingTabLayout mTabLayout;

    /**
     * Fills {@link #mFragments} with the tab pages.
     *
     * @return the tab titles, in the order of the pages
     */
    protected abstract String[] initTabs();

    @Override
    protected int getChildLayoutId() {
        return R.layout.hzwz_ui_fragment_tabs;
    }

    @Override
    protected void initView() {
        super.initView();
        mTabLayout = findChildViewById(R.id.tab_layout);
        mViewPager = findChildViewById(R.id.nsv_pages);
        mViewPager.setNoScroll(false);
        // Cleared first so a rebuilt view does not add the tab pages a second time.
        mFragments.clear();
        String[] titles = initTabs();
        mViewPager.setAdapter(new TabPagerAdapter<>(getChildFragmentManager(), mFragments, titles));
        // Keeps every tab page in memory, so switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mTabLayout.setViewPager(mViewPager);
    }
}
