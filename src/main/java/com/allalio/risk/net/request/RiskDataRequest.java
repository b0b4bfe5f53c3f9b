package com.allalio.risk.net.request;

import com.hz.sdk.core.net.BaseRequest;

import org.json.JSONObject;

import java.util.Map;

/**
 * A risk request: the common params in clear, and the common encrypted params plus the request's
 * own values as JSON encrypted into the "data" field.
 */
abstract class RiskDataRequest extends BaseRequest {

    private final Map<String, Object> dataMap;

    RiskDataRequest(Map<String, Object> dataMap) {
        this.dataMap = dataMap;
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        Map<String, Object> param = getCommonParams();
        Map<String, Object> params = getCommonEncryptParams();
        // dataMap is put after the common values, so its keys win on a clash; a null map adds
        // nothing.
        if (dataMap != null) {
            params.putAll(dataMap);
        }
        // Only the data field carries the request values; the common params stay in clear beside
        // it.
        param.put("data", getEncryptData(new JSONObject(params).toString(), "YOUR_RISK_SECRET"));
        return param;
    }
}
