/*
 * Stand-in for the Moku task SDK (MokuHelper). startSdk, like the real SDK, throws
 * IllegalArgumentException when userId, appId or appSecret is empty. Nothing is shown.
 */
package com.fendasz.moku.planet.helper;

import android.content.Context;
import android.text.TextUtils;

import com.fendasz.moku.planet.entity.MokuOptions;

public class MokuHelper {

    public static void startSdk(Context context, MokuOptions options) {
        for (String key : new String[]{"userId", "appId", "appSecret"}) {
            Object value = options.get(key);
            if (!(value instanceof String) || TextUtils.isEmpty((String) value)) {
                throw new IllegalArgumentException(key + " is empty");
            }
        }
    }
}
