/*
 * Translates the numeric ids TopOn gives each filling network into a NetworkType, whose name is
 * sent as the provider key.
 */
package com.hz.ad.sdk.topon;

import com.hz.ad.sdk.type.NetworkType;

/**
 * Maps TopOn's network firm ids to the networks the statistics name.
 */
public class TopOnNetwork {

    public static NetworkType transform(int networkFirmId) {
        switch (networkFirmId) {
            case 2:
                return NetworkType.ADMOB;
            case 6:
                return NetworkType.MINTEGRAL;
            case 8:
                return NetworkType.GDT;
            case 15:
                return NetworkType.PANGLE;
            case 22:
                return NetworkType.BAIDU;
            case 28:
                return NetworkType.KS;
            case 29:
                return NetworkType.SIGMOB;
            // Any id not listed, for example 0, falls to UNKNOWN, so the statistics still get a
            // provider key rather than none.
            default:
                return NetworkType.UNKNOWN;
        }
    }
}
