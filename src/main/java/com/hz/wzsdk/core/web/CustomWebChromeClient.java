package com.hz.wzsdk.core.web;

import android.content.Context;

import com.hz.wzsdk.common.utils.LogUtils;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebChromeClient;

/**
 * Chrome client of the SDK's web pages, bound to the context that shows them; it writes the
 * pages' console messages to the log.
 */
public class CustomWebChromeClient extends WebChromeClient {

    protected final Context mContext;

    public CustomWebChromeClient(Context context) {
        mContext = context;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        LogUtils.d("WebConsole", consoleMessage.message());
        // Logs first, then keeps the base class's handling and return value.
        return super.onConsoleMessage(consoleMessage);
    }
}
