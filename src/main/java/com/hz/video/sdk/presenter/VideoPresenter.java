/*
 * Each method builds its parameters with HttpParamsUtil, runs a CoreService call through the base
 * class's execute, and turns the ResultBean into a view callback. For the content node and the
 * daily withdrawal, both a server error flag and a failed request reach the view as null, so the
 * view must handle null. The watch report calls the view only on a server error.
 */
package com.hz.video.sdk.presenter;

import com.hz.video.sdk.IView.IVideoView;
import com.hz.wzsdk.common.base.UserInfoPresenter;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.everywithdrawal.EveryWithdrawalBean;
import com.hz.wzsdk.core.entity.nodes.NodesInfo;
import com.hz.wzsdk.core.httpservice.CoreService;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the short video pages: user info, the page's content node and the daily Alipay
 * withdrawal.
 */
public class VideoPresenter extends UserInfoPresenter<IVideoView> {

    /**
     * Asks the content node of the page with the content id.
     */
    public void putContentDetail(String contentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("contentId", contentId);
        execute(getService(CoreService.class).getContentDetail(HttpParamsUtil.getHttpParams(map)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                // When the server flags an error, the body is not parsed and null is sent instead.
                view.onProDetail(result.getError() ? null : result.getJavaBean(NodesInfo.class));
            }

            @Override
            public void onFail(String msg) {
                // A failed request looks the same to the view as a server error.
                view.onProDetail(null);
            }
        });
    }

    /**
     * Applies for the daily Alipay withdrawal.
     */
    public void getAlipayDaily() {
        // Null map: only the common parameters are sent.
        execute(getService(CoreService.class).getAlipayDaily(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                view.onAlipayDaily(result.getError() ? null : result.getJavaBean(EveryWithdrawalBean.class));
            }

            @Override
            public void onFail(String msg) {
                view.onAlipayDaily(null);
            }
        });
    }

    /**
     * Reports a video watched towards the daily withdrawal.
     */
    public void getEveryWithDrawalReport() {
        // No onFail here, so a failed request is left to RequestObserver's own handling.
        execute(getService(CoreService.class).getEveryWithDrawalReport(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                // Success is silent; only a server error reaches the view, through onError with
                // the server's message.
                if (result.getError()) {
                    view.onError(result.getMsg());
                }
            }
        });
    }
}
