/*
 * Stand-in for Tencent X5's ValueCallback: the same contract as android.webkit.ValueCallback, which it
 * extends so that it can be handed to android.webkit.WebView directly.
 */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
