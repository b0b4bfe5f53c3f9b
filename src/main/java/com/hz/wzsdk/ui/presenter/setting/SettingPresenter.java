/*
 * Fetches the user's info for the settings page and hands the view either the parsed info or an
 * error message.
 */
package com.hz.wzsdk.ui.presenter.setting;

import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.DomainManager;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.UrlReportUtils;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.setting.ISettingView;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

/**
 * Loads the user's info for the settings page.
 */
public class SettingPresenter extends BasePresenter<ISettingView> {

    public void obtainMineInfo() {
        execute(getService(HzwzService.class).getUserInfo(HttpParamsUtil.getHttpParams(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription is added to the presenter's mDisposableSet, where it is kept
                // with the presenter's other requests.
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    view.onMineInfoResult(resultBean.getJavaBean(MineInfo.class));
                } else {
                    // An erring answer shows the server's message and is also reported with the
                    // user-info address on the current domain, its code and message, and the page
                    // and action labels.
                    view.onError(resultBean.getMsg());
                    UrlReportUtils.reportBizError(DomainManager.getInstance().getCurrentDomainName() + "/user/api/wz/user/user-info", resultBean.getErrCode(), resultBean.getMsg(), "设置页面", "获取用户信息");
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A failed request only shows its message; it is not reported.
                view.onError(msg);
            }
        });
    }
}
