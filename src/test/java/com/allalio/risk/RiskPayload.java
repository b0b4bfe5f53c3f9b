package com.allalio.risk;

import com.hz.sdk.core.net.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** The "data" field a risk request sends for its own values: the device values and them, encrypted. */
final class RiskPayload extends BaseRequest {

    /**
     * Takes keys and values in turn. An odd count throws ArrayIndexOutOfBoundsException, and a
     * non-String key throws ClassCastException.
     */
    static String of(Object... keyValues) {
        Map<String, Object> own = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            own.put((String) keyValues[i], keyValues[i + 1]);
        }
        RiskPayload payload = new RiskPayload();
        Map<String, Object> params = payload.getCommonEncryptParams();
        // Own values go in last, so they override any common parameter of the same name.
        params.putAll(own);
        return payload.getEncryptData(new JSONObject(params).toString(), "YOUR_RISK_SECRET");
    }

    @Override
    public String getAction() {
        // of() calls neither getAction nor getParams.
        return "";
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }
}
