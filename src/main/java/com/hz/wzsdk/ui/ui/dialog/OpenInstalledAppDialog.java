package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.wzsdk.ui.entity.earn.AppDetailBean;

/**
 * Tells that the task's app is already installed and opens it on the user's word.
 */
public class OpenInstalledAppDialog extends TipsDialog {

    private final AppDetailBean mBean;

    public OpenInstalledAppDialog(Activity activity, AppDetailBean bean) {
        super(activity);
        mBean = bean;
        // The bean must not be null. Its name fills the text, and its package is launched on OK.
        setTexts("应用已安装", bean.getAppName() + "已安装，打开应用继续完成任务吧", "取消", "打开");
    }

    @Override
    protected void onOk() {
        dismiss();
        AppUtils.launchApp(mBean.getPackageName());
    }
}
