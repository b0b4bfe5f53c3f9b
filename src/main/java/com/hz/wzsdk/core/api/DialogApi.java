/*
 * Serves as one entry point for the SDK's pop-ups: version-update, exit, share, reward, real-name,
 * permission, new-user red-packet and notice dialogs, plus a user-info fetch with one delayed
 * retry. Methods that load data first reject a null, finishing or destroyed Activity. They then
 * load through HttpClient/CoreService or DataApi, build a dialog on success and hand it to
 * DialogQueueManager; a few others show their window directly or delegate to DialogManager. Reward
 * dialogs share one claim path: a button click goes through handleBonusAction, which grants at
 * once, plays a rewarded video or runs a share, and only on success calls DataApi.bonusReceive.
 * The singleton also keeps state between calls: a mis-touch counter that callers raise and test, a
 * guide flag paired with an EventBus event, and a one-shot retry timer.
 */
package com.hz.wzsdk.core.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.hz.ad.sdk.api.reward.OnHZRewardVideoListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ad.AdMutex;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.dynamic.inner.InnerRedPocketManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.bouns.BonusInfoBean;
import com.hz.wzsdk.core.entity.dialog.ExitTipBean;
import com.hz.wzsdk.core.entity.novice.NewRedPopupBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.entity.upgrade.VersionBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.share.HZShareListener;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.dialog.AuthRealNameDialog;
import com.hz.wzsdk.core.ui.dialog.CheckVersionDialog;
import com.hz.wzsdk.core.ui.dialog.EarnMoreDialog;
import com.hz.wzsdk.core.ui.dialog.ExitDialog;
import com.hz.wzsdk.core.ui.dialog.NewRedDialog;
import com.hz.wzsdk.core.ui.dialog.PermissionDialog;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.hz.wzsdk.core.ui.dialog.PrivacyDialog;
import com.hz.wzsdk.core.ui.dialog.bonus.BonusBaseDialog;
import com.hz.wzsdk.core.ui.dialog.bonus.BonusComfortDialog;
import com.hz.wzsdk.core.ui.dialog.bonus.BonusCurrentDialog;
import com.hz.wzsdk.core.ui.dialog.bonus.BonusPassDialog;
import com.hz.wzsdk.core.ui.dialog.bonus.BonusSurprisedDialog;
import com.hz.wzsdk.core.ui.dialog.bonus.BonusTimerDialog;
import com.hz.wzsdk.core.ui.window.ActivityNoticeWindow;
import com.hzappwz.wzsdkzip.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Lazily created singleton; each call receives the Activity it shows on, and the only state kept
 * across calls is held in the fields below.
 */
public class DialogApi {
    private static DialogApi mInstance;
    /**
     * Number of mis-touch opportunities counted since the last trigger. Only addMistakeTask raises
     * it, and checkMistakeTask puts it back to 0 whenever it returns true.
     */
    private int mistakeTask = 0;
    /**
     * Whether the new-user guide should run next. It is set true on each path where the red-packet
     * dialog is not shown or has been dismissed, and false while it is showing. Outside code may
     * read or overwrite it.
     */
    private boolean isNeedShowGuide = false;
    /**
     * Timer for the delayed user-info retry; retryUrl sets it to null after its first use, which
     * stops later retries from being scheduled.
     */
    private RxTimerUtils timerUtils = RxTimerUtils.get();


    /**
     * Exposes the current mis-touch counter without changing it.
     */
    public int getMistakeTask() {
        return mistakeTask;
    }

    /**
     * 检查是否满足误触条件
     */
    public boolean checkMistakeTask() {
        // Reads the mis-touch interval range from the dynamic config; without a config the feature
        // is off.
        NewDynamicConfig.MistakeTouchConf mistakeTouchConf = DataApi.getInstance().getMistakeTouchConf();
        if (mistakeTouchConf == null) {
            // 无配置项
            return false;
        }

        Log.e("pgiapc666", " AdDialog 延时展示 " + mistakeTouchConf.getMaxIntervalNum() + " -- " + mistakeTouchConf.getMinIntervalNum() + " now " + mistakeTask);
        // A range of 0..0 turns the feature off, as does the risk rule that forbids native
        // mis-touch.
        if ((mistakeTouchConf.getMinIntervalNum() == 0 && mistakeTouchConf.getMaxIntervalNum() == 0) || RiskManager.getInstance().noNativeMistake()) {
            return false;
        }

        // Outside the window min ≤ count < max there is no random draw. A count that has reached
        // max always fires and resets, and anything below min never fires. Example with min 3, max
        // 6: count 2 gives false, and count 6 gives true and resets the count to 0.
        if (mistakeTouchConf.getMinIntervalNum() > mistakeTask || mistakeTouchConf.getMaxIntervalNum() <= mistakeTask) {
            // 未到达需要弹出的次数
            if (mistakeTask >= mistakeTouchConf.getMaxIntervalNum()) {
                mistakeTask = 0;
                return true;
            }
            return false;
        }

        // Inside the window the trigger point is redrawn on every call, so the same count may fire
        // on one call and not on the next. With min 3, max 6 and count 4, the draw lands on 3, 4
        // or 5 and fires only on 4, a one-in-three chance.
        Random random = new Random();
        int maxNum;
        if (mistakeTouchConf.getMaxIntervalNum() <= mistakeTouchConf.getMinIntervalNum()) {
            maxNum = mistakeTouchConf.getMinIntervalNum();
        } else {
            // Reaching here means max is above min, so the bound given to nextInt is at least 1
            // and the result lies in [min, max − 1].
            maxNum = random.nextInt(mistakeTouchConf.getMaxIntervalNum() - mistakeTouchConf.getMinIntervalNum()) + mistakeTouchConf.getMinIntervalNum();
        }
        // A match consumes the count so the next window starts from zero.
        if (maxNum == mistakeTask) {
            // 需要弹出
            mistakeTask = 0;
            return true;
        }

        return false;
    }

