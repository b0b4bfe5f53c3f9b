/*
 * Data bean for one ad statistics event, serialised through the JField names of its JObject base.
 * HZAdStat fills one bean per event and passes it to the stat managers. AdBizStatRequest does not
 * emit these beans as they are: it copies selected fields into its own per-ad JSON objects under
 * its own keys. The actionType field serialises under the name "node", not under its field name.
 */
package com.hz.ad.sdk.stat.bean;

import com.hz.sdk.core.json.JField;
import com.hz.sdk.core.json.JObject;

public class AdBizInfo extends JObject {

    /**
     * 广告类型
     */
    @JField(name = "adType")
    public String adType;
    /**
     * 平台生成的广告位Id
     */
    @JField(name = "adId")
    public String adId;
    /**
     * 平台广告Key
     */
    @JField(name = "adpId")
    public String adpId;
    /**
     * 合众的广告位id
     */
    @JField(name = "placeId")
    public String placeId;
    /**
     * 行为节点{HZ_AD_STAT_NODE_REQUEST、HZ_AD_STAT_NODE_SHOW...}
     */
    @JField(name = "node")
    public String actionType;
    /**
     * 展示Id(主键)
     */
    @JField(name = "adShowId")
    public String adShowId;
    /**
     * 生产方式
     * 0 普通
     * 1 TopOn
     * 2 GroMore
     */
    @JField(name = "createType")
    public int createType;

    /**
     * appId
     */
    @JField(name = "appId")
    public int appId;

    /**
     * 广告商 IronSource
     */
    @JField(name = "adProviderKey")
    public String adProviderKey;

    /**
     * ecpm
     */
    @JField(name = "ecpm")
    public String ecpm;

    /**
     * icpm
     */
    @JField(name = "icpm")
    public String icpm;

    /**
     * tagId
     */
    @JField(name = "tagId")
    public String tagId;
    /**
     * 加载时间
     */
    @JField(name = "loadTime")
    public long loadTime;
    /**
     * 设备唯一ID
     */
    @JField(name = "uuid")
    public String uuid;

    @Override
    public String toString() {
        // loadTime is wrapped in quotes like the string fields even though it is a long, and null
        // strings print as null inside the quotes.
        return "AdBizInfo{" +
                "adType='" + adType + '\'' +
                ", adId='" + adId + '\'' +
                ", adpId='" + adpId + '\'' +
                ", placeId='" + placeId + '\'' +
                ", actionType='" + actionType + '\'' +
                ", adShowId='" + adShowId + '\'' +
                ", createType=" + createType +
                ", appId=" + appId +
                ", adProviderKey='" + adProviderKey + '\'' +
                ", ecpm='" + ecpm + '\'' +
                ", icpm='" + icpm + '\'' +
                ", tagId='" + tagId + '\'' +
                ", loadTime='" + loadTime + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
