package com.hz.moko.sdk.bll;

import android.content.Context;

import com.hz.moko.sdk.ui.fragment.home.MokoHomeFragment;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.bll.quick.QuickProcessor;

/**
 * Routes the quick keys of the crazy earn module: MOKO_HOME opens its main page. Other keys are
 * left to the other processors.
 */
public class MokoQuickProcessor extends QuickProcessor {

    @Override
    public boolean isQuickMainFragment() {
        // This module's page is never reported as the quick main fragment.
        return false;
    }

    @Override
    public boolean toPage(Context toCtx, String viewToKey, String param, QuickManager.OnQuicklistener listener) {
        // True marks the key handled; false lets another processor take it.
        if ("MOKO_HOME".equals(viewToKey)) {
            // A new page is made on every open.
            toPage(MokoHomeFragment.newInstance(), new int[]{}, "");
            return true;
        }
        return false;
    }
}
