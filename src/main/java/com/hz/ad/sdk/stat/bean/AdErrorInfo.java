package com.hz.ad.sdk.stat.bean;

import com.hz.sdk.core.json.JField;
import com.hz.sdk.core.json.JObject;

/**
 * One ad failure report; each JField name is the JSON key it is sent under.
 */
public class AdErrorInfo extends JObject {
    /**
     * 错误类型（语音广告）
     */
    @JField(name = "errorType")
    public String errorType;
    /**
     * The JField name, not the Java field name, is the key sent, so changing it changes what the
     * server receives.
     */
    @JField(name = "errorCode")
    public String errorCode;
    @JField(name = "errorMsg")
    public String errorMsg;
    /**
     * 合众的广告位id
     */
    @JField(name = "placeId")
    public String placeId;
    /**
     * 广告平台key
     */
    @JField(name = "adp")
    public String adp;
    /**
     * 广告类型
     */
    @JField(name = "adSpaceType")
    public String adSpaceType;
    /**
     * 广告平台
     */
    @JField(name = "adSource")
    public String adSource;
}
