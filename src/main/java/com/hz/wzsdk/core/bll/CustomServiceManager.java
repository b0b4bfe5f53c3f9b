/*
 * Fetches customer-service contact settings from the server by a numeric type. The callback form
 * of pullCustomerConfig hands each result straight to the caller. The private form caches type 4
 * in mQQService and type 0 in mExclusiveService, which the two getters return. On a failed request
 * it goes through requestFail, which waits 30 seconds and tries again, with a capped count per
 * type. init sets the two timers that those retries reuse.
 */
package com.hz.wzsdk.core.bll;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.httpservice.CoreService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class CustomServiceManager {

    private static String TAG = "CustomServiceManager";

    /**
     * Retry timers for type 4 and type 0; while still null, for example before init, requestFail
     * takes one from RxTimerUtils.get() instead.
     */
    private RxTimerUtils pullTimer1;
    private RxTimerUtils pullTimer2;
    /**
     * Failure counters per type; they reset only when they pass 4, not on success, so failures add
     * up across pulls.
     */
    private int qqFailCount;
    private int exclusiveFailCount;

    /**
     * Stay null until a pull of that type succeeds; a later success replaces them with the parsed
     * body, and a failure keeps the old value.
     */
    private ContactServiceBean mQQService;
    private ContactServiceBean mExclusiveService;

    private static class InstanceClassHolder {
        private static final CustomServiceManager instance = new CustomServiceManager();
    }

    public static CustomServiceManager getInstance() {
        return InstanceClassHolder.instance;
    }

    private CustomServiceManager() {
    }

    /**
     * Calling again reassigns both fields from RxTimerUtils.get().
     */
    public synchronized void init() {
        pullTimer1 = RxTimerUtils.get();
        pullTimer2 = RxTimerUtils.get();
    }

    private void pullCustomerConfig(final int type) {

        LogUtils.e(TAG, "拉取客服配置 ----  " + type);

        Map<String, Object> innerParams = new HashMap<>();
        innerParams.put("type", type);
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                        .customerCfg(HttpParamsUtil.getHttpParams(innerParams)),
                new CommonObserver<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ResultBean result) {
                        super.onSuccess(result);
                        if (!result.getError()) {
                            ContactServiceBean javaBean = result.getJavaBean(ContactServiceBean.class);
                            // Types other than 4 and 0 are fetched but not stored.
                            if (type == 4) {
                                mQQService = javaBean;
                            } else if (type == 0){
                                mExclusiveService = javaBean;
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        // Only onFail retries; a response whose error flag is set is dropped
                        // without a retry.
                        requestFail(type);
                    }

                });
    }

    /**
     * Example for type 4 from a count of zero: failures one to four each schedule one more pull,
     * and the fifth failure raises the count to 5, resets it to 0 and schedules nothing, so a
     * chain makes at most five attempts.
     */
    private void requestFail(final int type) {
        RxTimerUtils tempTimer = null;
        if (type == 4) {
            qqFailCount++;
            if (qqFailCount > 4) {
                qqFailCount = 0;
                return;
            } else {
                tempTimer = pullTimer1;
            }
        } else if (type == 0) {
            exclusiveFailCount++;
            if (exclusiveFailCount > 4) {
                exclusiveFailCount = 0;
                return;
            } else {
                tempTimer = pullTimer2;
            }
        }

        // cancel is called on the per-type timer before it gets the new retry; a type other than 4
        // or 0 has neither timer nor counter, so it takes one from RxTimerUtils.get() and is
        // retried with no limit.
        if (tempTimer != null) {
            tempTimer.cancel();
        } else {
            tempTimer = RxTimerUtils.get();
        }

        // 30000 ms, or 30 seconds, before the next pull of the same type.
        tempTimer.timer(30000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                pullCustomerConfig(type);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Unlike the private form, this neither caches the result nor retries; the callback may be
     * null.
     */
    public void pullCustomerConfig(final int type, CustomServiceCallback callback) {

        LogUtils.e(TAG, "拉取客服配置 ----  " + type);

        Map<String, Object> innerParams = new HashMap<>();
        innerParams.put("type", type);
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                        .customerCfg(HttpParamsUtil.getHttpParams(innerParams)),
                new CommonObserver<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ResultBean result) {
                        super.onSuccess(result);
                        // A server-side error and a transport failure both end in getConfigFail,
                        // with the server message or the failure message.
                        if (!result.getError()) {
                            ContactServiceBean javaBean = result.getJavaBean(ContactServiceBean.class);
                            if (callback != null) {
                                callback.getConfigSuccess(javaBean);
                            }
                        } else {
                            if (callback != null) {
                                callback.getConfigFail(result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        if (callback != null) {
                            callback.getConfigFail(msg);
                        }
                    }

                });
    }

    /**
     * Implemented by callers of the callback form of pullCustomerConfig; on success it receives
     * whatever getJavaBean returned.
     */
    public interface CustomServiceCallback {
        void getConfigSuccess(ContactServiceBean config);

        void getConfigFail(String msg);
    }

    /**
     * Returns the cached config for type 4, or null before the first successful pull of that type.
     */
    public ContactServiceBean getQQService() {
        return mQQService;
    }

    /**
     * Returns the cached config for type 0, or null before the first successful pull of that type.
     */
    public ContactServiceBean getExclusiveService() {
        return mExclusiveService;
    }
}
