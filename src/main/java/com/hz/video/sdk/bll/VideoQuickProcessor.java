package com.hz.video.sdk.bll;

import android.content.Context;

import com.hz.video.sdk.VideoMainFragment;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.bll.quick.QuickProcessor;

/**
 * Opens the short video main page for VIDEO_MAIN, and routes quick keys to its tabs while it is the
 * base page: the daily tasks (tab 2) and mine (tab 3). Other keys are left to the other processors.
 */
public class VideoQuickProcessor extends QuickProcessor {

    @Override
    public boolean isQuickMainFragment() {
        return mMainFragment instanceof VideoMainFragment;
    }

    @Override
    public boolean toPage(Context toCtx, String viewToKey, String appId, QuickManager.OnQuicklistener listener) {
        // Checked before the base-page test, so the main page opens from any page.
        if ("VIDEO_MAIN".equals(viewToKey)) {//主页
            toPage(new VideoMainFragment(), new int[]{}, "");
            return true;
        }
        // Tab keys only apply while the video main page is the base. Returning false lets another
        // processor take the key.
        if (!isQuickMainFragment()) {
            return false;
        }
        if ("OPEN_NODES_DAILY_TASK".equals(viewToKey)) {//快节点-任务
            // No new page is passed, only the tab index.
            toPage(null, new int[]{2}, "");
            return true;
        } else if ("MINE".equals(viewToKey)) {//我的
            toPage(null, new int[]{3}, "");
            return true;
        }
        return false;
    }
}
