/*
 * Stand-in for TopOn's ATAdInfo: what a TopOn stand-in reports about one display. It carries the TopOn
 * placement id the caller loaded and a show id of its own per display; no ad network stands behind these
 * stand-ins, so the network firm id is -1 and the eCPM 0.
 */
package com.anythink.core.api;

import java.util.UUID;

public class ATAdInfo {
    private final String placementId;
    private final String showId = UUID.randomUUID().toString().replace("-", "");

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getShowId() {
        return showId;
    }

    /**
     * Unlike TopOn, this gives the TopOn id, not the network's.
     */
    public String getNetworkPlacementId() {
        return placementId;
    }

    public int getNetworkFirmId() {
        return -1;
    }

    public double getEcpm() {
        return 0;
    }

    public String getAdNetworkType() {
        return "Network";
    }
}
