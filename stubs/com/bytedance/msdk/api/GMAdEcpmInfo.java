/*
 * Stand-in for GroMore's GMAdEcpmInfo: what a GroMore stand-in reports about the ad it showed. The network
 * ad unit is the GroMore ad unit id the caller loaded; no ad network stands behind these stand-ins, so the
 * platform is "unknown" (id -1) and the eCPM "0".
 */
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private final String adUnitId;

    public GMAdEcpmInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdNetworkPlatformName() {
        return "unknown";
    }

    public int getAdNetworkPlatformId() {
        return -1;
    }

    public String getPreEcpm() {
        return "0";
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }
}
