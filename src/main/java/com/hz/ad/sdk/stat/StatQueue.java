package com.hz.ad.sdk.stat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hz.ad.sdk.SDKContext;
import com.hz.ad.sdk.stat.request.BizStatBaseRequest;
import com.hz.ad.sdk.stat.request.StatRequest;
import com.hz.sdk.core.SDKCore;
import com.hz.sdk.core.json.JObject;
import com.hz.sdk.core.json.JSet;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.LogUtils;

import org.json.JSONArray;

/**
 * Records waiting to be posted to one statistics path. Each new record starts a send on the thread pool; one
 * send runs at a time and takes everything waiting. The records of a failed send wait for the next try. After
 * init, waiting records are also kept in preferences, so that they outlive the process and init sends them.
 */
public class StatQueue<T extends JObject> {
    private static final String PREFS = "hz_ad_stat";

    private final String mAction;
    private final Class<T> mType;
    /**
     * mPending and mSending change only while holding this object's lock.
     */
    private final JSet<T> mPending = new JSet<>();
    private boolean mSending;
    /**
     * False until init. Before then, records live only in memory and nothing is written to
     * preferences.
     */
    private boolean mKept;

    public StatQueue(String action, Class<T> type) {
        mAction = action;
        mType = type;
    }

    protected BizStatBaseRequest<T> createRequest(JSet<T> records) {
        return new StatRequest<>(records, mAction);
    }

    /**
     * Takes back the records a previous run could not send, then sends them.
     */
    public void init() {
        // Read while mKept is still false, so no earlier send can overwrite the saved list before
        // it is taken back.
        String saved = prefs().getString(key(), null);
        try {
            if (saved != null) {
                JSet<T> records = JSet.fromJSON(new JSONArray(saved), mType);
                synchronized (this) {
                    mPending.addAll(records);
                }
            }
        } catch (Throwable e) {
            LogUtils.e("[HZAdStat] restore " + key() + " failed", e);
        }
        // Set only after the restore. From here on, every send result rewrites the saved list.
        mKept = true;
        trySendStatInfo();
    }

    public void request(T info) {
        synchronized (this) {
            mPending.add(info);
        }
        trySendStatInfo();
    }

    /**
     * Returns at once. The post runs on the thread pool.
     */
    public void trySendStatInfo() {
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                send();
            }
        });
    }

    private void send() {
        while (true) {
            // Each turn takes a fresh batch. The loop ends when nothing waits, another send is
            // running, or a post fails.
            JSet<T> records = new JSet<>();
            synchronized (this) {
                // A second runner leaves here. The running one loops and picks up records added in
                // the meantime.
                if (mSending || mPending.isEmpty()) {
                    return;
                }
                mSending = true;
                records.addAll(mPending);
                mPending.clear();
            }
            boolean sent = false;
            try {
                // Posted outside the lock so request can keep adding during the network call. Any
                // throw counts as a failed send.
                createRequest(records).doPost(SDKCore.getAppId(), null);
                sent = true;
            } catch (Throwable e) {
                LogUtils.e("[HZAdStat] send " + key() + " failed", e);
            }
            synchronized (this) {
                mSending = false;
                if (!sent) {
                    mPending.addAll(records);
                }
                // Saves what still waits. An empty queue removes the key.
                keep();
                if (!sent) {
                    // Stops after a failure instead of retrying at once. The next request or
                    // trySendStatInfo tries again.
                    return;
                }
            }
        }
    }

    private void keep() {
        if (!mKept) {
            return;
        }
        try {
            if (mPending.isEmpty()) {
                prefs().edit().remove(key()).apply();
            } else {
                prefs().edit().putString(key(), mPending.toJSON().toString()).apply();
            }
        } catch (Throwable e) {
            LogUtils.e("[HZAdStat] keep " + key() + " failed", e);
        }
    }

    private String key() {
        // The key is the runtime class name, for example "AdPlatFillStatManager" for that
        // subclass.
        return getClass().getSimpleName();
    }

    private SharedPreferences prefs() {
        return SDKContext.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
