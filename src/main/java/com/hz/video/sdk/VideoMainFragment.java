/*
 * Hosts the video section: a non-swipeable pager of four child fragments driven by a bottom
 * navigation bar, plus floating windows, a first-login reward dialog and a play timer. initView
 * builds pages and floats, then chains the splash notice dialog into the login reward.
 * initListener keeps pager and navigation bar in step. The presenter's user info goes on to
 * MineInfoDispatcher. onResume starts the timer and onPause stops it.
 */
package com.hz.video.sdk;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.Worker;
import com.hz.video.sdk.IView.IVideoView;
import com.hz.video.sdk.presenter.VideoPresenter;
import com.hz.video.sdk.utils.VideoUtils;
import com.hz.video.sdk.video.VideoHomeFragment;
import com.hz.video.sdk.video.VideoShortFragment;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.UiApi;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.quick.QuickMainFragment;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.everywithdrawal.EveryWithdrawalBean;
import com.hz.wzsdk.core.entity.nodes.NodesInfo;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.nodesfragment.NodesDailyFragment;
import com.hz.wzsdk.core.ui.nodesfragment.NodesMineFragment;
import com.hzappwz.wzsdkzip.R;

import org.greenrobot.eventbus.EventBus;

public class VideoMainFragment extends QuickMainFragment implements IVideoView {
    /**
     * Timer ticks counted since creation; never reset, so counting continues across pause and
     * resume.
     */
    private long videoTime = 0;
    private BottomNavigationView mBottomNav;
    /**
     * Last page position reported by onPageSelected.
     */
    private int mToMidLastIndex;

    private BaseWindow mNewRedFloat;
    private BaseWindow mRedFloat;
    private BaseWindow mDownLoadFloat;

