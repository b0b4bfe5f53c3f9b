/*
 * Sends two novice requests and passes their outcome to the view: a task report, which calls back
 * only on an answer without error, and a withdrawal, which calls back with a success flag and a
 * message.
 */
package com.hz.wzsdk.ui.presenter.novice;

import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.novice.INoviceView;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports novice tasks and withdraws the novice red packet.
 */
public class NovicePresenter extends BasePresenter<INoviceView> {

    /**
     * Reports the task of the key as done; the view hears a report that was taken.
     */
    public void reportReward(String taskKey) {
        Map<String, Object> map = new HashMap<>();
        map.put("num", 0);
        map.put("taskKey", taskKey);
        execute(getService(HzwzService.class).reportReward(HttpParamsUtil.getHttpParams(map)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // An answer with an error leaves the view uncalled.
                if (!resultBean.getError()) {
                    view.onReportReward();
                }
            }
        });
    }

    /**
     * Withdraws the novice balance.
     */
    public void withdrawal() {
        Observable<ResultBean> observable = getService(HzwzService.class).newerWithdrawal(HttpParamsUtil.getHttpParams());
        execute(observable, new RequestObserver() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // The server's message is passed on whether the withdrawal succeeded or not, so
                // the view can show it either way.
                view.onNoviceWithdrawal(!resultBean.getError(), resultBean.getMsg());
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A failed request reports false with the failure message through the same
                // callback.
                view.onNoviceWithdrawal(false, msg);
            }
        });
    }
}
