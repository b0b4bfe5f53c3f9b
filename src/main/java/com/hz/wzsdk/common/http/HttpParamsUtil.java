package com.hz.wzsdk.common.http;

import com.hz.sdk.core.api.HZParameter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the JSON bodies of the platform requests: the common parameters of every request (app,
 * channel, token, device, SDK type and version, time) joined with the request's own.
 */
public class HttpParamsUtil {

    public static Map<String, Object> getHttpParams() {
        return getHttpParams(null);
    }

    /**
     * The common parameters plus the given ones; a given key replaces a common one.
     */
    public static Map<String, Object> getHttpParams(Map<String, Object> params) {
        // A new map for each call, so timestamp is the time of building in milliseconds.
        Map<String, Object> body = new HashMap<>();
        body.put("appId", HZParameter.getAppId());
        body.put("channelId", HZParameter.getChannelId());
        body.put("token", HZParameter.getToken());
        body.put("deviceId", HZParameter.getDeviceId());
        body.put("oaid", HZParameter.getOaid());
        body.put("sdkType", HZParameter.getWzSdkType());
        body.put("sdkVersion", HZParameter.getWzSdkVersion());
        body.put("cooperateType", HZParameter.getWzSdkCooperateType());
        body.put("osVersion", HZParameter.getSDKVersionCode());
        body.put("timestamp", System.currentTimeMillis());
        if (params != null) {
            // Added after the common entries, so a caller's key wins; passing "token" replaces the
            // common token.
            body.putAll(params);
        }
        return body;
    }

    /**
     * The common parameters as JSON text for an H5 page. signType is not used: the page gets the
     * plain parameters.
     */
    public static String getHttpParamsForWeb(String signType) {
        return GsonUtils.toJson(getHttpParams(null));
    }

    /**
     * Key of the values that requests send encrypted, from the configuration asset.
     */
    public static String getHttpKey() {
        return ContentConfig.getHttpKey();
    }

    /**
     * Key of the hidden ad configuration, as the configuration asset gives it.
     */
    public static String getInitConfigKey() {
        return ContentConfig.getInitConfigKey();
    }
}
