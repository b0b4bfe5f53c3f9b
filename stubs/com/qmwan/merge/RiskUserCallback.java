/*
 * Stand-in for the Quanmin SDK's callback that reports the current user as a risk user.
 */
package com.qmwan.merge;

public interface RiskUserCallback {
    void onSuccess(boolean sdk);
}
