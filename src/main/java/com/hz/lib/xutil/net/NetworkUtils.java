/*
 * Reads the active network from ConnectivityManager and reduces it to a NetState value. Change
 * notifications are delegated to NetworkChangeReceiver, which holds both the broadcast
 * registration and the observer list; this class only forwards to it using the application context
 * from XUtil.
 */
package com.hz.lib.xutil.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.common.NetworkChangeReceiver;

/**
 * Reads the active network and lets observers follow its changes.
 */
public final class NetworkUtils {

    public enum NetState {
        NET_NO, NET_WIFI, NET_MOBILE, NET_OTHER
    }

    private NetworkUtils() {
    }

    private static NetworkInfo activeNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) XUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // If the system service is unavailable, that counts as no network at all.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetworkInfo();
        return info != null && info.isConnected();
    }

    public static NetState getNetStateType() {
        NetworkInfo info = activeNetworkInfo();
        // A network that is still connecting, and not yet connected, is reported as NET_NO.
        if (info == null || !info.isConnected()) {
            return NetState.NET_NO;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetState.NET_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NetState.NET_MOBILE;
        }
        // Any other connected transport, such as ethernet, is reported here.
        return NetState.NET_OTHER;
    }

    /**
     * Starts watching connectivity (once per process) and adds the observer.
     */
    public static void addNetworkChangeObserver(NetworkChangeReceiver.NetStateChangeObserver observer) {
        NetworkChangeReceiver.registerReceiver(XUtil.getContext());
        NetworkChangeReceiver.registerObserver(observer);
    }

    public static void removeNetworkChangeObserver(NetworkChangeReceiver.NetStateChangeObserver observer) {
        // Only the observer is removed; the receiver registration stays in place.
        NetworkChangeReceiver.unRegisterObserver(observer);
    }
}
