/*
 * Stand-in for Baidu's CPUWebAdRequestParam: the request options of a Baidu content view (user id,
 * sub-channel, landing-page font size and dark mode, extras), kept as built.
 */
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class CPUWebAdRequestParam {
    private String customUserId;
    private String subChannelId;
    private CpuLpFontSize lpFontSize;
    private boolean lpDarkMode;
    private final Map<String, String> extras = new HashMap<>();

    public static class Builder {
        private final CPUWebAdRequestParam p = new CPUWebAdRequestParam();

        public Builder setCustomUserId(String customUserId) {
            p.customUserId = customUserId;
            return this;
        }

        public Builder setSubChannelId(String subChannelId) {
            p.subChannelId = subChannelId;
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize lpFontSize) {
            p.lpFontSize = lpFontSize;
            return this;
        }

        public Builder setLpDarkMode(boolean lpDarkMode) {
            p.lpDarkMode = lpDarkMode;
            return this;
        }

        public Builder addExtra(String key, String value) {
            p.extras.put(key, value);
            return this;
        }

        public CPUWebAdRequestParam build() {
            return p;
        }
    }
}
