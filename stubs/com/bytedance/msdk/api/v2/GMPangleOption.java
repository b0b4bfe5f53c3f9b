/*
 * Stand-in for GroMore's GMPangleOption: the Pangle options the app gives at init, kept as built.
 */
package com.bytedance.msdk.api.v2;

public class GMPangleOption {
    private boolean isPaid;
    private int titleBarTheme;
    private boolean allowShowNotify;
    private boolean allowShowPageWhenScreenLock;
    private int[] directDownloadNetworkType;
    private boolean isUseTextureView;
    private String[] needClearTaskReset;
    private String keywords;

    public static class Builder {
        private final GMPangleOption o = new GMPangleOption();

        public Builder setIsPaid(boolean isPaid) {
            o.isPaid = isPaid;
            return this;
        }

        public Builder setTitleBarTheme(int theme) {
            o.titleBarTheme = theme;
            return this;
        }

        public Builder setAllowShowNotify(boolean allow) {
            o.allowShowNotify = allow;
            return this;
        }

        public Builder setAllowShowPageWhenScreenLock(boolean allow) {
            o.allowShowPageWhenScreenLock = allow;
            return this;
        }

        public Builder setDirectDownloadNetworkType(int... types) {
            o.directDownloadNetworkType = types;
            return this;
        }

        public Builder setIsUseTextureView(boolean use) {
            o.isUseTextureView = use;
            return this;
        }

        public Builder setNeedClearTaskReset(String... activities) {
            o.needClearTaskReset = activities;
            return this;
        }

        public Builder setKeywords(String keywords) {
            o.keywords = keywords;
            return this;
        }

        public GMPangleOption build() {
            return o;
        }
    }
}
