/*
 * Runs a bargaining activity screen: the user watches a rewarded video to make a cut, each cut
 * moves a progress bar toward a total of 100, and withdrawals are offered once the server flags
 * them. getData asks KanJiaPresenter on a background worker for user info, join permission and the
 * activity detail. The IKanJiaView callbacks then store the amounts in fields and redraw the
 * buttons, progress and record list. Amounts, cut counts and accumulated progress are shared
 * fields read by updateProgressUi, updateBeforeWithdrawalUi and beforeWithdrawal, so each callback
 * stores them before calling those methods. The cooldown between videos comes from a close time
 * saved in SPUtils under the ad location key. A running countdown is tracked in mTimeCountDownMap,
 * and the callbacks check its entry for mTvCooling to keep the cut button hidden.
 */
package com.hz.wzsdk.ui.ui.fragments.kanjia;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hz.wzsdk.ui.IView.kanjia.IKanJiaView;
import com.hz.wzsdk.ui.entity.kanjia.KanJiaRewardRecordBean;
import com.hz.wzsdk.ui.presenter.kanjia.KanJiaPresenter;
import com.hz.wzsdk.ui.ui.adapter.kanjia.KanJiaRecordAdapter;
import com.hz.wzsdk.ui.ui.dialog.KanJiaWithdrawalDialog;
import com.hz.wzsdk.ui.ui.dialog.KanJiaWithdrawalSuccessDialog;
import com.hzappwz.wzsdkzip.R;

import java.util.HashMap;
import java.util.Map;

public class KanJiaFragment extends BaseCoreFragment implements IKanJiaView {
    private ImageView mIvBack;
    private ImageView mIvBeforeWithdrawalBtn;
    private LottieAnimationView mLavBeforeWithdrawalAnim; // 提现动画
    private LinearLayout mLlBeforeWithdrawal; // 提前提现动画
    private LottieAnimationView mLavBeforeWithdrawal;//提前提现帧动画
    private MultipleTextView mMtvAlreadyWithdrawal;
    private ProgressBar mPbProgress;
    private MultipleTextView mMtvProgressText;
    private ImageView mIvCutBtn;
    private TextView mTvAllWithdrawal;
    private RecyclerView mRcvWithdrawalRecord;
    private KanJiaRecordAdapter mRecordAdapter;
    private SwipeRefreshLayout mSwiper;
    private LottieAnimationView mLavProgress; // 进度条动画
    private LottieAnimationView mLavKnife; // 砍刀动画
    private TextView mTvCooling; // 冷却时间

    @InjectPresenter
    private KanJiaPresenter mPresenter;
    /**
     * Last non-null user info; while it is still null, bindWechat treats the user as not bound to
     * WeChat.
     */
    private MineInfo mMineInfo;

    /**
     * Sum of per-cut progress in bar units (10000 is full, text shows value / 100), built by
     * getCutDownNumProgress and held at 8000 at most; only a full withdrawal resets it.
     */
    private float mRemainMaxProgress = 0; // 已砍进度
    /**
     * Number of mCutDownNum cuts already folded into mRemainMaxProgress, so repeated refreshes
     * count each cut once.
     */
    private int mNowCutDownNum = 0; // 当前砍价次数
    /**
     * Set in updateProgressUi only when a cut reward is passed in; used as the amount of a type 3
     * withdrawal dialog, with 0.1 as its floor.
     */
    private float mNowCutDownProNum = 0; // 当前砍价百分值（离应该达到的进度差值）

    /**
     * Filled by onIsAllowJoin; the record callbacks leave the buttons untouched while it is false.
     */
    private boolean mIsAllowJoin; // 是否允许参与
    private long lastRefreshTime;

    /**
     * Cooldown timer per TextView; an entry for mTvCooling means cooling is in progress, and it is
     * removed when the countdown completes.
     */
    private Map<View, RxTimerUtils> mTimeCountDownMap = new HashMap<>(); // 计时器

    private float mAvailableAmount = 0; // 可用
    /**
     * Total cuts reported by the server; getCutDownNumProgress processes cuts until mNowCutDownNum
     * catches up with it.
     */
    private int mCutDownNum = 0; // 总砍价次数
    private float mAlreadyWithdrawMoney; // 已提好多

    private KanJiaWithdrawalDialog mBeforeDialog;

