/*
 * Hosts four child pages (home, video, daily tasks, mine) in a view pager driven by a bottom
 * navigation bar, and runs a one-second timer that posts a "NewsBubble" event on the default
 * EventBus. initView fills the inherited page list, attaches the adapter and starts the timer;
 * initListener then keeps the pager and the navigation bar in step in both directions. Lazy init
 * builds floating windows only for SDK type 1 when this fragment sits at the base of the stack.
 * The new-red dialog hands off to the daily login bonus dialog, and onDestroy cancels the timer.
 */
package com.hz.bdnew.sdk.ui.fragments;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hz.bdnew.sdk.ui.fragments.index.BdNewHomeFragment;
import com.hz.bdnew.sdk.ui.fragments.index.BdNewVideoMainFragment;
import com.hz.bdnew.sdk.utils.BdNewUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.UiApi;
import com.hz.wzsdk.core.bll.quick.QuickMainFragment;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.nodesfragment.NodesDailyFragment;
import com.hz.wzsdk.core.ui.nodesfragment.NodesMineFragment;
import com.hz.wzsdk.ui.bll.NewGuideManager;
import com.hzappwz.wzsdkzip.R;

import org.greenrobot.eventbus.EventBus;

public class BdNewMainFragment extends QuickMainFragment {
    private BaseWindow mRedFloat;
    private BaseWindow mDownLoadFloat;
    private BaseWindow mNewRedFloat;
    private RxTimerUtils mRxTimerUtils;
    private BottomNavigationView mBottomNav;
    private long novelTime=0;
    private int mToMidLastIndex;

    /**
     * Called once per tick, so with the 1000 ms interval novelTime counts seconds: ticks 30, 60,
     * 90 post the event and the rest do not. The null check stops counting once onDestroy has
     * cleared the timer.
     */
    RxTimerUtils.OnRxTimer mOnRxTimer = new RxTimerUtils.OnRxTimer() {

        @Override
        public void doNext(long number) {

            if (mRxTimerUtils != null) {
                novelTime++;
                // 每30秒通知一次新闻气泡
                if (novelTime % 30 == 0) {
                    EventBus.getDefault().post("NewsBubble");
                }
            }
        }

        @Override
        public void onComplete() {
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bdnew_main;
    }

    @Override
    protected void initView() {
        initFragments();
        mRxTimerUtils = RxTimerUtils.get();
        mBottomNav = (BottomNavigationView) findViewById(R.id.nav_bdnew);
        mViewPager = (NoScrollViewPager) findViewById(R.id.fragment_container);
        mBottomNav.setItemIconTintList(null);
        String[] titles = ResUtils.getStringArray(R.array.bdnew_nav_array);
        mViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), mFragments, titles));
        // The limit equals the page count, so all four pages stay alive when the user moves
        // between tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setCurrentItem(0);
        mViewPager.setNoScroll(false);
        if (mRxTimerUtils == null) {
            mRxTimerUtils = RxTimerUtils.get();
        }
        mRxTimerUtils.interval(1000, mOnRxTimer);//开启定时器
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        if (ContentConfig.getWz_sdk_type() == 1) {
            if (QuickManager.INSTANCE.isBasisStackBottom(this)) {
                createFloatView();
            }
        }
    }

    /**
     * Both outcomes lead to the bonus dialog; only a normal dismiss also tells the guide manager
     * the dialog closed.
     */
    private void showNewRedDialog() {
        DialogApi.getInstance().showNewRedDialog(getActivity(), new DialogApi.OnNewRedDialogCallback() {
            @Override
            public void onDismiss() {
                NewGuideManager.getInstance().dialogDismiss();
                startBonusTimerDialog();
            }

            @Override
            public void onFail(String msg) {
                startBonusTimerDialog();
            }

            @Override
            public void onShow() {
            }
        });
    }

    @Override
    public void onSupportVisible(boolean isURL) {
        super.onSupportVisible(isURL);
        // mToMidLastIndex is updated on every page selection, index 2 included.
        if (mViewPager.getCurrentItem() == 2) {
            mViewPager.setCurrentItem(mToMidLastIndex);
        }
    }

    /**
     * Each window is built at most once per fragment instance, because of the null guards. Only
     * the red float is shown here; the download float is only built.
     */
    private synchronized void createFloatView() {
        if (mRedFloat == null) {
            mRedFloat = UiApi.getInstance().buildRedFloat(getActivity());
            if (mRedFloat != null) mRedFloat.show();
        }
        if (mDownLoadFloat == null) {
            mDownLoadFloat = UiApi.getInstance().buildDownLoadFloat(getActivity());
        }
    }

    private void initFragments() {
        // Clearing first stops pages being added twice if initView runs again. The order here must
        // match the indices used by the navigation listener and the menu items.
        mFragments.clear();
        mFragments.add(BdNewHomeFragment.newInstance());
        mFragments.add(new BdNewVideoMainFragment());
        mFragments.add(new NodesDailyFragment());
        mFragments.add(new NodesMineFragment());
    }

    @Override
    protected void initListener() {
        super.initListener();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Assumes menu item order matches page order; a position with no menu item would
                // throw.
                mBottomNav.getMenu().getItem(position).setChecked(true);
                mToMidLastIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Selecting a page fires onPageSelected, which re-checks the same menu item and records
        // the index. Returning true marks the tapped item as selected; an unmatched id leaves the
        // pager where it was.
        mBottomNav.setOnNavigationItemSelectedListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.nav_index) {
                mViewPager.setCurrentItem(0);
            } else if (itemId == R.id.nav_video) {
                mViewPager.setCurrentItem(1);
            } else if (itemId == R.id.nav_task) {
                mViewPager.setCurrentItem(2);
            } else if (itemId == R.id.nav_mine) {
                mViewPager.setCurrentItem(3);
            }
            return true;
        });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRxTimerUtils != null) {
            mRxTimerUtils.cancel();
            mRxTimerUtils = null;
        }
    }

    /**
     * Runs at most once per day: after a successful claim, putEveryLogin stores today's date, so
     * later calls return here early.
     */
    public void startBonusTimerDialog() {
        if (BdNewUtils.getLoginDateIsToday()) {
            return;
        }
        String coin = ContentConfig.mBaseFinalBean.getRewardpoints().getLOGIN();
        // Joins the reward amount and the login count with '#', for example reward "50" and count
        // 3 give "50#3".
        String title = coin + "#" + BdNewUtils.getEveryLogin();
        DialogApi.getInstance().showTimerBonus(
                getActivity(),
                new DialogApi.BonusCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.toast("奖励领取成功");
                        BdNewUtils.putEveryLogin();
                    }

                    @Override
                    public void onFail(String msg) {
                    }

                    @Override
                    public void onSkip() {

                    }
                }, 5, title);

    }
}
