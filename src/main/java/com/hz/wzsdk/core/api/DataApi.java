/*
 * Wraps the SDK's server calls behind one lazily created singleton, and forwards a few lookups to
 * DynamicManager, RiskManager and HZReport. Each request method builds a CommonObserver that turns
 * a ResultBean into a typed bean for a per-call callback interface. It fetches a CoreService
 * endpoint with parameters from HttpParamsUtil and runs it through HttpClient.execute. Most
 * requests run inside a Worker handed to TaskManager.executeSingleTask; getSplashNotice,
 * isRealName and certification call HttpClient.execute on the caller's thread, and getBlackInfo
 * subscribes with its own schedulers. The only mutable state is the RxTimerUtils field, which
 * getUserInfo's retry path uses up once.
 */
package com.hz.wzsdk.core.api;

import android.text.TextUtils;
import android.util.Log;

import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.stat.api.HZReport;
import com.hz.stat.base.IEventListener;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.ExchangeGoldBean;
import com.hz.wzsdk.core.entity.assets.UserDynamicListBean;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.entity.blackuser.BlackInfo;
import com.hz.wzsdk.core.entity.bouns.BonusInfoBean;
import com.hz.wzsdk.core.entity.dialog.UserNoticeBean;
import com.hz.wzsdk.core.entity.realname.RealNameBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.ui.dialog.RewardNoticeDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Every request method reports an error flag in the body or a transport failure through the
 * callback's onFail, and a successful mapping through the success method. Null callbacks are
 * handled three ways: getAccountInfo and getUserInfo return without sending anything,
 * goldExchange, getBonusInfo and bonusReceive throw IllegalArgumentException, and the rest send
 * the request and null-check the callback before each call.
 */
public class DataApi {

    /**
     * Created on the first getInstance call and never replaced, so the constructor and its timer
     * setup run once per process.
     */
    private static DataApi mInstance;

    /**
     * Timer for the delayed user info retry; set once in the constructor and nulled after its
     * first countdown completes, after which retryUrl does nothing.
     */
    private RxTimerUtils timerUtils;

    private DataApi() {
        timerUtils = RxTimerUtils.get();
    }

    /**
     * Creates the instance lazily on first use and returns the same object afterwards.
     */
    public static final DataApi getInstance() {
        if (mInstance == null) {
            mInstance = new DataApi();
        }
        return mInstance;
    }

    /**
     * Fetches the withdrawal configuration; with a null callback no request is made at all.
     */
    public void getAccountInfo(final OnAccountInfoCallBack callback) {
        if (callback == null) {
            return;
        }
        final CommonObserver<ResultBean> commonObserverView = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean resultMessageBean) {
                super.onSuccess(resultMessageBean);
                // An error flag in the body goes to onFail with the server message; a body that
                // maps to null gets a fixed message instead.
                if (!resultMessageBean.getError()) {
                    WithdrawalConfigBean withdrawalConfigBean = resultMessageBean.getJavaBean(WithdrawalConfigBean.class);
                    if (withdrawalConfigBean != null) {
                        // The config is stored in RewardNoticeDialog before the callback runs, so
                        // the dialog already has it when the caller reacts.
                        RewardNoticeDialog.setmConfigBean(withdrawalConfigBean);
                        callback.onAccountInfo(withdrawalConfigBean);
                    } else {
                        callback.onFail("mineInfo is null");
                    }
                } else {
                    callback.onFail(resultMessageBean.getMsg());
                }
            }

