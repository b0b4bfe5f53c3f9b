/*
 * Stand-in for Tencent X5's SSL error: marks the certificate error a page load met (handed on from
 * android.net.http.SslError).
 */
package com.tencent.smtt.export.external.interfaces;

/**
 * Empty here; X5's SslError also gives the primary error, the url and the certificate.
 */
public interface SslError {
}
