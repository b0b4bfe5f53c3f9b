package com.allalio.risk.net.request;

/**
 * Asks whether this install is organic traffic.
 */
public class TrackingRequest extends RiskDataRequest {

    public TrackingRequest() {
        // This request has no values of its own; data carries only the common encrypted params.
        super(null);
    }

    @Override
    public String getAction() {
        return "/app/api/wz/risk/tracking";
    }
}