            @Override
            public void onFail(String t) {
                super.onFail(t);
                callback.onFail(t);
            }
        };

        // The request is built inside the worker, so the service lookup and parameter gathering
        // happen on whatever thread TaskManager runs it on.
        final Worker worker = new Worker() {
            @Override
            public void work(Object... o) {
                final Observable<ResultBean> withdrawalConfig = HttpClient.INSTANCE.getService
                        (CoreService.class).getWithdrawalConfig
                        (HttpParamsUtil.getHttpParams(null));
                HttpClient.INSTANCE.execute(withdrawalConfig, commonObserverView);
            }
        };
        // Returns as soon as the task is queued; the result arrives later through the observer.
        TaskManager.getInstance().executeSingleTask(worker);
    }

    public interface OnAccountInfoCallBack {
        void onFail(String msg);

        void onAccountInfo(WithdrawalConfigBean configBean);
    }


    /**
     * Fetches the current user's profile and, on any failure, also schedules a delayed retry
     * through retryUrl.
     */
    public void getUserInfo(final OnUserInfoCallback callback) {
        if (callback == null) {
            return;
        }
        final CommonObserver<ResultBean> commonObserverView = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean resultMessageBean) {
                super.onSuccess(resultMessageBean);
                if (!resultMessageBean.getError()) {
                    MineInfo mineInfo = resultMessageBean.getJavaBean(MineInfo.class);
                    if (mineInfo != null) {
                        // The member id is published to HZParameter before the callback, so code
                        // run from onUserInfo already sees it.
                        HZParameter.setMemberId(mineInfo.getMemberId());
                        callback.onUserInfo(mineInfo);
                    } else {
                        callback.onFail("mineInfo is null");
                        // onFail is reported first and the retry is scheduled after it, so a
                        // caller can get onFail and later onUserInfo from the same call.
                        retryUrl(callback);
                    }
                } else {
                    callback.onFail(resultMessageBean.getMsg());
                    retryUrl(callback);
                }
            }

            @Override
            public void onFail(String t) {
                super.onFail(t);
                callback.onFail(t);
                // Transport failures take the same path: report, then retry while the timer still
                // exists.
                retryUrl(callback);
            }
        };

        final Worker worker = new Worker() {
            @Override
            public void work(Object... o) {
                final Observable<ResultBean> mineInfo = HttpClient.INSTANCE.getService
                        (CoreService.class).getUserInfo(HttpParamsUtil.getHttpParams(null));
                HttpClient.INSTANCE.execute(mineInfo, commonObserverView);
            }
        };
        TaskManager.getInstance().executeSingleTask(worker);
    }

    // Retries the user info request once after a 2 second delay; the timer is dropped afterwards
    private void retryUrl(final OnUserInfoCallback callback) {
        // After the first retry the field is null, so every later failure in this process only
        // reports onFail and never retries again.
        if (timerUtils != null) {
            timerUtils.countdown(2000, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {
                }

                @Override
                public void onComplete() {
                    getUserInfo(callback);
                    // The timer is cancelled and dropped right after starting the second request;
                    // if that request also fails, its retryUrl call finds a null field and stops
                    // there.
                    timerUtils.cancel();
                    timerUtils = null;
                }
            });
        }
    }

    public interface OnUserInfoCallback {
        void onFail(String msg);

        void onUserInfo(MineInfo mineInfo);
    }

    /**
     * Reads the dynamic configuration held by DynamicManager; no request is made here.
     */
    public NewDynamicConfig getDynamicConfig() {
        return DynamicManager.getInstance().getDynamic();
    }


    /**
     * Passes through the mis-touch settings from DynamicManager.
     */
    public NewDynamicConfig.MistakeTouchConf getMistakeTouchConf() {
        return DynamicManager.getInstance().getMistakeTouchConf();
    }


    /**
     * True when RiskManager reports that ads are disabled for this app; the decision is made
     * entirely there.
     */
    public boolean adDisable() {
        return RiskManager.getInstance().appInOtherAdDisable();
    }

    /**
     * Converts the amount to its decimal text, e.g. 100 becomes "100", and uses the String
     * overload.
     */
    public void goldExchange(final int gold, final GoldExchangeCallback callback) {
        goldExchange(String.valueOf(gold), callback);
    }

    /**
     * Exchanges gold on the server and returns the amount text shown to the user; a null callback
     * throws before any request is built.
     */
    public void goldExchange(final String gold, final GoldExchangeCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("GoldExchangeCallback is null");
        }
        final CommonObserver<ResultBean> commonObserverView = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean resultMessageBean) {
                super.onSuccess(resultMessageBean);
                if (!resultMessageBean.getError()) {
                    ExchangeGoldBean exchangeGoldBean = resultMessageBean.getJavaBean(ExchangeGoldBean.class);
                    if (exchangeGoldBean != null) {
                        callback.onSuccess(exchangeGoldBean.getShowAmount());
                    } else {
                        callback.onFail("return is null");
                    }
                } else {
                    callback.onFail(resultMessageBean.getMsg());
                }
            }

            @Override
            public void onFail(String t) {
                super.onFail(t);
                callback.onFail(t);
            }
        };

        // The map is captured by the worker and read only when it runs, so it must not be changed
        // after this point.
        Map<String, Object> map = new HashMap<>();
        map.put("gold", gold);

        final Worker worker = new Worker() {
            @Override
            public void work(Object... o) {
                final Observable<ResultBean> resultBeanLiveData = HttpClient.INSTANCE.getService
                        (CoreService.class).exchangeGold
                        (HttpParamsUtil.getHttpParams(map));
                HttpClient.INSTANCE.execute(resultBeanLiveData, commonObserverView);
            }
        };
        TaskManager.getInstance().executeSingleTask(worker);
    }

    public interface GoldExchangeCallback {
        void onFail(String msg);

        void onSuccess(String showAmount);
    }


    /**
     * Shorthand for the overload below with no event listener.
     */
    public void addLevelStat(String appStage) {
        addLevelStat(appStage, null);
    }

    public void addLevelStat(String appStage, IEventListener iEventListener) {
        // Level stats are sent as event type 2 with the stage as the extra text, so a null or
        // empty stage is dropped by addEventAction.
        addEventAction(2, appStage, iEventListener);
    }

    public void addEventStartAction(int eventStartType) {
        addEventStartAction(eventStartType, null);
    }

    /**
     * Non-positive types are ignored; only values above zero reach HZReport.
     */
    public void addEventStartAction(int eventStartType, IEventListener iEventListener) {
        if (eventStartType > 0) {
            HZReport.addEventStartAction(eventStartType, iEventListener);
        }
    }

    public void addEventEndAction(int eventEndType) {
        addEventEndAction(eventEndType, null);
    }

    /**
     * Same filter as the start action: a type of zero or below sends nothing.
     */
    public void addEventEndAction(int eventEndType, IEventListener iEventListener) {
        if (eventEndType > 0) {
            HZReport.addEventEndAction(eventEndType, iEventListener);
        }
    }

    public void addEventAction(int eventType, String extra) {
        addEventAction(eventType, extra, null);
    }

    /**
     * Both conditions must hold: a positive type and non-empty extra text, otherwise the event is
     * dropped without notice.
     */
    public void addEventAction(int eventType, String extra, IEventListener iEventListener) {
        if (eventType > 0 && !TextUtils.isEmpty(extra)) {
            HZReport.addEventAction(eventType, extra, iEventListener);
        }
    }


    /**
     * Failures carry the sceneParam back so one callback can serve requests for several scenes.
     */
    public interface BonusInfoCallback {
        void onFail(String sceneParam, String msg);

        void onSuccess(BonusInfoBean bonusInfoBean);
    }

    /**
     * Requests the bonus details for one scene; a null callback throws IllegalArgumentException
     * before anything is sent.
     */
    public void getBonusInfo(final String sceneParam, final BonusInfoCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BonusInfoCallback is null");
        }
        final CommonObserver<ResultBean> commonObserverView = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean resultMessageBean) {
                super.onSuccess(resultMessageBean);
                if (!resultMessageBean.getError()) {
                    BonusInfoBean bonusInfoBean = resultMessageBean.getJavaBean(BonusInfoBean.class);
                    if (bonusInfoBean != null) {
                        callback.onSuccess(bonusInfoBean);
                    } else {
                        callback.onFail(sceneParam, "return is null");
                    }
                } else {
                    callback.onFail(sceneParam, resultMessageBean.getMsg());
                }
            }

            @Override
            public void onFail(String t) {
                super.onFail(t);
                callback.onFail(sceneParam, t);
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("sceneParam", sceneParam);
        // Logs every scene parameter at error level under a fixed tag before the request is
        // queued.
        Log.e("pgaipcvideohome", "sceneParam--->" + sceneParam);

        final Worker worker = new Worker() {
            @Override
            public void work(Object... o) {
                final Observable<ResultBean> resultBeanLiveData = HttpClient.INSTANCE.getService
                        (CoreService.class).getRedRewardInfo
                        (HttpParamsUtil.getHttpParams(map));
                HttpClient.INSTANCE.execute(resultBeanLiveData, commonObserverView);
            }
        };
        TaskManager.getInstance().executeSingleTask(worker);
    }

    public interface BonusReceiveCallback {
        void onFail(String msg);

        void onSuccess(BonusResultBean bonusResultBean);
    }

    /**
     * Claims the reward identified by rewardSign; the sign is sent unchanged as the only request
     * parameter.
     */
    public void bonusReceive(String rewardSign, final BonusReceiveCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BonusReceiveCallback is null");
        }

        final CommonObserver<ResultBean> commonObserverView = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean resultMessageBean) {
                super.onSuccess(resultMessageBean);
                if (!resultMessageBean.getError()) {
                    BonusResultBean bonusResultBean = resultMessageBean.getJavaBean(BonusResultBean.class);
                    if (bonusResultBean != null) {
                        callback.onSuccess(bonusResultBean);
                    } else {
                        callback.onFail("return is null");
                    }
                } else {
                    callback.onFail(resultMessageBean.getMsg());
                }
            }

            @Override
            public void onFail(String t) {
                super.onFail(t);
                callback.onFail(t);
            }
        };

        Map<String, Object> map = new HashMap<>();
        map.put("rewardSign", rewardSign);

        final Worker worker = new Worker() {
            @Override
            public void work(Object... o) {
                final Observable<ResultBean> resultBeanLiveData = HttpClient.INSTANCE.getService
                        (CoreService.class).getRedReward
                        (HttpParamsUtil.getHttpParams(map));
                HttpClient.INSTANCE.execute(resultBeanLiveData, commonObserverView);
            }
        };
        TaskManager.getInstance().executeSingleTask(worker);
    }

    /**
     * Fetches one page of activity entries and removes those RiskManager disables before delivery;
     * callBack may be null, but type must not be, since its ordinal is read before any request.
     */
    public void getUserDynamicResult(final int pageSize, final int pageNum, final UserDynamicType type, final UserDynamicCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);
        // The enum position is the wire value: ALL 0, REWARD 1, WITHDRAW 2, EXCHANGE 3, so
        // reordering the constants changes what is sent.
        params.put("groupType", type.ordinal());
        final CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean resultMessageBean) {
                super.onSuccess(resultMessageBean);
                if (!resultMessageBean.getError()) {
                    // A mapped bean whose list is null or empty is delivered as is.
                    final UserDynamicListBean user = resultMessageBean.getJavaBean(UserDynamicListBean.class);
                    if (user != null) {
                        final List<UserDynamicListBean.UserDynamicBean> list = user.getList();
                        // When the list is null or empty it is delivered without filtering; a body
                        // that does not map is reported through onFail.
                        if (list != null && list.size() > 0) {
                            // Drop entries whose app is disabled by the risk rules
                            final Iterator<UserDynamicListBean.UserDynamicBean> iterator = user.getList().listIterator();
                            while (iterator.hasNext()) {
                                final UserDynamicListBean.UserDynamicBean item = iterator.next();
                                // Each entry's app id is turned into text for the risk check, e.g.
                                // id 42 is checked as "42"; removal through the iterator edits the
                                // bean's own list in place.
                                if (RiskManager.getInstance().isItemDisabled(String.valueOf(item.getAppId()))) {
                                    iterator.remove();
                                }
                            }
                        }
                        // The filtered bean is delivered even when every entry was removed, so
                        // callers can receive an empty page.
                        if (callBack != null) {
                            callBack.onUserDynamic(user);
                        }
                    } else if (callBack != null) {
                        callBack.onFail("return is null");
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(resultMessageBean.getMsg());
                    }
                }
            }

            @Override
            public void onFail(String t) {
                super.onFail(t);
                if (callBack != null) {
                    callBack.onFail(t);
                }
            }
        };
        final Worker worker = new Worker() {
            @Override
            public void work(Object... o) {
                final Observable<ResultBean> discoverList = HttpClient.INSTANCE.getService
                        (CoreService.class).getDiscoverList
                        (HttpParamsUtil.getHttpParams(params));
                HttpClient.INSTANCE.execute(discoverList, commonObserver);
            }
        };
        TaskManager.getInstance().executeSingleTask(worker);
    }

    public interface UserDynamicCallBack {
        void onFail(String msg);

        void onUserDynamic(UserDynamicListBean userDynamicListBean);
    }

    /**
     * Constant order must match the server's groupType codes, since ordinals are sent directly.
     */
    public enum UserDynamicType {
        ALL, REWARD, WITHDRAW, EXCHANGE,
    }


    /**
     * Fetches the splash notice; unlike most requests here it is not wrapped in a Worker, so it is
     * built and started on the calling thread.
     */
    public void getSplashNotice(final SplashNoticeCallBack callBack) {
        final CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean resultMessageBean) {
                super.onSuccess(resultMessageBean);
                if (!resultMessageBean.getError()) {
                    final UserNoticeBean userNoticeBean = resultMessageBean.getJavaBean(UserNoticeBean.class);
                    // The mapped bean is passed on without a null check, so onSplashNotice can
                    // receive null when the body does not map.
                    if (callBack != null) {
                        callBack.onSplashNotice(userNoticeBean);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(resultMessageBean.getMsg());
                    }
                }
            }

            @Override
            public void onFail(String t) {
                super.onFail(t);
                if (callBack != null) {
                    callBack.onFail(t);
                }
            }
        };
        // getHttpParams is called with null, as for the other requests that send no extra
        // parameters.
        final Observable<ResultBean> noticeResult = HttpClient.INSTANCE.getService
                (CoreService.class).getSplashNotice
                (HttpParamsUtil.getHttpParams(null));
        HttpClient.INSTANCE.execute(noticeResult, commonObserver);

    }


    public interface ReportNoticeCallBack {
        void onFail(String msg);

        void onSuccess();
    }

    public interface SplashNoticeCallBack {
        void onFail(String msg);

        void onSplashNotice(UserNoticeBean userNoticeBean);
    }

    /**
     * Reports a splash notice event with its type and message id; callBack may be null, in which
     * case the result is discarded.
     */
    public void reportSplashNoticeStat(int type, int splashMsgId, final ReportNoticeCallBack callBack) {
        final CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean resultMessageBean) {
                super.onSuccess(resultMessageBean);
                if (!resultMessageBean.getError()) {
                    if (callBack != null) {
                        callBack.onSuccess();
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(resultMessageBean.getMsg());
                    }
                }
            }

            @Override
            public void onFail(String t) {
                super.onFail(t);
                if (callBack != null) {
                    callBack.onFail(t);
                }
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("splashMsgId", splashMsgId);

        final Worker worker = new Worker() {
            @Override
            public void work(Object... o) {
                final Observable<ResultBean> reportNoticeStat = HttpClient.INSTANCE.getService
                        (CoreService.class).reportNoticeStat
                        (HttpParamsUtil.getHttpParams(params));
                HttpClient.INSTANCE.execute(reportNoticeStat, commonObserver);
            }
        };
        TaskManager.getInstance().executeSingleTask(worker);
    }


    /**
     * Asks whether the user has passed real-name checks; runs on the calling thread and uses the
     * no-argument getHttpParams overload.
     */
    public void isRealName(final IsRealNameCallBack callBack) {
        final CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean resultMessageBean) {
                super.onSuccess(resultMessageBean);
                if (!resultMessageBean.getError()) {
                    final RealNameBean realNameBean = resultMessageBean.getJavaBean(RealNameBean.class);
                    // As with the splash notice, a body that does not map yields a null
                    // RealNameBean passed straight to the callback.
                    if (callBack != null) {
                        callBack.onRealName(realNameBean);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(resultMessageBean.getMsg());
                    }
                }
            }

            @Override
            public void onFail(String t) {
                super.onFail(t);
                if (callBack != null) {
                    callBack.onFail(t);
                }
            }
        };
        final Observable<ResultBean> isRealName = HttpClient.INSTANCE.getService
                (CoreService.class).isRealName
                (HttpParamsUtil.getHttpParams());
        HttpClient.INSTANCE.execute(isRealName, commonObserver);
    }

    public interface IsRealNameCallBack {
        void onFail(String msg);

        void onRealName(RealNameBean realNameBean);
    }


    /**
     * Submits an ID card number and name for verification; success carries no data, only the lack
     * of an error flag.
     */
    public void certification(String idCard, String name, final RealNameAuthCallBack callBack) {
        final CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean resultMessageBean) {
                super.onSuccess(resultMessageBean);
                if (!resultMessageBean.getError()) {
                    if (callBack != null) {
                        callBack.onSuccess();
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFail(resultMessageBean.getMsg());
                    }
                }
            }

            @Override
            public void onFail(String t) {
                super.onFail(t);
                if (callBack != null) {
                    callBack.onFail(t);
                }
            }
        };

        // Both values go into the request as given, with no empty or format check here.
        Map<String, Object> map = new HashMap<>();
        map.put("idCard", idCard);
        map.put("name", name);

        final Observable<ResultBean> certification = HttpClient.INSTANCE.getService
                (CoreService.class).certification
                (HttpParamsUtil.getHttpParams(map));
        HttpClient.INSTANCE.execute(certification, commonObserver);
    }

    /**
     * banLogin is passed as the raw int from the server; this code does not interpret it.
     */
    public interface OnBlackInfoCallback {

        void onFail(String msg);

        void onBlackInfo(int banLogin);
    }

    public interface RealNameAuthCallBack {
        void onFail(String msg);

        void onSuccess();
    }

    /**
     * Fetches the user's block status and updates QuickManager's ad ban even when callback is
     * null.
     */
    public void getBlackInfo(final OnBlackInfoCallback callback) {
        final Observable<ResultBean> result = HttpClient.INSTANCE.getService
                (CoreService.class)
                .getBlackInfo(HttpParamsUtil.getHttpParams());
        // Subscribes directly instead of through HttpClient.execute: the request runs on the IO
        // scheduler and results are handled on the Android main thread.
        result.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultMessageBean) {
                        super.onSuccess(resultMessageBean);
                        if (!resultMessageBean.getError()) {
                            final BlackInfo blackInfo = resultMessageBean.getJavaBean(BlackInfo.class);
                            if (blackInfo != null) {
                                // The ad ban flag is written before the callback, so QuickManager
                                // is updated whether or not anyone listens.
                                QuickManager.INSTANCE.banAd = blackInfo.getBanAd();
                                if (callback != null) {
                                    callback.onBlackInfo(blackInfo.getBanLogin());
                                    // Return skips the shared failure path below; without it a
                                    // successful call would also reach onFail.
                                    return;
                                }
                            }
                        }
                        // Reached for an error flag or a body that does not map to BlackInfo; both
                        // report the body's own message.
                        if (callback != null) {
                            callback.onFail(resultMessageBean.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String t) {
                        super.onFail(t);
                        if (callback != null) {
                            callback.onFail(t);
                        }
                    }
                });

    }


}
