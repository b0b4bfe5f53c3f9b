/*
 * Fetches the user info for the news home and hands it to the view. A result flagged as an error
 * reaches onUserInfoSuccess as null, while a failed request reaches the view's onError.
 */
package com.hz.bdnew.sdk.presenter;

import com.hz.bdnew.sdk.IView.IBdNewMainView;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;

import io.reactivex.disposables.Disposable;

/**
 * Presenter of the news home: the user info.
 */
public class BdNewHomePresenter extends BasePresenter<IBdNewMainView> {

    public void getUserInfo() {
        // Passes null for the extra request parameters, so only what getHttpParams adds by itself
        // is sent.
        execute(getService(CoreService.class).getUserInfo(HttpParamsUtil.getHttpParams(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription is kept in the inherited mDisposableSet after the base class
                // has handled it.
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean result) {
                // An error result gives null instead of parsing the body, so the view must accept
                // null.
                view.onUserInfoSuccess(result.getError() ? null : result.getJavaBean(MineInfo.class));
            }

            @Override
            public void onFail(String msg) {
                // The base handling runs first, then the message goes to the view.
                super.onFail(msg);
                view.onError(msg);
            }
        });
    }
}
