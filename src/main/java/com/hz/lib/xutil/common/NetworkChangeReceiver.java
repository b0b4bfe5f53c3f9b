/*
 * registerReceiver installs one static receiver for connectivity broadcasts. Observers are kept in
 * a static list that is guarded by the class lock. On each broadcast, onReceive reads the current
 * state from NetworkUtils, copies the observers under the lock and calls them outside it. No
 * comparison with the previous state is made, so every broadcast reaches every observer.
 */
package com.hz.lib.xutil.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.hz.lib.xutil.net.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives connectivity broadcasts and tells the registered observers whether the network went
 * away or came back (and whether it is Wi-Fi).
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public interface NetStateChangeObserver {
        void onDisconnect();

        void onConnect(boolean isWifi);
    }

    /**
     * Guarded by the class monitor, which is the same lock the synchronized static methods take.
     */
    private static final List<NetStateChangeObserver> sObservers = new ArrayList<>();
    private static NetworkChangeReceiver sReceiver;

    /**
     * Registers the one receiver of the process on the application context, once.
     */
    public static synchronized void registerReceiver(Context context) {
        // Later calls return at once, so only one receiver is ever registered.
        if (sReceiver != null) {
            return;
        }
        sReceiver = new NetworkChangeReceiver();
        // Registered on the application context, so the registration is not tied to the lifetime
        // of the context that was passed in.
        context.getApplicationContext().registerReceiver(sReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized void registerObserver(NetStateChangeObserver observer) {
        // Null and duplicate observers are ignored, so each observer is called at most once per
        // broadcast.
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    public static synchronized void unRegisterObserver(NetStateChangeObserver observer) {
        sObservers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkUtils.NetState state = NetworkUtils.getNetStateType();
        NetStateChangeObserver[] observers;
        synchronized (NetworkChangeReceiver.class) {
            // Works on a copy, so observers can register or unregister from inside their callbacks
            // and do not run while the lock is held.
            observers = sObservers.toArray(new NetStateChangeObserver[0]);
        }
        for (NetStateChangeObserver observer : observers) {
            // Any state other than NET_NO counts as connected, and isWifi is true only for
            // NET_WIFI.
            if (state == NetworkUtils.NetState.NET_NO) {
                observer.onDisconnect();
            } else {
                observer.onConnect(state == NetworkUtils.NetState.NET_WIFI);
            }
        }
    }
}
