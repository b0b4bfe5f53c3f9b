package com.allalio.risk.api;

/**
 * Values of the app that the risk rules compare against.
 */
public interface OnRiskCallback {

    /**
     * The number of ads shown today.
     */
    int onAdMaxShowNum();
}
