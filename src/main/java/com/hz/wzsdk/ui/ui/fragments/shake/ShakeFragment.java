/*
 * Runs a shake-to-earn screen. A shake that passes the accelerometer threshold, or a tap on the
 * shake area, asks the presenter for a shake check, and the presenter answers through
 * onCheckResult, onDetail and onWithdrawResult. The last ShakeBean from onDetail is kept in
 * shakeBean; onCheckResult reads its remaining count and withdrawal reads its balance. The
 * accelerometer listener registered in initData is removed in onDestroy, together with the feed ad
 * task that loadAd creates. Each time the shake dialog reports success, and after each successful
 * withdrawal, the detail is fetched again so the balance, user list and remaining count stay
 * current.
 */
package com.hz.wzsdk.ui.ui.fragments.shake;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.system.DeviceUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.ConvertUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.NativeExpressTask;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hz.wzsdk.ui.IView.shake.IShakeView;
import com.hz.wzsdk.ui.entity.shake.ShakeBean;
import com.hz.wzsdk.ui.presenter.shake.ShakePresenter;
import com.hz.wzsdk.ui.ui.adapter.shake.ShakeUserAdapter;
import com.hz.wzsdk.ui.ui.dialog.BindDialog;
import com.hz.wzsdk.ui.ui.dialog.CommonWithdrawalSuccessDialog;
import com.hz.wzsdk.ui.ui.dialog.ShakeDialog;
import com.hzappwz.wzsdkzip.R;

public class ShakeFragment extends BaseCoreFragment implements SensorEventListener, IShakeView {

    @InjectPresenter
    ShakePresenter presenter;

    private ImageView mIvBack;
    private MultipleTextView mTvReward;
    private TextView mTvRewardAgain;
    private TextView mTvWithdrawal;
    private LottieAnimationView mLavShake;
    private RelativeLayout mRlShake;
    private TextView mTvShake;
    private RecyclerView mRvList;
    private FrameLayout mAdContainer;
    private LottieAnimationView mLavTips;

    private SensorManager sensorManager;
    private ShakeUserAdapter userAdapter;
    /**
     * Holds the latest non-null detail from onDetail and stays null until the first one arrives,
     * so withdrawal treats it as "balance too low" and onCheckResult shows the limit toast until
     * then.
     */
    private ShakeBean shakeBean;
    private ShakeDialog shakeDialog;
    /**
     * Guards the sensor path against starting overlapping checks. It is set only in
     * onSensorChanged and cleared on every branch of onCheckResult; a tap on the shake area
     * neither sets nor reads it.
     */
    private boolean shakeChecking;

    public static ShakeFragment newInstance() {
        Bundle args = new Bundle();
        ShakeFragment fragment = new ShakeFragment();
        // The Bundle is empty, so the fragment takes no arguments.
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shake;
    }

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvReward = findViewById(R.id.tv_reward);
        mTvRewardAgain = findViewById(R.id.tv_reward_again);
        mTvWithdrawal = findViewById(R.id.tv_withdrawal);
        mLavShake = findViewById(R.id.lav_shake);
        mRlShake = findViewById(R.id.rl_shake);
        mTvShake = findViewById(R.id.tv_shake);
        mRvList = findViewById(R.id.rv_list);
        mAdContainer = findViewById(R.id.ad_container);
        mLavTips = findViewById(R.id.lav_tips);

        // Created once per view and reused for every shake; its isShowing state decides whether
        // further clicks or shakes are ignored.
        shakeDialog = new ShakeDialog(_mActivity);

        loadAd();

        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        userAdapter = new ShakeUserAdapter();
        mRvList.setAdapter(userAdapter);

