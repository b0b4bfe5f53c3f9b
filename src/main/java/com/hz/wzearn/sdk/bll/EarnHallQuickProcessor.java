package com.hz.wzearn.sdk.bll;

import android.content.Context;

import com.hz.wzearn.sdk.ui.fragment.home.EarnHallFragment;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.bll.quick.QuickProcessor;

/**
 * Routes the quick keys of the earn hall module: EARN_HALL opens its main page. Other keys are
 * left to the other processors.
 */
public class EarnHallQuickProcessor extends QuickProcessor {

    @Override
    public boolean isQuickMainFragment() {
        // Never the base page, so its routing does not depend on which page is shown.
        return false;
    }

    @Override
    public boolean toPage(Context toCtx, String viewToKey, String param, QuickManager.OnQuicklistener listener) {
        if ("EARN_HALL".equals(viewToKey)) {
            // A new fragment each time EARN_HALL arrives.
            toPage(EarnHallFragment.newInstance(), new int[]{}, "");
            return true;
        }
        return false;
    }
}
