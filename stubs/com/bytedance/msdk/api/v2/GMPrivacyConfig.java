/*
 * Stand-in for GroMore's GMPrivacyConfig: the privacy answers the app gives the mediation SDK at init.
 */
package com.bytedance.msdk.api.v2;

public abstract class GMPrivacyConfig {
    public abstract String getMacAddress();

    public abstract boolean isCanUsePhoneState();
}
