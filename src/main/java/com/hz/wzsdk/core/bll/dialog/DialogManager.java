/*
 * Fetches dialog content from the server through CoreService and shows reward notice, earn-more,
 * excitation reward and splash notice dialogs over a caller's activity. Each network flow builds a
 * CommonObserver first, then starts the request inside a TaskManager worker so that the observer's
 * onSuccess or onFail decides whether a dialog is built and which caller callback fires. The
 * reward notice flow also moves AppEventManager into REWARD_NOTICE while its dialog is up and back
 * to IDLE on dismiss, and can route the dialog through DialogQueueManager instead of showing it at
 * once. The only state kept between calls is one cached excitation dialog and a weak reference to
 * its activity.
 */
package com.hz.wzsdk.core.bll.dialog;

import android.app.Activity;

import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.EarnMoreBean;
import com.hz.wzsdk.core.entity.EarnMoreListBean;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.dialog.UserNoticeBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.ui.dialog.EarnMoreDialog;
import com.hz.wzsdk.core.ui.dialog.ExcitationRewardDialog;
import com.hz.wzsdk.core.ui.dialog.RewardNoticeDialog;
import com.hz.wzsdk.core.ui.dialog.SplashNoticeDialog;
import com.hzappwz.wzsdkzip.R;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Process-wide singleton, reached only through getInstance, since the constructor is private.
 */
public class DialogManager {

    /**
     * Excitation dialog reused across calls while requests target the same activity; it is
     * replaced whenever the activity changes.
     */
    ExcitationRewardDialog mExcitationRewardDialog;
    /**
     * Weak reference to the activity that owns mExcitationRewardDialog, compared by identity so a
     * new activity gets a fresh dialog. Being weak, it does not hold a finished activity in
     * memory.
     */
    private WeakReference<Activity> mExcitationRewardActivity;

    private DialogManager() {
    }

    /**
     * Holder idiom: the JVM creates the instance when this class is first loaded, which happens on
     * the first getInstance call, and class initialization makes that creation happen once even
     * across threads.
     */
    private static class DialogManagerClassHolder {
        private static final DialogManager instance = new DialogManager();
    }

    public static DialogManager getInstance() {
        return DialogManagerClassHolder.instance;
    }

    /**
     * Caller hooks for the reward notice flow. onNoticeResult is called with null on every failure
     * or no-reward path, so it is also the caller's single signal that nothing will be shown.
     */
    public interface OnRewardNoticeDialogCallback {
        void onDialogDismiss();

        void onReward(BonusResultBean bonusResultBean);

        /**
         * 获取到接口返回数据RewardNoticeBean
         * @param rewardNoticeBean
         * @return 返回true时展示奖励弹框，返回false时不展示，可由接入方自行提示暂无奖励
         */
        boolean onNoticeResult(RewardNoticeBean rewardNoticeBean);
    }

    /**
     * Shortest overload: uses type 2 and falls through to queueing, isAuto false and the limit
     * toast enabled.
     */
    public void showRewardNoticeDialog(Activity activity, String sceneParam, OnRewardNoticeDialogCallback callback) {
        showRewardNoticeDialog(activity, sceneParam, 2, callback);
    }

    public void showRewardNoticeDialog(Activity activity, String sceneParam, int type, OnRewardNoticeDialogCallback callback) {
        showRewardNoticeDialog(activity, true, sceneParam, type, callback);
    }


    /**
     * Defaults isAuto to false and isShowLimitToast to true.
     */
    public void showRewardNoticeDialog(Activity activity, boolean needAddQueue, String sceneParam,int type, OnRewardNoticeDialogCallback callback) {
        showRewardNoticeDialog(activity, needAddQueue, sceneParam, type, callback, false, true);
    }


