/*
 * Shows a text in a short system toast; makeText needs a thread with a Looper, usually the main
 * one.
 */
package com.hz.sdk.core.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * System toasts.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
