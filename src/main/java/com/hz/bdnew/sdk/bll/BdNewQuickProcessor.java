package com.hz.bdnew.sdk.bll;

import android.content.Context;

import com.hz.bdnew.sdk.ui.fragments.BdNewMainFragment;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.bll.quick.QuickProcessor;

/**
 * Routes the quick keys of the news module: OPEN_WZINFORMATION opens its main page. Other keys are
 * left to the other processors.
 */
public class BdNewQuickProcessor extends QuickProcessor {

    @Override
    public boolean isQuickMainFragment() {
        return mMainFragment instanceof BdNewMainFragment;
    }

    /**
     * True only for OPEN_WZINFORMATION; false lets the other processors try the key.
     */
    @Override
    public boolean toPage(Context toCtx, String viewToKey, String param, QuickManager.OnQuicklistener listener) {
        if ("OPEN_WZINFORMATION".equals(viewToKey)) {
            // Opens the page from any current page; the key is not tied to a base page.
            toPage(new BdNewMainFragment(), new int[]{}, "");
            return true;
        }
        return false;
    }
}
