/*
 * Start, end and action events each post one StatRequest on the thread pool, with the app id from
 * HZParameter. The answer or the error goes to an optional IEventListener on the main thread.
 * Keyed stats collect in the static list sPendingEvents. uploadEvent takes a snapshot, empties the
 * list and posts the snapshot as one JSON array; if that fails, the snapshot goes back to the
 * front of the list.
 */
package com.hz.stat.api;

import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.stat.base.IEventListener;
import com.hz.stat.net.StatRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports events to the platform server. Start, end and action events are sent at once; keyed
 * stats from eventStat wait in a queue until uploadEvent sends them together.
 */
public final class HZReport {

    private static final String ACTION_EVENT_START = "/app/api/wz/stat/event/start";
    private static final String ACTION_EVENT_END = "/app/api/wz/stat/event/end";
    private static final String ACTION_EVENT = "/app/api/wz/stat/event/action";
    private static final String ACTION_EVENT_PUT = "/app/api/wz/stat/event/put";

    /**
     * Shared between the callers and the pool threads; every read or change of it locks on the
     * list itself.
     */
    private static final List<Map<String, Object>> sPendingEvents = new ArrayList<>();

    private HZReport() {
    }

    public static void addEventStartAction(int eventType, IEventListener listener) {
        send(ACTION_EVENT_START, event(eventType, null), listener);
    }

    public static void addEventEndAction(int eventType, IEventListener listener) {
        send(ACTION_EVENT_END, event(eventType, null), listener);
    }

    public static void addEventAction(int eventType, String extra, IEventListener listener) {
        send(ACTION_EVENT, event(eventType, extra), listener);
    }

    /**
     * Queues a keyed stat with the time it happened.
     */
    public static void eventStat(String key, String value) {
        Map<String, Object> event = new HashMap<>();
        event.put("key", key);
        event.put("value", value);
        // The time is taken when the stat is queued, not when it is uploaded, so a late or retried
        // upload still carries when it happened.
        event.put("time", System.currentTimeMillis());
        synchronized (sPendingEvents) {
            sPendingEvents.add(event);
        }
    }

    /**
     * Sends every queued stat in one request; when it fails they go back to the front of the queue.
     */
    public static void uploadEvent() {
        final List<Map<String, Object>> events;
        synchronized (sPendingEvents) {
            if (sPendingEvents.isEmpty()) {
                return;
            }
            // The copy and the clear happen under one lock. Stats queued while this upload runs
            // wait for the next call, and none is sent twice.
            events = new ArrayList<>(sPendingEvents);
            sPendingEvents.clear();
        }
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray array = new JSONArray();
                    for (Map<String, Object> event : events) {
                        // Each map becomes one JSON object with key, value and time.
                        array.put(new JSONObject(event));
                    }
                    Map<String, Object> params = new HashMap<>();
                    params.put("events", array);
                    // The answer is not read here. Only an exception thrown by this call sends the
                    // batch back to the queue.
                    new StatRequest(ACTION_EVENT_PUT, params).doPost(HZParameter.getAppId(), null);
                } catch (Throwable t) {
                    LogUtils.e("HZReport upload fail", t);
                    synchronized (sPendingEvents) {
                        // Index 0 puts the failed batch ahead of stats queued in the meantime,
                        // which keeps the order by time. For example, batch [a, b] fails while c
                        // was queued: the list becomes [a, b, c].
                        sPendingEvents.addAll(0, events);
                    }
                }
            }
        });
    }

    /**
     * extra is left out of the map rather than sent as null.
     */
    private static Map<String, Object> event(int eventType, String extra) {
        Map<String, Object> params = new HashMap<>();
        params.put("eventType", eventType);
        if (extra != null) {
            params.put("extra", extra);
        }
        return params;
    }

    private static void send(final String action, final Map<String, Object> params, final IEventListener listener) {
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // A one-slot array lets the lambda hand the answer out. It stays null if doPost
                // never calls back, and onSuccess then receives null.
                final String[] data = new String[1];
                String error = null;
                try {
                    new StatRequest(action, params).doPost(HZParameter.getAppId(), response -> data[0] = response);
                } catch (Throwable t) {
                    LogUtils.e("HZReport " + action + " fail", t);
                    error = t.getMessage() == null ? t.toString() : t.getMessage();
                }
                // The failure is logged before this check, so it is recorded even when nobody
                // listens.
                if (listener == null) {
                    return;
                }
                // Copied into a final local so the inner Runnable can read it.
                final String err = error;
                TaskManager.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (err == null) {
                            listener.onSuccess(data[0]);
                        } else {
                            listener.onFail(err);
                        }
                    }
                });
            }
        });
    }
}
