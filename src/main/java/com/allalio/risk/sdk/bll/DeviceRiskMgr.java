package com.allalio.risk.sdk.bll;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.hz.lib.xutil.XUtil;

import java.io.File;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Finds the risk tags of the device itself: "root", "emulator", "adbOpen", "vpn" and "proxy".
 */
public class DeviceRiskMgr {

    /**
     * Built eagerly, so every caller shares the ignoreAdbOpen and qmNative flags for the life of
     * the process.
     */
    private static final DeviceRiskMgr instance = new DeviceRiskMgr();

    private boolean ignoreAdbOpen;
    private boolean qmNative;

    public static DeviceRiskMgr getInstance() {
        return instance;
    }

    /**
     * An enabled adb no longer counts as a risk (debug builds).
     */
    public void ignoreAdbOpen() {
        // This only switches the flag on, and nothing here switches it back, so call it before the
        // first getDeviceRisk that should skip adb.
        ignoreAdbOpen = true;
    }

    /**
     * Whether the Quanmin SDK reported the user as organic.
     */
    public boolean isQmNative() {
        return qmNative;
    }

    public void setQmNative(boolean qmNative) {
        this.qmNative = qmNative;
    }

    /**
     * The device's risk tags, in a new list on each call.
     */
    public List<String> getDeviceRisk() {
        List<String> risks = new ArrayList<>();
        if (isRoot()) {
            risks.add("root");
        }
        if (isEmulator()) {
            risks.add("emulator");
        }
        // A missing setting reads as 0, so a device without it counts as adb off.
        if (!ignoreAdbOpen && Settings.Global.getInt(XUtil.getContext().getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0) {
            risks.add("adbOpen");
        }
        if (isVpn()) {
            risks.add("vpn");
        }
        // Reads only the JVM proxy property; an empty or absent host adds no tag.
        if (!TextUtils.isEmpty(System.getProperty("http.proxyHost"))) {
            risks.add("proxy");
        }
        return risks;
    }

    private boolean isRoot() {
        // A su binary in any of these directories counts as root; the first one found ends the
        // search.
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/vendor/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    private boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE);
    }

    /**
     * A VPN shows as a running tun or ppp interface.
     */
    private boolean isVpn() {
        try {
            // Any failure while listing the interfaces counts as no VPN rather than as a risk.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (ni.isUp() && (ni.getName().startsWith("tun") || ni.getName().startsWith("ppp"))) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
