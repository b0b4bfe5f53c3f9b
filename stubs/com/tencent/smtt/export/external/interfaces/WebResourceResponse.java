/*
 * Stand-in for Tencent X5's resource response: marks the HTTP error response a web view callback is about
 * (handed on from android.webkit.WebResourceResponse).
 */
package com.tencent.smtt.export.external.interfaces;

/**
 * Empty here; X5's response also carries the status code, reason, headers and body.
 */
public class WebResourceResponse {
}