    /**
     * SPUtils key set to true once the qualification animation has been shown for its full 5
     * seconds, so later visits skip it.
     */
    private String BEFORE_WITHDRAWAL_RECORD_ANIM = "KANJIA_BEFORE_WITHDRAWAL_RECORD_ANIM"; // 提前提现动画记录
    /**
     * Builds the fragment with an empty argument Bundle.
     */
    public static KanJiaFragment newInstance() {
        Bundle args = new Bundle();
        KanJiaFragment fragment = new KanJiaFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kanjia;
    }

    @Override
    protected void initView() {
        // Starts false so the buttons keep their layout state until onIsAllowJoin reports.
        mIsAllowJoin = false;
        mIvBack = (ImageView) findViewById(R.id.iv_fragment_kanjia_back);
        mIvBeforeWithdrawalBtn = (ImageView) findViewById(R.id.iv_fragment_kanjia_before_withdrawal);
        mLavBeforeWithdrawalAnim = (LottieAnimationView) findViewById(R.id.lav_fragment_kanjia_before_withdrawal);
        mLlBeforeWithdrawal = (LinearLayout) findViewById(R.id.ll_fragment_kanjia_before_withdrawal);
        // Looked up with the same id as mLavBeforeWithdrawalAnim, so both fields hold one view.
        mLavBeforeWithdrawal = (LottieAnimationView) findViewById(R.id.lav_fragment_kanjia_before_withdrawal);
        mMtvAlreadyWithdrawal = (MultipleTextView) findViewById(R.id.mtv_fragment_kanjia_already_withdrawal);
        mPbProgress = (ProgressBar) findViewById(R.id.pb_fragment_kanjia_progress);
        mMtvProgressText = (MultipleTextView) findViewById(R.id.mtv_fragment_kanjia_progresstext);
        mIvCutBtn = (ImageView) findViewById(R.id.iv_fragment_kanjia_cutbtn);
        mTvAllWithdrawal = (TextView) findViewById(R.id.tv_fragment_kanjia_all_withdrawal);

        // Vertical list of withdrawal records; the adapter is filled later by onRewardRecordList.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRcvWithdrawalRecord = (RecyclerView) findViewById(R.id.rcv_fragment_kanjia_withdrawal_record);
        mRcvWithdrawalRecord.setLayoutManager(manager);
        mRecordAdapter = new KanJiaRecordAdapter();
        mRcvWithdrawalRecord.setAdapter(mRecordAdapter);
        mSwiper = (SwipeRefreshLayout) findViewById(R.id.swipe_kanjia_main);

        mLavProgress = (LottieAnimationView) findViewById(R.id.lav_fragment_kanjia_progress);
        mLavKnife = (LottieAnimationView) findViewById(R.id.lav_fragment_kanjia_knife);
        mTvCooling = (TextView) findViewById(R.id.tv_fragment_kanjia_all_cooling);

    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Issues the three presenter requests on a TaskManager worker and returns nothing; results
     * come back through the IKanJiaView callbacks. Called on load, on pull-to-refresh, when a
     * cooldown ends and when the withdrawal success dialog closes.
     */
    private void getData() {
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... objects) {
                mPresenter.getUserInfo();
                mPresenter.getIsAllowJoin();
                mPresenter.getCotDownEnterDetail();
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        //下拉刷新
        mSwiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Accepts a refresh only if more than 2000 ms have passed since the last accepted
                // one; a pull after 1500 ms just stops the spinner without reloading.
                if (System.currentTimeMillis() - lastRefreshTime > 2000) {
                    lastRefreshTime = System.currentTimeMillis();
                    mSwiper.setRefreshing(true);
                   getData();
                } else {
                    mSwiper.setRefreshing(false);
                 }
            }
        });
        mIvBack.setOnClickListener((View view)->{
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            pop();
        });

        // 砍价按钮
        mIvCutBtn.setOnClickListener((View view)->{
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            // 观看视频
            watchVideo(mTvCooling, ContentConfig.mBaseFinalBean.getHzAdLocation().getActivity_kanjia_video());
        });
        // 提前提现动画
        mLavBeforeWithdrawalAnim.setOnClickListener((View view) -> {
            // The animated entry opens the early withdrawal dialog (type 1) after the WeChat
            // check.
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            // 提前提现弹窗
            bindWechat(1);
        });
        // 下方提现进度按钮
        mTvAllWithdrawal.setOnClickListener((View view) ->{
            // Type 2 offers the full available amount.
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            bindWechat(2);
        });
        // This plain button only shows hints; a combined total of 100 or more points the user to
        // full withdrawal.
        mIvBeforeWithdrawalBtn.setOnClickListener((View view)->{
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            // 提前提现
            if (mAvailableAmount + mAlreadyWithdrawMoney >= 100) {
                // 全部提现
                ToastUtils.toast("快去全部提现吧~");
            } else {
                // 提前提现
                ToastUtils.toast("快去砍一刀获取提前提现资格吧~");
            }
        });


    }

    /**
     * Makes sure WeChat is bound before a withdrawal dialog. With no user info yet or wxBind other
     * than 1, it starts the bind flow and continues to beforeWithdrawal only on success; on
     * failure it just toasts the message.
     */
    private void bindWechat(int type){
        // 没有绑定微信
        if (mMineInfo == null || mMineInfo.getWxBind() != 1) {
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "OPERATE_BIND_WECHAT", null, new QuickManager.OnQuicklistener() {
                @Override
                public void onSuccess(String adLocation) {
                    beforeWithdrawal(type);
                }

                @Override
                public void onFail(String modOpt, String msg) {
                    ToastUtils.toast(msg);
                }

                @Override
                public void onRewardVideoShown(HZAdInfo hiveAdInfo) {
                }

                @Override
                public void onVideoClose() {
                }

                @Override
                public void onVideoPlayComplete() {
                }
            });
        } else {
            beforeWithdrawal(type);
        }
    }

    /**
     * 砍价提现(弹窗)
     * @param type
     */
    private void beforeWithdrawal(int type) {
        // Only type 3, opened after a cut when the total is below 100, skips the device risk
        // check; types 1 and 2 stop here when RiskManager disables withdrawal.
        if (type != 3 && RiskManager.getInstance().withdrawDisable()) {
            ToastUtils.toast("此设备异常，不允许提现");
            return;
        }
        // Types 1 and 2 offer the whole available amount; type 3 offers mNowCutDownProNum, raised
        // to 0.1 if it is still zero or below, as when no cut reward was processed in this
        // session.
        float withdrawMoney = mAvailableAmount;
        if (type == 3) {
            if (mNowCutDownProNum <= 0) {
                mNowCutDownProNum = 0.1F;
            }
            withdrawMoney = mNowCutDownProNum;
        }
        // The listener's own type parameter shadows this one, so the withdrawal request uses the
        // type the dialog passes back.
        mBeforeDialog = new KanJiaWithdrawalDialog(getActivity(), withdrawMoney, type, new KanJiaWithdrawalDialog.onKanJiaDialogListener() {
            @Override
            public void continueCut() {
                // 观看视频砍价
                watchVideo(mTvCooling, ContentConfig.mBaseFinalBean.getHzAdLocation().getActivity_kanjia_video());
            }

            @Override
            public void withdrawalWx(int type) {
                // 提现
                mPresenter.getCotDownWithdraw(type);
            }
        });
        mBeforeDialog.show();
    }

    /**
     * Starts a rewarded video for one cut unless the cooldown still runs. The last close time is
     * read from SPUtils under adLocal, defaulting to 0; if less than QuickManager's interval has
     * passed since then, only the countdown is shown again.
     */
    public void watchVideo(TextView tv, String adLocal){
        long ensign = (long) SPUtils.get(adLocal, 0L);
        if (System.currentTimeMillis() - ensign - QuickManager.INSTANCE.getIntervalTime() < 0){
            //冷却时间未到
            WatchVideoTime(tv, adLocal);
            return;
        }
        QuickManager.INSTANCE.start(_mActivity, 2, "OPERATE_WATCH_VIDEO", adLocal, new QuickManager.OnQuicklistener() {
            @Override
            public void onRewardVideoShown(HZAdInfo hiveAdInfo) {

            }
            @Override
            public void onVideoClose() {
                // Saves the close time before starting the countdown, so WatchVideoTime measures
                // the full interval from now; the reward request then sends QuickManager's current
                // ecpm and uuid.
                SPUtils.put(adLocal, System.currentTimeMillis());
                WatchVideoTime(tv, adLocal);
                mPresenter.getCotDownReward(QuickManager.INSTANCE.ecpm, QuickManager.INSTANCE.uuid);
            }
            @Override
            public void onVideoPlayComplete() {
            }
            @Override
            public void onSuccess(String modOpt) {

            }

            @Override
            public void onFail(String modOpt, String msg) {
                LogUtils.d("kanjia_dev", "签到任务失败回调  modOpt："+modOpt+"   msg:"+msg);
            }
        });
    }

    /**
     * Shows the remaining cooldown in mTvCooling and hides the cut and full-withdrawal buttons;
     * does nothing once the interval has passed. With an interval of 30000 ms and a close 10000 ms
     * ago the difference is -20000, so a 20000 ms countdown starts.
     */
    public void WatchVideoTime(TextView tv, String adLocal) {
        long ensign = (long) SPUtils.get(adLocal, 0L);
        long jiangetime = System.currentTimeMillis() - ensign - QuickManager.INSTANCE.getIntervalTime();
        if (jiangetime < 0) {
            jiangetime = Math.abs(jiangetime);
            RxTimerUtils rxTimer;
            // An existing timer for the same view is cancelled and reused, so repeated calls do
            // not stack two countdowns under one key.
            if (mTimeCountDownMap.get(tv) != null) {
                rxTimer = mTimeCountDownMap.get(tv);
                rxTimer.cancel();
            } else {
                rxTimer = RxTimerUtils.get();
            }
            mIvCutBtn.setVisibility(View.GONE);
            mTvAllWithdrawal.setVisibility(View.GONE);
            mTvCooling.setVisibility(View.VISIBLE);

            rxTimer.countdown(jiangetime, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {
                    // Shows the remaining millis formatted with the "ss" pattern, followed by the
                    // text meaning "seconds until the next cut".
                    mTvCooling.setText(DateUtils.millis2String(number, "ss") + " 秒再砍");
                }

                @Override
                public void onComplete() {
                    // Removing the map entry lets the callbacks triggered by getData show the cut
                    // button again.
                    if (mTimeCountDownMap.get(tv) != null) {
                        // 取消之前的计时器
                        RxTimerUtils runningTimer = mTimeCountDownMap.get(tv);
                        runningTimer.cancel();
                        mTimeCountDownMap.remove(tv);
                    }
                    mTvCooling.setText("明日再来");
                    getData();
                }
            });
            //存起来
            mTimeCountDownMap.put(tv, rxTimer);
        }
    }

    /**
     * Always stops the refresh spinner; a null result keeps the previous user info.
     */
    @Override
    public void onUserInfo(MineInfo mineInfo) {
        // 更新用户信息
        mSwiper.setRefreshing(false);
        if (mineInfo == null) {
            return;
        }
        mMineInfo = mineInfo;
    }

    @Override
    public void onIsAllowJoin(boolean allowJoin, String errorMsg) {
        // A non-empty error message counts as not allowed whatever allowJoin says; unlike the
        // false branch below, it leaves mTvAllWithdrawal as it was.
        if (!TextUtils.isEmpty(errorMsg)) {
            //不允许参与砍价
            mIvCutBtn.setVisibility(View.GONE);
            mTvCooling.setVisibility(View.VISIBLE);
            mTvCooling.setText("明日再来");
            mIsAllowJoin = false;
            Log.e("pgaipckanjia", "onIsAllowJoin--->" + errorMsg);
            return;
        }
        // Hidden here; the record callbacks show it again when the server allows a full
        // withdrawal.
        mTvAllWithdrawal.setVisibility(View.GONE);
        mIsAllowJoin = allowJoin;
        // 允许参与活动（开启了）
        if (mIsAllowJoin) {
            // While a cooldown timer is registered, the countdown keeps mTvCooling shown and the
            // cut button stays hidden.
            if (mTimeCountDownMap.get(mTvCooling) == null){
                // 冷却时间已过，可以砍价
                mIvCutBtn.setVisibility(View.VISIBLE);
                mTvCooling.setVisibility(View.GONE);
            }
        } else {
            mIvCutBtn.setVisibility(View.GONE);
            mTvCooling.setVisibility(View.VISIBLE);
            mTvCooling.setText("明日再来");
        }
    }

    @Override
    public void onRewardRecordList(KanJiaRewardRecordBean recordBean) {
        // Stores the totals first, because updateProgressUi and updateBeforeWithdrawalUi read the
        // fields, not the bean.
        mSwiper.setRefreshing(false);
        if (recordBean == null) {
            return;
        }
        mAlreadyWithdrawMoney = recordBean.getAlreadyWithdrawMoney();
        mMtvAlreadyWithdrawal.setContentText(""+ mAlreadyWithdrawMoney); // 已提现
        mAvailableAmount = recordBean.getAvailableAmount();
        mCutDownNum = recordBean.getRewardNum(); // 总砍价次数
        // A reward of 0 redraws progress without changing mNowCutDownProNum and keeps
        // updateBeforeWithdrawalUi from opening a dialog.
        updateProgressUi(0);
        updateBeforeWithdrawalUi(recordBean.getBeforeWithdrawFlag(), 0);
        // An empty or missing list keeps the rows already shown.
        if (recordBean.getList() != null && recordBean.getList().size() > 0) {
            mRecordAdapter.replaceAll(recordBean.getList());

        }
        // Depends on onIsAllowJoin having run; if this callback arrives first, it stops here and
        // the buttons stay as they were.
        if (!mIsAllowJoin) {
            return;
        }
        if (mTimeCountDownMap.get(mTvCooling) != null) {
            // 冷却时间中
            return;
        }
        // A flag of 1 swaps the cut button for the full-withdrawal text; any other value shows the
        // cut button.
        if (recordBean.getAllWithdrawFlag() == 1) {
            // 可全部提现
            mIvCutBtn.setVisibility(View.GONE);
            mTvCooling.setVisibility(View.GONE);
            mTvAllWithdrawal.setVisibility(View.VISIBLE);
        } else {
            mIvCutBtn.setVisibility(View.VISIBLE);
            mTvCooling.setVisibility(View.GONE);
            mTvAllWithdrawal.setVisibility(View.GONE);
        }
    }

    /**
     * 更新提前提现UI
     * @param beforeWithdrawFlag :标识：否能提前提现 1-是
     * @param reward ：本次砍多少
     */
    private void updateBeforeWithdrawalUi(int beforeWithdrawFlag, float reward) {
        // With flag 1 and the pref unset, it plays the qualification animation for 5000 ms, then
        // switches to the animated entry and sets the pref; in that pass a reward opens no dialog.
        // Otherwise a positive reward opens a dialog: type 2 when available plus withdrawn reaches
        // 100, type 3 below that.
        if (beforeWithdrawFlag == 1) {
            if (!SPUtils.getBoolean(BEFORE_WITHDRAWAL_RECORD_ANIM, false)) {
                mLlBeforeWithdrawal.setVisibility(View.VISIBLE); // 提现资格动画
                mLavBeforeWithdrawal.playAnimation();
                postDelayed(new Worker() {
                    @Override
                    public void work(Object... objects) {
                        mLlBeforeWithdrawal.setVisibility(View.GONE);
                        mIvBeforeWithdrawalBtn.setVisibility(View.GONE);
                        mLavBeforeWithdrawalAnim.setVisibility(View.VISIBLE);
                        // 提现资格动画已经显示过
                        SPUtils.putBoolean(BEFORE_WITHDRAWAL_RECORD_ANIM, true);
                    }
                }, 5000);
            } else {
                // 提现资格动画已经显示过
                mLlBeforeWithdrawal.setVisibility(View.GONE);
                mLavBeforeWithdrawal.cancelAnimation();
                mIvBeforeWithdrawalBtn.setVisibility(View.GONE);
                mLavBeforeWithdrawalAnim.setVisibility(View.VISIBLE);
                // 本次砍价后直接调起提现弹窗
                if (reward > 0) {
                    if (mAvailableAmount + mAlreadyWithdrawMoney >= 100) {
                        // 全部提现
                        beforeWithdrawal(2);

                    } else {
                        // 提前提现
                        beforeWithdrawal(3);
                    }
                }
            }
        } else {
            mLlBeforeWithdrawal.setVisibility(View.GONE);
            mLavBeforeWithdrawalAnim.setVisibility(View.GONE);
            // 如果提现资格动画已经显示过，则显示提前提现按钮
            if (!SPUtils.getBoolean(BEFORE_WITHDRAWAL_RECORD_ANIM, false)) {
                mIvBeforeWithdrawalBtn.setVisibility(View.GONE);
            } else {
                mIvBeforeWithdrawalBtn.setVisibility(View.VISIBLE);
            }
            if (reward > 0) {
                if (mAvailableAmount + mAlreadyWithdrawMoney >= 100) {
                    // 全部提现
                    beforeWithdrawal(2);
                } else {
                    // 提前提现
                    beforeWithdrawal(3);
                }
            }
        }
    }

    @Override
    public void onCotDownReward(KanJiaRewardRecordBean recordBean) {
        // Applies one cut's result; unlike onRewardRecordList it leaves the spinner and list alone
        // and passes the reward on, so a withdrawal dialog may open.
        if (recordBean == null) {
            return;
        }
        ToastUtils.toast("砍价成功");
        mAvailableAmount = recordBean.getAvailableAmount();
        mAlreadyWithdrawMoney = recordBean.getAlreadyWithdrawMoney();
        mMtvAlreadyWithdrawal.setContentText(""+mAlreadyWithdrawMoney); // 已提现
        mAvailableAmount = recordBean.getAvailableAmount();
        mCutDownNum = recordBean.getRewardNum(); // 总砍价次数
        // Must run before updateBeforeWithdrawalUi, because it sets mNowCutDownProNum, which a
        // type 3 dialog uses as its amount.
        updateProgressUi(recordBean.getReward());
        updateBeforeWithdrawalUi(recordBean.getBeforeWithdrawFlag(), recordBean.getReward());
        if (!mIsAllowJoin) {
            return;
        }
        if (mTimeCountDownMap.get(mTvCooling) != null) {
            // 冷却时间中
            return;
        }
        if (recordBean.getAllWithdrawFlag() == 1) {
            // 可全部提现
            mIvCutBtn.setVisibility(View.GONE);
            mTvCooling.setVisibility(View.GONE);
            mTvAllWithdrawal.setVisibility(View.VISIBLE);
        } else {
            mIvCutBtn.setVisibility(View.VISIBLE);
            mTvCooling.setVisibility(View.GONE);
            mTvAllWithdrawal.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCotDownWithdraw(int type, KanJiaRewardRecordBean recordBean, String errorMsg) {
        // A missing bean or a zero amount ends here with only the error toast.
        if (recordBean == null || recordBean.getWithdrawMoney() <= 0) {
            Log.e("pgaipckanjia", "onCotDownWithdraw--->提现失败 金额为0");
            ToastUtils.toast(""+errorMsg);
            return;
        }

        // Reward type 1 means the cash was sent; 2 means the withdrawal failed and the money went
        // to balance; any other value is logged and no dialog shows.
        String successTitle;
        String successContext;
        // 1：成功现金；2:失败存余额
        if (recordBean.getRewardType() == 1) {
            successTitle = "提现成功";
            successContext = "现金已经发送到您的现金账户。";
        } else if (recordBean.getRewardType() == 2) {
            successTitle = "存入余额";
            successContext = "提现失败，现金已存入余额。";

        } else {
            Log.e("pgaipckanjia", "onCotDownWithdraw-->RewardType-->"+recordBean.getRewardType());
            return;
        }
        // A full withdrawal restarts the local totals and cut counters from zero, so later cuts
        // rebuild progress from the start of the curve.
        if (type == 2) {
            mAvailableAmount = 0;
            mAlreadyWithdrawMoney = 0;
            mCutDownNum = 0;
            mPbProgress.setProgress(0);
            mMtvProgressText.setContentText("0");
            mRemainMaxProgress = 0;
            mNowCutDownProNum = 0; // 当前砍价百分值（距离应该达到的进度差值）
            mNowCutDownNum = 0; // 当前砍价次数

        }

        // Remaining cooldown for the dialog, computed as in WatchVideoTime but clamped to 0 once
        // the interval has passed.
        long ensign = (long) SPUtils.get(ContentConfig.mBaseFinalBean.getHzAdLocation().getActivity_kanjia_video(), 0L);
        long jiangetime = System.currentTimeMillis() - ensign - QuickManager.INSTANCE.getIntervalTime();
        // 剩余冷却时间，冷却已过则为0
        jiangetime = jiangetime < 0 ? Math.abs(jiangetime) : 0L;
        KanJiaWithdrawalSuccessDialog successDialog = new KanJiaWithdrawalSuccessDialog(
                getActivity(),
                jiangetime,
                successTitle,
                recordBean.getWithdrawMoney(),
                successContext,
                new KanJiaWithdrawalSuccessDialog.onKanJiaWithdrawalListener() {
            @Override
            public void onKanJiaDismiss() {
                // 重新刷新数据
                getData();
            }

            @Override
            public void onKanJiaBtnClick() {
                // 继续砍一刀
                watchVideo(mTvCooling, ContentConfig.mBaseFinalBean.getHzAdLocation().getActivity_kanjia_video());
            }
        });
        successDialog.show();

    }

    // 更新进度条UI
    private void updateProgressUi(float reward) {
        // Maps the combined amount onto the bar. After a first cut of 5 with nothing withdrawn,
        // getCutDownNumProgress adds 470.59 and result = 470.59 + 5 * 20 = 570.59, so the text
        // shows about 5.71.
        try {
            float amount = mAvailableAmount + mAlreadyWithdrawMoney;
            Log.e("pgaipckanjia", "mCutDownNum--->" + mCutDownNum);
            Log.e("pgaipckanjia", "amount--->" + amount + " ---mAvailableAmount " + mAvailableAmount);
            // No cuts and no money: the bar goes to zero, but the text is not reset here.
            if (mCutDownNum <= 0 && amount <= 0) {
                // 还没开始砍价
                mCutDownNum = 0;
                mPbProgress.setProgress(0);
                return;
            }
            // A total of 100 or more fills the bar whatever the cut count.
            if (amount >= 100) {
                // 页面显示的进度条值大于等于100
                mMtvProgressText.setContentText("100");
                mPbProgress.setProgress(10000);
                return;
            }
            // Runs on every call so mRemainMaxProgress takes in new cuts before result is
            // computed.
            float proceedSeconds = getCutDownNumProgress();

            // proceedSeconds only feeds mNowCutDownProNum. In the same example, 470.59 + 5 * 100 +
            // 5 * 20 = 1070.59, so mNowCutDownProNum becomes about 10.71.
            float residueProgress = amount % 10;
            if (residueProgress > 0) {
                proceedSeconds += (residueProgress * 100);
            }
            if (reward > 0) {

                float reusltReward = reward * 20;
                proceedSeconds = proceedSeconds + reusltReward;

                mNowCutDownProNum = proceedSeconds / 100;
            }
            float result = mRemainMaxProgress + (amount * 20);
            // 显示进度文字
            mMtvProgressText.setContentText("" + AccountInfoUtils.floatThreeToString(result/100));
            // 进度条值
            mPbProgress.setProgress(Integer.parseInt(AccountInfoUtils.floatZeroToString(result)));

        } catch (Exception e) {
            // Errors such as an unparsable progress string are only printed, and the bar keeps its
            // previous value.
            e.printStackTrace();
        }
    }

    // 获取砍价次数（应该得到的进度）
    private float getCutDownNumProgress(){

        // Folds each cut not yet counted into mRemainMaxProgress and returns the size of the last
        // one, or 0.1 if none was new. Each cut takes the distance left to 8000 divided by 16 plus
        // its index: first 8000 / 17 = 470.59, then (8000 - 470.59) / 18 = 418.30, total 888.89.
        float nowRemainProgress = 0.1F; // 本刀砍的进度

        // 已砍进度最多为8000
        while (mCutDownNum > mNowCutDownNum) {
            // Checked before mNowCutDownNum advances, so once the cap is reached the remaining
            // cuts stay uncounted and the loop exits.
            if (mRemainMaxProgress >= 8000) {
                mRemainMaxProgress = 8000;
                break;
            }
            mNowCutDownNum += 1;
            // 剩余进度
            float residueProgress = 8000 - mRemainMaxProgress;
            // 分摊的份数
            float residueTime = 16 + mNowCutDownNum;
            // 本刀砍的进度
            nowRemainProgress = residueProgress / residueTime;

            // From 7000 on, each further cut adds only 0.1.
            if (mRemainMaxProgress >= 7000) {
                nowRemainProgress = 0.1F;
            }
            // 记录砍了多少
            mRemainMaxProgress += nowRemainProgress;
            Log.e("pgaipckanjia", "第"+mNowCutDownNum+"刀---->砍 "+nowRemainProgress+" / 已砍"+mRemainMaxProgress);
        }
        return nowRemainProgress;
    }

}
