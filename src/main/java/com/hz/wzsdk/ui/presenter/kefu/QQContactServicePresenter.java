/*
 * Requests the same customer service configuration endpoint as ContactServicePresenter but parses
 * the answer as QQContactServiceBean, reading the QQ group fields instead of the QR code.
 * Otherwise the flow is the same. The CommonObserver's subscription is kept in mDisposableSet, a
 * non-error answer goes to one success callback, and both error answers and failed requests go to
 * one fail callback.
 */
package com.hz.wzsdk.ui.presenter.kefu;

import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.kefu.IQQContactServiceView;
import com.hz.wzsdk.ui.entity.kefu.QQContactServiceBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the QQ group of the customer service configuration of the type.
 */
public class QQContactServicePresenter extends BasePresenter<IQQContactServiceView> {

    public void customerCfg(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        execute(getService(HzwzService.class).customerCfg(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registered in mDisposableSet just as in ContactServicePresenter, so this request
                // is held with the presenter's other subscriptions.
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    // No isStart flag here. A parse that yields null still reaches
                    // qqContactServiceSuccess.
                    view.qqContactServiceSuccess(resultBean.getJavaBean(QQContactServiceBean.class));
                } else {
                    view.qqContactServiceFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.qqContactServiceFail(msg);
            }
        });
    }
}
