package com.allalio.risk.net.request;

import java.util.Map;

/**
 * Uploads the Aliyun device token; the answer is the list of device risk tags found for it.
 */
public class AliTokenRequest extends RiskDataRequest {

    public AliTokenRequest(Map<String, Object> params) {
        // The params are put over the common encrypted params, so a same-named key replaces the
        // common value.
        super(params);
    }

    @Override
    public String getAction() {
        return "/app/api/wz/risk/aliyun";
    }
}
