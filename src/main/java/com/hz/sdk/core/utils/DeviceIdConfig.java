package com.hz.sdk.core.utils;

import android.provider.Settings;
import android.text.TextUtils;

import com.hz.sdk.core.SDKCore;

import java.util.UUID;

/**
 * The device identifiers, kept in the core preference file.
 */
public final class DeviceIdConfig {

    private static final String KEY_OAID = "device_oaid";
    private static final String KEY_SM_ID = "device_sm_id";
    private static final String KEY_DEVICE_ID = "device_id";

    private DeviceIdConfig() {
    }

    public static void putOaid(String oaid) {
        SPUtils.getInstance().put(KEY_OAID, oaid);
    }

    public static String getOaid() {
        return SPUtils.getInstance().getString(KEY_OAID, "");
    }

    public static void setSmId(String smId) {
        SPUtils.getInstance().put(KEY_SM_ID, smId);
    }

    public static String getSmId() {
        return SPUtils.getInstance().getString(KEY_SM_ID, "");
    }

    /**
     * A stable id for this install: fixed on first use from the OAID, else the Android id, else a
     * random UUID, and kept from then on.
     */
    public static synchronized String getDeviceId() {
        String deviceId = SPUtils.getInstance().getString(KEY_DEVICE_ID, "");
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        // The OAID may still be empty if it has not been fetched. The id fixed here then stays as
        // it is when the OAID arrives later.
        deviceId = getOaid();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(SDKCore.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(deviceId)) {
            // 32 hex digits.
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        // Once stored, every later call returns this id.
        SPUtils.getInstance().put(KEY_DEVICE_ID, deviceId);
        return deviceId;
    }
}
