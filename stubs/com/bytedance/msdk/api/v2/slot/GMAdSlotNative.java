/*
 * Stand-in for GroMore's GMAdSlotNative: the native (feed) request options (see GMAdSlotBase for what is
 * kept).
 */
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdmobNativeAdOptions;

/**
 * Only the image size and ad count are kept here, unlike the public slot, which also keeps the
 * style type.
 */
public class GMAdSlotNative extends GMAdSlotBase {

    public static class Builder {
        private final GMAdSlotNative s = new GMAdSlotNative();

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            return this;
        }

        public Builder setAdmobNativeAdOptions(GMAdmobNativeAdOptions options) {
            return this;
        }

        public Builder setAdStyleType(int adStyleType) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            s.imageWidth = width;
            s.imageHeight = height;
            return this;
        }

        /**
         * The native loader turns a count below one into one ad.
         */
        public Builder setAdCount(int adCount) {
            s.adCount = adCount;
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            return this;
        }

        public GMAdSlotNative build() {
            return s;
        }
    }
}
