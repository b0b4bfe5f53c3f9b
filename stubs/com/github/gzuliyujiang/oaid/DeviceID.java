/*
 * Stand-in for the Android_CN_OAID library's DeviceID. No vendor OAID service can be bound here, so
 * getOAID answers as the library does on a device without OAID support: it reports an error to the getter.
 */
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {

    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("Unsupported"));
    }
}
