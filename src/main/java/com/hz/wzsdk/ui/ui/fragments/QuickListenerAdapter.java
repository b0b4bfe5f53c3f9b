package com.hz.wzsdk.ui.ui.fragments;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.wzsdk.core.bll.quick.QuickManager;

/**
 * Listener of a quick operation with every callback empty; users override the ones they need.
 */
public abstract class QuickListenerAdapter implements QuickManager.OnQuicklistener {

    /**
     * Every callback is empty so callers override only what they need, such as failure or the
     * video closing.
     */
    @Override
    public void onSuccess(String modeOpt) {
    }

    @Override
    public void onFail(String modeOpt, String err) {
    }

    @Override
    public void onVideoPlayComplete() {
    }

    @Override
    public void onVideoClose() {
    }

    @Override
    public void onRewardVideoShown(HZAdInfo hzAdInfo) {
    }
}
