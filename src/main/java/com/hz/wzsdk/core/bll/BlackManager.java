/*
 * Keeps the ad ban flag in QuickManager in step with the server's black-list info. getBlackInfo
 * fetches it once on the io scheduler and writes banAd on the Android main thread; updateBlackInfo
 * repeats that fetch on a ten-minute timer.
 */
package com.hz.wzsdk.core.bll;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.blackuser.BlackInfo;
import com.hz.wzsdk.core.httpservice.CoreService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BlackManager {


    /**
     * Holder class: the instance is built on the first getInstance call, and JVM class
     * initialization makes that happen once.
     */
    private static class InstanceClassHolder {
        private static final BlackManager instance = new BlackManager();
    }

    private BlackManager() {}

    public static BlackManager getInstance() {
        return InstanceClassHolder.instance;
    }

    public void updateBlackInfo(){
        // Both arguments are 10 * 60 * 1000 = 600000 ms; this method makes no fetch itself, and
        // each call creates a new timer object.
        new RxTimerUtils().interval(10 * 60 * 1000, 10 * 60 * 1000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                getBlackInfo();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getBlackInfo(){
        HttpClient.INSTANCE.getService(CoreService.class).getBlackInfo(HttpParamsUtil.getHttpParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean data) {
                        super.onSuccess(data);
                        // Only a non-error response with a non-null body changes banAd; otherwise,
                        // and in onFail, the previous value stays.
                        if (!data.getError()) {
                            BlackInfo bean = data.getJavaBean(BlackInfo.class);
                            if (null != bean) {
                                QuickManager.INSTANCE.banAd = bean.getBanAd();
                                LogUtils.d("更新black配置："+bean.getBanAd());
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                });
    }
}
