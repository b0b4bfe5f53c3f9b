/*
 * Hosts two invite-ranking lists, built with type 1 and type 2, behind a switch button and a view
 * pager, with a spinner that picks a time range for the visible list. Each page keeps its own
 * spinner choice in its argument bundle. A spinner selection writes the position into the current
 * page and reloads it from page 1. A page change reads the stored position back into the spinner.
 * On a page's first visit, it sets that position to 0.
 */
package com.hz.wzsdk.ui.ui.fragments.ranks.container;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewpager.widget.ViewPager;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.base.QuickFragment;
import com.hz.wzsdk.core.ui.view.SwitchButton;
import com.hz.wzsdk.ui.ui.adapter.rank.RankSpinnerAdapter;
import com.hz.wzsdk.ui.ui.fragments.libaray.BaseRcvPagingFragment;
import com.hz.wzsdk.ui.ui.fragments.ranks.rank.InviteRankListFragment;
import com.hzappwz.wzsdkzip.R;

public class InviteRankTabContainerFragment extends BaseCoreFragment {
    private SwitchButton mSBtnTab;

    /**
     * Start page for both the switch button and the pager. Nothing in this class assigns it, so it
     * stays at its default of 0.
     */
    private int mCurrentIndex;

    private RankSpinnerAdapter mAdapter;
    private AppCompatSpinner mSpinner;

    public static InviteRankTabContainerFragment newInstance() {
        return new InviteRankTabContainerFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_invite;
    }

    @Override
    protected void initView() {
        // Clearing before adding keeps a rebuilt view from holding four pages instead of two.
        mFragments.clear();
        initFragments();
        mSBtnTab = findViewById(R.id.sbtn_tab);
        mViewPager = findViewById(R.id.nsvp_play_list);

        mViewPager.setNoScroll(false);
        // The two tab titles come from a string array and line up by index with the two list
        // fragments.
        mViewPager.setAdapter(new TabPagerAdapter<>(getChildFragmentManager(), mFragments, ResUtils.getStringArray(R.array.invite_tab_item_text_2)));


        mSBtnTab.setViewPager(mViewPager);
        mSBtnTab.setCurrentItem(mCurrentIndex);
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setCurrentItem(mCurrentIndex);
        mSpinner = findViewById(R.id.spinner);
        // The spinner entries come from an array resource. Each entry's index is the
        // spinnerPosition that the list fragment turns into a group type.
        mAdapter = new RankSpinnerAdapter(mContext, R.array.rank_day_spinner_context_2);
        mSpinner.setAdapter(mAdapter);
    }

    private void initFragments() {
        mFragments.add(InviteRankListFragment.newInstance(1));
        mFragments.add(InviteRankListFragment.newInstance(2));
    }

    /**
     * Uses mSpinner and mViewPager, so initView must already have run.
     */
    @Override  protected void initListener() {
        super.initListener();
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The filter applies only to the page currently shown. For example, picking entry
                // 2 on the second tab stores spinnerPosition 2 in the type-2 list, which asks for
                // group 2.
                BaseRcvPagingFragment fragment = (BaseRcvPagingFragment) mFragments.get(mViewPager.getCurrentItem());
                Bundle arguments = fragment.getSupportArguments();
                // Creates an empty bundle when the page has none, so the writes below have
                // somewhere to go.
                if (arguments == null) {
                    fragment.setArguments(new Bundle());
                    arguments = fragment.getSupportArguments();
                }
                arguments.putInt("spinnerPosition", position);
                // The page is reset to 1 so the new filter reloads from the top rather than
                // appending to the old results.
                arguments.putInt("page",1);
                fragment.addSupportArguments(arguments);
                fragment.spinnerFreshData();
                fragment.getData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                QuickFragment fragment = (QuickFragment) mFragments.get(mViewPager.getCurrentItem());
                Bundle arguments = fragment.getSupportArguments();
                // The flag tells a first visit apart from a later one. A first visit resets the
                // spinner and the stored position to 0, and a later visit restores that page's own
                // choice.
                if (!arguments.getBoolean("NotFirstSpinner")) {
                    arguments.putBoolean("NotFirstSpinner", true);
                    mSpinner.setSelection(0);
                    arguments.putInt("spinnerPosition", 0);
                } else {
                    mSpinner.setSelection(arguments.getInt("spinnerPosition"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
    }
}
