/*
 * Stand-in for Tencent X5's resource request: marks the request a web view callback is about (handed on
 * from android.webkit.WebResourceRequest).
 */
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceRequest {

    /**
     * Only this here; X5's request also gives the url, method, headers and whether there was a
     * gesture.
     */
    boolean isForMainFrame();
}
