package com.hz.ad.sdk.stat;

import com.hz.ad.sdk.stat.bean.AdBizInfo;
import com.hz.ad.sdk.stat.request.AdBizStatRequest;
import com.hz.ad.sdk.stat.request.BizStatBaseRequest;
import com.hz.sdk.core.json.JSet;

/**
 * Sends the ad behaviour records (request, show, click, play end, reward, skip, close), merged per ad by
 * AdBizStatRequest.
 */
public class AdBizStatManager extends StatQueue<AdBizInfo> {
    private static final AdBizStatManager instance = new AdBizStatManager();

    private AdBizStatManager() {
        // The null path is never posted to, as createRequest below replaces the StatRequest that
        // would use it.
        super(null, AdBizInfo.class);
    }

    public static AdBizStatManager getInstance() {
        return instance;
    }

    @Override
    protected BizStatBaseRequest<AdBizInfo> createRequest(JSet<AdBizInfo> records) {
        return new AdBizStatRequest(records);
    }
}