    /**
     * 添加任务
     */
    public void addMistakeTask() {
        // Called by outside code once per opportunity; checkMistakeTask only reads and resets the
        // count, so the window moves only through these calls.
        mistakeTask++;
    }

    private DialogApi() {

    }

    /**
     * Creates the instance on first request; every later call returns the same object, and with it
     * the same counter, guide flag and timer.
     */
    public static DialogApi getInstance() {
        if (mInstance == null) {
            mInstance = new DialogApi();
        }
        return mInstance;
    }

    /**
     * 检查新版本更新
     */
    public void checkUpdate(Activity activity) {
        // Runs the check with no callback and shows the update dialog when a newer version exists.
        checkUpdate(activity, null);

    }

    /**
     * 检查新版本更新
     */
    public void checkUpdate(Activity activity, OnCheckUpdateCallback callback) {
        // Same as the full overload with needShow true.
        checkUpdate(activity, callback, true);
    }

    /**
     * 检查新版本更新
     *
     * @param needShow 是否显示弹窗（有新版本升级时）
     */
    public void checkUpdate(Activity activity, OnCheckUpdateCallback callback, boolean needShow) {
        // onComplete fires on each exit path except when an update dialog is queued; there it
        // waits for that dialog's dismissal. Callers can treat it as the end of the check. An
        // unusable Activity ends the check at once.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (null != callback) {
                callback.onComplete();
            }
            return;
        }
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                // A server-side error, or a body that does not parse into a VersionBean, ends the
                // check without telling the caller whether an update exists.
                if (resultBean.getError()) {
                    if (null != callback) {
                        callback.onComplete();
                    }
                    return;
                }
                VersionBean bean = resultBean.getJavaBean(VersionBean.class);
                if (null == bean) {
                    if (null != callback) {
                        callback.onComplete();
                    }
                    return;
                }

                // 保存服务器最新的版本
                SPUtils.put(ContentConfig.mBaseFinalBean.getSpConstants().getNew_app_version_id(), bean.getVersionId());
                SPUtils.put(ContentConfig.mBaseFinalBean.getSpConstants().getNew_app_versioncode(), bean.getVersionId());

                // is_update 1 marks a newer build. The global HttpClient flag is raised first,
                // then onUpdate fires.
                int is_update = bean.getIsUpdate(); // 0-不更新  1-更新
                if (1 == is_update) {
                    // 发现新版本，有提升
                    HttpClient.setHasNewVersion(true);
                    if (null != callback) {
                        callback.onUpdate();
                    }

                    // 需要执行显示
                    if (needShow) {
                        // The dialog is queued rather than shown directly, so it appears when
                        // DialogQueueManager reaches it; until it is dismissed, onComplete is held
                        // back.
                        CheckVersionDialog checkVersionDialog = new CheckVersionDialog(activity, bean);
                        checkVersionDialog.addOnDialogListener(new BaseDialog.OnDialogListener() {
                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onDismiss() {//不升级
                                if (null != callback) {
                                    callback.onCancelUpdate();
                                    callback.onComplete();
                                }
                            }

                            @Override
                            public void onResume() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        DialogQueueManager.INSTANCE.addTask(activity, checkVersionDialog, true);
                    } else if (null != callback) {
                        callback.onComplete();
                    }
                } else {
                    // No update: onNoUpdate, then onComplete.
                    if (null != callback) {
                        callback.onNoUpdate();
                        callback.onComplete();
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                // A network failure is reported only as onComplete, with neither onUpdate nor
                // onNoUpdate.
                super.onFail(msg);

                if (null != callback) {
                    callback.onComplete();
                }
            }
        };

        // The request runs on the IO scheduler and results arrive on the main thread, where the
        // dialog is built.
        HttpClient.INSTANCE.getService(CoreService.class)
                .versionCheck(HttpParamsUtil.getHttpParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 显示更新的弹窗
     *
     * @param activity
     * @param bean
     * @param callback
     */
    public void showUpdateDialog(Activity activity, VersionBean bean, OnCheckUpdateCallback callback) {
        // Shows an already fetched VersionBean without a network call. Dismiss and cancel both end
        // in onComplete, and nothing here records whether the user updated.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (null != callback) {
                callback.onComplete();
            }
            return;
        }
        CheckVersionDialog checkVersionDialog = new CheckVersionDialog(activity, bean);
        checkVersionDialog.addOnDialogListener(new BaseDialog.OnDialogListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                if (null != callback) {
                    callback.onComplete();
                }
            }

            @Override
            public void onResume() {

            }

            @Override
            public void onCancel() {
                if (null != callback) {
                    callback.onComplete();
                }
            }
        });
        DialogQueueManager.INSTANCE.addTask(activity, checkVersionDialog, true);
    }

    /**
     * 弹窗提示用户退出
     */
    public void showExitDialog(Activity activity) {
        // Without a callback there is nothing to run when the exit tip fails to load.
        showExitDialog(activity, null);
    }

    /**
     * 弹窗提示用户退出
     */
    public void showExitDialog(Activity activity, ExitDialog.OnExitCallback onExitCallback) {
        // An unusable Activity returns silently, without calling exit.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);

                // When the tip cannot be loaded, exit runs immediately, so a failed request still
                // lets the app close.
                if (resultBean.getError()) {
                    if (null != onExitCallback) {
                        onExitCallback.exit();
                    }
                    return;
                }

                // The parsed bean and the exit callback are handed to the dialog; on this path the
                // callback is not called here.
                ExitTipBean bean = resultBean.getJavaBean(ExitTipBean.class);
                ExitDialog exitDialog = new ExitDialog(activity, bean);
                exitDialog.setListener(onExitCallback);
                DialogQueueManager.INSTANCE.addTask(activity, exitDialog, true);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (null != onExitCallback) {
                    onExitCallback.exit();
                }
            }
        };

        // The request is started from a TaskManager worker and delivered through
        // HttpClient.execute to the observer above.
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... params) {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                        .getExitTip(HttpParamsUtil.getHttpParams(null)), observer);
            }
        });
    }

    /**
     * 分享弹窗（分享逻辑内部控制
     *
     * @param activity
     */
    public void showShareDialog(Activity activity, HZShareListener callback) {
        // The share flow and its UI are handled by ShareManager; the listener reports start,
        // result, cancel and error.
        ShareManager.INSTANCE.share(activity, callback);
    }

    /**
     * 显示任务奖励弹窗
     *
     * @param activity
     * @param style
     * @param bonusType
     * @param callback
     */
    public void showTaskBonus(final Activity activity, int style, String bonusType, final BonusCallback callback) {
        // An unusable Activity returns without any callback.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        DataApi.BonusInfoCallback observer = new DataApi.BonusInfoCallback() {
            @Override
            public void onSuccess(BonusInfoBean bean) {
                // 创建弹窗
                final BonusBaseDialog mBonusBaseDialog = createBonusDialog(activity, style);

                // Falls back to the app name when the server sends no reward title.
                String bonusTitle = TextUtils.isEmpty(bean.getRewardTitle()) ? AppUtils.getAppName() : bean.getRewardTitle();

                // 判断是否未中奖
                if ((bean.getCurrencyType() == 1 && bean.getRewardGold() == 0) ||
                        (bean.getCurrencyType() == 2 && bean.getRewardAmount() == 0)) {
                    // 未中奖
                    mBonusBaseDialog.setData(bonusTitle,
                            ResUtils.getString(R.string.hzwz_text_very_regret),
                            ResUtils.getString(R.string.hzwz_text_pass_by),
                            0, true);
                    // A zero reward in the bean's own currency (1 for gold, 2 for cash) shows the
                    // regret texts with precondition 0 and a plain confirm button.
                    mBonusBaseDialog.setBtnText(ResUtils.getString(R.string.hzwz_text_determine));
                } else {
                    // Currency 2 is shown as the display amount plus the yuan unit, and any other
                    // non-zero case is shown as gold. The bean's precondition type is passed to
                    // the dialog as the fourth argument of setData.
                    if (bean.getCurrencyType() == 2) {
                        // 红包(支持提现的余额,元
                        mBonusBaseDialog.setData(bonusTitle,
                                bean.getShowRewardAmount() + ResUtils.getString(R.string.hzwz_text_yuan),
                                bean.getRewardDesc(), bean.getPreCondType(), true);
                    } else {
                        // 金币
                        mBonusBaseDialog.setData(bonusTitle,
                                bean.getShowRewardGold() + ResUtils.getString(R.string.hzwz_text_gold),
                                bean.getRewardDesc(), bean.getPreCondType(), true);
                    }
                }

                // 关闭按钮处理
                mBonusBaseDialog.setOnCloseClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing counts as a skip for the caller and ends the dialog without
                        // claiming anything.
                        if (null != callback) {
                            callback.onSkip();
                        }
                        mBonusBaseDialog.dismiss();
                    }
                });

                // 点击按钮进行领取
                mBonusBaseDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click within 3000 ms of the previous one on this view is dropped, so a
                        // video or share cannot be started twice by repeated taps. The action type
                        // passed on below is read from the clicked view's tag, not from the bean.
                        if (ClickUtils.isFastDoubleClick(v, 3000)) {
                            return;
                        }

                        // 回调激励处理
                        handleBonusAction(activity, (Integer) v.getTag(), bean.getRewardSign(), "", new BonusActionCallback() {
                            // On success the dialog is closed and the caller is told. Video
                            // progress for the new-user red-packet task is recorded when a video
                            // was watched, and only then is the reward claimed.
                            @Override
                            public void onSuccess(String rewardSign, boolean isVideo) {
                                mBonusBaseDialog.dismiss();

                                if (null != callback) {
                                    callback.onSuccess();
                                }

                                if (isVideo) {
                                    // 是视频的话，处理新人红包任务上报
                                    InnerRedPocketManager.getInstance().reportTaskProgress("VIDEO");
                                }

                                // 领取红包
                                DataApi.getInstance().bonusReceive(rewardSign, new DataApi.BonusReceiveCallback() {
                                    // The claim result is not reported from this dialog; the
                                    // caller's onSuccess has already fired before the claim
                                    // request is sent.
                                    @Override
                                    public void onSuccess(BonusResultBean bean) {

                                    }

                                    @Override
                                    public void onFail(String msg) {

                                    }
                                });
                            }

                            @Override
                            public void videoClose() {
                                // Closes the dialog without calling the caller's callback;
                                // handleBonusAction sends this one second after the ad is clicked.
                                mBonusBaseDialog.dismiss();
                            }

                            @Override
                            public void onFail(String msg) {
                                // Failures leave the dialog open, so the user can retry or close
                                // it.
                                if (null != callback) {
                                    callback.onFail(msg);
                                }
                            }
                        });
                    }
                });

                // Queued; the dialog shows when DialogQueueManager reaches it.
                DialogQueueManager.INSTANCE.addTask(activity, mBonusBaseDialog, true);
            }

            @Override
            public void onFail(String userPoint, String msg) {
                if (null != callback) {
                    // The server message is replaced with a fixed reward-info failure text.
                    callback.onFail(ResUtils.getString(R.string.hzwz_tips_reward_info_failed));
                }
            }
        };

        // bonusType is the reward point key, passed straight to DataApi.
        DataApi.getInstance().getBonusInfo(bonusType, observer);
    }

    /**
     * 分享奖励弹窗
     */
    public void showShareBonus(final Activity activity, int style, String actionType, final BonusCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Shares from the GAME location. A result counts as success, while cancel and error both
        // become the same share-failed message. No reward is claimed here.
        ShareManager.INSTANCE.share(activity, ShareLoc.GAME, new HZShareListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult() {
                if (null != callback) {
                    Log.e("pgaipcdialogapi", "分享成功~~~");
                    callback.onSuccess();
                }
            }

            @Override
            public void onCancel() {
                if (null != callback) {
                    callback.onFail(ResUtils.getString(R.string.hzwz_tips_share_failed));
                }
            }

            @Override
            public void onError(String error) {
                if (null != callback) {
                    callback.onFail(ResUtils.getString(R.string.hzwz_tips_share_failed));
                }
            }
        });
    }

    /**
     * 实名认证信息弹窗
     *
     * @param activity
     * @param callback
     */
    public void showAuthRealName(Activity activity, BonusCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            // Logs the state of the Activity it refused, then returns without any callback.
            Log.d("pgaipc666", "实名认证弹框--->参数异常" + activity + "  -- " + (activity != null && activity.isFinishing()) + "  --  " + (activity != null && activity.isDestroyed()));
            return;
        }

        // Closing maps to onSkip, and any failure maps to a fixed message in place of the dialog's
        // own text.
        AuthRealNameDialog realNameDialog = new AuthRealNameDialog(activity, new AuthRealNameDialog.OnAuthRealNameDialogCallback() {
            @Override
            public void onClose() {
                if (callback != null) {
                    Log.d("pgaipc666", "实名认证弹框--->onSkip()");
                    callback.onSkip();
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    Log.d("pgaipc666", "实名认证弹框--->onSuccess()");
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail(String msg) {
                if (callback != null) {
                    Log.d("pgaipc666", "实名认证弹框--->onFail()");
                    callback.onFail("实名认证失败。");
                }
            }
        });
        // Shown directly, bypassing DialogQueueManager.
        realNameDialog.show();
    }

    /**
     * 定时领奖弹窗
     *
     * @param activity
     * @param callback
     */
    public void showTimerBonus(Activity activity, final BonusCallback callback, int bonusType) {
        // Defaults bonusPoint to empty, which only matters when bonusType is 5.
        showTimerBonus(activity, callback, bonusType, "");
    }

    /**
     * 定时领奖弹窗
     *
     * @param activity
     * @param callback
     */
    public void showTimerBonus(Activity activity, final BonusCallback callback, int bonusType, String bonusPoint) {
        // Defaults adParams to empty, letting handleBonusAction pick the configured pop-up reward
        // video location.
        showTimerBonus(activity, callback, bonusType, bonusPoint, "");
    }

    /**
     * 定时领奖弹窗
     *
     * @param activity
     * @param callback
     */
    public void showTimerBonus(final Activity activity, final BonusCallback callback, final int bonusType, String bonusPoint, final String adParams) {
        // Unlike the other reward dialogs, an unusable Activity here reports onSkip, so the caller
        // is not left waiting.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (null != callback) {
                callback.onSkip();
            }
            return;
        }

        DataApi.BonusInfoCallback observer = new DataApi.BonusInfoCallback() {
            @Override
            public void onSuccess(final BonusInfoBean bean) {
                // Counts that a timer gift was loaded, before the dialog is queued.
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.TIME_GIFT_NUM.key, "");
                // 创建弹窗
                final BonusBaseDialog mBonusBaseDialog = createBonusDialog(activity, BonusBaseDialog.BonusStyle.TIMER.indexOf());
                // Timer data goes through BonusTimerDialog's own setData, together with bonusType
                // and adParams.
                if (mBonusBaseDialog instanceof BonusTimerDialog) {
                    ((BonusTimerDialog) mBonusBaseDialog).setData(bean, bonusType, adParams);
                }

                // 关闭按钮处理
                mBonusBaseDialog.setOnCloseClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != callback) {
                            callback.onSkip();
                        }
                        // A close is counted in the stats after the caller's skip.
                        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.TIME_GIFT_CLOSE.key, "");
                        mBonusBaseDialog.dismiss();
                    }
                });

                // 点击按钮进行领取
                mBonusBaseDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.isFastDoubleClick(v, 3000)) {
                            return;
                        }

                        // 回调激励处理
                        handleBonusAction(activity, bean.getPreCondType(), bean.getRewardSign(), adParams, new BonusActionCallback() {
                            // Here the action type is the bean's precondition type, and adParams
                            // is forwarded so that a caller-chosen ad location is used.
                            @Override
                            public void onSuccess(String rewardSign, boolean isVideo) {
                                mBonusBaseDialog.dismiss();

                                if (null != callback) {
                                    callback.onSuccess();
                                }

                                if (isVideo) {
                                    // 是视频的话，处理新人红包任务上报
                                    InnerRedPocketManager.getInstance().reportTaskProgress("VIDEO");
                                }

                                // 领取红包
                                DataApi.getInstance().bonusReceive(rewardSign, new DataApi.BonusReceiveCallback() {
                                    @Override
                                    public void onSuccess(BonusResultBean bean) {
                                        // The toast and the GET stat are recorded only after the
                                        // claim is confirmed.
                                        ToastUtils.toast("领取成功");
                                        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.TIME_GIFT_GET.key, "");
                                    }

                                    @Override
                                    public void onFail(String msg) {

                                    }
                                });
                            }

                            @Override
                            public void videoClose() {
                                mBonusBaseDialog.dismiss();
                            }

                            @Override
                            public void onFail(String msg) {
                                if (null != callback) {
                                    callback.onFail(msg);
                                }
                            }
                        });
                    }
                });

                // Queued through the two-argument addTask, unlike the other reward dialogs, which
                // also pass true.
                DialogQueueManager.INSTANCE.addTask(activity, mBonusBaseDialog);
            }

            @Override
            public void onFail(String userPoint, String msg) {
                if (null != callback) {
                    callback.onFail(ResUtils.getString(R.string.hzwz_tips_reward_info_failed));
                }
            }
        };

        // 视频
        if (bonusType == 2) {
            // bonusType picks the reward point. 2 uses the configured video timer point plus "#1",
            // 5 uses the caller's bonusPoint as given, and any other value uses the plain timer
            // point plus "#1". For example, bonusType 5 with bonusPoint "abc" requests exactly
            // "abc".
            DataApi.getInstance().getBonusInfo(ContentConfig.mBaseFinalBean.getRewardpoints().getTimerSceneRewardRpVideo() + "#1", observer);
        } else if (bonusType == 5) {
            DataApi.getInstance().getBonusInfo(bonusPoint, observer);
        } else {
            // 定时时间
            DataApi.getInstance().getBonusInfo(ContentConfig.mBaseFinalBean.getRewardpoints().getTimerSceneRewardRp() + "#1", observer);
        }
    }

    /**
     * 激励处理
     *
     * @param type
     * @param callback
     * @param rewardSign
     */
    @SuppressLint("MissingPermission")
    private void handleBonusAction(Activity activity, int type, String rewardSign, String adParams, final BonusActionCallback callback) {
        // type 1 grants at once with isVideo false, 2 requires a watched rewarded video, and 3
        // requires a finished share. Any other value does nothing and calls no callback, so the
        // dialog simply stays open.
        switch (type) {
            case 1:
                callback.onSuccess(rewardSign, false);
                break;
            case 2:
                // Both pre-checks show a toast and return without calling the callback, leaving
                // the dialog open.
                if (RiskManager.getInstance().appInOtherAdDisable()) {
                    ToastUtils.toast("此设备异常，无法观看广告");
                    return;
                }

                if (NetworkUtils.getNetStateType() == NetworkUtils.NetState.NET_NO) {
                    ToastUtils.toast(R.string.hzwz_tips_no_network);
                    return;
                }

                // 播放激励视频
                if (TextUtils.isEmpty(adParams)) {
                    // An empty adParams falls back to the configured pop-up reward video location.
                    adParams = ContentConfig.mBaseFinalBean.getHzAdLocation().getVideo_pop_reward();
                }
                Log.e("pgaipcdialogapi", "adParams--->" + adParams);

                // 加载一个广告
                AdMutex.getInstance(true).showRewardVideo(activity, adParams, new OnHZRewardVideoListener() {
                    // The grant is tied to onReward; play completion, close and the failure events
                    // do not grant anything.
                    @Override
                    public void onRewardVideoLoaded() {

                    }

                    @Override
                    public void onRewardVideoLoadFailed(HZAdError hzAdError) {

                    }

                    @Override
                    public void onRewardVideoShown(HZAdInfo hzAdInfo) {

                    }

                    @Override
                    public void onRewardVideoShowFailed(HZAdError hzAdError) {

                    }

                    @Override
                    public void onRewardVideoPlayError() {

                    }

                    @Override
                    public void onRewardVideoPlayComplete() {

                    }

                    @Override
                    public void onRewardVideoClicked() {
                        // A click on the ad closes the reward dialog one second later, posted on
                        // the Looper of the thread that received the click event.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (null != callback) {
                                    callback.videoClose();
                                }
                            }
                        }, 1000);
                    }

                    @Override
                    public void onRewardVideoClosed() {

                    }

                    @Override
                    public void onReward() {
                        // 领取奖励
                        if (callback != null) {
                            // Grants with isVideo true, so the caller also records new-user video
                            // progress.
                            callback.onSuccess(rewardSign, true);
                        }
                    }
                });
                break;
            case 3:// 分享
                // Shares through showShareDialog. A result grants with isVideo false, and cancel
                // and error fail with the share-failed text.
                showShareDialog(activity, new HZShareListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onResult() {
                        callback.onSuccess(rewardSign, false);
                    }

                    @Override
                    public void onCancel() {
                        callback.onFail(ResUtils.getString(R.string.hzwz_tips_share_failed));
                    }

                    @Override
                    public void onError(String error) {
                        callback.onFail(ResUtils.getString(R.string.hzwz_tips_share_failed));
                    }
                });
                break;
        }
    }

    /**
     * 创建奖励弹窗
     *
     * @param style
     * @return
     */
    private BonusBaseDialog createBonusDialog(Activity activity, int style) {
        // Maps a BonusStyle index to its dialog class, checked in order: CURRENT, PASS, COMFORT,
        // SURPRISED, TIMER.
        if (style == BonusBaseDialog.BonusStyle.CURRENT.indexOf()) {
            //当前场景任务奖励
            return new BonusCurrentDialog(activity);
        }
        if (style == BonusBaseDialog.BonusStyle.PASS.indexOf()) {
            //用户过场景
            return new BonusPassDialog(activity);
        }
        if (style == BonusBaseDialog.BonusStyle.COMFORT.indexOf()) {
            //安抚用户开心百宝箱
            return new BonusComfortDialog(activity);
        }
        if (style == BonusBaseDialog.BonusStyle.SURPRISED.indexOf()) {
            //出人意料百宝箱
            return new BonusSurprisedDialog(activity);
        }
        if (style == BonusBaseDialog.BonusStyle.TIMER.indexOf()) {
            return new BonusTimerDialog(activity);
        }

        // Any unmatched style falls back to the current-scene dialog, so callers always get a
        // non-null dialog.
        return new BonusCurrentDialog(activity);
    }


    /**
     * 隐私弹窗
     */
    public PrivacyDialog showPrivacyDialog(Activity activity, final PrivacyDialog.OnPermissionCallback callback) {
        // Queued like the permission dialogs, and returned so the caller can hold or dismiss it.
        PrivacyDialog permissionDialog = new PrivacyDialog(activity, callback);
        DialogQueueManager.INSTANCE.addTask(activity, permissionDialog, true);
        return permissionDialog;
    }

    /**
     * 用户权限弹窗
     */
    public PermissionDialog showPermissionDialog(Activity activity, final PermissionDialog.OnPermissionCallback callback) {
        // Same pattern: built, queued, returned.
        PermissionDialog permissionDialog = new PermissionDialog(activity, callback);
        DialogQueueManager.INSTANCE.addTask(activity, permissionDialog, true);
        return permissionDialog;
    }

    /**
     * 权限拒绝弹窗
     */
    public PermissionRefuseDialog showPermissionRefuseDialog(Activity activity, final PermissionRefuseDialog.OnPermissionRefuseDialogCallback callback) {
        // Variant without a permissions string for the dialog.
        PermissionRefuseDialog permissionRefuseDialog = new PermissionRefuseDialog(activity, callback);
        DialogQueueManager.INSTANCE.addTask(activity, permissionRefuseDialog, true);
        return permissionRefuseDialog;
    }

    /**
     * 权限拒绝弹窗
     */
    public PermissionRefuseDialog showPermissionRefuseDialog(Activity activity, String permissions, final PermissionRefuseDialog.OnPermissionRefuseDialogCallback callback) {
        // Variant that also hands the permissions string to the dialog.
        PermissionRefuseDialog permissionRefuseDialog = new PermissionRefuseDialog(activity, permissions, callback);
        DialogQueueManager.INSTANCE.addTask(activity, permissionRefuseDialog, true);
        return permissionRefuseDialog;
    }

    /**
     * 活动通知弹窗
     *
     * @param activity
     * @param type
     * @param jumpTo
     */
    public ActivityNoticeWindow showActivityNoticeDialog(Activity activity, int type, long jumpTo, ActivityNoticeWindow.OnDialogClickListener listener) {
        // Shown immediately, not queued, and returned so the caller can close it.
        ActivityNoticeWindow activityNoticeWindow = new ActivityNoticeWindow(activity, type, jumpTo);
        activityNoticeWindow.setOnDialogClickListener(listener);
        activityNoticeWindow.show();
        return activityNoticeWindow;
    }

    /**
     * 新人红包弹窗
     * 如果无新人红包 则执行新手引导
     */
    public void showNewRedDialog(Activity activity, OnNewRedDialogCallback callback) {
        // An unusable Activity or the noNewRedPacket risk rule ends the call with no callback and
        // no guide event, so the guide flag keeps its previous value.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (RiskManager.getInstance().isItemDisabled("noNewRedPacket")) {
            LogUtils.e("风控不允许展示新人红包弹窗");
            return;
        }
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // Each path that ends without showing the dialog reports onFail, sets the guide
                // flag and posts show_guide_event_key, so the guide starts instead of the red
                // packet.
                if (resultBean.getError()) {
                    if (callback != null) {
                        callback.onFail(resultBean.getMsg());
                    }
                    isNeedShowGuide = true;
                    EventBus.getDefault().post("show_guide_event_key");
                    return;
                }
                NewRedPopupBean bean = resultBean.getJavaBean(NewRedPopupBean.class);
                if (null == bean) {
                    if (callback != null) {
                        callback.onFail("数据异常");
                    }
                    isNeedShowGuide = true;
                    EventBus.getDefault().post("show_guide_event_key");
                    return;
                }
                // A showFlag of 0 means the red-packet activity is off.
                if (bean.getShowFlag() == 0) {
                    if (callback != null) {
                        callback.onFail("新人红包活动未开启");
                    }
                    isNeedShowGuide = true;
                    EventBus.getDefault().post("show_guide_event_key");
                    return;
                }
                //有红包 弹新人红包
                NewRedDialog newRedDialog = new NewRedDialog(activity, bean);
                newRedDialog.setOnNewRedDialogCallback(new NewRedDialog.OnNewRedDialogCallback() {
                    @Override
                    public void onShow() {

                        if (callback != null) {
                            callback.onShow();
                        }
                        // While the red packet is up, the guide flag is cleared.
                        isNeedShowGuide = false;
                    }

                    @Override
                    public void onDismiss() {
                        if (callback != null) {
                            callback.onDismiss();
                        }
                        // Dismissal hands over to the guide through the same event.
                        isNeedShowGuide = true;
                        EventBus.getDefault().post("show_guide_event_key");
                    }

                    @Override
                    public void onClick() {
                        // A click records a stat, opens the novice red-packet page and closes the
                        // dialog.
                        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.HOME_NEW_GIFT_CLICK.key, "");

                        LaunchApi.getInstance().startWz(activity, LaunchApi.LaunchEnum.NOVICE_RED);
                        newRedDialog.dismiss();
                    }
                });
                // Shown directly, bypassing DialogQueueManager.
                newRedDialog.show();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (callback != null) {
                    callback.onFail(msg);
                }
                isNeedShowGuide = true;
                EventBus.getDefault().post("show_guide_event_key");
            }
        };

        Map<String, Object> params = new HashMap<>();
        // type 1 is the only request parameter added to the common ones.
        params.put("type", 1);

        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... args) {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).getNewerPopup(HttpParamsUtil.getHttpParams(params)), observer);
            }
        });
    }

    /**
     * Returns the flag last set by showNewRedDialog or setNeedShowGuide.
     */
    public boolean isNeedShowGuide() {
        return isNeedShowGuide;
    }

    /**
     * Overrides the flag directly; any later path through showNewRedDialog sets it again.
     */
    public void setNeedShowGuide(boolean needShowGuide) {
        isNeedShowGuide = needShowGuide;
    }

    /**
     * 补偿广告弹窗
     *
     * @param activity
     * @param content
     * @param callback
     */
    public void showRewardNoticeDialog(Activity activity, String content, DialogManager.OnRewardNoticeDialogCallback callback) {
        // Compensation variant with fixed values: outside flag true and btnType 2.
        DialogManager.getInstance().showRewardNoticeDialog(activity, true, content, 2, callback);
    }

    /**
     * 活动通知弹窗
     *
     * @param activity
     * @param content
     * @param btnType
     * @param callback
     */
    public void showRewardNoticeDialog(Activity activity, String content, int btnType, DialogManager.OnRewardNoticeDialogCallback callback) {
        // Same, with a caller-chosen btnType.
        DialogManager.getInstance().showRewardNoticeDialog(activity, true, content, btnType, callback);
    }

    /**
     * 活动通知弹窗
     *
     * @param activity
     * @param isOutside
     * @param content
     * @param btnType
     * @param callback
     */
    public void showRewardNoticeDialog(Activity activity, boolean isOutside, String content, int btnType, DialogManager.OnRewardNoticeDialogCallback callback) {
        // Passes isOutside through in place of the fixed true.
        DialogManager.getInstance().showRewardNoticeDialog(activity, isOutside, content, btnType, callback);
    }

    /**
     * 流量主活动补偿弹窗
     *
     * @param activity
     * @param content
     * @param btnType
     */
    public void showRewardNoticeDialog(Activity activity, String content, int btnType, boolean needClose, DialogManager.OnRewardNoticeDialogCallback callback) {
        // Uses DialogManager's longer overload, passing needClose and then true as its trailing
        // arguments.
        DialogManager.getInstance().showRewardNoticeDialog(activity, true, content, btnType, callback, needClose, true);
    }

    /**
     * 流量主活动补偿弹窗
     *
     * @param activity
     * @param content
     * @param btnType
     * @param isOutside
     */
    public void showRewardNoticeDialog(Activity activity, String content, int btnType, boolean isOutside, boolean needClose, DialogManager.OnRewardNoticeDialogCallback callback) {
        // Forwards isOutside and needClose as the trailing arguments of DialogManager's longer
        // overload.
        DialogManager.getInstance().showRewardNoticeDialog(activity, true, content, btnType, callback, isOutside, needClose);
    }

    /**
     * 展示赚更多弹窗
     *
     * @param activity
     * @param callback
     */
    public void showEarmMoreDialog(Activity activity, EarnMoreDialog.OnEarmMoreDialogDialogCallback callback) {
        // Delegates to DialogManager with no checks here.
        DialogManager.getInstance().showEarmMoreDialog(activity, callback);
    }

    /**
     * 展示红包奖励
     *
     * @param type
     * @param amount
     */
    public void showExcitationRewardDialog(Activity activity, int type, String amount) {
        // type and amount go straight to DialogManager.
        DialogManager.getInstance().showExcitationRewardDialog(activity, type, amount);
    }


    /**
     * 获取用户信息
     *
     * @param callback
     */
    public void getUserInfo(Activity activity, DataApi.OnUserInfoCallback callback) {
        // A null callback is rejected before anything else, since every result is delivered
        // through it.
        if (callback == null) {
            LogUtils.e("登入界面 请求用户信息，回调不能为空");
            return;
        }
        // An unusable Activity returns silently; because retryUrl calls back into this method,
        // this also ends a retry.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

            @Override
            public void onSuccess(ResultBean resultBean) {
                Log.e("请求", "获取用户信息成功");
                // An error body or a MineInfo that does not parse is handled like a network
                // failure: onFail, then a delayed retry.
                if (!resultBean.getError()) {
                    MineInfo mineInfo = resultBean.getJavaBean(MineInfo.class);
                    if (mineInfo != null) {
                        callback.onUserInfo(mineInfo);
                    } else {
                        callback.onFail("获取用户信息失败！");
                        retryUrl(activity, callback);
                    }
                } else {
                    callback.onFail("获取用户信息失败！");
                    retryUrl(activity, callback);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (callback != null) {
                    callback.onFail(msg);
                    retryUrl(activity, callback);
                }
            }
        };
        // Subscribed on IO, with results delivered on the main thread.
        HttpClient.INSTANCE.getService(CoreService.class)
                .getUserInfo(HttpParamsUtil.getHttpParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 重试拉取用户信息
     */
    private void retryUrl(Activity activity, DataApi.OnUserInfoCallback callback) {
        // A retry is scheduled only while timerUtils is non-null. After the first retry fires, the
        // timer is cancelled and cleared, so later failures schedule no new attempt. Example: a
        // failure at t=0 retries at about 2000 ms; if that also fails after the field is cleared,
        // no third request is made.
        if (timerUtils != null) {
            timerUtils.countdown(2 * 1000, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {

                }

                @Override
                public void onComplete() {
                    // The retry reuses the same Activity and callback, so an Activity that has
                    // since finished stops it inside getUserInfo.
                    getUserInfo(activity, callback);
                    timerUtils.cancel();
                    timerUtils = null;
                }
            });
        }
    }


    /**
     * 检查更新回调
     */
    public interface OnCheckUpdateCallback {
        // 无新版本
        void onNoUpdate();

        // 有新版本
        void onUpdate();

        /**
         * Called when the update dialog is dismissed, just before onComplete.
         */
        void onCancelUpdate();

        // 升级检测已完成
        void onComplete();
    }

    /**
     * 新人红包弹窗
     */
    public interface OnNewRedDialogCallback {
        /**
         * Fired when the red-packet dialog shows; the guide flag is cleared right after.
         */
        void onShow();

        /**
         * Receives the server message, a fixed text or the network error; the guide event is
         * posted after each one.
         */
        void onFail(String msg);

        /**
         * Fired when the dialog closes, before the guide event is posted.
         */
        void onDismiss();
    }


    /**
     * Outcome of a reward or share dialog: onSkip when closed, onSuccess once the video, share or
     * direct grant succeeds (for reward dialogs, before the claim is sent), and onFail with a
     * user-facing message.
     */
    public interface BonusCallback {
        // 跳过领取
        void onSkip();

        void onSuccess();

        void onFail(String msg);
    }

    /**
     * Internal result of handleBonusAction: onSuccess carries the reward sign to claim and whether
     * a video was watched, videoClose asks the dialog to close, and onFail carries the message to
     * pass on.
     */
    private interface BonusActionCallback {
        void onSuccess(String rewardSign, boolean isVideo);

        void videoClose();

        void onFail(String msg);
    }

}
