package com.hz.stat.net;

import com.hz.sdk.core.net.BaseRequest;

import java.util.Map;

/**
 * A statistics request: the common parameters plus the given ones, posted to the given action.
 */
public class StatRequest extends BaseRequest {

    private final String mAction;
    /**
     * Held by reference, not copied. Entries the caller adds after construction are still sent.
     */
    private final Map<String, Object> mParams;

    public StatRequest(String action, Map<String, Object> params) {
        mAction = action;
        mParams = params;
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public Map<String, Object> getParams() {
        // The given params go in after the common ones, so a key present in both takes the given
        // value.
        Map<String, Object> params = getCommonParams();
        if (mParams != null) {
            params.putAll(mParams);
        }
        return params;
    }

    /**
     * The device parameters of the base request, for requests that send them in clear.
     */
    public Map<String, Object> deviceParams() {
        return getCommonEncryptParams();
    }
}
