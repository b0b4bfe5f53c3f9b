/*
 * Stand-in for GroMore's GMAdSlotSplash: the splash request options (see GMAdSlotBase for what is kept).
 */
package com.bytedance.msdk.api.v2.slot;

/**
 * Only the image size is kept, unlike the public slot, which keeps the timeout too.
 */
public class GMAdSlotSplash extends GMAdSlotBase {

    public static class Builder {
        private final GMAdSlotSplash s = new GMAdSlotSplash();

        public Builder setImageAdSize(int width, int height) {
            s.imageWidth = width;
            s.imageHeight = height;
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            return this;
        }

        public Builder setSplashButtonType(int type) {
            return this;
        }

        public Builder setDownloadType(int type) {
            return this;
        }

        public GMAdSlotSplash build() {
            return s;
        }
    }
}
