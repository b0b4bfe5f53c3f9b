/*
 * Polls a device security SDK for a device token, sends it to a server, stores the returned risk
 * parameters and asks RiskConfigManager to refresh the risk config. getAliParam starts the work
 * once. It initializes the SDK and schedules a timer whose ticks call request when the last
 * recorded success is older than thirty minutes. request runs the POST on a thread pool, and
 * requestFail schedules a limited number of retries on the main looper. The fields failCount,
 * isRequesting and timerTask are read and written from the timer thread, the pool thread and the
 * main thread.
 */
package com.allalio.risk.net.manager;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.net.JsonUtil;
import com.hz.sdk.core.SDKCore;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.AppUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.allalio.risk.net.request.AliTokenRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecurityToken;

public class AliTokenManager {
    private static AliTokenManager instance;
    private static final String TAG = "<" + AliTokenManager.class.getSimpleName() + ">, ";
    /**
     * Counts consecutive failures in the current request cycle. It stays nonzero while a retry is
     * pending, which makes getAliParam return early.
     */
    private int failCount = 0;
    private boolean isRequesting = false;
    /**
     * Set once the polling timer is scheduled, so later getAliParam calls do not start a second
     * timer.
     */
    private TimerTask timerTask = null;


    /**
     * Lazily creates the single instance on the first call. The method-level lock makes concurrent
     * first calls share one instance.
     */
    public static synchronized AliTokenManager getInstance() {
        if (instance == null) {
            synchronized (AliTokenManager.class) {
                instance = new AliTokenManager();
            }
        }
        return instance;
    }

    public void getAliParam(String appKey) {
        if (failCount != 0 || isRequesting) {
            return;
        }

        if (timerTask != null) {
            return;
        }
        LogUtils.d("risk_sdk","getAliParam");
        SecurityDevice.getInstance().init(SDKCore.context, appKey, null);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    SharedPreferences sp = SPUtils.getSharedPreferences("RISK_SP");
                    long lastRequestTime = SPUtils.getLong(sp, "AliyunDeviceTime", 0L);
                    LogUtils.d("risk_sdk","timerTask");
                    // Gates on the last success time, with 1000 * 60 * 30 = 1,800,000 ms. With
                    // ticks every 10 s, most ticks return here until 30 minutes have passed. A
                    // missing stored time reads as 0, so the first tick requests at once.
                    if ((System.currentTimeMillis() - lastRequestTime) > (1000 * 60 * 30)) {
                        SecurityToken accessToken = SecurityDevice.getInstance().getDeviceToken();
                        if (!TextUtils.isEmpty(accessToken.token)) {
                            LogUtils.d("risk_sdk", "aliyun token：" + accessToken.token);
                            Map<String, Object> params = new HashMap<>();
                            params.put("deviceToken", accessToken.token);
                            request(params);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Timer timer = new Timer();
        // First run comes after 2 s, then every 10 s, on the timer's own background thread.
        timer.schedule(timerTask, 2000, 10000);
    }

    private void request(final Map<String, Object> params) {
        // Skips while a POST is in flight or the app is in the background. Retries scheduled by
        // requestFail go through this check too.
        if (isRequesting || !AppUtils.isAppForeground(XUtil.getContext())) {
            return;
        }
        isRequesting = true;

        TaskManager.getInstance().runOnThreadPool(() -> {
            try {

                new AliTokenRequest(params).doPost("YOUR_APP_KEY", response -> {
                    LogUtils.d("risk_sdk", "response：" + response);
                    if (TextUtils.isEmpty(response)) {
                        requestFail(params);
                        return;
                    }

                    ArrayList<String> config = JsonUtil.fromJson(response, new TypeToken<ArrayList<String>>() {
                    }.getType());
                    // Only a non-empty JSON string list is stored, saved as the raw response text,
                    // before the config refresh.
                    if (config != null && config.size() > 0) {
                        SharedPreferences sp = SPUtils.getSharedPreferences("RISK_SP");
                        SPUtils.putString(sp, "riskAliyunParam", response);
                        LogUtils.e("risk_sdk","AliTokenManager updateRiskConfig");
                        RiskConfigManager.getInstance().updateRiskConfig();
                    }

                    // The success time is written for any non-empty response, even when the parsed
                    // list was null or empty, so the 30-minute gate starts over.
                    SharedPreferences sp = SPUtils.getSharedPreferences("RISK_SP");
                    SPUtils.put(sp, "AliyunDeviceTime",
                            System.currentTimeMillis());
                    failCount = 0;
                });

            } catch (Throwable t) {
                LogUtils.e(TAG + "<AdPlace> request fail", t);
                requestFail(params);
            } finally {
                // Cleared when the pool task finishes, including after an exception.
                isRequesting = false;
            }
        });
    }

    private void requestFail(final Map<String, Object> params) {
        failCount++;
        // With a limit of 3, failures 1 and 2 each schedule a retry 20 s later. The third failure
        // resets the count to 0 without retrying, which lets getAliParam proceed again.
        if (failCount < 3) {
            // 20s后重试
            new Handler(Looper.getMainLooper()).postDelayed(() ->
                    request(params), 20 * 1000);
        } else {
            failCount = 0;
        }
    }
}
