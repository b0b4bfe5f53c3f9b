/*
 * Stand-in for Umeng one-click login's result listener: each result is a JSON text read with UMTokenRet.
 */
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
