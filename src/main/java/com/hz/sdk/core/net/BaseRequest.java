/*
 * Performs one blocking JSON POST per call. doPost serializes getParams, sends it to getUrl with
 * the appKey header, and unwraps the answer's data for the listener. Subclasses supply getAction
 * and getParams, and can build the params from getCommonParams, getCommonEncryptParams and
 * getEncryptData. The common maps read HZParameter, DeviceIdConfig and SDKCore at call time, so
 * SDKCore's context must be set before a request is built.
 */
package com.hz.sdk.core.net;

import android.content.Context;
import android.os.Build;

import com.hz.lib.xutil.security.AesUtils;
import com.hz.sdk.core.SDKCore;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.utils.DeviceIdConfig;
import com.hzappwz.wzsdkzip.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A request to the platform server: getParams is posted as a JSON body to the base URL (string
 * resource base_url) plus getAction. The answer is read as {error, msg, code, data}; on success
 * its data (as text, "" when absent) goes to the listener, an error answer is thrown.
 */
public abstract class BaseRequest {

    /**
     * Applied separately to connecting and to reading, so a slow server can hold the calling
     * thread for each of them in turn.
     */
    private static final int TIMEOUT_MS = 15000;

    public interface OnResponseListener {
        void onResponse(String response);
    }

    public abstract String getAction();

    public abstract Map<String, Object> getParams() throws Throwable;

    /**
     * Parameters every request sends in clear.
     */
    protected Map<String, Object> getCommonParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", HZParameter.getAppId());
        params.put("cid", HZParameter.getChannelId());
        params.put("token", HZParameter.getToken());
        params.put("deviceId", HZParameter.getDeviceId());
        params.put("wzSdkType", HZParameter.getWzSdkType());
        params.put("wzSdkCooperateType", HZParameter.getWzSdkCooperateType());
        params.put("wzSdkVersion", HZParameter.getWzSdkVersion());
        // Taken fresh on each call, so every parameter map carries the time it was built.
        params.put("timestamp", System.currentTimeMillis());
        return params;
    }

    /**
     * Device parameters that a request sends inside its encrypted data.
     */
    protected Map<String, Object> getCommonEncryptParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("oaid", HZParameter.getOaid());
        params.put("smId", DeviceIdConfig.getSmId());
        params.put("memberId", HZParameter.getMemberId());
        // Calls getPackageName on SDKCore's context directly, so this fails when that context has
        // not been set yet.
        params.put("pkg", SDKCore.getContext().getPackageName());
        params.put("brand", Build.BRAND);
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        return params;
    }

    /**
     * The text AES-encrypted with the key, Base64 encoded.
     */
    protected String getEncryptData(String data, String key) {
        return AesUtils.encrypt(data, key);
    }

    protected String getUrl() {
        Context context = SDKCore.getContext();
        String base = context.getString(R.string.base_url);
        // Only one trailing slash is trimmed and none is added, so getAction must begin with '/':
        // a base ending in "api/" with the action "/login" gives "api/login".
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + getAction();
    }

    /**
     * Posts synchronously on the calling thread; appKey goes in the "appKey" header.
     */
    public void doPost(String appKey, OnResponseListener listener) throws Throwable {
        // The body is built before any connection is opened, so a getParams that throws sends
        // nothing.
        byte[] body = new JSONObject(getParams()).toString().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection conn = (HttpURLConnection) new URL(getUrl()).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            conn.setRequestProperty("appKey", appKey);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            int code = conn.getResponseCode();
            // Any status other than 200, other 2xx codes included, ends here without reading the
            // body.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + getAction());
            }
            JSONObject answer;
            try (InputStream in = conn.getInputStream()) {
                answer = new JSONObject(readAll(in));
            }
            // A missing error flag counts as success; the thrown message carries code and msg for
            // logging.
            if (answer.optBoolean("error", false)) {
                throw new IOException(getAction() + " failed: " + answer.optString("code") + " " + answer.optString("msg"));
            }
            Object data = answer.opt("data");
            if (listener != null) {
                // Object or array data arrives as its JSON text, and numbers and booleans as their
                // string form; a null listener simply discards the data.
                listener.onResponse(data == null || data == JSONObject.NULL ? "" : data.toString());
            }
        } finally {
            // Runs after success and after every thrown exception alike.
            conn.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Loops until read returns -1 at the end of the stream; the bytes are decoded only once at
        // the end, so a multi-byte UTF-8 character split across two buffers stays intact.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
