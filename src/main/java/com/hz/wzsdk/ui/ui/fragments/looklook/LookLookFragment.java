/*
 * Runs a reward screen where the user watches a rewarded video to open a red packet. On first
 * remote load it shows loading and asks the presenter for an eligibility check, the reward list
 * and the user's reward totals. The presenter answers through the LookLookView callbacks below,
 * which switch the open button, countdown label and list. A video is played through QuickManager;
 * when it closes, the presenter claims the reward. Dismissing the reward dialog stores the claim
 * time under "LOOKLOOK_DAILY_TASKS" and reloads everything, and that stored time plus
 * QuickManager's interval drives the cooldown countdown.
 */
package com.hz.wzsdk.ui.ui.fragments.looklook;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.ToastUtil;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.looklook.LookRewardBean;
import com.hz.wzsdk.core.entity.looklook.LookRewardListBean;
import com.hz.wzsdk.core.entity.looklook.LookUserHistoryBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.view.NodeHeadView;
import com.hz.wzsdk.ui.IView.looklook.LookLookView;
import com.hz.wzsdk.ui.entity.looklook.CheckBean;
import com.hz.wzsdk.ui.presenter.looklook.LookLookPresenter;
import com.hz.wzsdk.ui.ui.adapter.looklook.LookLookRewardAdapter;
import com.hz.wzsdk.ui.ui.dialog.LookLookRewardDialog;
import com.hz.wzsdk.ui.ui.dialog.LookLookRuleDialog;
import com.hz.wzsdk.ui.ui.dialog.LookLookUserHistoryDialog;
import com.hzappwz.wzsdkzip.R;

public class LookLookFragment extends BaseCoreFragment implements LookLookView {


    private NodeHeadView mNhvHead;
    private ImageView mIvRule;
    private RelativeLayout mRlTop;
    private ImageView mIvRed;
    private TextView mTvCountDown;
    private ImageView mIvOpen;
    private ImageView mIvNotOpen;
    private TextView mTvTodayMoney;
    private TextView mTvLookUserHistory;
    private RecyclerView mRvList;
    private LinearLayout mLlGetNameList;

    /**
     * Marked for injection; getData and the video-close callback both call it, so they rely on it
     * being set before any click or load.
     */
    @InjectPresenter
    LookLookPresenter  lookLookPresenter;


    private LookLookRewardAdapter rewardAdapter;

