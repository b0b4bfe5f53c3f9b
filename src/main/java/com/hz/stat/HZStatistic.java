package com.hz.stat;

import android.app.Application;
import android.text.TextUtils;

import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.stat.net.StatRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts the statistics of the platform: registers this device and app with the platform server.
 */
public final class HZStatistic {

    /**
     * The action path handed to StatRequest.
     */
    private static final String ACTION_INIT = "/app/api/wz/stat/init";

    private HZStatistic() {
    }

    /**
     * Posts the init request on the thread pool and reports the answer to the listener on the main
     * thread. An invite code in the answer's data is kept in HZParameter. The request needs neither
     * the application nor customId (the device-id SDK's key), so they are not sent.
     */
    public static void initWzPlat(final Application application, final int appId, final String channelId,
                                  final String customId, final HZStatisticInitListener listener) {
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, Object> params = new HashMap<>();
                    params.put("appId", String.valueOf(appId));
                    params.put("cid", channelId);
                    StatRequest request = new StatRequest(ACTION_INIT, params);
                    // Added after the request is built. StatRequest keeps this same map, not a
                    // copy, so these entries are still sent.
                    params.putAll(request.deviceParams());
                    // A one-slot array lets the lambda store the answer. It is read as soon as
                    // doPost returns, so only an answer delivered during that call is seen.
                    final String[] data = new String[1];
                    request.doPost(String.valueOf(appId), response -> data[0] = response);
                    // If no answer arrived, data[0] is null and startsWith throws, so the catch
                    // reports a failure. A non-JSON answer still counts as success.
                    if (data[0].startsWith("{")) {
                        String inviteCode = new JSONObject(data[0]).optString("inviteCode");
                        if (!TextUtils.isEmpty(inviteCode)) {
                            HZParameter.setInviteCode(inviteCode);
                        }
                    }
                    deliver(listener, null);
                } catch (Throwable t) {
                    LogUtils.e("HZStatistic init fail", t);
                    // Falls back to toString when the throwable has no message. deliver treats a
                    // null error as success, so a failure must never pass null.
                    deliver(listener, t.getMessage() == null ? t.toString() : t.getMessage());
                }
            }
        });
    }

    /**
     * A null error means success. Without a listener the result is dropped, but the request has
     * already run.
     */
    private static void deliver(final HZStatisticInitListener listener, final String error) {
        if (listener == null) {
            return;
        }
        TaskManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.onSuccess();
                } else {
                    listener.onFail(error);
                }
            }
        });
    }
}
