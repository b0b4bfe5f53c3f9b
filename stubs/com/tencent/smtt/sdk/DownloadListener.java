/*
 * Stand-in for Tencent X5's DownloadListener: the same contract as android.webkit.DownloadListener,
 * which it extends so that it can be handed to android.webkit.WebView directly.
 */
package com.tencent.smtt.sdk;

public interface DownloadListener extends android.webkit.DownloadListener {
}
