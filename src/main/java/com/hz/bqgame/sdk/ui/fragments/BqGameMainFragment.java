/*
 * Builds a four-page screen on a pager with a bottom navigation bar, and runs a one-second timer
 * only between onResume and onPause. initView fills the shared page list and adapter, and
 * initListener keeps the pager and the menu in step both ways. Each timer tick adds online time
 * and posts string events on the default EventBus. The timer is fetched on each resume and dropped
 * on pause.
 */
package com.hz.bqgame.sdk.ui.fragments;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hz.bqgame.sdk.ui.fragments.home.BqGameHallFragment;
import com.hz.bqgame.sdk.ui.fragments.home.BqGameHomeFragment;
import com.hz.bqgame.sdk.utils.BqGameUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.core.bll.quick.QuickMainFragment;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.nodesfragment.NodesDailyFragment;
import com.hz.wzsdk.core.ui.nodesfragment.NodesMineFragment;
import com.hzappwz.wzsdkzip.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The mini game main page: home, game hall, daily tasks and mine behind a bottom navigation bar.
 * While it is resumed, each second adds to today's online time, which the home's online boxes
 * follow.
 */
public class BqGameMainFragment extends QuickMainFragment {

    private BottomNavigationView mBottomNav;
    private RxTimerUtils mRxTimerUtils;
    /**
     * Counts ticks since the fragment was created and is not reset on pause, so the 30-tick
     * cadence carries over: 20 ticks, a pause, then 10 more ticks gives a bubble on the 30th.
     */
    private long mOnlineTicks;

    /**
     * Each tick adds 1000 ms of online time and tells the pages ("BQGAME_ONLINE"); every 30 ticks
     * a bubble comes back ("BQGameBubble").
     */
    private final RxTimerUtils.OnRxTimer mOnRxTimer = new RxTimerUtils.OnRxTimer() {
        @Override
        public void doNext(long number) {
            BqGameUtils.addOnlineTime(1000);
            mOnlineTicks++;
            // Ticks 30, 60, 90 and so on post a bubble; tick 31 gives 31 % 30 = 1, so no bubble.
            if (mOnlineTicks % 30 == 0) {
                EventBus.getDefault().post("BQGameBubble");
            }
            // Posted on every tick, after the bubble event on the ticks that have one.
            EventBus.getDefault().post("BQGAME_ONLINE");
        }

        @Override
        public void onComplete() {
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.bqgame_fragment_main;
    }

    @Override
    protected void initView() {
        // Emptied first so that a second initView does not append another four pages.
        mFragments.clear();
        mFragments.add(new BqGameHomeFragment());
        mFragments.add(new BqGameHallFragment());
        mFragments.add(new NodesDailyFragment());
        mFragments.add(new NodesMineFragment());
        mBottomNav = (BottomNavigationView) findViewById(R.id.bqgame_nav_main);
        // A null tint list shows the menu icons in their own colours instead of a tint.
        mBottomNav.setItemIconTintList(null);
        mViewPager = (NoScrollViewPager) findViewById(R.id.bqgame_vp_main);
        mViewPager.setAdapter(new TabPagerAdapter<>(getChildFragmentManager(), mFragments,
                new String[]{"首页", "游戏大厅", "任务", "我的"}));
        // A limit equal to the page count keeps all four pages alive, so switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setNoScroll(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager position is used as the menu index, so the menu items must be in the
                // same order as mFragments.
                mBottomNav.getMenu().getItem(position).setChecked(true);
            }
        });
        // Each menu id maps to the index of its page in initView, from home 0 to mine 3. Returning
        // true marks the tapped item as selected, even for an id not listed here.
        mBottomNav.setOnNavigationItemSelectedListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.bqgame_nav_home) {
                mViewPager.setCurrentItem(0);
            } else if (itemId == R.id.bqgame_nav_hall) {
                mViewPager.setCurrentItem(1);
            } else if (itemId == R.id.bqgame_nav_task) {
                mViewPager.setCurrentItem(2);
            } else if (itemId == R.id.bqgame_nav_mine) {
                mViewPager.setCurrentItem(3);
            }
            return true;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRxTimerUtils == null) {
            mRxTimerUtils = RxTimerUtils.get();
        }
        // Stops any interval still running on this instance before starting one, so a second
        // resume does not add two seconds per tick.
        mRxTimerUtils.cancel();
        mRxTimerUtils.interval(1000, mOnRxTimer);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mRxTimerUtils != null) {
            mRxTimerUtils.cancel();
            // Cleared so that the next onResume fetches the timer again.
            mRxTimerUtils = null;
        }
    }
}
