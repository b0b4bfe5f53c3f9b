package com.hz.wzsdk.common.widget.pagergridlayout;

import com.hz.wzsdk.common.utils.LogUtils;

/**
 * Settings of the pager grid: whether it logs its page changes.
 */
public class PagerConfig {
    /**
     * Off by default. It is static, so it applies to every pager grid in the process.
     */
    private static boolean sShowLog;

    public static void setShowLog(boolean showLog) {
        sShowLog = showLog;
    }

    static void log(String message) {
        if (sShowLog) {
            LogUtils.d("PagerGrid", message);
        }
    }
}
