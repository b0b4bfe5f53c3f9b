/*
 * Stand-in for GroMore's GMAdSlotGDTOption: the GDT options of a slot, here the place of the native ad logo,
 * kept as built.
 */
package com.bytedance.msdk.api.v2.slot.paltform;

import android.widget.FrameLayout;

public class GMAdSlotGDTOption {
    private FrameLayout.LayoutParams nativeAdLogoParams;

    public static class Builder {
        private final GMAdSlotGDTOption o = new GMAdSlotGDTOption();

        public Builder setNativeAdLogoParams(FrameLayout.LayoutParams params) {
            o.nativeAdLogoParams = params;
            return this;
        }

        public GMAdSlotGDTOption build() {
            return o;
        }
    }
}