    @InjectPresenter
    VideoPresenter videoPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_main;
    }

    @Override
    protected void initView() {
        mRxTimerUtils = RxTimerUtils.get();
        // Pages must exist before the adapter is built; their order fixes the page indexes used by
        // the navigation listener.
        initFragments();
        createFloatView();
        mBottomNav = (BottomNavigationView) findViewById(R.id.main_nav_view);
        mViewPager = (NoScrollViewPager) findViewById(R.id.fragment_container);
        mBottomNav.setItemIconTintList(null);
        String[] titleList = ResUtils.getStringArray(R.array.main_video_nav_item_text);
        mViewPager.setAdapter(new TabPagerAdapter<>(getChildFragmentManager(), mFragments, titleList));
        // Keeps every page alive so switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setCurrentItem(0);
        mViewPager.setNoScroll(true);

        // Both outcomes lead to the login reward, whether or not a notice was shown.
        DialogManager.getInstance().showSplashNoticeDialog(_mActivity, new DialogManager.OnSplashNoticeDialogCallback() {
            @Override
            public void onDialogDismiss() {
                showLoginDialog();
            }

            @Override
            public void onNoNotice() {
                showLoginDialog();
            }
        });
    }

    private void showLoginDialog() {
        //判断是否首次登录
        if (!VideoUtils.getVideoLoginFirst()) {
            String bonuStr = ContentConfig.mBaseFinalBean.getRewardpoints().getLOGIN();
            // Joins the LOGIN reward points and the stored login day count with '#', e.g. points
            // 100 and 3 days give "100#3".
            String nowBonus = bonuStr + "#" + VideoUtils.getVideoLoginDays();
            DialogApi.getInstance().showTimerBonus(getActivity(), new DialogApi.BonusCallback() {

                @Override
                public void onSuccess() {
                    ToastUtils.toast("奖励领取成功");
                    //添加次数
                    VideoUtils.putVideoLoginDays();
                    VideoUtils.putVideoLoginFirst(true);
                    // Refreshes user info a second after the claim; the result arrives in
                    // getUserInfoResult.
                    postDelayed(new Worker() {
                        @Override
                        public void work(Object... objects) {
                            videoPresenter.getMineInfo();
                        }
                    }, 1000);
                }

                @Override
                public void onFail(String errorMsg) {

                }

                @Override
                public void onSkip() {

                }
            }, 5, nowBonus);
        }
    }


    private void initFragments() {
        mFragments.clear();
        mFragments.add(new VideoHomeFragment());
        mFragments.add(new VideoShortFragment());
        mFragments.add(new NodesDailyFragment());
        mFragments.add(new NodesMineFragment());
    }


    @Override
    public void onSupportVisible(boolean hidden) {
        super.onSupportVisible(hidden);
        // On becoming visible while page 2 is shown, moves to the page last recorded by
        // onPageSelected.
        if (mViewPager.getCurrentItem() == 2) {
            mViewPager.setCurrentItem(mToMidLastIndex);
        }
    }

    @Override
    public void onEvent(Object obj) {
        super.onEvent(obj);
        // Other code can switch to the short-video page by posting this string; the switch runs
        // 100 ms later.
        if (obj instanceof String && "VIDEO_START_SHORT".equals(obj)) {
            postDelayed(new Worker() {
                @Override
                public void work(Object... objects) {
                    mViewPager.setCurrentItem(1);
                }
            }, 100);
        }
    }

    /**
     * 创建悬浮窗
     */
    private synchronized void createFloatView() {
        // Floats are built only when QuickManager reports this fragment at the bottom of its
        // stack.
        boolean ret = QuickManager.INSTANCE.isBasisStackBottom(this);
        if (!ret) return;

        // Each float is built once; a null build result is retried on the next call.
        if (mRedFloat == null) {
            mRedFloat = UiApi.getInstance().buildRedFloat(getActivity());
            if (mRedFloat != null) mRedFloat.show();
        }

        if (mNewRedFloat == null) {
            mNewRedFloat = UiApi.getInstance().buildNewRedFloat(getActivity());
            if (mNewRedFloat != null) mNewRedFloat.show();
        }

        if (mDownLoadFloat == null) {
            // The download float is built but not shown here.
            mDownLoadFloat = UiApi.getInstance().buildDownLoadFloat(getActivity());
        }
    }

    private RxTimerUtils mRxTimerUtils;

    RxTimerUtils.OnRxTimer mOnRxTimer = new RxTimerUtils.OnRxTimer() {
        @Override
        public void doNext(long number) {
            // Each tick adds one and an event follows every 30th; with the 1000 ms interval set in
            // onResume, that is at ticks 30, 60, 90 and so on.
            videoTime = videoTime + 1;
            if (videoTime % 30 == 0) {
                EventBus.getDefault().post("VideoBubble");
            }
        }

        @Override
        public void onComplete() {


        }
    };


    @Override
    protected void initListener() {
        super.initListener();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Assumes menu items are in page order, so item position matches page position.
                mBottomNav.getMenu().getItem(position).setChecked(true);
                mToMidLastIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Maps menu ids to page indexes; note video_nav_05 opens page 2 and video_nav_04 page 3.
        // Returning true marks the item selected.
        mBottomNav.setOnNavigationItemSelectedListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.video_nav_01) {
                mViewPager.setCurrentItem(0);
            } else if (itemId == R.id.video_nav_02) {
                mViewPager.setCurrentItem(1);
            } else if (itemId == R.id.video_nav_05) {
                mViewPager.setCurrentItem(2);
            } else if (itemId == R.id.video_nav_04) {
                mViewPager.setCurrentItem(3);
            }
            return true;
        });
    }

    @Override
    public void getUserInfoResult(MineInfo mineInfo) {
        // Hands fresh user info to MineInfoDispatcher for its listeners.
        MineInfoDispatcher.getInstance().dispatchMineInfo(mineInfo);
    }


    @Override
    public void getUserInfoFailed() {

    }

    @Override
    public void getNoticeInfo(RewardNoticeBean mRewardNoticeBean, String mRewardInfo) {

    }

    @Override
    public void onProDetail(NodesInfo datas) {

    }

    @Override
    public void onAlipayDaily(EveryWithdrawalBean everyWithdrawalBean) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRxTimerUtils == null) {
            mRxTimerUtils = RxTimerUtils.get();
        }
        // Cancels any running interval first so a repeated resume does not start a second one on
        // this utility.
        mRxTimerUtils.cancel();
        mRxTimerUtils.interval(1000, mOnRxTimer);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mRxTimerUtils != null) {
            mRxTimerUtils.cancel();
            // Nulled so onResume fetches a fresh instance.
            mRxTimerUtils = null;
        }
    }
}
