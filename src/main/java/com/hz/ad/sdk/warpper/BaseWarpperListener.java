package com.hz.ad.sdk.warpper;

import com.hz.ad.sdk.SDKContext;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.stat.HZAdStat;

/**
 * Sits between a mediation wrapper and the app's listener: reports each event to HZAdStat, then the wrapper
 * subclass hands it on. The load time is counted from the moment this listener is made, which the ads do just
 * before they load.
 */
public class BaseWarpperListener {
    public static final String NODE_SHOW = "HZ_AD_STAT_NODE_SHOW";
    public static final String NODE_CLICK = "HZ_AD_STAT_NODE_CLICK";
    public static final String NODE_PLAY_END = "HZ_AD_STAT_NODE_PLAY_END";
    public static final String NODE_PLAY_REWARD = "HZ_AD_STAT_NODE_PLAY_REWARD";
    public static final String NODE_SKIP = "HZ_AD_STAT_NODE_SKIP";
    public static final String NODE_CLOSE = "HZ_AD_STAT_NODE_CLOSE";
    public static final String ERROR_LOAD = "load";
    public static final String ERROR_SHOW = "show";

    protected final String adType;
    protected HZAdInfo hzAdInfo;
    /**
     * Fixed at construction, so the load time is measured from here, not from the load call.
     */
    private final long createTime = System.currentTimeMillis();
    /**
     * Zero until onLoadSuccess, so events reported before a load success carry 0.
     */
    protected long loadedTime;

    protected BaseWarpperListener(String adType) {
        this.adType = adType;
    }

    public void setHzAdInfo(HZAdInfo hzAdInfo) {
        this.hzAdInfo = hzAdInfo;
    }

    protected void onLoadSuccess() {
        // A listener made at 1000 ms and loaded at 3500 ms gives 2500.
        loadedTime = System.currentTimeMillis() - createTime;
    }

    protected void stat(String node) {
        HZAdStat.addAdStat(adType, hzAdInfo, node, loadedTime);
    }

    /**
     * Reports a failure with the mediation placement, the mediation SDK and the app's place id.
     */
    protected void statError(String errorType, HZAdError error) {
        // The info may be unset when a load fails early, and then empty ids are sent.
        HZAdStat.adError(adType, hzAdInfo != null ? hzAdInfo.getPlaceId() : "", SDKContext.getInstance().getMedia(),
                hzAdInfo != null ? hzAdInfo.getHzPlaceId() : "", error);
    }
}
