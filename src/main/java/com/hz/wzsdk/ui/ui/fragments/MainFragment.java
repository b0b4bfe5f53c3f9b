package com.hz.wzsdk.ui.ui.fragments;

import android.view.ViewGroup;

import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.core.bll.quick.QuickMainFragment;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.ui.ui.fragments.earn.EarnFragment;
import com.hz.wzsdk.ui.ui.fragments.home.HomeFragment;
import com.hz.wzsdk.ui.ui.fragments.mine.MineFragment;
import com.hz.wzsdk.ui.ui.fragments.product.ProductFragment;
import com.hz.wzsdk.ui.ui.fragments.ranks.RanksFragment;
import com.hzappwz.wzsdkzip.R;

/**
 * Main page of the earn SDK: the tabs home, products, earn, ranks and mine, with the tab strip at
 * the bottom. The quick processor switches these tabs by the first index of a page path.
 */
public class MainFragment extends QuickMainFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.hzwz_ui_fragment_tabs;
    }

    @Override
    protected void initView() {
        SlidingTabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewGroup root = (ViewGroup) tabLayout.getParent();
        // Removing and re-adding the tab strip makes it the last child of its parent.
        root.removeView(tabLayout);
        root.addView(tabLayout);
        mViewPager = findViewById(R.id.nsv_pages);
        // Cleared first, so a second initView does not double the pages.
        mFragments.clear();
        // This order must match the titles below and the tab index the quick processor uses.
        mFragments.add(new HomeFragment());
        mFragments.add(new ProductFragment());
        mFragments.add(new EarnFragment());
        mFragments.add(new RanksFragment());
        mFragments.add(new MineFragment());
        mViewPager.setAdapter(new TabPagerAdapter<>(getChildFragmentManager(), mFragments,
                new String[]{"首页", "任务", "赚钱", "排行", "我的"}));
        // Every tab is kept alive, so switching tabs does not rebuild a page.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        tabLayout.setViewPager(mViewPager);
    }
}
