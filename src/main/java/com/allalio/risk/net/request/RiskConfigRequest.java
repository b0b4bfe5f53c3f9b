package com.allalio.risk.net.request;

/**
 * Asks for the risk strategy list.
 */
public class RiskConfigRequest extends RiskDataRequest {

    public RiskConfigRequest() {
        // This request has no values of its own; data carries only the common encrypted params.
        super(null);
    }

    @Override
    public String getAction() {
        return "/app/api/wz/risk/config";
    }
}
