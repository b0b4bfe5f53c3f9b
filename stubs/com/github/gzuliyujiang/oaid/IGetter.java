/*
 * Stand-in for the Android_CN_OAID library's IGetter: the callback through which DeviceID.getOAID reports
 * the OAID or the reason it could not be read.
 */
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
