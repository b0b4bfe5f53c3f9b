/*
 * Builds the rankings screen as a tab strip above a view pager holding five ranking containers,
 * with tab labels taken from a string array. The page list must be filled before the adapter is
 * built, because the adapter and the offscreen limit both read it. Selecting a page reports the
 * title at that index as a tab-click statistic. Each time the screen becomes visible, it reports a
 * rank-show statistic and a rank event.
 */
package com.hz.wzsdk.ui.ui.fragments.ranks;

import androidx.viewpager.widget.ViewPager;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.ui.ui.fragments.MainHeaderFragment;
import com.hz.wzsdk.ui.ui.fragments.ranks.container.HotRankTabContainerFragment;
import com.hz.wzsdk.ui.ui.fragments.ranks.container.InviteRankTabContainerFragment;
import com.hz.wzsdk.ui.ui.fragments.ranks.container.NewRankTabContainerFragment;
import com.hz.wzsdk.ui.ui.fragments.ranks.container.ProfitRankTabContainerFragment;
import com.hz.wzsdk.ui.ui.fragments.ranks.container.RichRankTabContainerFragment;
import com.hzappwz.wzsdkzip.R;

/**
 * 排行榜
 */
public class RanksFragment extends MainHeaderFragment {
    private SlidingTabLayout mTabLayout;
    private String[] titles;

    public static RanksFragment newInstance() {
        return new RanksFragment();
    }

    @Override
    protected int getChildLayoutId() {
        return R.layout.fragment_ranks;
    }

    @Override
    protected void initView() {
        super.initView();
        // The pager goes into the inherited mViewPager field, which the adapter, tab layout and
        // listener below all depend on.
        mTabLayout = findChildViewById(R.id.tab_layout);
        mViewPager = findChildViewById(R.id.nsv_ranks);

        mViewPager.setNoScroll(false);
        // Must run before the adapter is created, since the adapter is handed mFragments.
        initChildFragment();

        // Titles are matched to pages by index, so their order must follow the add order in
        // initChildFragment.
        titles = ResUtils.getStringArray(R.array.ranks_tab_item_text);
        mViewPager.setAdapter(new TabPagerAdapter<>(getChildFragmentManager(), mFragments, titles));

        mTabLayout.setViewPager(mViewPager);
        // With five pages the limit is five, so every ranking container stays alive when the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mTabLayout.setCurrentTab(0);
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // If the array has fewer titles than there are pages, a selected page without a
                // title sends no statistic instead of going out of bounds.
                if (titles != null && titles.length > position) {
                    DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.RANK_TAB_CLICK.key, titles[position]);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    protected void initChildFragment() {
        // Clearing first keeps a repeated initView from adding duplicate pages.
        mFragments.clear();
        mFragments.add(ProfitRankTabContainerFragment.newInstance());
        mFragments.add(HotRankTabContainerFragment.newInstance());
        mFragments.add(NewRankTabContainerFragment.newInstance());
        mFragments.add(RichRankTabContainerFragment.newInstance());
        mFragments.add(InviteRankTabContainerFragment.newInstance());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onSupportVisible(boolean isVisibleToUser) {
        super.onSupportVisible(isVisibleToUser);
        // Both reports are sent on every call, whatever the value of isVisibleToUser.
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.RANK_SHOW.key, "");
        DataApi.getInstance().addEventAction(22, "排行榜");
    }

    @Override
    protected boolean hasHeader() {
        return true;
    }

    @Override
    protected boolean hasSpace() {
        return true;
    }
}
