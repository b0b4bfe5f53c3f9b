package com.hz.bqgame.sdk.bll;

import android.content.Context;

import com.hz.bqgame.sdk.ui.fragments.BqGameMainFragment;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.bll.quick.QuickProcessor;

/**
 * Opens the mini game main page for BQGAME_MAIN, and routes quick keys to its tabs while it is the
 * base page: the daily tasks (tab 2) and mine (tab 3). Other keys are left to the other processors.
 */
public class BqGameQuickProcessor extends QuickProcessor {

    @Override
    public boolean isQuickMainFragment() {
        return mMainFragment instanceof BqGameMainFragment;
    }

    @Override
    public boolean toPage(Context toCtx, String viewToKey, String appId, QuickManager.OnQuicklistener listener) {
        // BQGAME_MAIN is handled from any page.
        if ("BQGAME_MAIN".equals(viewToKey)) {//主页
            toPage(new BqGameMainFragment(), new int[]{}, "");
            return true;
        }
        // The tab keys below apply only while the game main page is the base page; otherwise the
        // other processors may take them.
        if (!isQuickMainFragment()) {
            return false;
        }
        if ("OPEN_NODES_DAILY_TASK".equals(viewToKey)) {//快节点-任务
            // No new page; switches to tab index 2, the daily tasks.
            toPage(null, new int[]{2}, "");
            return true;
        } else if ("MINE".equals(viewToKey)) {//我的
            // No new page; switches to tab index 3, mine.
            toPage(null, new int[]{3}, "");
            return true;
        }
        return false;
    }
}
