/*
 * Stand-in for Umeng one-click login (UMVerifyHelper). It keeps the result listener and the auth secret;
 * the auth page settings (click listener, added and removed views and layouts, look) are only accepted.
 * With a non-empty secret, getLoginToken answers onTokenSuccess twice, as the real SDK does once the user
 * confirms: code 600001 (page started), then code 600000 with a one-time token derived from the secret,
 * the package name and the request time. Without a secret it answers onTokenFailed with code 600017 (SDK
 * info could not be read). Answers come on the main thread as JSON text; no auth page is shown and no
 * operator is asked.
 */
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class UMVerifyHelper {

    public static final int SERVICE_TYPE_AUTH = 1;
    public static final int SERVICE_TYPE_LOGIN = 2;

    private static UMVerifyHelper sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private UMTokenResultListener mListener;
    private String mSecret;

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new UMVerifyHelper();
        }
        sInstance.mListener = listener;
        return sInstance;
    }

    public synchronized void setAuthSDKInfo(String secret) {
        mSecret = secret;
    }

    /**
     * timeout is ignored and both answers are posted at once, while the real SDK fails the request
     * once timeout milliseconds pass.
     */
    public synchronized void getLoginToken(Context context, int timeout) {
        if (TextUtils.isEmpty(mSecret)) {
            answer(false, UMResultCode.CODE_ERROR_ANALYZE_SDK_INFO, "SDK info could not be read", null);
            return;
        }
        String seed = mSecret + ":" + context.getPackageName() + ":" + System.nanoTime();
        String token = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        answer(true, UMResultCode.CODE_START_AUTHPAGE_SUCCESS, "auth page started", null);
        answer(true, UMResultCode.CODE_GET_TOKEN_SUCCESS, "token obtained", token);
    }

    /**
     * Closes the auth page; this stand-in shows none, so there is nothing to close.
     */
    public void quitLoginPage() {
    }

    public synchronized void setUIClickListener(UMAuthUIControlClickListener listener) {
    }

    public synchronized void addAuthRegistViewConfig(String viewId, UMAuthRegisterViewConfig config) {
    }

    public synchronized void removeAuthRegisterViewConfig() {
    }

    public synchronized void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
    }

    public synchronized void removeAuthRegisterXmlConfig() {
    }

    public synchronized void setAuthUIConfig(UMAuthUIConfig config) {
    }

    private void answer(final boolean success, String code, String msg, String token) {
        final UMTokenResultListener listener = mListener;
        if (listener == null) {
            return;
        }
        final String ret;
        try {
            JSONObject object = new JSONObject().put("code", code).put("msg", msg);
            if (token != null) {
                object.put("token", token);
            }
            ret = object.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    listener.onTokenSuccess(ret);
                } else {
                    listener.onTokenFailed(ret);
                }
            }
        });
    }
}
