/*
 * Stand-in for the Maidong task SDK's init callback.
 */
package com.mdad.sdk.mduisdk;

public interface CommonCallBack {
    void onSuccess(String message);

    void onFailure(String errorMsg);
}
