/*
 * Stand-in for the Quanmin SDK's callback that reports the current user as a natural (organic) user.
 */
package com.qmwan.merge;

public interface NaturalCallback {
    void onSuccess(int sdk);
}
