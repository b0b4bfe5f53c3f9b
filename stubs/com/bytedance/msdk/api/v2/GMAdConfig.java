/*
 * Stand-in for GroMore's GMAdConfig: the init config the app builds for GMMediationAdSdk; the Builder
 * accepts its values without keeping them.
 */
package com.bytedance.msdk.api.v2;

import org.json.JSONObject;

public class GMAdConfig {

    public static class Builder {
        private final GMAdConfig c = new GMAdConfig();

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setPublisherDid(String publisherDid) {
            return this;
        }

        public Builder setOpenAdnTest(boolean openAdnTest) {
            return this;
        }

        public Builder setConfigUserInfoForSegment(GMConfigUserInfoForSegment userInfo) {
            return this;
        }

        public Builder setPangleOption(GMPangleOption option) {
            return this;
        }

        public Builder setPrivacyConfig(GMPrivacyConfig privacyConfig) {
            return this;
        }

        public Builder setCustomLocalConfig(JSONObject config) {
            return this;
        }

        /**
         * The config returned holds none of the set values, unlike GroMore's, which carries them
         * for initialize to read.
         */
        public GMAdConfig build() {
            return c;
        }
    }
}
