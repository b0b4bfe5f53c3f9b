/*
 * Stand-in for Tencent X5's WebChromeClient: the callbacks that the X5 WebView stand-in hands on from the
 * system web view's android.webkit.WebChromeClient. The defaults do what the system client does.
 */
package com.tencent.smtt.sdk;

import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;

public class WebChromeClient {

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    /**
     * The file chooser entry of Android versions before 5.0, which no longer call it; by default it
     * answers that no file was chosen.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        valueCallback.onReceiveValue(null);
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }

    /**
     * Marks the file chooser request of onShowFileChooser.
     */
    public static class FileChooserParams {
    }
}
