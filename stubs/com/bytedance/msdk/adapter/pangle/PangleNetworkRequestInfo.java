/*
 * Stand-in for GroMore's PangleNetworkRequestInfo: the Pangle app id and ad unit id of a fallback splash
 * request, kept as given.
 */
package com.bytedance.msdk.adapter.pangle;

public class PangleNetworkRequestInfo {
    private final String appId;
    private final String adUnitId;

    public PangleNetworkRequestInfo(String appId, String adUnitId) {
        this.appId = appId;
        this.adUnitId = adUnitId;
    }
}
