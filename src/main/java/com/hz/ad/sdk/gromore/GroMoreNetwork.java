package com.hz.ad.sdk.gromore;

import com.hz.ad.sdk.type.NetworkType;

/**
 * Maps the network platform name GroMore reports for a show to the networks the statistics name.
 */
public class GroMoreNetwork {

    /**
     * Case is ignored. Any other name, null included, gives UNKNOWN.
     */
    public static NetworkType transform(String platformName) {
        return NetworkType.of(platformName);
    }
}
