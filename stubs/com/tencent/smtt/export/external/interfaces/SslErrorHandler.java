/*
 * Stand-in for Tencent X5's SSL error handler: cancel stops the load that met the certificate error
 * (handed on to android.webkit.SslErrorHandler).
 */
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    /**
     * Only cancel here; X5's handler also has proceed.
     */
    void cancel();
}
