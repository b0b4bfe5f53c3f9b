package com.hz.wzsdk.core.web;

import android.content.Context;

import com.hz.wzsdk.common.utils.LogUtils;

/**
 * Start-up of the SDK's web engine. The SDK's web views run on the system web view, which loads
 * itself when the first view is made, so there is no engine core to load here; the web view must
 * not be touched yet either, because the data directory of the process is set after this.
 */
public class X5WebViewHelper {

    public static void init(Context context) {
        // Does nothing but log, so calling it early at start-up creates no web view.
        LogUtils.d("X5WebViewHelper", "web views use the system web view of " + context.getPackageName());
    }
}
