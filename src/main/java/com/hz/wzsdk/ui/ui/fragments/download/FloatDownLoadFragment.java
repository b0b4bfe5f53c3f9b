/*
 * Shows a task app's name and prepares an AppDownloadButton for it. onFirstLoadRemoteData reads
 * the AppDetailBean from the arguments and calls showApp. showApp sets the name at once, then asks
 * the download endpoint for the apk URL by package name. The button is initialised only when a
 * non-empty URL comes back, so until then it has nothing to download. The auto flag given to
 * newInstance then decides whether the button is clicked in code.
 */
package com.hz.wzsdk.ui.ui.fragments.download;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.download.DownloadStatus;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.ui.view.AppDownloadButton;
import com.hz.wzsdk.ui.entity.earn.AppDetailBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;
import com.hz.wzsdk.ui.ui.fragments.MainHeaderFragment;
import com.hzappwz.wzsdkzip.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Download page of a task's app: the app's name and a button that downloads, installs or opens
 * it. The apk address comes from the download endpoint; with auto download on, the download
 * starts by itself unless the app is installed.
 */
public class FloatDownLoadFragment extends MainHeaderFragment {

    private static final String DETAIL = "detail";
    private static final String AUTO = "auto";

    private TextView mTvTitle;
    private AppDownloadButton mAdbDownload;

    /**
     * Both the bean and the auto flag travel in the support arguments, under the DETAIL and AUTO
     * keys that the loading code reads back.
     */
    public static FloatDownLoadFragment newInstance(AppDetailBean bean, boolean autoDownload) {
        FloatDownLoadFragment fragment = new FloatDownLoadFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DETAIL, bean);
        bundle.putBoolean(AUTO, autoDownload);
        fragment.addSupportArguments(bundle);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return "下载";
    }

    @Override
    protected int getChildLayoutId() {
        return R.layout.hzwz_ui_fragment_download;
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTitle = findChildViewById(R.id.tv_title);
        mAdbDownload = findChildViewById(R.id.adb_download);
    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // The bean is the one put there by newInstance; WzDownloadFragment overrides this method
        // and never reads it.
        AppDetailBean bean = (AppDetailBean) getSupportArguments().getSerializable(DETAIL);
        showApp(bean.getPackageName(), bean.getAppName(), bean.getAppVersionCode());
    }

    /**
     * Shows the app and binds the button once the apk address is known.
     */
    protected void showApp(String packageName, String appName, String versionCode) {
        // The name is set before the request, so it shows even when the URL lookup fails.
        mTvTitle.setText(appName);
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", packageName);
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(HzwzService.class).getDownloadInfo(HttpParamsUtil.getHttpParams(map)),
                new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        super.onSuccess(result);
                        // An error result and a body that parses to no DownloadInfo are handled
                        // alike: both give a null info and the toast below.
                        DownloadInfo info = result.getError() ? null : result.getJavaBean(DownloadInfo.class);
                        if (info == null || TextUtils.isEmpty(info.downloadUrl)) {
                            ToastUtils.toast("暂时无法下载该产品，请联系客服！");
                            return;
                        }
                        // An empty version code becomes 0; WzDownloadFragment passes "" and so
                        // always reaches the button with version 0.
                        int version = TextUtils.isEmpty(versionCode) ? 0 : Integer.parseInt(versionCode);
                        mAdbDownload.init(0, 0, packageName, version, appName, "", info.downloadUrl, 0);
                        // Auto download is skipped for an app already installed; performClick runs
                        // the button's own click handling as if the user had tapped it.
                        if (getSupportArguments().getBoolean(AUTO) && mAdbDownload.getDownloadStatus() != DownloadStatus.INSTALLED) {
                            mAdbDownload.performClick();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtils.toast(msg);
                    }
                });
    }

    /**
     * The answer of the download endpoint.
     */
    private static class DownloadInfo {
        /**
         * Filled by getJavaBean from the response body; downloadUrl is its only field.
         */
        String downloadUrl;
    }
}
