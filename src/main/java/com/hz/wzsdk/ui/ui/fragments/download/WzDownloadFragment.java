/*
 * Reuses the download page for the Wangzhuan app, taking the package name from ContentConfig
 * instead of a bean in the arguments.
 */
package com.hz.wzsdk.ui.ui.fragments.download;

import com.hz.wzsdk.common.hzfinal.ContentConfig;

/**
 * Download page of the Wangzhuan app itself.
 */
public class WzDownloadFragment extends FloatDownLoadFragment {

    @Override
    protected String getTitle() {
        return "旺赚下载";
    }

    @Override
    protected void onFirstLoadRemoteData() {
        showApp(ContentConfig.mBaseFinalBean.getWz_package_name(), "旺赚", "");
    }
}
