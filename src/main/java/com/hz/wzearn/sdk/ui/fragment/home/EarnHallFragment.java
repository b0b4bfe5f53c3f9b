/*
 * Drives an earning page where the user collects extra reward-claim chances. It shows the account
 * header, a video-reward float, a free-claim float, three red-packet floats, a progress counter of
 * videos watched toward an extra chance, and a task list. Every refresh goes through getData,
 * which asks the presenter on a worker for the reward config, user info and task list. The
 * IEarnHallView callbacks then redraw the floats, counters and list. The watched-video count and
 * the video float's limit flag are kept through TodaySpUtils. Countdown timers held in
 * mTimeCountDownMap block repeat video watches until their cooldown ends.
 */
package com.hz.wzearn.sdk.ui.fragment.home;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzearn.sdk.IView.IEarnHallView;
import com.hz.wzearn.sdk.bean.EarnHallItemBean;
import com.hz.wzearn.sdk.bean.EarnHallRewardCfgBean;
import com.hz.wzearn.sdk.presenter.EarnHallPresenter;
import com.hz.wzearn.sdk.ui.adapter.EarnHallAdapter;
import com.hz.wzearn.sdk.ui.dialog.EarnExplainDialog;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.RollingColourText;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hzappwz.wzsdkzip.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class EarnHallFragment extends BaseCoreFragment implements IEarnHallView {
    private static String XSEARN = "https://www.sample-host.example/task/api/saleIndex?";
    /**
     * Key for the count of videos watched toward the next extra chance; initData and
     * onFirstLoadRemoteData read it back into mNowWatchVideo.
     */
    private static String APPEARN_WATCH_VIDEO_NUM = "APPEARN_WATCH_VIDEO_NUM";//app赚钱看视频次数

    private LinearLayout ll_userinfo;
    private ImageView iv_icon;
    private TextView tv_name;
    private TextView tv_id;
    private RelativeLayout rl_amount;
    private RollingColourText rtv_amount;
    private RelativeLayout rl_gold;
    private RollingColourText rtv_gold;
    private LottieAnimationView lav_videoreward;
    private ImageView iv_videoreward;
    private TextView tv_videoreward_cool;
    private LottieAnimationView lav_freereward;
    private LottieAnimationView lav_redreward3;
    private ImageView iv_redreward3;
    private LottieAnimationView lav_redreward4;
    private ImageView iv_redreward4;
    private LottieAnimationView lav_redreward5;
    private ImageView iv_redreward5;
    private TextView tv_todayearn;
    private TextView tv_adddigit;
    private RelativeLayout rl_watchvideo;
    private CustomRecyclerView rv_list;
    private EarnHallAdapter mAdapter;
    private TextView tv_getdigit;
    private TextView tv_reset;
    private TextView tv_finish_order;
    private TextView tv_progress;
    private TextView tv_task_reset;
    private ImageView iv_explain;
    private NestedScrollView mScollView;
    private SwipeRefreshLayout mSwiper;
    private int mScrollHeight = 0;


    /**
     * The presenter's results are handled by the IEarnHallView methods below. This class never
     * assigns it and relies on the InjectPresenter annotation to fill it before listeners or
     * getData use it.
     */
    @InjectPresenter
    private EarnHallPresenter mPresenter;

    public static EarnHallFragment newInstance() {
        return new EarnHallFragment();
    }

    /**
     * 悬赏红包ad
     */
    private String RewardXuanShangHongBaoAD = ContentConfig.mBaseFinalBean.getRewardpoints().getXuanShangHongBaoAD();
    /**
     * 悬赏免费次数ad
     */
    private String RewardXuanShangMianFei = ContentConfig.mBaseFinalBean.getRewardpoints().getXuanShangMianFei();

    /**
     * 悬赏红包奖励
     */
    private String RewardXuanShangHongBao = ContentConfig.mBaseFinalBean.getRewardpoints().getXuanShangHongBao();

    /**
     * Ad placement keys are read once, when the fragment is constructed. watchVideo compares its
     * adparams with AdXuanShangHongBaoAD to tell the red-packet video from the add-a-chance video
     * (AdXuanShangAD). These initializers dereference ContentConfig.mBaseFinalBean, so it must be
     * loaded before the fragment is created.
     */
    private String AdXuanShangAD = ContentConfig.mBaseFinalBean.getHzAdLocation().getXsearn_ad();
    private String AdXuanShangHongBaoAD = ContentConfig.mBaseFinalBean.getHzAdLocation().getXsearn_hongbao_ad();


    /**
     * Time of the last accepted pull-to-refresh; onRefresh ignores pulls within 5000 ms of it. It
     * starts at 0, so the first pull always passes.
     */
    private long lastRefreshTime;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_earn_hall;
    }

    @Override
    protected void wzsdkAdapter() {
        super.wzsdkAdapter();
    }

    /**
     * Binds every view field, so it must run before initListener and before any presenter callback
     * touches these fields. Pull-to-refresh is left to the outer SwipeRefreshLayout, which is why
     * the list's own refresh is switched off.
     */
    @Override
    protected void initView() {

        ll_userinfo = findViewById(R.id.ll_home_main);
        iv_icon = findViewById(R.id.iv_home_icon);
        tv_name = findViewById(R.id.tv_home_name);
        tv_id = findViewById(R.id.tv_home_id);
        rl_amount = findViewById(R.id.rl_head_amount);
        rtv_amount = findViewById(R.id.rtv_head_amount);
        rtv_amount.setUnit(2);
        rl_gold = findViewById(R.id.rl_head_gold);
        rtv_gold = findViewById(R.id.rtv_head_gold);

        ll_userinfo.setBackground(getResources().getDrawable(R.drawable.ic_appearn_hall_userinfo_bg));

        lav_videoreward = findViewById(R.id.lav_app_earn_hall_videoreward);
        iv_videoreward = findViewById(R.id.iv_app_earn_hall_videoreward);
        tv_videoreward_cool = findViewById(R.id.tv_app_earn_hall_videoreward_cool);
        lav_freereward = findViewById(R.id.lav_app_earn_hall_freereward);
        lav_redreward3 = findViewById(R.id.lav_app_earn_hall_redreward3);
        iv_redreward3 = findViewById(R.id.iv_app_earn_hall_redreward3);
        lav_redreward4 = findViewById(R.id.lav_app_earn_hall_redreward4);
        iv_redreward4 = findViewById(R.id.iv_app_earn_hall_redreward4);
        lav_redreward5 = findViewById(R.id.lav_app_earn_hall_redreward5);
        iv_redreward5 = findViewById(R.id.iv_app_earn_hall_redreward5);
        tv_todayearn = findViewById(R.id.tv_app_earn_hall_todayearn);
        tv_adddigit = findViewById(R.id.tv_app_earn_hall_task_adddigit);
        tv_progress = findViewById(R.id.tv_app_earn_hall_task_progress);
        tv_finish_order = findViewById(R.id.tv_app_earn_hall_finish_order);
        tv_getdigit = findViewById(R.id.tv_app_earn_hall_getdigit);
        tv_reset = findViewById(R.id.tv_app_earn_hall_reset);
        tv_task_reset = findViewById(R.id.tv_app_earn_hall_task_reset);
        iv_explain = findViewById(R.id.iv_app_earn_hall_explain);
        rl_watchvideo = findViewById(R.id.rl_app_earn_hall_video_task);
        rv_list = findViewById(R.id.rv_app_earn_hall_task_list);
        rv_list.setLoadMoreEnabled(true);
        rv_list.setRefreshEnabled(false);
        mAdapter = new EarnHallAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setAdapter(mAdapter);
        mScollView = findViewById(R.id.nsv_earn_hall_scrollview);
        mSwiper = findViewById(R.id.swiper);
        // Draws the video float from the stored limit flag right away, before any config arrives.
        updateVideoFLoatUi();
    }

    /**
     * @param mser  btn的标号
     * @param sname 奖励标号
     */
    private void showRewardNoticeDialog(int mser, String sname) {
        // Opens the reward-notice dialog for key sname plus "#1"; mser picks which float to
        // update. Loading is hidden on the limited path of onNoticeResult, or in onReward. On the
        // claim path it is left to onReward or to the presenter's getRewardMoreRecord callback.
        showLoading();
        DialogApi.getInstance().showRewardNoticeDialog(getActivity(), false, sname + "#1", 1, new DialogManager.OnRewardNoticeDialogCallback() {
            @Override
            public void onDialogDismiss() {

            }

            @Override
            public boolean onNoticeResult(RewardNoticeBean result) {
                // For the video float (mser 1) the limit flag sets both its look and the stored
                // flag that updateVideoFLoatUi reads later. Example: limitFlag 1 stores true and
                // shows the static icon; any other value stores false and keeps the animation
                // playing.
                if (mser == 1) {
                    if (result == null || result.getLimitFlag() == 1) {
                        iv_videoreward.setVisibility(View.VISIBLE);
                        lav_videoreward.cancelAnimation();
                        lav_videoreward.setVisibility(View.GONE);
                        TodaySpUtils.putBoolean(RewardXuanShangHongBaoAD, true);
                    } else {
                        if (!lav_videoreward.isAnimating()) {
                            lav_videoreward.playAnimation();
                        }
                        lav_videoreward.setVisibility(View.VISIBLE);
                        iv_videoreward.setVisibility(View.GONE);
                        TodaySpUtils.putBoolean(RewardXuanShangHongBaoAD, false);
                    }
                    updateVideoFLoatUi();
                }
                // A null result or limitFlag 1 stops here for every mser, so no record is
                // requested. A non-limited mser 1 passes the chain below without a match and
                // returns true.
                if (result == null || result.getLimitFlag() == 1) {
                    hideLoading();
                    return true;
                }
                // A free claim (mser 2) records type 4. Each red packet (mser 3 to 5) turns its
                // own float static and records type 2, so that packet can't be tapped again until
                // the next config redraws it.
                if (mser == 2) {
                    lav_freereward.setVisibility(View.VISIBLE);
                    lav_freereward.playAnimation();

                    mPresenter.getRewardMoreRecord(4);
                } else if (mser == 3) {
                    iv_redreward3.setVisibility(View.VISIBLE);
                    lav_redreward3.setVisibility(View.GONE);
                    lav_redreward3.cancelAnimation();

                    mPresenter.getRewardMoreRecord(2);
                } else if (mser == 4) {
                    iv_redreward4.setVisibility(View.VISIBLE);
                    lav_redreward4.setVisibility(View.GONE);
                    lav_redreward4.cancelAnimation();
                    mPresenter.getRewardMoreRecord(2);
                } else if (mser == 5) {
                    iv_redreward5.setVisibility(View.VISIBLE);
                    lav_redreward5.setVisibility(View.GONE);
                    lav_redreward5.cancelAnimation();
                    mPresenter.getRewardMoreRecord(2);
                }
                return true;
            }

            @Override
            public void onReward(BonusResultBean result) {
                hideLoading();
            }
        });
    }

    /**
     * Number of videos per extra chance. It defaults to 2 and is replaced by the config's
     * incrVideoIntervalNum when that is positive; mNowWatchVideo is the running count toward it.
     */
    private int mMaxWatchVideo = 2;
    private int mNowWatchVideo = 0;

    /**
     * @param tv          view
     * @param adparams    ad标记
     * @param rewardCount 奖励标号
     */

    public void watchVideo(TextView tv, String adparams, String rewardCount) {
        // Plays a video through QuickManager with module 2 and option "OPERATE_WATCH_VIDEO". On
        // success the red-packet placement opens the notice dialog as mser 1. Any other placement
        // bumps and stores the counter, then claims a type 1 record once the counter reaches
        // mMaxWatchVideo, or just refreshes. Example with max 2: the first success stores 1 and
        // refreshes; the second stores 2 and claims.
        QuickManager.INSTANCE.start(getContext(), 2, "OPERATE_WATCH_VIDEO", adparams, new QuickManager.OnQuicklistener() {
            @Override
            public void onSuccess(String s) {/*看完视频后的回调方法*/
                if (AdXuanShangHongBaoAD.equals(adparams)) {
                    showRewardNoticeDialog(1, rewardCount);
                } else {
                    mNowWatchVideo++;
                    TodaySpUtils.putInt(APPEARN_WATCH_VIDEO_NUM, mNowWatchVideo);
                    if (mNowWatchVideo >= mMaxWatchVideo) {
                        mPresenter.getRewardMoreRecord(1);
                    } else {
                        getData();
                    }
                }
            }

            @Override
            public void onRewardVideoShown(HZAdInfo adInfo) {

            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onVideoClose() {/*视频关闭回调*/
                // The close time is stored under the placement key before WatchVideoTime runs,
                // because that method measures the cooldown from this stored value.
                SPUtils.put(adparams, System.currentTimeMillis());
                WatchVideoTime(tv, adparams, rewardCount);
            }

            @Override
            public void onFail(String s, String s1) {/*失败回调*/
                // A failed play only logs; the counter is not changed on this path.
                LogUtils.d("devuser", "签到任务失败回调  modOpt：" + s + "   msg:" + s1);

            }
        });

    }

    /**
     * 看广告赚钱视频奖励次数限制 获取下次广告时间
     */
    public void WatchVideoTime(TextView tv, String adparams, String rewardCount) {
        // Remaining wait is the stored close time plus QuickManager's interval minus now, and only
        // a negative intervalTime starts a countdown. Example: closed 10 s ago with a 30 s
        // interval gives -20000, so a 20000 ms countdown runs. A timer already tied to tv is
        // cancelled and reused, so one view never drives two countdowns.
        Log.e("pgaipcbqgamehome", "adparams--->" + adparams + "  --- rewardKey" + rewardCount);
        // A key never written reads as 0, which makes intervalTime large and positive, so no
        // countdown starts.
        long startTime = (long) SPUtils.get(adparams, (long) 0);
        long intervalTime = System.currentTimeMillis() - startTime - QuickManager.INSTANCE.getIntervalTime();
        if (intervalTime < 0) {/*时间间隔不够*/
            long netTime = Math.abs(intervalTime);
            RxTimerUtils countDown;
            if (mTimeCountDownMap.get(tv) != null) {
                countDown = mTimeCountDownMap.get(tv);
                countDown.cancel();
            } else {
                countDown = RxTimerUtils.get();
            }
            countDown.countdown(netTime, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long aLong) {
                    // Each tick keeps the red-packet float static and writes the remaining time
                    // into tv through the "ss" pattern followed by the seconds label.
                    if (AdXuanShangHongBaoAD.equals(adparams)) {
                        iv_videoreward.setVisibility(View.VISIBLE);
                        lav_videoreward.cancelAnimation();
                        lav_videoreward.setVisibility(View.GONE);
                    }
                    tv.setText(DateUtils.millis2String(aLong, "ss") + " 秒");

                }

                @Override
                public void onComplete() {
                    // Removing the entry is what ends the cooldown: the click handlers treat any
                    // map entry for the view as still cooling. The label is then reset by
                    // placement, and getData redraws the page.
                    if (mTimeCountDownMap.get(tv) != null) {
                        mTimeCountDownMap.get(tv).cancel();
                        mTimeCountDownMap.remove(tv);
                    }
                    if (AdXuanShangHongBaoAD.equals(adparams)) {
                        tv.setText("");
                        updateVideoFLoatUi();
                    } else if (AdXuanShangAD.equals(adparams)) {
                        tv.setText("加次数");
                    }
                    getData();
                }
            });

            // The entry is added right after countdown() starts, which marks the view as cooling
            // until onComplete removes it.
            mTimeCountDownMap.put(tv, countDown);
        }
    }

    /**
     * Ignores rapid repeat taps, then opens the named target through QuickManager.
     */
    private void jumpTo(View v, String jumpAddress) {
        if (ClickUtils.isFastDoubleClick(v)) return;
        QuickManager.INSTANCE.startWithAndroid(v.getContext(),jumpAddress);
    }

    private void showToast() {
        showToast("");
    }

    private long mToastCoolingTime = 0;

    /**
     * Shows at most one toast per 3500 ms. A non-empty argument picks the videos-used-up message,
     * and an empty one picks the order-task hint; the no-argument overload passes "".
     */
    private void showToast(String s) {
        if (System.currentTimeMillis() - mToastCoolingTime > 3500) {
            mToastCoolingTime = System.currentTimeMillis();
            if (!TextUtils.isEmpty(s)) {
                ToastUtils.toast("视频红包已领完，明天再来吧~");
            } else {
                ToastUtils.toast("做接单任务可以增加次数哦~");
            }
        }
    }

    /**
     * Maps a countdown label to its running timer; only tv_videoreward_cool and tv_adddigit are
     * used as keys. A key being present is the cooldown signal every click handler checks.
     */
    private Map<View, RxTimerUtils> mTimeCountDownMap = new HashMap<>();

    @Override
    protected void initData() {
        // The counter is restored before getData so the config callback can draw the correct
        // progress.
        mNowWatchVideo = TodaySpUtils.getInt(APPEARN_WATCH_VIDEO_NUM, 0);
        getData();
    }


    final void getData() {
        // The three requests are issued in this order on one worker task. Their results are
        // handled by getRewardMoreCfg, getUserInfoResult and updateAppEarnTaskList.
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... param) {
                mPresenter.getRewardMoreCfg(); /*悬赏次数配置*/
                mPresenter.getMineInfo();/**用户信息*/
                mPresenter.getAppEarnTaskList();/**赚钱任务*/
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initListener() {
        // Each animated float tap first drops rapid repeat taps. The static icons behind them only
        // show toasts, since a static float means nothing can be claimed.
        super.initListener();
        rl_gold.setOnClickListener(v -> jumpTo(v, "GOLD_EXCHANGE"));
        rl_amount.setOnClickListener(v -> jumpTo(v, "WITHDRAWAL"));
        lav_videoreward.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) return;
            // An entry for tv_videoreward_cool means the red-packet video is still cooling, so the
            // tap is refused with a toast.
            if (mTimeCountDownMap.get(tv_videoreward_cool) != null) {
                ToastUtils.toast("红包视频冷却中，请稍后");
                return;
            }
            watchVideo(tv_videoreward_cool, AdXuanShangHongBaoAD, RewardXuanShangHongBaoAD);
        });
        lav_freereward.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) return;
            showRewardNoticeDialog(2, RewardXuanShangMianFei);
        });
        lav_redreward3.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) return;
            showRewardNoticeDialog(3, RewardXuanShangHongBao);
        });
        lav_redreward4.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) return;
            showRewardNoticeDialog(4, RewardXuanShangHongBao);

        });
        lav_redreward5.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) return;
            showRewardNoticeDialog(5, RewardXuanShangHongBao);

        });
        // The static video icon toasts the used-up message only while its cooldown runs. The
        // static red-packet icons give the order-task hint, both limited by showToast's 3500 ms
        // gap.
        iv_videoreward.setOnClickListener(v -> {
            if (mTimeCountDownMap.get(tv_videoreward_cool) != null) {
                showToast("1");
            }
        });
        iv_redreward3.setOnClickListener(v -> showToast());
        iv_redreward4.setOnClickListener(v -> showToast());
        iv_redreward5.setOnClickListener(v -> showToast());
        // rl_watchvideo and tv_adddigit share one rule. They refuse while tv_adddigit cools, and
        // claim a type 1 record when the counter already reached the maximum, such as a stored 2
        // with max 2 after a failed claim. Otherwise they play another video whose countdown shows
        // on tv_adddigit.
        rl_watchvideo.setOnClickListener(v -> {
            if (mTimeCountDownMap.get(tv_adddigit) != null) {
                ToastUtils.toast("视频冷却中，请稍后");
                return;
            }
            if (mNowWatchVideo >= mMaxWatchVideo) {
                mPresenter.getRewardMoreRecord(1);
                return;
            }
            watchVideo(tv_adddigit, AdXuanShangAD, "");
        });
        tv_adddigit.setOnClickListener(v -> {
            if (mTimeCountDownMap.get(tv_adddigit) != null) {
                ToastUtils.toast("视频冷却中，请稍后");
                return;
            }
            if (mNowWatchVideo >= mMaxWatchVideo) {
                mPresenter.getRewardMoreRecord(1);
                return;
            }
            watchVideo(tv_adddigit, AdXuanShangAD, "");
        });
        iv_explain.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) return;
            if (mDialog != null) mDialog.show();
        });
        // Accepts at most one pull per 5000 ms, and a rejected pull just stops the spinner. After
        // an accepted pull, updateMineInfo or getRewardMoreCfg stops it.
        mSwiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                long cacheTime = System.currentTimeMillis() - lastRefreshTime;
                long minTime = 5000;
                if (cacheTime > minTime) {
                    lastRefreshTime = System.currentTimeMillis();
                    mSwiper.setRefreshing(true);
                    getData();
                } else {
                    mSwiper.setRefreshing(false);
                }
            }
        });

        // Status 2 claims the item's reward as a type 3 record for its task id. Status 1 starts
        // the item's function through QuickManager, and any other status does nothing.
        mAdapter.setOnItemClickListener((itemView, item, i) -> {
            if (2 == item.getStatus()) {//领取奖励
                mPresenter.getRewardMoreRecord(3, item.getTaskId());
            } else if (1 == item.getStatus()) {//去赚钱
                QuickManager.INSTANCE.start(getActivity(),item.getFuncType(),item.getFuncOpt(),item.getFuncParam());
            }
        });
        // Starts the binding operation only for a user not yet authorized. A successful binding
        // refreshes the page; a failure toasts the returned message.
        iv_icon.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) return;
            if (LoginApi.getInstance().isAuth()) {
                return;
            }
            QuickManager.INSTANCE.startWithAndroid(getActivity(),"OPERATE_BIND_WECHAT","",new QuickManager.OnQuicklistener() {
                @Override
                public void onSuccess(String modOpt) {
                    getData();
                }
                @Override
                public void onFail(String modOpt, String msg) {
                    ToastUtils.toast(msg);
                }
                @Override
                public void onRewardVideoShown(HZAdInfo adInfo) {

                }
                @Override
                public void onVideoPlayComplete() {

                }
                @Override
                public void onVideoClose() {

                }
            });
        });
    }

    @Override
    public void onSupportVisible(boolean hidden) {
        super.onSupportVisible(hidden);
        // hidden is false when the page becomes visible again, so returning to it always reloads
        // the data.
        if (!hidden) {/*重新可见 刷新（可能从底层退出到前台*/
            getData();
        }
    }

    @Override
    public void onEvent(Object bean) {
        super.onEvent(bean);
        // getUserInfoResult only dispatches the MineInfo; the header is redrawn when one arrives
        // here as an event.
        if (bean instanceof MineInfo) {
            /*个人信息更新事件*/
            updateMineInfo((MineInfo) bean);
        }
    }

    @Override
    public void getUserInfoFailed() {
    }

    @Override
    public void getUserInfoResult(MineInfo bean) {
        // Clears the loading and error views first, then hands the info to MineInfoDispatcher
        // rather than drawing it directly.
        hideLoading(null);
        hideErrorView();
        isRefresh = false;
        MineInfoDispatcher.getInstance().dispatchMineInfo(bean);
    }

    private void updateMineInfo(MineInfo bean) {
        // The spinner is stopped even when bean is null, so a failed info load doesn't leave it
        // spinning.
        mSwiper.setRefreshing(false);
        if (bean == null) return;
        GlideUtils.with(mContext, bean.getAvatar(), iv_icon, -1, R.drawable.ic_setting_avatar);
        tv_name.setText(bean.getUserName());
        tv_name.getPaint().setFakeBoldText(true);
        tv_id.setText(bean.getUserId());
        rtv_gold.runWithAnimation(String.valueOf(bean.getGold()));
        rtv_amount.runWithAnimation(String.valueOf(bean.getAmount()));
        // A reward of exactly 0.0f shows "0元"; otherwise the platform total reward is formatted
        // through AccountInfoUtils.
        if (bean.getReward() != 0.0f) {
            tv_todayearn.setText(AccountInfoUtils.floatToString(bean.getPlatTotalReward()) + "元");
        } else {
            tv_todayearn.setText("0元");
        }
    }

    /**
     * 悬赏次数配置
     *
     * @param bean
     */
    @Override
    public void getRewardMoreCfg(EarnHallRewardCfgBean bean) {
        // Every float is reset to static first, and the config then lights them again. A null bean
        // therefore leaves only the video float animated, if its stored flag allows it.
        mSwiper.setRefreshing(false);
        initRedFloat();
        if (bean == null) return;
        mMaxWatchVideo = bean.getIncrVideoIntervalNum();
        // A missing or non-positive interval falls back to 2. Example: config 0 with 1 video
        // watched shows "1 / 2".
        if (mMaxWatchVideo <= 0) mMaxWatchVideo = 2;
        tv_finish_order.setText("每完成" + bean.getIncrOrderIntervalNum() + "个接单任务，次数+1");
        tv_getdigit.setText("可领取" + bean.getRemainNum() + "次");
        tv_progress.setText(mNowWatchVideo + " / " + mMaxWatchVideo);
        if (bean.getFreeNum() > 0) {//大于0是 显示免费领取 的过渡显示
            lav_freereward.setVisibility(View.VISIBLE);
            lav_freereward.playAnimation();
        } else {
            lav_freereward.setVisibility(View.GONE);
            lav_freereward.cancelAnimation();
        }
        // Lights as many red packets as claims remain, three at most; with none remaining, the
        // reset from initRedFloat stands.
        if (bean.getRemainNum() > 0) {
            setRedFloat(bean.getRemainNum());
        }
        if (!TextUtils.isEmpty(bean.getDescription())) {
            iv_explain.setVisibility(View.VISIBLE);
            // The dialog is built once and reused, and its text is replaced on each config.
            // iv_explain only opens it once it exists, and hides when the description is empty.
            if (mDialog == null) {
                mDialog = new EarnExplainDialog(getActivity());
            }
            mDialog.setData(bean.getDescription());
        } else {
            iv_explain.setVisibility(View.GONE);
        }

    }

    /**
     * Animated red packets are only hidden here, not stopped. setRedFloat starts the animation
     * again for each packet it picks.
     */
    private void initRedFloat() {
        updateVideoFLoatUi();
        iv_redreward3.setVisibility(View.VISIBLE);
        lav_redreward3.setVisibility(View.GONE);
        iv_redreward4.setVisibility(View.VISIBLE);
        lav_redreward4.setVisibility(View.GONE);
        iv_redreward5.setVisibility(View.VISIBLE);
        lav_redreward5.setVisibility(View.GONE);
        lav_freereward.setVisibility(View.GONE);
    }

    /**
     * A stored true shows the static icon. A false or unset flag shows the animated float and
     * starts it.
     */
    private void updateVideoFLoatUi() {
        if (TodaySpUtils.getBoolean(RewardXuanShangHongBaoAD, false)) {
            lav_videoreward.setVisibility(View.GONE);
            lav_videoreward.cancelAnimation();
            iv_videoreward.setVisibility(View.VISIBLE);
        } else {
            lav_videoreward.setVisibility(View.VISIBLE);
            iv_videoreward.setVisibility(View.GONE);
            lav_videoreward.playAnimation();
        }
    }


    /**
     * Picks min(redCount, 3) distinct numbers from 3 to 5 at random and lights the matching
     * floats. Example: redCount 2 might pick "5" then "3", leaving float 4 static; any redCount of
     * 3 or more lights all three.
     */
    private void setRedFloat(int redCount) {
        Random rand = new Random();
        List<String> list = new ArrayList<String>();
        while (list.size() < redCount) {
            if (list.size() == 3) {
                break;
            }
            String num = "" + (rand.nextInt(3) + 3);
            Log.e("pgaipcearnhall", "rdnum--->" + num);
            // A repeated number is skipped, so the loop keeps drawing until it finds a new one or
            // the size limit is reached.
            if (-1 == list.indexOf(num))
                list.add(num);
        }
        for (int i = 0; i < list.size(); i++) {
            if ("3".equals(list.get(i))) {
                iv_redreward3.setVisibility(View.GONE);
                lav_redreward3.setVisibility(View.VISIBLE);
                lav_redreward3.playAnimation();
            } else if ("4".equals(list.get(i))) {
                iv_redreward4.setVisibility(View.GONE);
                lav_redreward4.setVisibility(View.VISIBLE);
                lav_redreward4.playAnimation();
            } else if ("5".equals(list.get(i))) {
                iv_redreward5.setVisibility(View.GONE);
                lav_redreward5.setVisibility(View.VISIBLE);
                lav_redreward5.playAnimation();
            }
        }
    }

    /**
     * 获取赚钱奖励结果
     *
     * @param type
     * @param isSuccess
     */
    @Override
    public void getRewardMoreRecord(int type, boolean isSuccess) {
        // A failed claim only logs and does not refresh.
        hideLoading();
        if (!isSuccess) {
            /*领取更多红包失败*/
            Log.e("pgaipcearnhall", "getRewardMoreRecord-->失败 " + type);
            return;
        }
        // Type 1 uses up one batch of videos and floors the counter at 0 before storing it.
        // Example: 3 watched with max 2 leaves 1. Every successful claim then reloads the page
        // through getData.
        if (type == 1) {
            mNowWatchVideo = mNowWatchVideo - mMaxWatchVideo;
            if (mNowWatchVideo <= 0) mNowWatchVideo = 0;
            TodaySpUtils.putInt(APPEARN_WATCH_VIDEO_NUM, mNowWatchVideo);
        } else if (type == 3) {
            /*任务奖励领取成功，次数增加*/
            ToastUtils.toast("次数已增加");
        }
        getData();
    }

    /**
     * 更新首页赚钱任务
     *
     * @param bean
     */
    @Override
    public void updateAppEarnTaskList(EarnHallItemBean bean) {
        // Both hide overloads are called so either loading style is cleared. A null or empty list
        // keeps the items already shown.
        hideLoading();
        hideLoading(null);
        if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
            return;
        }
        mAdapter.replaceAll(bean.getList());
    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // Same as initData, but shows loading first; when both run, getData is issued twice.
        mNowWatchVideo = TodaySpUtils.getInt(APPEARN_WATCH_VIDEO_NUM, 0);
        showLoading(null);
        getData();
    }

    private boolean isRefresh;

    private EarnExplainDialog mDialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
