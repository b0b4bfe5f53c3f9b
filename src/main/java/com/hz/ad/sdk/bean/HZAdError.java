package com.hz.ad.sdk.bean;

/**
 * An ad failure: the layer's own code and message, and the code and message of the network behind it when one
 * reported the failure.
 */
public class HZAdError {
    /**
     * Codes -1 to -6 are the layer's own failures. They carry no network code, so the platform
     * parts are empty.
     */
    public static final HZAdError AD_OBJECT_IS_INVALID = new HZAdError("-1", "广告对象已失效");
    public static final HZAdError ACTIVITY_IS_INVALID = new HZAdError("-2", "展示广告的页面已失效");
    public static final HZAdError AD_LOAD_TIMEOUT = new HZAdError("-3", "广告加载超时");
    public static final HZAdError AD_LIST_IS_EMPTY = new HZAdError("-4", "广告列表为空");
    public static final HZAdError NO_MEDIATION = new HZAdError("-5", "未初始化支持该广告的聚合SDK");
    public static final HZAdError SDK_NOT_INIT = new HZAdError("-6", "广告SDK未初始化");

    private final String errorCode;
    private final String errorMsg;
    private final String platformCode;
    private final String platformMsg;

    public HZAdError(String errorCode, String errorMsg) {
        // Empty platform code and message mark an error the layer raised itself.
        this(errorCode, errorMsg, "", "");
    }

    public HZAdError(String errorCode, String errorMsg, String platformCode, String platformMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.platformCode = platformCode;
        this.platformMsg = platformMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * All four parts as text, for the error statistics.
     */
    public String printStackTrace() {
        // The parts are joined by newlines. For SDK_NOT_INIT the text starts "code:-6" and ends
        // with "platformMsg:" and nothing after it.
        return "code:" + errorCode + "\nmsg:" + errorMsg + "\nplatformCode:" + platformCode + "\nplatformMsg:" + platformMsg;
    }
}
