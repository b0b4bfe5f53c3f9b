package com.allalio.risk.net.request;

import java.util.Map;

/**
 * Asks whether the shuzilm device id belongs to a cheating device.
 */
public class SmRiskRequest extends RiskDataRequest {

    public SmRiskRequest(Map<String, Object> params) {
        // The given params go into the encrypted data field with the common encrypted values.
        super(params);
    }

    @Override
    public String getAction() {
        return "/app/api/wz/risk/device";
    }
}
