/*
 * Stand-in for GroMore's GMAdSlotBaiduOption: the Baidu options of a slot; the callers build it with the
 * defaults, so it carries nothing.
 */
package com.bytedance.msdk.api.v2.slot.paltform;

public class GMAdSlotBaiduOption {

    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