    /**
     * A null callback returns before any request, because no outcome could be reported. A finished
     * or destroyed activity is rejected up front with onNoticeResult(null).
     */
    public void showRewardNoticeDialog(Activity activity, boolean needAddQueue, String sceneParam,int type, OnRewardNoticeDialogCallback callback, boolean isAuto, boolean isShowLimitToast) {
        if (null == callback) return;
        if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
            callback.onNoticeResult(null);
            return;
        }

        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A server-side error is reported as "no notice", the same as a missing bean.
                if (resultBean.getError()) {
                    callback.onNoticeResult(null);
                    return;
                }
                RewardNoticeBean rewardNoticeBean = resultBean.getJavaBean(RewardNoticeBean.class);
                // A null bean or limitFlag 1 both end with onNoticeResult(null); they differ only
                // in which toast, if any, is shown.
                if (rewardNoticeBean == null || rewardNoticeBean.getLimitFlag() == 1) {
                    //可能是超过限制次数了
                    if (rewardNoticeBean != null && rewardNoticeBean.getLimitFlag() == 1 && isShowLimitToast) {
                        // The preference key is today's date formatted as yyyyMMdd followed by
                        // sceneParam, so the limit toast appears at most once per scene per day;
                        // the next day produces a new key and the toast can show again.
                        if (!SPUtils.getBoolean(DateUtils.getNowString(DateUtils.yyyyMMdd.get()) + sceneParam, false)) {
                            ToastUtils.toast(R.string.hzwz_text_reward_get_limit);
                            SPUtils.putBoolean(DateUtils.getNowString(DateUtils.yyyyMMdd.get()) + sceneParam, true);
                        }
                    } else if (rewardNoticeBean == null && isShowLimitToast) {
                        ToastUtils.toast("暂无奖励");
                    }
                    callback.onNoticeResult(null);
                    return;
                }
                // The scene is stored on the bean so the dialog and the caller's onNoticeResult
                // see which scene the reward belongs to.
                rewardNoticeBean.setSceneParam(sceneParam);
                if (!needAddQueue && (activity.isFinishing() || activity.isDestroyed())) {
                    callback.onNoticeResult(null);
                    return;
                }
                // The caller decides: returning false stops here with no dialog, no info refresh
                // and no status change, leaving the caller free to show its own message.
                boolean result = callback.onNoticeResult(rewardNoticeBean);
                if (result) {
                    MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
                    // The status is only claimed when the app is idle, so another flow's status is
                    // not overwritten; onDismiss, however, resets to IDLE unconditionally.
                    if (AppEventManager.INSTANCE.isIdleStatus()) {
                        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.REWARD_NOTICE);
                    }
                    RewardNoticeDialog rewardNoticeDialog = new RewardNoticeDialog(activity, rewardNoticeBean, new RewardNoticeDialog.OnRewardNoticeDialogCallback() {
                        @Override
                        public void readyToShow() {
                        }

                        @Override
                        public void onDismiss() {
                            callback.onDialogDismiss();
                            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                        }

                        @Override
                        public void onReward(BonusResultBean bonusResultBean) {
                            // Builds the success toast from the amount and unit. With currencyType
                            // 1 and showRewardGold 100 the toast is the congratulation and get
                            // strings followed by "100" and the gold label; any other currency
                            // type uses showRewardAmount with the yuan label. A null result skips
                            // the toast but is still forwarded.
                            if (bonusResultBean != null) {
                                StringBuffer rewardInfo = new StringBuffer("");
                                if (bonusResultBean.getCurrencyType() == 1) {
                                    rewardInfo.append(bonusResultBean.getShowRewardGold());
                                    rewardInfo.append(ResUtils.getString(R.string.hzwz_text_gold));
                                } else {
                                    rewardInfo.append(bonusResultBean.getShowRewardAmount());
                                    rewardInfo.append(ResUtils.getString(R.string.hzwz_text_yuan));
                                }
                                ToastUtils.toast(ResUtils.getString(R.string.hzwz_text_gongxi) + ResUtils.getString(R.string.hzwz_text_get) + rewardInfo.toString());
                            }
                            callback.onReward(bonusResultBean);
                        }
                    },isAuto);
                    // Queued dialogs go through DialogQueueManager with the activity; direct
                    // dialogs are shown right away, which is why only that path rechecked the
                    // activity above.
                    if (needAddQueue) {
                        DialogQueueManager.INSTANCE.addTask(activity, rewardNoticeDialog, true);
                    } else {
                        rewardNoticeDialog.show();
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A transport failure is reported the same way as an empty reply.
                callback.onNoticeResult(null);
            }
        };
        // Request body: the scene identifier and the notice type are wrapped by HttpParamsUtil
        // before being sent to rewardNotice.
        Map<String, Object> params = new HashMap<>();
        params.put("sceneParam", sceneParam);
        params.put("type", type);
        // The request is started from a worker task; the observer handles the reply, and the
        // activity is checked again before a directly shown dialog is built.
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... args) {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                        .rewardNotice(HttpParamsUtil.getHttpParams(params)), commonObserver);
            }
        });
    }


    /**
     * Loads the earn_more entry list and shows it in an EarnMoreDialog. The caller's callback is
     * only used for failure; the dialog itself gets empty handlers, so its show and dismiss events
     * do not reach the caller.
     */
    public void showEarmMoreDialog(Activity activity, EarnMoreDialog.OnEarmMoreDialogDialogCallback callback) {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // The activity check sits here, after the reply, because the activity may have
                // finished while the request was running.
                if (resultBean.getError() || activity.isFinishing() || activity.isDestroyed()) {
                    if (null != callback) callback.onFail(null);
                    return;
                }
                EarnMoreListBean earnMoreListBean = resultBean.getJavaBean(EarnMoreListBean.class);
                // Starts from an empty bean so the dialog still opens with no items when the reply
                // holds no usable first list entry.
                EarnMoreBean earnMoreBean = new EarnMoreBean();
                if (null != earnMoreListBean && null != earnMoreListBean.getList() && earnMoreListBean.getList().size() > 0
                        && null != earnMoreListBean.getList().get(0) && null != (earnMoreListBean.getList().get(0)).funcList) {
                    // Only the first entry of the list is used. Its funcList is filtered in place
                    // through the iterator, so removed items are gone from that bean, which is
                    // then handed to the dialog.
                    Iterator<EarnMoreBean.EarnMoreBeanItem> iterator = (earnMoreListBean.getList().get(0)).getFuncList().listIterator();
                    while (iterator.hasNext()) {
                        EarnMoreBean.EarnMoreBeanItem item = iterator.next();
                        // An item is dropped if RiskManager disables its funcOpt directly, or if
                        // it is the NOVICE_RED item while the "noNewRedPacket" switch is disabled.
                        if (RiskManager.getInstance().isItemDisabled(item.getFuncOpt())) {
                            iterator.remove();
                        } else if (RiskManager.getInstance().isItemDisabled("noNewRedPacket") && "NOVICE_RED".equals(item.getFuncOpt())) {
                            iterator.remove();
                        }
                    }
                    earnMoreBean = earnMoreListBean.getList().get(0);
                }
                EarnMoreDialog earnMoreDialog = new EarnMoreDialog(activity, earnMoreBean, new EarnMoreDialog.OnEarmMoreDialogDialogCallback() {
                    @Override
                    public void onShow(EarnMoreBean earnMoreBean) {

                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
                earnMoreDialog.show();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (null != callback) callback.onFail(msg);
            }
        };
        Map<String, Object> params = new HashMap<>();
        // The cateKey selects which function-entry category the funcEntry call returns.
        params.put("cateKey", "earn_more");
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... args) {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                        .funcEntry(HttpParamsUtil.getHttpParams(params)), commonObserver);
            }
        });
    }


    /**
     * Shows a local excitation reward dialog with no network call. Nothing happens for a null,
     * finishing or destroyed activity.
     */
    public void showExcitationRewardDialog(Activity activity, int mCurrencyType, String mShowToastText){
        if(null == activity||activity.isFinishing()||activity.isDestroyed()){
            return;
        }
        // A new dialog is built when none exists, when the weak reference was never set, or when
        // it now points elsewhere or was cleared; in each case get() differs from the passed
        // activity.
        if (mExcitationRewardDialog == null || mExcitationRewardActivity == null || mExcitationRewardActivity.get() != activity) {
            mExcitationRewardDialog = new ExcitationRewardDialog(activity);
            mExcitationRewardActivity = new WeakReference<>(activity);
        }
        // A dialog still on screen is dismissed first so the new currency type and text are
        // applied before show runs.
        if (mExcitationRewardDialog.isShowing()) {
            mExcitationRewardDialog.dismiss();
        }
        mExcitationRewardDialog.setData(mCurrencyType,mShowToastText);
        mExcitationRewardDialog.show();
    }

    /**
     * onNoNotice covers errors, empty replies and a finished activity; onDialogDismiss fires after
     * the close or do-not-notify buttons.
     */
    public interface OnSplashNoticeDialogCallback {
        void onNoNotice();
        void onDialogDismiss();
    }
    /**
     * Requests the splash notice with no extra parameters and, when one exists, shows it. The
     * callback may be null, which is checked at every use.
     */
    public void showSplashNoticeDialog(Activity activity,OnSplashNoticeDialogCallback callback){
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (resultBean.getError()) {
                    if (null != callback)callback.onNoNotice();
                    return;
                }
                UserNoticeBean userNoticeBean = resultBean.getJavaBean(UserNoticeBean.class);
                // A missing notice and a finished activity both map to onNoNotice, so the caller
                // can continue as if there were no notice.
                if(null==userNoticeBean || activity.isFinishing() || activity.isDestroyed()){
                    if (null != callback) callback.onNoNotice();
                    return;
                }
                SplashNoticeDialog splashNoticeDialog=new SplashNoticeDialog(activity,userNoticeBean);
                splashNoticeDialog.setClickListener(new SplashNoticeDialog.DialogClickListener() {
                    // The dialog is dismissed before reporting, and the caller is told the dialog
                    // closed whether the report succeeds or fails, so a failed report never blocks
                    // the caller. This button reports type 1.
                    @Override
                    public void onClickNotNotice() {
                        splashNoticeDialog.dismiss();
                        reportNoticeStat(1, userNoticeBean.getId(), new DataApi.ReportNoticeCallBack() {
                            @Override
                            public void onSuccess() {
                                if (callback != null) {
                                    callback.onDialogDismiss();
                                }
                            }

                            @Override
                            public void onFail(String msg) {
                                if (callback != null) {
                                    callback.onDialogDismiss();
                                }
                            }
                        });
                    }

                    // Same as the do-not-notify button but reports type 0.
                    @Override
                    public void onClickClose() {
                        splashNoticeDialog.dismiss();
                        reportNoticeStat(0, userNoticeBean.getId(), new DataApi.ReportNoticeCallBack() {
                            @Override
                            public void onSuccess() {
                                if (callback != null) {
                                    callback.onDialogDismiss();
                                }
                            }

                            @Override
                            public void onFail(String msg) {
                                if (callback != null) {
                                    callback.onDialogDismiss();
                                }
                            }
                        });
                    }

                    // A picture click hands the notice's function type, option and parameter to
                    // QuickManager. This path sends no report and does not call onDialogDismiss.
                    @Override
                    public void onClickPic(UserNoticeBean userNotice) {
                        splashNoticeDialog.dismiss();
                        QuickManager.INSTANCE.start(activity, userNotice.getFuncType(), userNotice.getFuncOpt(), userNotice.getFuncParam());
                    }
                });
                splashNoticeDialog.show();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (null != callback) callback.onNoNotice();
            }
        };

        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... args) {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                        .getSplashNotice(HttpParamsUtil.getHttpParams(null)), commonObserver);
            }
        });

    }
    /**
     * Reports which button closed a splash notice, identified by its id. A reply flagged as error
     * reaches the callback as onFail with the server message, and a transport failure reaches it
     * with the observer's message.
     */
    private void reportNoticeStat(int hasHistoryStatus, int splashMsgId, DataApi.ReportNoticeCallBack callBack) {
        CommonObserver<ResultBean> commonObserver=new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    if (null != callBack) callBack.onSuccess();
                } else {
                    if (null != callBack) callBack.onFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (null != callBack) callBack.onFail(msg);
            }
        };
        Map<String,Object>map=new HashMap<>();
        // The hasHistoryStatus value is sent under the "type" key; the splash buttons pass 1 or 0.
        map.put("type",hasHistoryStatus);
        map.put("splashMsgId",splashMsgId);
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... args) {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                        .reportNoticeStat(HttpParamsUtil.getHttpParams(map)), commonObserver);
            }
        });
    }

}
