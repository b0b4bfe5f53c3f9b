/*
 * Stand-in for GroMore's GMPangleOption: the Builder accepts the Pangle options the app gives at init; none
 * of them is kept.
 */
package com.bytedance.msdk.api.v2;

public class GMPangleOption {

    public static class Builder {
        private final GMPangleOption o = new GMPangleOption();

        public Builder setIsPaid(boolean isPaid) {
            return this;
        }

        public Builder setTitleBarTheme(int theme) {
            return this;
        }

        public Builder setAllowShowNotify(boolean allow) {
            return this;
        }

        public Builder setAllowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder setDirectDownloadNetworkType(int... types) {
            return this;
        }

        public Builder setIsUseTextureView(boolean use) {
            return this;
        }

        public Builder setNeedClearTaskReset(String... activities) {
            return this;
        }

        public Builder setKeywords(String keywords) {
            return this;
        }

        /**
         * The option returned holds none of the set values, unlike GroMore's, whose built option
         * carries them.
         */
        public GMPangleOption build() {
            return o;
        }
    }
}
