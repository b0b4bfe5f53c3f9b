package com.hz.ad.sdk.stat;

import com.hz.ad.sdk.stat.bean.AdBizInfo;

/**
 * Sends the fill records of the app's own ad places.
 */
public class AdGlobalFillStatManager extends StatQueue<AdBizInfo> {
    private static final AdGlobalFillStatManager instance = new AdGlobalFillStatManager();

    private AdGlobalFillStatManager() {
        // Waiting records are kept under this class's simple name, so renaming the class strands
        // any saved before.
        super("/ad/api/wz/pad/v2/global-fill-stat", AdBizInfo.class);
    }

    public static AdGlobalFillStatManager getInstance() {
        return instance;
    }
}
