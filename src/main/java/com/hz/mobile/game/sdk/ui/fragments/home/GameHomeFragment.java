/*
 * Drives the game home screen: a header with user ID and balances, a dynamic message banner,
 * quick-entry grid and picture entries, a task-progress reward pool, a rewarded-video button with
 * cooldown, and a recommended-game list. Data is fetched through the injected presenter, and each
 * presenter callback updates one section and usually stops the swipe-refresh spinner. getData
 * batches the refreshable requests and runs on first load, on pull-to-refresh and after each
 * reward dialog closes; initData runs the one-time requests. The video button's state is shared
 * between mIsVideoLimit, which is persisted, and mTimeCountDownMap, which holds the running
 * cooldown timer.
 */
package com.hz.mobile.game.sdk.ui.fragments.home;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.mobile.game.sdk.IView.home.IGameHomeView;
import com.hz.mobile.game.sdk.entity.game.GameOther;
import com.hz.mobile.game.sdk.entity.home.HomeGameGiftCfgBean;
import com.hz.mobile.game.sdk.entity.home.HomeInviteConfigBean;
import com.hz.mobile.game.sdk.entity.mission.GameMissionListBean;
import com.hz.mobile.game.sdk.presenter.home.GameHomePresenter;
import com.hz.mobile.game.sdk.ui.adapter.home.GameHomeQuickAdapter;
import com.hz.mobile.game.sdk.ui.adapter.home.HomeGoodGameAdapter;
import com.hz.mobile.game.sdk.ui.dialog.GameRecommendDialog;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.CustomGridView;
import com.hz.wzsdk.common.widget.TextBannerView;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hz.wzsdk.ui.entity.home.discover.DiscoverDynamicRankBean;
import com.hzappwz.wzsdkzip.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class GameHomeFragment extends BaseCoreFragment implements IGameHomeView {

    @InjectPresenter
    private GameHomePresenter mPresenter;
    /**
     * 瓜分奖池相关控件
     */
    private RelativeLayout mRlRewardPoolMain;
    /**
     * Shows finished over total tasks, clamped so the finished count never displays above the
     * total.
     */
    private TextView mTvRewardPoolProgress;
    /**
     * Keyed by the view that shows the countdown; only mTvVideoLimit is used as a key here, and an
     * entry existing means a cooldown is running.
     */
    private Map<View, RxTimerUtils> mTimeCountDownMap = new HashMap<>();   // 每个按钮的CountDown
    private RelativeLayout mRlQuickQuickImg;
    private ImageView mIvQuickImg1;
    private ImageView mIvQuickImg2;

    /**
     * 视频领现金
     */
    private RelativeLayout mRlVideoMain;
    private TextView mTvVideoLimit;
    private ImageView mIvVideoWatch;
    /**
     * Set once a reward notice reports the limit flag, and restored from TodaySpUtils when the
     * view is created.
     */
    private boolean mIsVideoLimit;     //广告是否到达上限
    /**
     * Storage key used both to read and to write the video limit flag.
     */
    private String MGAME_WATCH_VIDEO_LIMIT = "MGAME_WATCH_VIDEO_LIMIT";

    private SwipeRefreshLayout mSwiper;
    /**
     * Time in milliseconds of the last accepted pull-to-refresh, used for the 10 second throttle.
     */
    private long lastRefresh;
    /**
     * True from an accepted pull until the first refreshable callback arrives, so overlapping
     * pulls are dropped.
     */
    private boolean isRefresh;

    private TextView mIvSearchBtn;
    private NestedScrollView mScrollView;
    private LinearLayout mLayoutDynamic;
    private View mViewUserInfo;

    private TextView mTvUserId;
    private TextView mTvGold;
    private TextView mTvExchangeGold;
    private TextView mTvCash;
    private TextView mTvExchangeCash;
    private TextBannerView mTbvDynamic;

    private CustomGridView mCgvQuick;
    private GameHomeQuickAdapter mQuickAdapter;
    /**
     * Last non-empty picture quick-entry list, read by pictureStartAndroid when an image is
     * tapped.
     */
    private FuncInletListBean.FuncInletBeanList mBeanList;

    private RecyclerView mRvList;
    private HomeGoodGameAdapter mAdapter;     // 游戏Adapter

    /**
     * Updated from the reward pool config; with the default of 0 finished and 3 total, the pool
     * click asks for 3 more tasks until the config arrives.
     */
    private int mNowFinishTask = 0;        //已完成任务
    private int mAllTaskNum = 3;      //总共需要完成的任务

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_home;
    }

    @Override
    protected void initView() {
        mViewUserInfo = (View) findViewById(R.id.view_mgame_home_userinfo);
        Log.e("pgaipcbqgamehome", mViewUserInfo.getTop() + " -- " + mViewUserInfo.getHeight());
        mTvUserId = (TextView) findViewById(R.id.tv_mgame_home_userinfo_id);
        mTvGold = (TextView) findViewById(R.id.tv_mgame_home_userinfo_gold);
        mTvExchangeGold = (TextView) findViewById(R.id.tv_mgame_home_userinfo_exchangegold);
        mTvCash = (TextView) findViewById(R.id.tv_mgame_home_userinfo_cash);
        mTvExchangeCash = (TextView) findViewById(R.id.tv_mgame_home_userinfo_exchangecash);
        mLayoutDynamic = (LinearLayout) findViewById(R.id.ll_mgame_home_dynamic);
        mTbvDynamic = (TextBannerView) findViewById(R.id.tv_mgame_home_dynamic_msg);

        mCgvQuick = (CustomGridView) findViewById(R.id.cgv_bqgame_home_quick);
        mQuickAdapter = new GameHomeQuickAdapter(getActivity());
        mCgvQuick.setAdapter(mQuickAdapter);
        mRlQuickQuickImg = (RelativeLayout) findViewById(R.id.rl_mgame_home_quick_imgquick);
        mIvQuickImg1 = (ImageView) findViewById(R.id.iv_mgame_home_quick_imgquick1);
        mIvQuickImg2 = (ImageView) findViewById(R.id.iv_mgame_home_quick_imgquick2);

        mRlRewardPoolMain = (RelativeLayout) findViewById(R.id.rl_mgame_home_rewardpool_main);
        mTvRewardPoolProgress = (TextView) findViewById(R.id.tv_mgame_home_rewardpool_progress);
        mRlVideoMain = (RelativeLayout) findViewById(R.id.rl_mgame_home_video_main);
        mTvVideoLimit = (TextView) findViewById(R.id.tv_mgame_home_video_limit);
        mIvVideoWatch = (ImageView) findViewById(R.id.tv_mgame_home_video_watch);
        // The flag must be read before updateVideoUi so the button starts in the right state.
        mIsVideoLimit = TodaySpUtils.getBoolean(MGAME_WATCH_VIDEO_LIMIT, false);
        updateVideoUi();

        mRvList = (RecyclerView) findViewById(R.id.rv_mgame_home_game_gamelist);
        mIvSearchBtn = (TextView) findViewById(R.id.tv_mgame_home_game_search);
        mAdapter = new HomeGoodGameAdapter(getActivity());
        mRvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRvList.setAdapter(mAdapter);
        mScrollView = (NestedScrollView) findViewById(R.id.nsv_mgame_home_scrollview);

        mSwiper = (SwipeRefreshLayout) findViewById(R.id.swiper);
    }

    @Override
    protected void initData() {
        // These requests run only here, not in getData, so pull-to-refresh does not reload them.
        mPresenter.getInviteConfig(); //有效邀请码
        mPresenter.getDynamic(1, 50);   //动态
        mPresenter.getDynamicData();  //虚拟动态
        // Skips the recommendation request once onGetAnotherXad has shown a dialog on this
        // instance.
        if (!isOpen){
            mPresenter.getAnotherOne();
        }

    }

    /**
     * Set only in onGetAnotherXad when the response is non-null.
     */
    private boolean isOpen = false;

    private void getData() {
        // Gathers the five refreshable presenter requests in one Worker; each answer arrives
        // through its own view callback.
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... args) {
                mPresenter.getMineInfo();//用户信息
                mPresenter.getGameCiftConfig(1);//任务进度
                mPresenter.getOneMoneyTask(0, 1, 50); //一元赚宝
                mPresenter.getQuickFunc();//快捷入口
                mPresenter.getPictureQuickFunc(ContentConfig.mBaseFinalBean.getCategoryKeyConstants().getNode_home_quick_2());//图片快捷入口
            }
        });

    }

    @Override
    protected void initListener() {
        super.initListener();
        //领取瓜分奖池红包
        mRlRewardPoolMain.setOnClickListener((View v) -> {
            if (ClickUtils.isFastDoubleClick(v)) return;
            // Example: with 1 of 3 tasks done the toast asks for 2 more; only when finished
            // reaches the total does it request the config with type 2, which starts the claim
            // chain in updateGameCiftConfig.
            if (mNowFinishTask < mAllTaskNum){
                ToastUtils.toast("再做"+(mAllTaskNum-mNowFinishTask)+"个任务，即可瓜分奖池红包！");
                return;
            }
            mPresenter.getGameCiftConfig(2);
        });
        //观看视频领现金，倒计时中不响应
        mRlVideoMain.setOnClickListener((View v) -> {
            if (ClickUtils.isFastDoubleClick(v)){
                return;
            }
            // Starts a video only when no cooldown timer is registered for the label and the limit
            // flag is off.
            if (mTimeCountDownMap.get(mTvVideoLimit) == null && !mIsVideoLimit) {
                watchVideo(mTvVideoLimit,
                        ContentConfig.mBaseFinalBean.getHzAdLocation().getSingle_gift_video(), ContentConfig.mBaseFinalBean.getRewardpoints().getSINGLEVIDEOGIFT());
            }
        });
        //提现
        mTvExchangeCash.setOnClickListener((View v) -> jumpTo(v, "WITHDRAWAL"));
        //金币兑换
        mTvExchangeGold.setOnClickListener((View v) -> jumpTo(v, "GOLD_EXCHANGE"));
        //搜索按钮
        mIvSearchBtn.setOnClickListener((View v) -> jumpTo(v, "GAME_MISSION_HALL"));
        //图片快捷入口
        mIvQuickImg1.setOnClickListener((View v) -> {
            pictureStartAndroid(0);
        });
        mIvQuickImg2.setOnClickListener((View v) -> {
            pictureStartAndroid(1);
        });

        //下拉刷新
        mSwiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull during an unfinished refresh just stops the spinner again.
                if (isRefresh) {
                    mSwiper.setRefreshing(false);
                    return;
                }
                // Throttle: with lastRefresh at 100000 ms, a pull at 105000 ms gives 95000, which
                // is below lastRefresh, so it is ignored; a pull at 110001 ms goes through.
                if (System.currentTimeMillis() - 10 * 1000 < lastRefresh) {
                    mSwiper.setRefreshing(false);
                    return;
                }
                lastRefresh = System.currentTimeMillis();
                isRefresh = true;
                mSwiper.setRefreshing(true);
                getData();
            }
        });

        //快捷入口
        mQuickAdapter.setOnItemClickListener((View view, FuncInletListBean.FuncInletBean data, int position) -> {
            if (ClickUtils.isFastDoubleClick(view))
                return;
            QuickManager.INSTANCE.start(_mActivity, data.getFuncType(), data.getFuncOpt(), data.getFuncParam());
        });

        //推荐游戏
        mAdapter.setOnItemClickListener((view, data, position) -> {
            // Records the entry into game details under the game-hall menu before opening the
            // detail page with the same ID.
            PutStatHelper.get().enterToGameDetail("" + data.getId(), PutStatHelper.PutStatGameMenu.WZGAME_GAMEHALL.index);
            QuickManager.INSTANCE.startWithAndroid(getContext(), "GAME_GAME_DETAILS", String.valueOf(data.getId()));
        });

    }

    private void pictureStartAndroid(int position) {
        // Null or empty list means no picture entries were loaded, so a tap does nothing.
        if (this.mBeanList == null || this.mBeanList.getFuncList() == null || this.mBeanList.getFuncList().size() == 0) {
            return;
        } else {
            // Index 1 is ignored when only one entry came back, because the second image is hidden
            // in that case.
            if (position < this.mBeanList.getFuncList().size()) {
                QuickManager.INSTANCE.startWithAndroid(getContext(), this.mBeanList.getFuncList().get(position).getFuncOpt(),
                        this.mBeanList.getFuncList().get(position).getFuncParam());
            }
        }
    }

    /**
     * Shared by the withdraw, gold-exchange and search taps; modOpt names the page passed to
     * QuickManager.
     */
    private void jumpTo(View view, String modOpt) {
        if (ClickUtils.isFastDoubleClick(view))
            return;
        QuickManager.INSTANCE.startWithAndroid(getActivity(), modOpt);
    }

    /**
     * 用户信息
     */
    @Override
    public void getUserInfoSuccess(MineInfo info) {
        // This and the other refresh callbacks each stop the spinner and clear isRefresh, so
        // whichever answer arrives first ends the refresh state.
        hideLoading(null);
        mSwiper.setRefreshing(false);
        isRefresh = false;
        if (info == null) {
            LogUtils.e("pgaipcbqgame", "用户信息为空");
            return;
        }

        // The header is not updated here; it changes only when a MineInfo event reaches onEvent.
        MineInfoDispatcher.getInstance().dispatchMineInfo(info);

    }

    /**
     * 辗转一下，获取用户信息
     */
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Other event types are left to the base class.
        if (event instanceof MineInfo) {
            MineInfo Info = (MineInfo) event;
            updateMineInfo(Info);
        }
    }

    /**
     * 获取用户信息更新UI
     */
    private void updateMineInfo(MineInfo info) {
        if (info == null) {
            return;
        }
        // Strips either of the two label prefixes so only the bare ID is shown; an empty or null
        // ID shows an empty string.
        String userId = !TextUtils.isEmpty(info.getUserId()) ? info.getUserId().replace("会员ID：", "").replace("游客ID：", "") : "";
        mTvUserId.setText(userId);
        mTvCash.setText(String.valueOf(info.getAmount()));
        mTvGold.setText(String.valueOf(info.getGold()));
    }

    /**
     * 首页动态
     */
    @Override
    public void updateDynamicUi(DiscoverDynamicRankBean bean) {
        hideLoading(null);
        mSwiper.setRefreshing(false);
        isRefresh = false;
        // An empty or null list hides the whole banner row rather than showing an empty one.
        if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
            mLayoutDynamic.setVisibility(View.GONE);
            return;
        }
        mLayoutDynamic.setVisibility(View.VISIBLE);
        List<String> msg = new ArrayList<>();
        for (DiscoverDynamicRankBean.RankListBean data : bean.getList()) {
            StringBuffer sb = new StringBuffer();
            sb.append(ResUtils.getString(R.string.hzwz_text_gongxi));
            sb.append(data.getUserName());
            sb.append("(");
            sb.append("ID:");
            sb.append(data.getUserId());
            sb.append(")");
            sb.append(data.getContent());
            // Group type 4 entries get no amount suffix; others show gold when currency type is 1
            // and the cash amount otherwise.
            if (data.getGroupType() != 4) {
                if (data.getCurrencyType() == 1) {
                    sb.append(data.getShowGold() + ResUtils.getString(R.string.hzwz_text_gold));
                } else
                    sb.append(data.getShowAmount() + ResUtils.getString(R.string.hzwz_text_yuan));
            }
            msg.add(sb.toString());
        }

        mTbvDynamic.setDatas(msg);
    }

    /**
     * 邀请配置
     */
    @Override
    public void getInviteConfig(HomeInviteConfigBean bean) {
        hideLoading(null);

        // A null config hides the quick grid; otherwise the reward label is passed to the adapter,
        // formatted by AccountInfoUtils.floatToString.
        if (bean == null) {
            mCgvQuick.setVisibility(View.GONE);
            return;
        } else {
            mCgvQuick.setVisibility(View.VISIBLE);
            mQuickAdapter.setmTaskReward("必得" + AccountInfoUtils.floatToString(bean.getTaskRewardAmount()) + "元");
        }

    }

    @Override
    public void updatePictureQuickFuncUi(FuncInletListBean.FuncInletBeanList beanList){
        hideLoading(null);

            if (beanList == null || beanList.getFuncList() == null || beanList.getFuncList().size() <= 0) {
                mRlQuickQuickImg.setVisibility(View.GONE);
                return;
            } else {
                // Kept so taps on the images resolve to the same list that supplied their icons.
                this.mBeanList = beanList;
                mRlQuickQuickImg.setVisibility(View.VISIBLE);
                // With two or more entries only the first two are shown; with one entry the second
                // image is hidden.
                if (beanList.getFuncList().size() >= 2) {
                    GlideUtils.with(mContext, beanList.getFuncList().get(0).getIconPath(), mIvQuickImg1, 0);
                    GlideUtils.with(mContext, beanList.getFuncList().get(1).getIconPath(), mIvQuickImg2, 0);
                } else if (beanList.getFuncList().size() == 1) {
                    mRlQuickQuickImg.setVisibility(View.VISIBLE);
                    GlideUtils.with(mContext, beanList.getFuncList().get(0).getIconPath(), mIvQuickImg1, 0);
                    mIvQuickImg2.setVisibility(View.GONE);
                } else{
                    mRlQuickQuickImg.setVisibility(View.GONE);
                }
            }
    }

    /**
     * 奖池任务
     *
     * @param bean
     */
    @Override
    public void updateGameCiftConfig(HomeGameGiftCfgBean bean, int type) {
        hideLoading(null);
        mSwiper.setRefreshing(false);
        isRefresh = false;
        if (bean == null) return;
        //显示任务进度
        mNowFinishTask = bean.getFinishTaskNum();
        mAllTaskNum = bean.getTaskNum();
        // Example: 5 finished of 3 total displays 3/3, while 2 of 3 displays 2/3.
        if (mNowFinishTask <= mAllTaskNum) {
            mTvRewardPoolProgress.setText("任务进度:" + mNowFinishTask + "/" + mAllTaskNum);
        } else {
            mTvRewardPoolProgress.setText("任务进度:" + mAllTaskNum + "/" + mAllTaskNum);
        }
        // Only the claim request from the pool click has type 2, and the record call needs a
        // non-empty reward sign from the server.
        if (type == 2 && !TextUtils.isEmpty(bean.getRewardSign())) {
            mPresenter.getGameCiftRecord(bean.getRewardSign());
        }
    }

    @Override
    public void updateGameGiftRecordBean(Boolean success) {
        hideLoading(null);
        // A failed record check shows no dialog and leaves the progress as it is.
        if (!success) {
            Log.e("pgaipcgamehomefragment", "验证失败，无法发送奖励！");
            return;
        }

        // Closing the reward dialog calls getData, which reloads the task progress along with the
        // other sections.
        DialogApi.getInstance().showRewardNoticeDialog(getActivity(),
                false, ContentConfig.mBaseFinalBean.getRewardpoints().getMOBILEGAMEGIFT() + "#1",
                1,
                new DialogManager.OnRewardNoticeDialogCallback() {
                    @Override
                    public void onDialogDismiss() {
                        //刷新红包进度
                        getData();
                    }

                    @Override
                    public boolean onNoticeResult(RewardNoticeBean rewardBean) {
                        return true;
                    }

                    @Override
                    public void onReward(BonusResultBean result) {

                    }
                });

    }

    /**
     * 推荐游戏
     *
     * @param data
     */
    @Override
    public void updateHomeGoodGameBean(GameMissionListBean data) {
        hideLoading(null);
        mSwiper.setRefreshing(false);
        isRefresh = false;
        hideErrorView();
        hideEmptyView();
        // Empty data leaves the previous list in place; error and empty views are already hidden
        // above.
        if (data == null || data.getList() == null || data.getList().size() == 0) {
            //  没有数据
            return;
        }
        // replaceAll swaps the whole list, so a refresh does not append duplicates.
        mAdapter.replaceAll(data.getList());
    }

    @Override
    public void onGetAnotherXad(GameOther data) {
        // A null response leaves isOpen false, so the request is made again the next time initData
        // runs.
        if (data!=null) {
            isOpen = true;
            GameRecommendDialog dialog = new GameRecommendDialog(getActivity());
            dialog.setData(String.valueOf(data.getAdId()),
                    data.getAdName(), data.getReward(), data.getIconPath());
            dialog.show();
        }

    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // The loading view stays until one of the callbacks calls hideLoading.
        showLoading(null);
        getData();
    }


    /**
     * Quick
     *
     * @param quickList
     */
    @Override
    public void updateQuickFuncUi(FuncInletListBean.FuncInletBeanList quickList) {
        hideLoading(null);
        mSwiper.setRefreshing(false);
        isRefresh = false;
        if (quickList == null || quickList.getFuncList() == null || quickList.getFuncList().size() == 0) {
            //隐藏Quick
            mCgvQuick.setVisibility(View.GONE);
        } else {
            //显示Quick
            if (quickList.getFuncList().size() == 0) {
                mCgvQuick.setVisibility(View.GONE);
                return;
            }
            mCgvQuick.setVisibility(View.VISIBLE);
            // At most five entries are shown, and the grid gets one column per entry: 7 entries
            // give 5 columns, 3 entries give 3.
            int qNum = 5;
            List<FuncInletListBean.FuncInletBean> beanList = new ArrayList<>();
            if (quickList.getFuncList().size() > qNum) {
                beanList.addAll(quickList.getFuncList().subList(0, qNum));
            } else {
                beanList.addAll(quickList.getFuncList());
            }
            mCgvQuick.setNumColumns(beanList.size());
            mQuickAdapter.replaceAll(beanList);
        }
    }

    /**
     * Quick
     */
    @Override
    public void updateQuickFail(String message) {
        hideLoading(null);
        mSwiper.setRefreshing(false);
        isRefresh = false;
        // A failed load hides the grid instead of showing stale entries.
        mCgvQuick.setVisibility(View.GONE);
    }

    /**
     * 更新视频广告状态
     */
    private void updateVideoUi() {
        // While a cooldown runs the label belongs to the countdown, so nothing is changed here.
        if (mTimeCountDownMap.get(mTvVideoLimit) != null) {
            return;
        }
        // With the limit reached the label replaces the watch image; otherwise the image is shown
        // and the label hidden.
        if (mIsVideoLimit) {
            //已经达到上限
            mIvVideoWatch.setVisibility(View.GONE);
            mTvVideoLimit.setVisibility(View.VISIBLE);
            mTvVideoLimit.setText("今日已达上限");
        } else {
            mTvVideoLimit.setVisibility(View.GONE);
            mIvVideoWatch.setVisibility(View.VISIBLE);
        }
    }

    public void watchVideo(TextView waitTv, String hz_adlocaltion, String rewardpoint) {

        // The video is launched through QuickManager with the configured ad location; only onFail
        // and onVideoClose do work here.
        QuickManager.INSTANCE.start(_mActivity, 2, "OPERATE_WATCH_VIDEO", hz_adlocaltion, new QuickManager.OnQuicklistener() {
            @Override
            public void onSuccess(String modOpt) {

            }

            @Override
            public void onFail(String modOpt, String res) {
                LogUtils.d("huwei", "签到任务失败回调  modOpt：" + modOpt + "   msg:" + res);

            }
            @Override
            public void onVideoClose() {
                //显示领取金币弹窗
                showRewardNoticeDialog(rewardpoint);
                // The close time is saved under the reward key, which WatchVideoTime reads right
                // after to start the cooldown.
                SPUtils.put(rewardpoint, System.currentTimeMillis());
                WatchVideoTime(waitTv, hz_adlocaltion, rewardpoint);
                getData();
            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onRewardVideoShown(HZAdInfo hzAdInfo) {

            }

        });

    }

    public void WatchVideoTime(TextView mTv_CashWatchVideo, String adparams, String rewardkey) {
        Log.e("pgaipcbqgamehome", "adParams--->" + adparams + "  --- rewardKey" + rewardkey);
        // Missing key defaults to 0, so without a saved time the elapsed time is huge and no
        // cooldown starts.
        long lastTime = (long) SPUtils.get(rewardkey, 0l);
        long now = System.currentTimeMillis() - lastTime;
        // Remaining cooldown is the elapsed time minus the interval; example: watched 10000 ms ago
        // with a 30000 ms interval gives -20000, so a 20000 ms countdown starts, while an elapsed
        // time at or over the interval starts none.
        now = now - QuickManager.INSTANCE.getIntervalTime();
        if (now < 0) {
            long time = Math.abs(now);
            RxTimerUtils rtu = null;
            // A running timer for the same view is cancelled and reused so two countdowns never
            // write the same label.
            if (mTimeCountDownMap.get(mTv_CashWatchVideo) != null) {
                rtu = mTimeCountDownMap.get(mTv_CashWatchVideo);
                rtu.cancel();
            } else {
                rtu = RxTimerUtils.get();
            }
            mIvVideoWatch.setVisibility(View.GONE);
            mTvVideoLimit.setVisibility(View.VISIBLE);
            // While counting, the watch image is hidden and the label shows the remaining time.
            rtu.countdown(time, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long time) {

                    // The remaining milliseconds are formatted with the seconds pattern only, so
                    // the label shows the seconds part of the remaining time.
                    mTv_CashWatchVideo.setText(DateUtils.millis2String(time, "ss") + "秒后继续领取");
                }

                @Override
                public void onComplete() {
                    // The map entry must be removed before updateVideoUi, which returns early
                    // while an entry exists and would otherwise keep the label stuck.
                    if (mTimeCountDownMap.get(mTv_CashWatchVideo) != null) {
                        mTimeCountDownMap.get(mTv_CashWatchVideo).cancel();
                        mTimeCountDownMap.remove(mTv_CashWatchVideo);
                    }
                    updateVideoUi();
                }
            });
            // Registering the timer is what blocks further clicks on the video button until
            // onComplete removes it.
            mTimeCountDownMap.put(mTv_CashWatchVideo, rtu);
        }

    }

    /**
     * 展示视频奖励弹窗
     *
     * @param rewardkey 后台配置的奖励key
     */
    private void showRewardNoticeDialog(String rewardkey) {
        Log.e("pgaipchomefragment", "  showRewardNoticeDialog--->" + rewardkey);
        DialogApi.getInstance().showRewardNoticeDialog(_mActivity, rewardkey + "#1", 1, true, true,
                new DialogManager.OnRewardNoticeDialogCallback() {
                    @Override
                    public boolean onNoticeResult(RewardNoticeBean rewardBean) {
                        // A null notice or a limit flag of 1 turns the video button off and
                        // persists the flag, so a recreated view starts in the limit state.
                        if (rewardBean == null || rewardBean.getLimitFlag() == 1) {
                            mIsVideoLimit = true;
                            TodaySpUtils.putBoolean(MGAME_WATCH_VIDEO_LIMIT, mIsVideoLimit);
                            updateVideoUi();
                        }
                        return true;
                    }

                    @Override
                    public void onDialogDismiss() {
                        //刷新红包进度
                        getData();
                        // After the dialog closes the data is refreshed and the app status is set
                        // back to IDLE.
                        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                    }

                    @Override
                    public void onReward(BonusResultBean result) {

                    }
                });
    }

}
