/*
 * Stand-in for GroMore's AdError: the code and message of a failed GroMore request, with the third-party
 * network's code and message, as the GroMore stand-ins report them.
 */
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public String message;
    public int thirdSdkErrorCode;
    public String thirdSdkErrorMessage;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
        this.thirdSdkErrorMessage = "";
    }

    /** The error of a request made with an empty ad unit id. */
    public static AdError emptyUnitId() {
        return new AdError(40006, "ad unit id is empty");
    }

    /** The error of a show asked for before a load succeeded. */
    public static AdError notReady() {
        return new AdError(40007, "ad is not ready");
    }
}