        // A completed shake in the dialog changes the balance and remaining count, so the detail
        // is fetched again.
        shakeDialog.setCallBack(new ShakeDialog.OnShakeCallback() {
            @Override
            public void success() {
                getData();
            }
        });
    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        getData();
    }

    /**
     * Runs getShakeDetail on a TaskManager worker instead of the calling thread; the result
     * arrives later through onDetail or onDetailFail.
     */
    private void getData() {
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... params) {
                presenter.getShakeDetail();
            }
        });
    }

    @Override
    protected void initData() {
        //获取传感器管理者
        sensorManager = (SensorManager) _mActivity.getSystemService(Context.SENSOR_SERVICE);
        //获取加速度传感器
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        //注册监听器
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        mRlShake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // While the reward dialog is open, tapping the shake area again starts no new
                // check.
                if (shakeDialog != null && shakeDialog.isShowing()) {
                    return;
                }
                presenter.getShakeCheck();
            }
        });
        mTvWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                withdrawal();
            }
        });
    }

    /**
     * Checks run in a fixed order, and the first failing one ends the attempt: login, then WeChat
     * binding, then balance, then the device risk flag. Only when all pass is the withdrawal
     * request sent.
     */
    private void withdrawal() {
        if (!HZWzLogin.isLogin()) {
            BindDialog bindDialog = new BindDialog(_mActivity, "微信到账失败", "您还未登录会员，请前往登录再提现！", "登录会员");
            bindDialog.setCallback(new BindDialog.DialogCallback() {
                @Override
                public void clickOK() {
                    bindWx();
                }
            });
            bindDialog.show();
            return;
        }

        // Missing account info counts as not bound, so a null getMinInfo also leads to the bind
        // prompt.
        boolean bindWx = MineInfoDispatcher.getInstance().getMinInfo() != null
                && MineInfoDispatcher.getInstance().getMinInfo().getWxBind() == 1;
        if (!bindWx) {
            BindDialog bindDialog = new BindDialog(_mActivity, "微信到账失败", "您还未绑定微信，请前往绑定再提现！", "绑定微信");
            bindDialog.setCallback(new BindDialog.DialogCallback() {
                @Override
                public void clickOK() {
                    bindWx();
                }
            });
            bindDialog.show();
            return;
        }

        // Multiplying by 100 compares against the same 0.3 minimum that onDetail uses; for
        // example, a balance of 0.25 gives 25, which is below 30 and is rejected.
        if (shakeBean == null || shakeBean.getAvailableAmount() * 100f < 30) {
            ToastUtils.toast("可提现余额不足");
            return;
        }
        if (RiskManager.getInstance().withdrawDisable()) {
            ToastUtils.toast("此设备异常，不允许提现");
            return;
        }
        presenter.getShakeWithdraw();
    }

    /**
     * The result only shows a toast; the stored account info is not refreshed here, so a later
     * withdrawal relies on MineInfoDispatcher being updated elsewhere.
     */
    private void bindWx() {
        QuickManager.INSTANCE.startWithAndroid(_mActivity, "OPERATE_BIND_WECHAT", "", new QuickManager.OnQuicklistener() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.toast(R.string.hzwz_text_bind_success);
            }

            @Override
            public void onFail(String code, String msg) {
                ToastUtils.toast(msg);
            }

            @Override
            public void onRewardVideoShown(HZAdInfo hzAdInfo) {
            }

            @Override
            public void onVideoPlayComplete() {
            }

            @Override
            public void onVideoClose() {
            }
        });
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float[] values = event.values;
            // A shake counts when acceleration along x or y exceeds 15, or along z exceeds 20. At
            // rest, gravity of about 9.8 on one axis stays below these values, so only a firm
            // movement triggers.
            if (values[0] > 15 || values[1] > 15 || values[2] > 20) {
                // At SENSOR_DELAY_GAME, one shake produces many events in a row. While a shake
                // check is pending or the dialog is up, further events are ignored so they do not
                // start new checks.
                if (shakeChecking || (shakeDialog != null && shakeDialog.isShowing())) {
                    return;
                }
                // Set before calling the presenter so that events arriving before the result are
                // dropped by the check above.
                shakeChecking = true;
                presenter.getShakeCheck();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Unregistering pairs with the registration in initData; without it, the manager would keep
     * delivering events to a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 销毁事件监听
        sensorManager.unregisterListener(this);
        if (mNativeExpressTask != null) {
            mNativeExpressTask.destroy();
        }
    }

    private NativeExpressTask mNativeExpressTask;

    /**
     * The ad task is built lazily once and reused on later calls, asking for at most 5 ads from
     * the configured feed placement.
     */
    private void loadAd() {
        if (mNativeExpressTask == null) {
            mNativeExpressTask = new NativeExpressTask();
            mNativeExpressTask.placeId = AdConfig.mAdConfigBean.getFeedID();
            mNativeExpressTask.maxNum = 5;
        }
        // The bottom-of-page location from the content config and mAdContainer together decide
        // where the ad is drawn.
        mNativeExpressTask.showNativeExpress((Activity) mContext, ContentConfig.mBaseFinalBean.getHzAdLocation().getPage_bottom_inner(), mAdContainer);
    }

    /**
     * Vibration and the shake animation play on every result, including failures, so the user
     * always gets feedback for a shake.
     */
    @Override
    public void onCheckResult(boolean isSuccess, String msg) {
        DeviceUtils.vibratorShort();
        mLavShake.playAnimation();
        if (isSuccess) {
            // The cached remaining count decides between showing the reward dialog and showing the
            // daily-limit toast; a count of 0, or no detail yet, takes the toast branch.
            if (shakeBean != null && shakeBean.getRemainNum() > 0) {
                // The one-second delay lets the animation play before the dialog appears.
                // shakeChecking is cleared only after that delay, so shakes during the wait start
                // no new check, and no dialog is shown if the activity is finishing.
                mLavShake.postDelayed(() -> {
                    if (!_mActivity.isFinishing() && !shakeDialog.isShowing()) {
                        shakeDialog.show();
                    }
                    shakeChecking = false;
                }, 1000);
            } else {
                shakeChecking = false;
                ToastUtils.toast(R.string.hzwz_text_reward_get_limit);
            }
        } else {
            shakeChecking = false;
            ToastUtils.toast(msg);
        }
    }

    /**
     * A null bean is ignored, so the previous values and the cached shakeBean stay in place.
     */
    @Override
    public void onDetail(ShakeBean shakeBean) {
        if (shakeBean != null) {
            this.shakeBean = shakeBean;
            userAdapter.replaceAll(shakeBean.getList());
            mTvReward.setContentText(shakeBean.getAvailableAmount() + "");

            // At or above the 0.3 withdrawal minimum, the amount is shown large with the animated
            // tip. Below it, the amount is smaller and a hint shows how much is still missing.
            if (shakeBean.getAvailableAmount() >= 0.3f) {
                mTvRewardAgain.setVisibility(View.GONE);
                mTvReward.setContentTextSize(ConvertUtils.dip2px(mContext, 27));
                mLavTips.setVisibility(View.VISIBLE);
                mLavTips.playAnimation();
            } else {
                mTvRewardAgain.setVisibility(View.VISIBLE);
                mTvReward.setContentTextSize(ConvertUtils.dip2px(mContext, 16));
                // For example, a balance of 0.12 puts the formatted gap 0.3 - 0.12 into the hint
                // string.
                String amount = AccountInfoUtils.floatToString(0.3f - shakeBean.getAvailableAmount());
                mTvRewardAgain.setText(String.format(getContext().getResources().getString(R.string.hzwz_text_shake_tips), amount));
                mLavTips.setVisibility(View.GONE);
                mLavTips.cancelAnimation();
            }

            // The remaining shake count is formatted into the label on the shake button.
            mTvShake.setText(String.format(getContext().getResources().getString(R.string.hzwz_text_shake_countdown), shakeBean.getRemainNum()));
        }
    }

    @Override
    public void onDetailFail(String msg) {
        ToastUtils.toast(msg);
    }

    /**
     * A failure only shows the message; the "" + msg concatenation turns a null message into the
     * text "null" instead of passing null to the toast.
     */
    @Override
    public void onWithdrawResult(boolean isSuccess, int code, String msg) {
        if (!isSuccess) {
            ToastUtils.toast("" + msg);
            return;
        }
        AdDialog adDialog;
        // Code 3 is treated as a completed payout and gets the success dialog. Any other code on a
        // successful response gets a failure dialog that offers WeChat binding.
        if (code == 3) {
            CommonWithdrawalSuccessDialog withdrawDialog = new CommonWithdrawalSuccessDialog(getActivity(), "提现成功", msg, getString(R.string.hzwz_text_withdrawal_success_desc2), "继续摇", "shake");
            adDialog = withdrawDialog;

            withdrawDialog.setCallback(new CommonWithdrawalSuccessDialog.DialogCallback() {
                @Override
                public void clickNext() {
                    // The continue button closes the success dialog and starts a new shake check,
                    // unless the reward dialog is already open.
                    withdrawDialog.dismiss();
                    if (shakeDialog != null && shakeDialog.isShowing()) {
                        return;
                    }
                    presenter.getShakeCheck();
                }
            });

        } else {
            BindDialog bindDialog = new BindDialog(getActivity(), "微信提现失败", getString(R.string.hzwz_text_withdrawal_success_desc3), "我知道了");
            adDialog = bindDialog;
            bindDialog.setCallback(new BindDialog.DialogCallback() {
                @Override
                public void clickOK() {
                    bindWx();
                }
            });
        }
        // Adding the dialog to the shared queue, instead of showing it directly, lets it wait
        // behind other queued dialogs.
        DialogQueueManager.INSTANCE.addTask(getActivity(), adDialog, true);

        // The balance has changed, so the detail is fetched again whichever dialog was queued.
        getData();
    }
}
