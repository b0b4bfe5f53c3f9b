/*
 * Holds the ids, keys and channels of the partner SDKs, which ContentConfig.init fills with Gson
 * from the "tt_config" object, one nested class per SDK with only getters. Gson binds each JSON
 * key to the field of the same name as written. A section or value missing from the asset
 * therefore leaves its field null, or 0 for the video content id, so callers must check before
 * use. Every nested class is Serializable too, since serializing this bean with a non-Serializable
 * field would throw NotSerializableException.
 */
package com.hz.wzsdk.common.hzfinal;

import java.io.Serializable;

/**
 * Ids and keys of the content and task SDKs the earn SDK starts, from the "tt_config" section of
 * the configuration asset.
 */
public class TTConfigBean implements Serializable {

    /**
     * Each field name doubles as the tt_config key Gson reads, so renaming one (for example
     * kanNewsConfig, novel or video) silently stops it from being filled.
     */
    private QmConfig qmconfig;
    private YwConfig ywconfig;
    private KanNewsConfig kanNewsConfig;
    private HelpConfig helpConfig;
    private CheerfulEarn cheerfulearn;
    private IbxConfig ibxconfig;
    private FrenziedEarn frenziedearn;
    private NovelConfig novel;
    private VideoConfig video;

    public QmConfig getQmconfig() {
        return qmconfig;
    }

    public YwConfig getYwconfig() {
        return ywconfig;
    }

    public KanNewsConfig getKanNewsConfig() {
        return kanNewsConfig;
    }

    public HelpConfig getHelpConfig() {
        return helpConfig;
    }

    public CheerfulEarn getCheerfulearn() {
        return cheerfulearn;
    }

    public IbxConfig getIbxconfig() {
        return ibxconfig;
    }

    public FrenziedEarn getFrenziedearn() {
        return frenziedearn;
    }

    public NovelConfig getNovel() {
        return novel;
    }

    public VideoConfig getVideo() {
        return video;
    }

    /** Game-task SDK and its install tracking. */
    public static class QmConfig implements Serializable {
        private String appId;
        private String channel;
        private String reyunKey;

        public String getAppId() {
            return appId;
        }

        public String getChannel() {
            return channel;
        }

        public String getReyunKey() {
            return reyunKey;
        }
    }

    /** Task-wall SDK. */
    public static class YwConfig implements Serializable {
        private String appId;
        private String appKey;

        public String getAppId() {
            return appId;
        }

        public String getAppKey() {
            return appKey;
        }
    }

    /** News-reading earn SDK. */
    public static class KanNewsConfig implements Serializable {
        private String appKey;

        public String getAppKey() {
            return appKey;
        }
    }

    /** Help-earn task SDK. */
    public static class HelpConfig implements Serializable {
        private String appId;
        private String appKey;

        public String getAppId() {
            return appId;
        }

        public String getAppKey() {
            return appKey;
        }
    }

    /** Easy-earn offer wall. */
    public static class CheerfulEarn implements Serializable {
        private String cid;
        private String key;

        public String getCid() {
            return cid;
        }

        public String getKey() {
            return key;
        }
    }

    /** Bounty task SDK. */
    public static class IbxConfig implements Serializable {
        /**
         * These lower-case names must match the asset keys exactly, unlike the camel-case names
         * used by the other sections.
         */
        private String appkey;
        private String appsecret;

        public String getAppkey() {
            return appkey;
        }

        public String getAppsecret() {
            return appsecret;
        }
    }

    /** Crazy-earn task SDK. */
    public static class FrenziedEarn implements Serializable {
        private String appId;
        private String appSecret;

        public String getAppId() {
            return appId;
        }

        public String getAppSecret() {
            return appSecret;
        }
    }

    /** Novel and news content ads. */
    public static class NovelConfig implements Serializable {
        private String appSid;
        private String subChannelId;

        public String getAppSid() {
            return appSid;
        }

        public String getSubChannelId() {
            return subChannelId;
        }
    }

    /** Short-video content. */
    public static class VideoConfig implements Serializable {
        /**
         * This is a primitive long, so a missing or null "contentId" reads as 0 rather than null.
         */
        private long contentId;

        public long getContentId() {
            return contentId;
        }
    }
}
