/*
 * Stand-in for GroMore's AdMob native options of a slot; the callers take the defaults, so it carries nothing.
 */
package com.bytedance.msdk.api.v2.slot.paltform;

public class GMAdmobNativeAdOptions {
}
