package com.hz.ad.sdk.stat.request;

import com.hz.ad.sdk.type.HZAdType;
import com.hz.sdk.core.json.JObject;
import com.hz.sdk.core.json.JSet;
import com.hz.sdk.core.net.BaseRequest;

import java.util.Map;

import org.json.JSONArray;

/**
 * Posts a batch of statistics records: the common parameters plus the records as a JSON array under "data".
 */
public abstract class BizStatBaseRequest<T extends JObject> extends BaseRequest {
    private final JSet<T> mInfo;

    public BizStatBaseRequest(JSet<T> sInfo) {
        // The set is held, not copied. StatQueue hands over a fresh batch per send, so it does not
        // change while posting.
        mInfo = sInfo;
    }

    /**
     * The records as sent; by default each record's JField values.
     */
    protected JSONArray getJSONArray(JSet<T> sInfo) throws Throwable {
        return sInfo.toJSON();
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        Map<String, Object> params = getCommonParams();
        // Added after the common parameters, so it replaces any common parameter named "data".
        params.put("data", getJSONArray(mInfo));
        return params;
    }

    /**
     * The server's number for an ad type given by name (see HZAdType) or already as a number; 0 when unknown.
     */
    protected int getAdType(String adType) {
        // A name is tried before a number. "voice" gives 13, "13" gives 13, and "x" or null gives
        // 0.
        HZAdType type = HZAdType.of(adType);
        if (type != null) {
            return type.indexOf();
        }
        try {
            return Integer.parseInt(adType);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
