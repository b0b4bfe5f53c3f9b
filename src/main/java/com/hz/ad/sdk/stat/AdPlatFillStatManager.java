/*
 * A single process-wide queue that posts AdBizInfo records to the platform fill path through
 * StatQueue's default StatRequest; its preference key is this class's simple name.
 */
package com.hz.ad.sdk.stat;

import com.hz.ad.sdk.stat.bean.AdBizInfo;

/**
 * Sends the fill records of the networks' placements.
 */
public class AdPlatFillStatManager extends StatQueue<AdBizInfo> {
    private static final AdPlatFillStatManager instance = new AdPlatFillStatManager();

    private AdPlatFillStatManager() {
        super("/ad/api/wz/pad/v2/plat-fill-stat", AdBizInfo.class);
    }

    public static AdPlatFillStatManager getInstance() {
        return instance;
    }
}
