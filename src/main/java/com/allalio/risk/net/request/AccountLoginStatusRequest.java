package com.allalio.risk.net.request;

/**
 * Asks how many accounts this device and how many devices this account have logged in with.
 */
public class AccountLoginStatusRequest extends RiskDataRequest {

    public AccountLoginStatusRequest() {
        // This request has no values of its own; only the common encrypted params go into data.
        super(null);
    }

    @Override
    public String getAction() {
        return "/app/api/wz/risk/loginStatus";
    }
}
