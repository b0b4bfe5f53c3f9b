/*
 * Holds the ad setup as plain strings with getters only, so nothing outside can change it once
 * read. Every field, ids included, is a String, and a key missing from the source leaves its field
 * null, so callers must check a value before handing it on.
 */
package com.hz.wzsdk.core.entity;

/**
 * The ad configuration read from the asset hz_ad_config.json: the mediation app id and key, the mediation ad
 * unit id of each ad slot, and the voice and novel ad setup.
 */
public class AdConfigBean {
    /**
     * When the bean is filled by a name-matching JSON reader such as Gson, these field names are
     * the JSON keys, so renaming one silently leaves it null.
     */
    private String appid;
    private String appkey;
    private String splashID;
    /**
     * defaultSplashConfig is the one field that is neither an id nor a key; it is kept as raw text
     * and nothing here parses it.
     */
    private String defaultSplashConfig;
    private String rewardID;
    private String fullID;
    private String interstitialID;
    private String bannerID;
    private String feedID;
    private String feedDialogID;
    private String voiceAppId;
    private String voiceAppKey;
    private String voiceResourceId;
    private String novelAppId;
    private String novelPositionId;

    public String getAppid() {
        return appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getSplashID() {
        return splashID;
    }

    public String getDefaultSplashConfig() {
        return defaultSplashConfig;
    }

    public String getRewardID() {
        return rewardID;
    }

    public String getFullID() {
        return fullID;
    }

    public String getInterstitialID() {
        return interstitialID;
    }

    public String getBannerID() {
        return bannerID;
    }

    public String getFeedID() {
        return feedID;
    }

    public String getFeedDialogID() {
        return feedDialogID;
    }

    public String getVoiceAppId() {
        return voiceAppId;
    }

    public String getVoiceAppKey() {
        return voiceAppKey;
    }

    public String getVoiceResourceId() {
        return voiceResourceId;
    }

    public String getNovelAppId() {
        return novelAppId;
    }

    public String getNovelPositionId() {
        return novelPositionId;
    }
}
