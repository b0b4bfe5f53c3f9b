/*
 * Stand-in for TopOn's AdError: the code and messages of a failed TopOn request, as the TopOn stand-ins
 * report them to their listeners.
 */
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;
    private final String platformCode;
    private final String platformMSG;

    public AdError(String code, String desc, String platformCode, String platformMSG) {
        this.code = code;
        this.desc = desc;
        this.platformCode = platformCode;
        this.platformMSG = platformMSG;
    }

    /** The error of a request made with an empty placement id. */
    public static AdError emptyPlacementId() {
        return new AdError("2002", "placement id is empty", "", "");
    }

    /** The error of a show asked for before a load succeeded. */
    public static AdError notReady() {
        return new AdError("4001", "ad is not ready", "", "");
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformMSG() {
        return platformMSG;
    }
}
