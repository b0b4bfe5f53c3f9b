/*
 * Asks rewardNotice for the scene and passes the parsed notice back to the view together with that
 * scene. It uses CommonObserver directly rather than a presenter observer, so it adds the
 * subscription to the presenter's mDisposableSet itself.
 */
package com.hz.video.sdk.presenter;

import com.hz.video.sdk.IView.IVideoRedWindowView;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.httpservice.CoreService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the short video red packet window.
 */
public class VideoRedFloatWindowPresenter extends BasePresenter<IVideoRedWindowView> {

    /**
     * Asks the reward notice of the scene; null reaches the view when the server gives
     * none.
     */
    public void getRewardNoticeInfo(final String sceneParam) {
        Map<String, Object> map = new HashMap<>();
        map.put("sceneParam", sceneParam);
        map.put("type", 1);
        execute(getService(CoreService.class).rewardNotice(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The base handling runs first, then the subscription joins the presenter's other
                // subscriptions.
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean result) {
                // sceneParam is sent back with the result, so the view can tell which scene an
                // answer belongs to when requests overlap.
                view.getNoticeInfo(result.getError() ? null : result.getJavaBean(RewardNoticeBean.class), sceneParam);
            }

            @Override
            public void onFail(String msg) {
                // CommonObserver's own failure handling runs before the view hears the message.
                super.onFail(msg);
                view.getNoticeInfoFail(msg);
            }
        });
    }
}
