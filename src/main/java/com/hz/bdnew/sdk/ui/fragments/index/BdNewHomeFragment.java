/*
 * Drives a news home screen made of a tab pager of list fragments, a dropdown tab menu, a
 * video-category strip, a header with avatar, id, amount and gold, up to four tappable reward
 * bubbles, and a timed lucky-bag button. initView wires the views and restores persisted counters
 * from BdNewUtils, and initListener attaches click handlers that start QuickManager operations and
 * reward dialogs. getData asks the presenter for user info on a worker, and the header is redrawn
 * when a MineInfo event reaches onEvent. The bubble count, cooling flag and lucky-bag flag are
 * fields shared by click handlers, ad callbacks and onEvent. The bubble count is written back
 * through BdNewUtils after each change.
 */
package com.hz.bdnew.sdk.ui.fragments.index;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.bdnew.sdk.IView.IBdNewMainView;
import com.hz.bdnew.sdk.presenter.BdNewHomePresenter;
import com.hz.bdnew.sdk.ui.adapter.BdnewMoreAdapter;
import com.hz.bdnew.sdk.ui.adapter.BdnewVideoMoreAdapter;
import com.hz.bdnew.sdk.ui.bean.BdNewTitleBean;
import com.hz.bdnew.sdk.utils.BdNewUtils;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.ActivityLifecycleHelper;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.ScreenUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.CustomGridView;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.common.widget.RollingColourText;
import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.common.widget.tablayout.listener.OnTabSelectListener;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.api.UiApi;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.window.BdNewNoticeWindowView;
import com.hzappwz.wzsdkzip.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BdNewHomeFragment extends BaseCoreFragment implements IBdNewMainView {

    private ImageView mIvMore;
    private LinearLayout mLlVideoMain;
    private CheckBox mCbVideoBtn;
    private CustomGridView mGvVideoGridView;
    private CustomGridView mGvList;
    private PopupWindow mPopupWindow;
    private SlidingTabLayout mTabLayout;
    private BdNewTitleBean mBdNewTitleBean;
    private String[] titles;
    private String[] videoTitles;
    private BdnewMoreAdapter mMoreAdapter;
    private BdnewVideoMoreAdapter mVideoMoreAdapter;
    private BdNewTitleBean mVideoMoreBean;
    private RxTimerUtils rxTimerUtils;
    /**
     * Set on each countdown tick started by WatchVideoTime and cleared when that countdown
     * completes; while set, a bubble tap only shows a toast instead of starting a video.
     */
    private boolean mOnlineCooling = false;

    private RelativeLayout mRlUserinfo;
    private ImageView mIvAvatar;
    private TextView mTvUserName;
    private TextView mCtvUserId;
    private RelativeLayout mRlAmount;
    private RelativeLayout mRlGold;
    private RollingColourText mRctvAmount;
    private RollingColourText mRctvGold;
    private LinearLayout mLlBdnewVideoFd;
    private ImageView mIvBdnewVideoFd;
    private TextView mTvBdnewVideoFdCountdown;
    private TextView mTvBdnewVideoFdGet;

    /**
     * True only when getFd finds today's lucky bag available and the play time has reached the
     * required online time; the bag click starts the video only then, and otherwise toasts the
     * remaining time.
     */
    private boolean isClickFd = false;
    private LottieAnimationView mLavBdnewVideoFd;
    /**
     * Popup content, inflated once in initView with no parent and reused by getPopupWindow each
     * time the menu opens.
     */
    private View mMoreMainView;

    private LottieAnimationView lav_red1;
    private LottieAnimationView lav_red2;
    private LottieAnimationView lav_red3;
    private LottieAnimationView lav_red4;
    /**
     * Visible bubble count, persisted after each change. watchVideo only decrements above 0 and
     * onEvent only increments from 0 to 3, while showDialog sets -1 on the reward limit, which
     * stops onEvent from adding bubbles.
     */
    private int newsBubbleSize;
    /**
     * Upper bound for the random bubble margins in setMargin.
     */
    private int appScreenWidth;
    private LinearLayout ll_tvBdnewHint;
    private TextView tvBdnewHint;
    /**
     * 资讯阅读次数达标奖励所需的阅读次数
     */
    private int mNewsReadNum = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bdnew_home;
    }

    public static BdNewHomeFragment newInstance() {
        return new BdNewHomeFragment();
    }


    /**
     * Used by getData to load user info; the result comes back through onUserInfoSuccess.
     */
    @InjectPresenter
    private BdNewHomePresenter mBdNewHomePresenter;

    private RelativeLayout rl_content;//头部信息

    @Override
    protected void initView() {
        // Registered under the key BDNEW and removed with the same key and callback in onDestroy,
        // so the float follows the matched activity only while this fragment exists.
        addActivityLifeTask();
        mIvMore = (ImageView) findViewById(R.id.iv_bdnew_home_more);
        mLlVideoMain = (LinearLayout) findViewById(R.id.ll_bdnew_home_videomain);
        mCbVideoBtn = (CheckBox) findViewById(R.id.iv_bdnew_home_videomore);
        mGvVideoGridView = (CustomGridView) findViewById(R.id.gv_bdnew_video_gridview);
        mVideoMoreAdapter = new BdnewVideoMoreAdapter(getContext());
        mGvVideoGridView.setAdapter(mVideoMoreAdapter);
        // The video category strip starts hidden and is shown only when tab index 1 is selected.
        mLlVideoMain.setVisibility(View.GONE);

        ll_tvBdnewHint = (LinearLayout) findViewById(R.id.ll_tvBdnewHint);
        tvBdnewHint = (TextView) findViewById(R.id.tvBdnewHint);

        mTabLayout = (SlidingTabLayout) findViewById(R.id.tab_wzzx_layout);
        mViewPager = (NoScrollViewPager) findViewById(R.id.nsv_wzzx_home);
        mViewPager.setNoScroll(false);


        // The tab title array sets the page count; BdNewUtils.titleKey is indexed in parallel with
        // it, so it needs at least as many entries.
        titles = ResUtils.getStringArray(R.array.wzzx_tab_item_icon_select);
        videoTitles = ResUtils.getStringArray(R.array.wzzx_tab_item_video_item_select);

        mLlBdnewVideoFd = (LinearLayout) findViewById(R.id.ll_bdnew_video_fd);
        mIvBdnewVideoFd = (ImageView) findViewById(R.id.iv_bdnew_video_fd);
        mLavBdnewVideoFd = (LottieAnimationView) findViewById(R.id.lav_bdnew_video_fd);
        mTvBdnewVideoFdCountdown = (TextView) findViewById(R.id.tv_bdnew_video_fd_countdown);
        mTvBdnewVideoFdGet = (TextView) findViewById(R.id.tv_bdnew_video_fd_get);

        // The interval is divided by 1000 before use, so a value below 1000 becomes 0 and hides
        // the hint.
        long newsTimerDataTime = BdNewUtils.getNotifyRewardIntervalTime() / 1000;
        if (newsTimerDataTime > 0) {
            try {
                ll_tvBdnewHint.setVisibility(View.VISIBLE);
                // Rounds up to whole minutes: 120 gives 2, 90 gives 90 / 60 + 1 = 2, and 61 also
                // gives 2.
                int minute = (newsTimerDataTime % 60 == 0) ? ((int) newsTimerDataTime / 60) : ((int) (newsTimerDataTime / 60 + 1));
                tvBdnewHint.setText(String.format(getContext().getResources().getString(R.string.wz_reward_title), minute));
            } catch (Exception e) {
                ll_tvBdnewHint.setVisibility(View.GONE);
                e.printStackTrace();
            }

        } else {
            ll_tvBdnewHint.setVisibility(View.GONE);
        }

        // Cleared first so a repeated initView does not append a second set of pages to the shared
        // list.
        mFragments.clear();
        for (int i = 0; i < titles.length; i++) {
            mFragments.add(BdNewTempListFragment.newInstance(BdNewUtils.titleKey[i]));
        }
        mViewPager.setAdapter(new TabPagerAdapter<>(getChildFragmentManager(), mFragments, titles));
        mTabLayout.setViewPager(mViewPager);

        // The limit equals the page count, so no page is torn down when the user switches tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());


        //资讯头部用户信息
        mRlUserinfo = (RelativeLayout) findViewById(R.id.rl_bdnew_userinfo);
        mIvAvatar = (ImageView) findViewById(R.id.iv_avatat);
        mTvUserName = (TextView) findViewById(R.id.tv_username);
        mCtvUserId = (TextView) findViewById(R.id.ctv_userid);
        mRlAmount = (RelativeLayout) findViewById(R.id.rl_amount);
        mRlGold = (RelativeLayout) findViewById(R.id.rl_gold);
        mRctvAmount = (RollingColourText) findViewById(R.id.rtv_amount);
        mRctvAmount.setUnit(2);
        mRctvGold = (RollingColourText) findViewById(R.id.rtv_gold);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);

        // Inflated without a parent; this grid and its adapter are reused every time the more
        // button opens the popup.
        mMoreMainView = getLayoutInflater().inflate(R.layout.fragment_bdnew_gridview, null);
        mGvList = (CustomGridView) mMoreMainView.findViewById(R.id.gv_bdnew_gridview);
        mMoreAdapter = new BdnewMoreAdapter(getContext());
        mGvList.setAdapter(mMoreAdapter);

        lav_red1 = (LottieAnimationView) findViewById(R.id.lav_red1);
        lav_red2 = (LottieAnimationView) findViewById(R.id.lav_red2);
        lav_red3 = (LottieAnimationView) findViewById(R.id.lav_red3);
        lav_red4 = (LottieAnimationView) findViewById(R.id.lav_red4);

        // Restores the persisted count: values 1 to 4 show that many bubbles from lav_red1 onward,
        // each at a random horizontal position, and any other value leaves the bubbles as the
        // layout declares them.
        newsBubbleSize = BdNewUtils.getNewsBubbleSize();
        Log.e(TAG, "气泡个数0: " + newsBubbleSize);
        // Must be read before the setMargin calls below, which use it as the random bound.
        appScreenWidth = ScreenUtils.getAppScreenWidth(mContext);
        if (newsBubbleSize == 4) {
            lav_red1.setVisibility(View.VISIBLE);
            setMargin(lav_red1);
            lav_red2.setVisibility(View.VISIBLE);
            setMargin(lav_red2);
            lav_red3.setVisibility(View.VISIBLE);
            setMargin(lav_red3);
            lav_red4.setVisibility(View.VISIBLE);
            setMargin(lav_red4);
        } else if (newsBubbleSize == 3) {
            lav_red1.setVisibility(View.VISIBLE);
            setMargin(lav_red1);
            lav_red2.setVisibility(View.VISIBLE);
            setMargin(lav_red2);
            lav_red3.setVisibility(View.VISIBLE);
            setMargin(lav_red3);
        } else if (newsBubbleSize == 2) {
            lav_red1.setVisibility(View.VISIBLE);
            setMargin(lav_red1);
            lav_red2.setVisibility(View.VISIBLE);
            setMargin(lav_red2);
        } else if (newsBubbleSize == 1) {
            lav_red1.setVisibility(View.VISIBLE);
            setMargin(lav_red1);
        }

        // This only hides the bag; getFd, run from onSupportVisible, decides its full state.
        if (!BdNewUtils.getNewsFdToday()) {
            mLlBdnewVideoFd.setVisibility(View.GONE);
        }

        // Reset, then replaced by the dynamic config's read-count target when it is present and
        // positive; a value of 0 keeps showBonusTimerDialog from ever showing.
        mNewsReadNum = 0;
        NewDynamicConfig config = DynamicManager.getInstance().getDynamic();
        if (config.getWznews() != null && config.getWznews().getNewsHongbaoNum() > 0) {
            mNewsReadNum = config.getWznews().getNewsHongbaoNum();
        }
        Log.e("pgaipcbdnewhome", " mNewsReadNum--->" + mNewsReadNum);
    }

    /**
     * 判断领奖时间是否到达
     */
    private void getFd() {
        // Three states: an online time of 0 hides the bag; a bag still available today shows
        // either the claim animation or a countdown; otherwise the bag shows the limit text and
        // cannot be claimed.
        long newsTime = BdNewUtils.getNewsHomeOnlineTime();
        if (newsTime == 0) {
            mLlBdnewVideoFd.setVisibility(View.GONE);
        } else {
            if (BdNewUtils.getNewsFdToday()) {
                mLlBdnewVideoFd.setVisibility(View.VISIBLE);
                int playTime = BdNewUtils.getPlayTime();
                Log.e(TAG, "资讯阅读时长：" + playTime);
                // Example: newsTime 300 and playTime 120 take the countdown branch with 180 left;
                // a playTime of 300 or more enables the claim.
                if (playTime >= newsTime) {
                    mTvBdnewVideoFdCountdown.setVisibility(View.GONE);
                    mTvBdnewVideoFdGet.setVisibility(View.VISIBLE);
                    mIvBdnewVideoFd.setVisibility(View.GONE);
                    mLavBdnewVideoFd.setVisibility(View.VISIBLE);
                    mLavBdnewVideoFd.playAnimation();
                    isClickFd = true;
                } else {
                    mTvBdnewVideoFdCountdown.setVisibility(View.VISIBLE);
                    mTvBdnewVideoFdGet.setVisibility(View.GONE);
                    mLavBdnewVideoFd.setVisibility(View.GONE);
                    mIvBdnewVideoFd.setVisibility(View.VISIBLE);
                    // Cancelled as well as hidden, so an animation started earlier by the claim
                    // branch does not keep running.
                    mLavBdnewVideoFd.cancelAnimation();
                    mTvBdnewVideoFdCountdown.setText("看资讯 " + DateUtils.second2Time(newsTime - playTime));
                    isClickFd = false;
                }
            } else {
                mTvBdnewVideoFdCountdown.setVisibility(View.GONE);
                mTvBdnewVideoFdGet.setVisibility(View.VISIBLE);
                mIvBdnewVideoFd.setVisibility(View.VISIBLE);
                mLavBdnewVideoFd.setVisibility(View.GONE);
                mTvBdnewVideoFdGet.setText("今日已达上限");
                isClickFd = false;
            }
        }
    }

    /**
     * 观看视频的方法
     */
    private void watchVideoFd() {
        // Uses the news-home online ad location; the reward notice is opened only from
        // onVideoClose, after the video closes.
        QuickManager.INSTANCE.start(getContext(), 2, "OPERATE_WATCH_VIDEO", ContentConfig.mBaseFinalBean.getHzAdLocation().getNews_home_online_video(), new QuickManager.OnQuicklistener() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFail(String modOpt, String msg) {
                LogUtils.d("huwei", "签到任务失败回调  modOpt：" + modOpt + "   msg:" + msg);
            }

            @Override
            public void onRewardVideoShown(HZAdInfo info) {


            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onVideoClose() {
                DialogApi.getInstance().showRewardNoticeDialog(_mActivity, ContentConfig.mBaseFinalBean.getRewardpoints().getNEWSTIMEONLINEREWARD() + "#1", 1, new DialogManager.OnRewardNoticeDialogCallback() {
                    @Override
                    public boolean onNoticeResult(RewardNoticeBean bean) {
                        // Without the limit flag, play time is cleared and true is returned; a
                        // null bean or limit flag 1 toasts the limit, marks today's bag used,
                        // clears isClickFd and redraws the bag through getFd.
                        if (bean != null && bean.getLimitFlag() != 1) {
                            BdNewUtils.cleanPlayTime();
                            return true;
                        } else {
                            ToastUtils.toast(R.string.hzwz_text_reward_get_limit);
                            BdNewUtils.setNewsFdToday(false);
                            isClickFd = false;
                            getFd();
                        }
                        return false;
                    }

                    @Override
                    public void onReward(BonusResultBean bean) {

                    }

                    @Override
                    public void onDialogDismiss() {
                        // Whatever the result, the bag and the header user info are refreshed once
                        // the dialog closes.
                        getFd();
                        getData();
                    }
                });
            }
        });
    }


    @Override
    protected void initListener() {
        super.initListener();
        mLlBdnewVideoFd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isClickFd comes from getFd; when it is false, the toast computes the remaining
                // time the same way as the countdown text.
                if (isClickFd) {
                    // The double-click check only guards the path that would start a video.
                    if (ClickUtils.isFastDoubleClick(view)) {
                        return;
                    }
                    //视频
                    watchVideoFd();
                } else {
                    ToastUtils.toast("再看资讯" + DateUtils.second2Time(BdNewUtils.getNewsHomeOnlineTime() - BdNewUtils.getPlayTime()) + "后即可开启福袋");
                }
            }
        });

        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mLlVideoMain.setVisibility(View.GONE);
                // Index 1 is the video tab: it shows the category strip, rebuilds its items and
                // reloads that page with the first video key.
                if (titles != null && titles.length > position && position == 1) {
                    mLlVideoMain.setVisibility(View.VISIBLE);
                    addVideoTitleData();
                    ((BdNewTempListFragment) mFragments.get(position)).requestBdnewData(BdNewUtils.videoItemKey[0]);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mIvMore.setOnClickListener(view -> {
            // Refills the menu from the cached tab titles before every showing; the popup itself
            // is built only on the first click.
            mMoreAdapter.replaceAll(iniTitleData().getTitleList());
            if (mPopupWindow == null) {
                mPopupWindow = getPopupWindow(mMoreMainView, view);
            }
            showAsDropDown(view);
        });

        mMoreAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<BdNewTitleBean.BdNewTitleItemBean>() {
            @Override
            public void onItemClick(View view, BdNewTitleBean.BdNewTitleItemBean bean, int position) {
                // A menu position matches the tab index because iniTitleData builds the items in
                // titles order.
                mMoreAdapter.setIsSelectId(bean.getTitleId());
                if (titles != null && titles.length > position) {
                    mTabLayout.setCurrentTab(position);
                    mLlVideoMain.setVisibility(View.GONE);
                    // Choosing the video tab from the menu reloads it with the category currently
                    // selected in the strip, while the tab handler uses the first key.
                    if (position == 1) {
                        mLlVideoMain.setVisibility(View.VISIBLE);
                        addVideoTitleData();
                        ((BdNewTempListFragment) mFragments.get(1)).requestBdnewData(mVideoMoreAdapter.getIsSelectId());
                    }
                }
                // Dismissal runs the popup's dismiss listener, which restores the window alpha and
                // re-enables the more button.
                mPopupWindow.dismiss();
            }
        });
        // Each toggle rebuilds the strip, picking the first six or all categories from the new
        // checked state.
        mCbVideoBtn.setOnClickListener(
                view -> addVideoTitleData()
        );
        mVideoMoreAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<BdNewTitleBean.BdNewTitleItemBean>() {
            @Override
            public void onItemClick(View view, BdNewTitleBean.BdNewTitleItemBean bean, int position) {
                mVideoMoreAdapter.setIsSelectId(bean.getTitleId());
                // Reloads the video page at index 1 with the chosen category, and only when there
                // are more than two tabs.
                if (titles != null && titles.length > 2) {
                    ((BdNewTempListFragment) mFragments.get(1)).requestBdnewData(bean.getTitleId());
                }
            }
        });

        mRlUserinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                //如果已经微信绑定，则不再进行绑定
                if (LoginApi.getInstance().isAuth()) {
                    return;
                } else {
                    // On success the user info is reloaded so the header reflects the new account
                    // state; on failure the returned message is toasted.
                    QuickManager.INSTANCE.startWithAndroid(getActivity(), "OPERATE_BIND_WECHAT", "", new QuickManager.OnQuicklistener() {

                        @Override
                        public void onSuccess(String result) {
                            getData();
                        }

                        @Override
                        public void onFail(String modOpt, String msg) {
                            ToastUtils.toast(msg);
                        }

                        @Override
                        public void onRewardVideoShown(HZAdInfo info) {

                        }

                        @Override
                        public void onVideoClose() {

                        }

                        @Override
                        public void onVideoPlayComplete() {

                        }
                    });
                }
            }
        });
        mRlAmount.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "WITHDRAWAL", "");
        });
        mRlGold.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            // Logs the gold page statistic with the main-page source before opening the exchange
            // page.
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.GOLD_PAGE_SHOW.key, DelayPutStatHelper.get().GOLD_PAGE_SHOW_MAIN);
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "GOLD_EXCHANGE");
        });

        // All four bubbles use the same steps: double-click guard, then the cooling check, then
        // watchVideo with the tapped bubble, so only that bubble is hidden on success.
        lav_red1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                if (mOnlineCooling) {
                    ToastUtils.toast("视频准备中，请稍候再试");
                    return;
                }
                watchVideo(lav_red1);
            }
        });
        lav_red2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                if (mOnlineCooling) {
                    ToastUtils.toast("视频准备中，请稍候再试");
                    return;
                }
                watchVideo(lav_red2);
            }
        });
        lav_red3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                if (mOnlineCooling) {
                    ToastUtils.toast("视频准备中，请稍候再试");
                    return;
                }
                watchVideo(lav_red3);
            }
        });
        lav_red4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                if (mOnlineCooling) {
                    ToastUtils.toast("视频准备中，请稍候再试");
                    return;
                }
                watchVideo(lav_red4);
            }
        });
    }

    /**
     * 观看视频
     *
     * @param view 点击的气泡
     */
    private void watchVideo(LottieAnimationView view) {
        // Uses the news list ad location, unlike the lucky bag, which uses the online video
        // location.
        QuickManager.INSTANCE.start(getContext(), 2, "OPERATE_WATCH_VIDEO", ContentConfig.mBaseFinalBean.getHzAdLocation().getNews_list(), new QuickManager.OnQuicklistener() {
            @Override
            public void onSuccess(String result) {
                // Hides the tapped bubble and decrements the count without going below 0,
                // persisting it so initView restores the same number next time.
                view.setVisibility(View.GONE);
                if (newsBubbleSize > 0) {
                    newsBubbleSize--;
                    Log.e(TAG, "气泡个数1: " + newsBubbleSize);
                    BdNewUtils.setNewsBubbleSize(newsBubbleSize);
                }
            }

            @Override
            public void onFail(String modOpt, String msg) {
                LogUtils.d("huwei", "签到任务失败回调  modOpt：" + modOpt + "   msg:" + msg);
            }

            @Override
            public void onRewardVideoShown(HZAdInfo info) {

            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onVideoClose() {
                // Stores the close time just before WatchVideoTime reads it back, so the elapsed
                // time computed there is only the gap between these two calls.
                SPUtils.put("bubbleRed", System.currentTimeMillis());
                WatchVideoTime("OPERATE_WATCH_VIDEO");
            }
        });
    }

    @Override
    public void onSupportVisible(boolean isSupportVisible) {
        super.onSupportVisible(isSupportVisible);
        // Each time the fragment becomes visible, the lucky-bag state is recomputed from the
        // stored play time.
        getFd();
    }

    private void showDialog() {
        DialogApi.getInstance().showRewardNoticeDialog(getActivity(), false, ContentConfig.mBaseFinalBean.getRewardpoints().getNEWSLISTGIFT() + "#1", 1, new DialogManager.OnRewardNoticeDialogCallback() {
            @Override
            public boolean onNoticeResult(RewardNoticeBean bean) {
                // Without the limit flag it returns true and leaves the bubbles alone; otherwise
                // -1 is stored and all four bubbles are hidden, which also blocks onEvent from
                // adding new ones.
                if (bean != null && bean.getLimitFlag() != 1) {
                    return true;
                } else {
                    newsBubbleSize = -1;
                    BdNewUtils.setNewsBubbleSize(newsBubbleSize);
                    lav_red1.setVisibility(View.GONE);
                    lav_red2.setVisibility(View.GONE);
                    lav_red3.setVisibility(View.GONE);
                    lav_red4.setVisibility(View.GONE);
                    ToastUtils.toast(R.string.hzwz_text_reward_get_limit);
                }
                return false;
            }

            @Override
            public void onReward(BonusResultBean bean) {

            }

            @Override
            public void onDialogDismiss() {
                // Reloads user info so the header amounts reflect any reward.
                getData();
            }
        });
    }


    /**
     * Shows the reward dialog first, then, for the watch-video operation, starts a cooldown that
     * covers the part of the interval not yet elapsed since the stored bubbleRed time.
     */
    public void WatchVideoTime(String opt) {
        showDialog();
        if (TextUtils.equals("OPERATE_WATCH_VIDEO", opt)) {
            long pgtime0 = (long) SPUtils.get("bubbleRed", 0L);
            long pgtime1 = System.currentTimeMillis();
            long pgtime2 = QuickManager.INSTANCE.getIntervalTime();
            // Example: an interval of 30000 with a stored time 5 earlier gives elapsed 5 and
            // difference -29995, so a countdown of 29995 runs; an elapsed time past the interval
            // gives a non-negative difference and no cooling.
            long pgtime3 = pgtime1 - pgtime0;
            long pgtime4 = pgtime3 - pgtime2;
            // 距离上次看视频未满间隔时间，冷却剩余时长
            if (pgtime4 < 0) {
                long pgtime5 = Math.abs(pgtime4);
                rxTimerUtils = RxTimerUtils.get();
                rxTimerUtils.countdown(pgtime5, new RxTimerUtils.OnRxCountdown() {

                    @Override
                    public void doNext(long number) {
                        // The flag is set on each tick rather than at the start, and the timer
                        // reference is cleared when it completes.
                        mOnlineCooling = true;
                    }

                    @Override
                    public void onComplete() {
                        mOnlineCooling = false;
                        rxTimerUtils.cancel();
                        rxTimerUtils = null;
                    }
                });
            }
        }
    }

    /**
     * 增加视频标题数据
     */
    private void addVideoTitleData() {
        // Rebuilds the full category list before picking the items to show.
        iniVideoMoreBean();
        // 未展开时最多放置6个
        List<BdNewTitleBean.BdNewTitleItemBean> list = new ArrayList<>();
        // Unchecked shows the first six categories and checked shows all of them; the first branch
        // needs at least six entries.
        if (!mCbVideoBtn.isChecked()) {
            list.addAll(mVideoMoreBean.getTitleList().subList(0, 6));
        } else {
            list.addAll(mVideoMoreBean.getTitleList());
        }
        mVideoMoreAdapter.replaceAll(list);
    }

    /**
     * Builds the menu items once, pairing titleKey[i] with titles[i]; later calls return the
     * cached bean while it has items.
     */
    private BdNewTitleBean iniTitleData() {
        if (mBdNewTitleBean != null && mBdNewTitleBean.getTitleList() != null && mBdNewTitleBean.getTitleList().size() > 0) {
            return mBdNewTitleBean;
        }
        mBdNewTitleBean = new BdNewTitleBean();
        for (int i = 0; i < titles.length; i++) {
            BdNewTitleBean.BdNewTitleItemBean bdNewTitleItemBean = new BdNewTitleBean.BdNewTitleItemBean();
            bdNewTitleItemBean.setTitleId(BdNewUtils.titleKey[i]);
            bdNewTitleItemBean.setTitleName(titles[i]);
            mBdNewTitleBean.addTitleItem(bdNewTitleItemBean);
        }
        return mBdNewTitleBean;
    }

    private BdNewTitleBean iniVideoMoreBean() {
        mVideoMoreBean = new BdNewTitleBean();
        if (mVideoMoreBean != null && mVideoMoreBean.getTitleList() != null && mVideoMoreBean.getTitleList().size() > 0) {
            return mVideoMoreBean;
        }
        mVideoMoreBean = new BdNewTitleBean();
        // Pairs videoItemKey[i] with videoTitles[i], so the key array must be at least as long as
        // the title array.
        for (int i = 0; i < videoTitles.length; i++) {
            BdNewTitleBean.BdNewTitleItemBean bdNewTitleItemBean = new BdNewTitleBean.BdNewTitleItemBean();
            bdNewTitleItemBean.setTitleId(BdNewUtils.videoItemKey[i]);
            bdNewTitleItemBean.setTitleName(videoTitles[i]);
            mVideoMoreBean.addTitleItem(bdNewTitleItemBean);
        }
        return mVideoMoreBean;
    }

    @Override
    public void getNoticeInfo(RewardNoticeBean noticeBean, String adCoordinate) {

    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // MineInfo events redraw the header; string events either add a bubble or react to leaving
        // the list content.
        if (event instanceof MineInfo) {
            updateMineInfo((MineInfo) event);
        }
        if (event instanceof String) {
            if ("NewsBubble".equals((String) event)) {
                // Adds a bubble only for a count of 0 to 3: the count is incremented and
                // persisted, and the first hidden bubble from lav_red1 to lav_red4 is shown at a
                // new random position. Example: count 2 with bubbles 1 and 2 visible becomes 3 and
                // shows lav_red3.
                if (newsBubbleSize >= 0 && newsBubbleSize < 4) {
                    newsBubbleSize++;
                    Log.e(TAG, "气泡个数2: " + newsBubbleSize);
                    BdNewUtils.setNewsBubbleSize(newsBubbleSize);
                    if (lav_red1.getVisibility() == View.GONE) {
                        lav_red1.setVisibility(View.VISIBLE);
                        setMargin(lav_red1);
                    } else if (lav_red2.getVisibility() == View.GONE) {
                        lav_red2.setVisibility(View.VISIBLE);
                        setMargin(lav_red2);
                    } else if (lav_red3.getVisibility() == View.GONE) {
                        lav_red3.setVisibility(View.VISIBLE);
                        setMargin(lav_red3);
                    } else if (lav_red4.getVisibility() == View.GONE) {
                        lav_red4.setVisibility(View.VISIBLE);
                        setMargin(lav_red4);
                    } else {
                        Log.e(TAG, "已存在4个气泡");
                    }
                }
            } else if ("BdNewListContentExit".equals((String) event)) {
                // On leaving the list content, the read-count reward is checked and the lucky-bag
                // state is recomputed.
                showBonusTimerDialog();
                getFd();
            }
        }
    }

    @Override
    public void onBdNewSuccess(String json) {

    }

    /**
     * Float for the matched activity; null until that activity first resumes, and reset to null
     * when it is destroyed.
     */
    private BaseWindow mBdNewWindow;
    /**
     * Kept so that onDestroy removes the same callback instance that was added.
     */
    private ActivityLifecycleHelper.ActivityLifeCallback mActivityLifeTask;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The article float goes with the page.
        XUtil.getActivityLifecycleHelper().removeTask("BDNEW", mActivityLifeTask);
    }

    private void addActivityLifeTask() {
        XUtil.getActivityLifecycleHelper().addTask("BDNEW", mActivityLifeTask = new ActivityLifecycleHelper.ActivityLifeCallback() {

            @Override
            public void onCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onStarted(Activity activity) {

            }

            @Override
            public void onResumed(Activity activity) {
                // The reading float is tied to the page an article opens in. It is built and starts
                // counting on its first resume, resumed on later ones, and removed when it is
                // destroyed.
                if (activity.getClass().getName().equals("com.baidu.mobads.sdk.api.AppActivity")) {
                    if (mBdNewWindow == null) {
                        mBdNewWindow = UiApi.getInstance().buildBdNewFloat(activity);
                        mBdNewWindow.show();
                        ((BdNewNoticeWindowView) mBdNewWindow).countDown();
                    } else {
                        ((BdNewNoticeWindowView) mBdNewWindow).onResume();
                    }
                }
            }

            @Override
            public void onPaused(Activity activity) {
                // Pauses the float only for the matched activity, and only once the float has been
                // built.
                if (activity.getClass().getName().equals("com.baidu.mobads.sdk.api.AppActivity") && mBdNewWindow != null) {
                    mBdNewWindow.onPause();
                }
            }

            @Override
            public void onStopped(Activity activity) {

            }

            @Override
            public void onDestroyed(Activity activity) {
                // Clearing the field means the next matching activity builds a fresh float and
                // starts a new count.
                if (activity.getClass().getName().equals("com.baidu.mobads.sdk.api.AppActivity")) {
                    if (mBdNewWindow != null) {
                        mBdNewWindow.remove();
                        mBdNewWindow = null;
                    }
                }
            }
        });
    }

    /**
     * 弹出红包提示信息
     */
    public void showBonusTimerDialog() {
        // Today's read count, 0 when nothing is stored for today.
        int todayReadCache = TodaySpUtils.getInt(BdNewUtils.NEWS_READ_NUM, 0);
        Log.e("pgaipcbdnewhome", " mNewsReadNum--->" + mNewsReadNum + "  todayReadNum -- " + todayReadCache);
        // Example: a target of 10 with 12 reads today shows the dialog; a target of 0 never does.
        if (mNewsReadNum > 0 && todayReadCache >= mNewsReadNum) {
            String notice = ContentConfig.mBaseFinalBean.getRewardpoints().getNEWSREADNUMVIDEOREWARD() + "#1";
            // Success, skip and failure all reset today's read count to 0, so the dialog returns
            // only after the target is reached again.
            DialogApi.getInstance().showTimerBonus(getActivity(), new DialogApi.BonusCallback() {
                @Override
                public void onSuccess() {
                    TodaySpUtils.putInt(BdNewUtils.NEWS_READ_NUM, 0);
                    ToastUtils.toast("奖励领取成功");
                }

                @Override
                public void onSkip() {
                    Log.e("pgaipcbdnewhome", "onskip--->");
                    TodaySpUtils.putInt(BdNewUtils.NEWS_READ_NUM, 0);
                }

                @Override
                public void onFail(String message) {
                    Log.e("pgaipcbdnewhome", "onFail--->" + message);
                    TodaySpUtils.putInt(BdNewUtils.NEWS_READ_NUM, 0);
                }
            }, 5, notice, ContentConfig.mBaseFinalBean.getHzAdLocation().getNews_read_num_video());

        }
    }

    private void setMargin(LottieAnimationView lav) {
        // Assumes the bubble's parent is a RelativeLayout, because of this cast.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lav.getLayoutParams();
        Random random = new Random();
        int bubblewidth = (int) ResUtils.getDimens(R.dimen.dp_50);
        // appScreenWidth must be above 0, since Random.nextInt rejects a bound of 0 or less. With
        // width 1080 and bubble width 150, r = 500 gives margin 500, while r = 1000 gives 1000 +
        // 150 ≥ 1080, so the margin is clamped to 930.
        int r = random.nextInt(appScreenWidth);
        if ((bubblewidth + r) < appScreenWidth) {
            layoutParams.leftMargin = r;
        } else {
            layoutParams.leftMargin = appScreenWidth - bubblewidth;
        }
        lav.setLayoutParams(layoutParams);
    }

    @Override
    protected void wzsdkAdapter() {
        super.wzsdkAdapter();
    }

    @Override
    protected void initData() {
        // First load of the header user info.
        getData();
    }

    private void getData() {
        // Runs the presenter call through TaskManager's single-task executor; the result arrives
        // in onUserInfoSuccess.
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... objs) {
                mBdNewHomePresenter.getUserInfo();
            }
        });
    }

    @Override
    public void onUserInfoSuccess(MineInfo mineInfo) {
        if (mineInfo == null) {
            return;
        }
        // Hands the info to the dispatcher instead of drawing it here; the view is redrawn only
        // when a MineInfo event reaches onEvent.
        MineInfoDispatcher.getInstance().dispatchMineInfo(mineInfo);
    }

    private void updateMineInfo(MineInfo mineInfo) {
        if (mineInfo == null) {
            return;
        }
        GlideUtils.with(mContext, mineInfo.getAvatar(), mIvAvatar, -1, R.drawable.ic_setting_avatar);
        mTvUserName.setText(mineInfo.getUserName());
        String userId = mineInfo.getUserId();
        // Drops the first two characters when the id is longer than two, so "ab12345" shows as
        // "12345"; ids of two or fewer characters show unchanged.
        if (userId.length() > 2) {
            userId = userId.substring(2);
        }
        mCtvUserId.setText(userId);
        mRctvAmount.runWithAnimation(String.valueOf(mineInfo.getAmount()));
        mRctvGold.runWithAnimation(String.valueOf(mineInfo.getGold()));
    }


    /**
     * Returns the existing popup if there is one; otherwise builds a full-width, content-height
     * popup from mMoreMainView that also closes on an outside touch.
     */
    public PopupWindow getPopupWindow(View headerView, View view) {
        if (mPopupWindow != null) {
            return mPopupWindow;
        }
        mPopupWindow = new PopupWindow(mMoreMainView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bdnew_popmore_bg));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 显示菜单时背景变暗，收起时恢复背景
                WindowManager.LayoutParams lpp = ((Activity) mContext).getWindow().getAttributes();
                lpp.alpha = 1f;
                ((Activity) mContext).getWindow().setAttributes(lpp);
                // The more button, disabled by showAsDropDown, is re-enabled 100 ms after
                // dismissal rather than at once.
                postDelayed(new Worker() {
                    @Override
                    public void work(Object... objs) {
                        mIvMore.setEnabled(true);
                        mIvMore.setClickable(true);
                    }
                }, 100L);
            }
        });
        return mPopupWindow;
    }

    /**
     * Disables the more button while the popup is open and dims the window to alpha 0.5; mContext
     * must be an Activity, and mPopupWindow must already be built by getPopupWindow.
     */
    private void showAsDropDown(View view) {
        mIvMore.setEnabled(false);
        mIvMore.setClickable(false);
        WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
        params.alpha = 0.5f;
        ((Activity) mContext).getWindow().setAttributes(params);
        mPopupWindow.showAsDropDown(view);

    }


}
