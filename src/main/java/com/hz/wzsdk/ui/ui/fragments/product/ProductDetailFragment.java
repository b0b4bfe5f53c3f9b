/*
 * Fetches the app task detail for the app id the page was opened with, and passes the package
 * name, app name and version code to showApp of FloatDownLoadFragment. Success and failure each
 * hide the loading view first. An error result or an unparseable body only shows a toast, while a
 * failed request shows the error view.
 */
package com.hz.wzsdk.ui.ui.fragments.product;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.ui.entity.earn.AppDetailBean;
import com.hz.wzsdk.ui.ui.fragments.download.FloatDownLoadFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Detail page of the task of the app id the page is opened with: the app and its download button.
 */
public class ProductDetailFragment extends FloatDownLoadFragment {

    @Override
    protected String getTitle() {
        return "任务详情";
    }

    @Override
    protected void onFirstLoadRemoteData() {
        showLoading(null);
        Map<String, Object> map = new HashMap<>();
        // The id the page was opened with is sent as targetAppId.
        map.put("targetAppId", getQuickParam());
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).getAppTaskDetail(HttpParamsUtil.getHttpParams(map)),
                new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        super.onSuccess(result);
                        hideLoading(null);
                        // An error result is treated like an empty body, so both paths go to the
                        // toast below.
                        AppDetailBean bean = result.getError() ? null : result.getJavaBean(AppDetailBean.class);
                        if (bean == null) {
                            ToastUtils.toast("暂时无法打开该产品，请联系客服！");
                            // Returning here skips showApp, and the page stays without app
                            // details.
                            return;
                        }
                        showApp(bean.getPackageName(), bean.getAppName(), bean.getAppVersionCode());
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        hideLoading(null);
                        // A request failure shows the error view instead of the toast used for an
                        // empty result.
                        showErrorView();
                    }
                });
    }
}
