/*
 * Loads the newcomer float's configuration and passes it to the view, which decides from showFlag
 * whether to show the float. An error answer goes to onError, a failed request to onRequestError,
 * and an empty body calls the view not at all.
 */
package com.hz.wzsdk.core.presenter;

import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.window.SuspendInfo;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.iview.window.INewRedWindowView;

import io.reactivex.disposables.Disposable;

/**
 * Presenter of the newcomer red-packet float.
 */
public class FloatingNewReadPresenter extends BasePresenter<INewRedWindowView> {

    /**
     * Loads the float's configuration (newer float-cfg).
     */
    public void getSuspendInfo() {
        // Sends no parameters of its own; getHttpParams(null) supplies only the common ones.
        execute(getService(CoreService.class).getNewerFloatCfg(HttpParamsUtil.getHttpParams(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Records the subscription in mDisposableSet, which belongs to BasePresenter,
                // after the base handling.
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // An error answer stops here with its message, so getJavaBean is never called on
                // it.
                if (resultBean.getError()) {
                    view.onError(resultBean.getMsg());
                    return;
                }
                SuspendInfo info = resultBean.getJavaBean(SuspendInfo.class);
                // A null result skips the callback, so the view gets neither info nor an error.
                if (info != null) {
                    view.getSuspendInfo(info);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A failed request is reported apart from an error answer, through onRequestError.
                view.onRequestError(msg);
            }
        });
    }
}
