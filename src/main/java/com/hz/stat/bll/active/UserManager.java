/*
 * An eagerly built singleton that posts a token-refresh request on the thread pool, carrying only
 * the common parameters. It reads "token" from a JSON answer, stores it through
 * HZParameter.setToken and reports the outcome on the main thread. A missing token or a thrown
 * error leaves the stored token as it was.
 */
package com.hz.stat.bll.active;

import android.text.TextUtils;

import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.stat.net.StatRequest;

import org.json.JSONObject;

/**
 * Refreshes the user's session with the platform server: the answer's token replaces the stored
 * one.
 */
public class UserManager {

    private static final String ACTION_REFRESH = "/user/api/wz/user/refresh-token";
    private static final UserManager INSTANCE = new UserManager();

    public interface OnUserRefreshListener {
        void onSuccess();

        void onFail(String msg);
    }

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * Runs on the thread pool; the listener, when given, hears the result on the main thread.
     */
    public void request(final OnUserRefreshListener listener) {
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                String error = null;
                try {
                    final String[] data = new String[1];
                    // Null params: StatRequest sends only the common parameters.
                    new StatRequest(ACTION_REFRESH, null).doPost(HZParameter.getAppId(), response -> data[0] = response);
                    // An answer that does not start with "{" counts as having no token, as does an
                    // empty token field. If doPost never called back, data[0] is null and the
                    // NullPointerException lands in the catch below.
                    String token = data[0].startsWith("{") ? new JSONObject(data[0]).optString("token") : "";
                    if (TextUtils.isEmpty(token)) {
                        error = "no token in answer";
                    } else {
                        HZParameter.setToken(token);
                    }
                } catch (Throwable t) {
                    LogUtils.e("UserManager refresh fail", t);
                    error = t.getMessage() == null ? t.toString() : t.getMessage();
                }
                // The token is already stored by now, so a refresh without a listener still takes
                // effect.
                if (listener == null) {
                    return;
                }
                final String err = error;
                TaskManager.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (err == null) {
                            listener.onSuccess();
                        } else {
                            listener.onFail(err);
                        }
                    }
                });
            }
        });
    }
}