    private LookLookRewardDialog rewardDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_look_look_home;
    }

    /**
     * Ad key handed to watchVideo by the open button.
     */
    private String  adkey ="LOOKGIFTVIDEO";
    /**
     * Timer shared by watchVideoTime and onDestroy; created in initView and re-created in
     * watchVideoTime if it is null.
     */
    RxTimerUtils rxTimerUtils;
    @Override
    protected void initView() {
        rxTimerUtils = RxTimerUtils.get();
        mNhvHead = (NodeHeadView) findViewById(R.id.nhv_head);
        mIvRule = (ImageView) findViewById(R.id.iv_rule);
        mRlTop = (RelativeLayout) findViewById(R.id.rl_top);
        mIvRed = (ImageView) findViewById(R.id.iv_red);
        mTvCountDown = (TextView) findViewById(R.id.tv_count_down);
        mIvOpen = (ImageView) findViewById(R.id.iv_open);
        mIvNotOpen = (ImageView) findViewById(R.id.iv_not_open);
        mTvTodayMoney = (TextView) findViewById(R.id.tv_today_money);
        mTvLookUserHistory = (TextView) findViewById(R.id.tv_look_user_history);
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        mLlGetNameList = (LinearLayout) findViewById(R.id.ll_get_name_list);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        rewardAdapter = new LookLookRewardAdapter();
        mRvList.setAdapter(rewardAdapter);
    }

    @Override
    protected void initData() {
        // The header is used only to close the screen; closing it pops this fragment, and the
        // share callbacks do nothing.
        mNhvHead.initLocal(0, "", new NodeHeadView.OnNodeHeadViewClick() {
            @Override
            public void onShareSuccess() {

            }

            @Override
            public void onShareFail(String msg) {

            }

            @Override
            public void onClose() {
                pop();
            }
        });


        mIvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast-double-click guard so one tap cannot open two dialogs.
                if (ClickUtils.isFastDoubleClick(v)){
                    return;
                }
                LookLookRuleDialog lookLookRuleDialog = new LookLookRuleDialog(_mActivity);
                // Shown only while the activity is not finishing, so no dialog is attached to a
                // dying window.
                if (!_mActivity.isFinishing() &&!lookLookRuleDialog.isShowing()){
                    lookLookRuleDialog.show();
                }
            }
        });

        mTvLookUserHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)){
                    return;
                }
                LookLookUserHistoryDialog userHistoryDialog = new LookLookUserHistoryDialog(_mActivity);
                if (!_mActivity.isFinishing() &&!userHistoryDialog.isShowing()){
                    userHistoryDialog.show();
                }
            }
        });

        mIvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                watchVideo(adkey);

            }
        });
    }

    /**
     * The open button calls this; 2 and "OPERATE_WATCH_VIDEO" are passed to QuickManager
     * unchanged.
     */
    public void watchVideo(String adkey) {
        QuickManager.INSTANCE.start(getContext(), 2, "OPERATE_WATCH_VIDEO", adkey, new QuickManager.OnQuicklistener() {
            @Override
            public void onSuccess(String adid) {
                // Hides the open button once the ad starts, so it cannot be tapped again during
                // playback.
                mIvOpen.setVisibility(View.GONE);
            }

            @Override
            public void onFail(String code, String message) {

            }

            @Override
            public void onVideoClose() {
                // Claims the reward with the ecpm, placement and type that QuickManager holds for
                // the last ad, so these must be filled by the time the video closes.
                lookLookPresenter.lookLookReward(QuickManager.INSTANCE.ecpm,QuickManager.INSTANCE.adp,QuickManager.INSTANCE.adType);


            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onRewardVideoShown(HZAdInfo hzAdInfo) {
            }
        });
    }

    /**
     * Remaining cooldown is now minus the last claim time minus the interval. Example: with a
     * 60000 ms interval and a claim 20000 ms ago, value is -40000, so a 40000 ms countdown runs.
     * With no stored claim, the default 0 makes value large and positive, and the button shows at
     * once.
     */
    public void watchVideoTime() {
        long   lookSpTime = (Long) SPUtils.get("LOOKLOOK_DAILY_TASKS", Long.valueOf(0L));
        long value  = System.currentTimeMillis() - lookSpTime - QuickManager.INSTANCE.getIntervalTime();
        if (value < 0) {
            long abs = Math.abs(value);
            // Cancels any running countdown first, so two timers never update the same views.
            if (rxTimerUtils != null) {
                rxTimerUtils.cancel();
            }
            if (rxTimerUtils==null){
               rxTimerUtils = RxTimerUtils.get();
            }
            rxTimerUtils.countdown(abs, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {
                    mIvOpen.setVisibility(View.GONE);
                    mTvCountDown.setVisibility(View.VISIBLE);
                    // The "ss" pattern shows only the seconds field of the remaining time.
                    mTvCountDown.setText(DateUtils.millis2String(number,"ss"));
                }

                @Override
                public void onComplete() {
                    // When the cooldown ends, the label hides and the button comes back.
                    mTvCountDown.setVisibility(View.GONE);
                    mIvOpen.setVisibility(View.VISIBLE);
                }
            });

        }else {
            mTvCountDown.setVisibility(View.GONE);
            mIvOpen.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // Loading is hidden by whichever success or check-failure callback arrives first.
        showLoading(null);
        getData();
    }

    private void getData() {
        // All three requests start from one background worker. Their results return through the
        // callbacks below in no fixed order.
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... args) {
                lookLookPresenter.lookLookCheck(1);
                lookLookPresenter.lookLookRewardList();
                lookLookPresenter.lookLookUserRewardList();
            }
        });
    }


    @Override
    public void onSupportVisible(boolean val) {
        super.onSupportVisible(val);

    }

    /**
     * Each of the three success callbacks calls both hideLoading overloads and hides the error
     * view, so any one of them clears the loading state.
     */
    @Override
    public void checkSuccess(CheckBean result) {
        hideLoading();
        hideLoading(null);
        hideErrorView();
        // Enable "2" hides every control, shows the unred image and keeps the list. "0" shows the
        // not-open image and hides the list. Any other value shows the list and chooses the button
        // by cooldown.
        if ("2".equals(result.getEnable())) {
            mTvCountDown.setVisibility(View.GONE);
            mIvOpen.setVisibility(View.GONE);
            mIvNotOpen.setVisibility(View.GONE);
            mIvRed.setImageResource(R.drawable.ic_look_look_unred);
            mRvList.setVisibility(View.VISIBLE);
        } else if ("0".equals(result.getEnable())) {
            mIvOpen.setVisibility(View.GONE);
            mIvNotOpen.setVisibility(View.VISIBLE);
            mIvRed.setImageResource(R.drawable.ic_look_look_red);
            mRvList.setVisibility(View.GONE);
        } else {
            long   lookSpTime = (Long) SPUtils.get("LOOKLOOK_DAILY_TASKS", Long.valueOf(0L));
            long value  = System.currentTimeMillis() - lookSpTime - QuickManager.INSTANCE.getIntervalTime();

            // Sets the button at once from the same cooldown test that watchVideoTime repeats
            // before it starts the countdown.
            if (value < 0) {
                mIvOpen.setVisibility(View.GONE);
            }else {
                mIvOpen.setVisibility(View.VISIBLE);
            }
            mIvNotOpen.setVisibility(View.GONE);
            mIvRed.setImageResource(R.drawable.ic_look_look_red);
            mRvList.setVisibility(View.VISIBLE);
            watchVideoTime();
        }
    }

    @Override
    public void checkFail(String info) {
        ToastUtils.toast(info);
        hideLoading();
        hideLoading(null);
        // Only a failed check shows the error view; the other failures below only toast.
        showErrorView();
    }

    @Override
    public void rewardListSuccess(LookRewardListBean result) {
        hideLoading();
        hideLoading(null);
        hideErrorView();

        // A null result or list leaves the adapter's previous items in place.
        if (result!=null){
            if (result.getList()!=null){
                rewardAdapter.replaceAll(result.getList());
            }
        }
    }

    @Override
    public void rewardListFail(String info) {
        ToastUtils.toast(info);
    }

    @Override
    public void rewardSuccess(LookRewardBean result) {
        // Refreshes the user's account info as soon as the claim succeeds, before the dialog
        // shows.
        MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();

        if (result!=null){
            rewardDialog = new LookLookRewardDialog(_mActivity,result.getReward());
            if (!_mActivity.isFinishing() &&!rewardDialog.isShowing()){
                rewardDialog.show();
            }
            // Attached after show, but it still fires on dismiss. Storing the claim time here
            // starts the cooldown. getData then re-runs the check, which reaches watchVideoTime
            // and starts the countdown.
            rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ToastUtil.showShort(mContext,"领取成功");
                    SPUtils.put("LOOKLOOK_DAILY_TASKS", Long.valueOf(System.currentTimeMillis()));
                    showLoading();
                    getData();
                }
            });
        }
    }


    @Override
    public void rewardFail(String info) {
        ToastUtils.toast(info);
    }

    @Override
    public void userRewardListSuccess(LookUserHistoryBean result) {
        hideLoading();
        hideLoading(null);
        hideErrorView();
        // An empty total leaves the previous text unchanged.
        if (!TextUtils.isEmpty(result.getTotalReward())){
            mTvTodayMoney.setText("今日累计已获得"+ result.getTotalReward()+"元");
        }
    }

    @Override
    public void userRewardListFail(String info) {
        ToastUtils.toast(info);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks do not touch views after the fragment is destroyed.
        if (rxTimerUtils!=null){
            rxTimerUtils.cancel();
        }
    }
}
