package com.hz.novel.sdk.bll;

import android.content.Context;

import com.hz.novel.sdk.ui.fragments.NovelMainFragment;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.bll.quick.QuickProcessor;

/**
 * Routes the quick keys of the novel module: NOVEL_MAIN opens its main page. Other keys are left
 * to the other processors.
 */
public class NovelQuickProcessor extends QuickProcessor {

    @Override
    public boolean isQuickMainFragment() {
        // True only while the current main fragment is a NovelMainFragment.
        return mMainFragment instanceof NovelMainFragment;
    }

    @Override
    public boolean toPage(Context toCtx, String viewToKey, String param, QuickManager.OnQuicklistener listener) {
        if ("NOVEL_MAIN".equals(viewToKey)) {
            // A new page is made on every open; true marks the key handled.
            toPage(new NovelMainFragment(), new int[]{}, "");
            return true;
        }
        return false;
    }
}
