/*
 * Stand-in for Tencent X5's resource error: the description of a failed load (handed on from
 * android.webkit.WebResourceError).
 */
package com.tencent.smtt.export.external.interfaces;

public abstract class WebResourceError {
    /**
     * Only the description here; X5's error also gives the error code.
     */
    public abstract CharSequence getDescription();
}
