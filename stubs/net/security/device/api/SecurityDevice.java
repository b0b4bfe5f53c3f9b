/*
 * Stand-in for the device-risk SDK (net.security.device.api.SecurityDevice). init keeps the app key; with
 * a non-empty key it succeeds (code 10000), with an empty one it fails (code 10008); a listener, when
 * given, gets the code on the main thread. getDeviceToken gives, after a successful init, a token derived
 * from Settings.Secure.ANDROID_ID (a random UUID when there is none) kept in memory; before that it gives
 * no token and code 10001 (not initialised). No server is asked.
 */
package net.security.device.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class SecurityDevice {

    private static final int SC_SUCCESS = 10000;
    private static final int SC_NOT_INIT = 10001;
    private static final int SC_APPKEY_EMPTY = 10008;

    private static final SecurityDevice INSTANCE = new SecurityDevice();

    private String mAppKey;
    private String mToken;

    public static SecurityDevice getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String appKey, final SecurityInitListener listener) {
        mAppKey = appKey;
        final int code;
        if (TextUtils.isEmpty(appKey)) {
            mToken = null;
            code = SC_APPKEY_EMPTY;
        } else {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String seed = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString() : androidId;
            mToken = UUID.nameUUIDFromBytes((appKey + ":" + seed).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            code = SC_SUCCESS;
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitFinish(code);
                }
            });
        }
    }

    public synchronized SecurityToken getDeviceToken() {
        SecurityToken securityToken = new SecurityToken();
        if (mToken == null) {
            securityToken.code = mAppKey == null ? SC_NOT_INIT : SC_APPKEY_EMPTY;
        } else {
            securityToken.code = SC_SUCCESS;
            securityToken.token = mToken;
        }
        return securityToken;
    }
}
