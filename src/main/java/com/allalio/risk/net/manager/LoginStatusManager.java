/*
 * Asks a server whether the device is used by several accounts, or the account by several devices,
 * and stores nonzero results for the risk config. request runs on a thread pool, skips when a call
 * is already running or the app is in the background, and then posts. The response callback parses
 * the two counts and either triggers RiskConfigManager.updateRiskConfig or goes to requestFail,
 * which retries later on the main looper.
 */
package com.allalio.risk.net.manager;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.net.JsonUtil;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.AppUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.allalio.risk.net.request.AccountLoginStatusRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号登陆状态
 */
public class LoginStatusManager {
    private static LoginStatusManager instance;
    private static final String TAG = "<" + LoginStatusManager.class.getSimpleName() + ">, ";
    /**
     * Guards against overlapping posts. It is cleared in the finally block once doPost returns.
     */
    private boolean isRequesting = false;
    private int failCount = 0;


    /**
     * Lazily creates the single instance. The method-level lock makes concurrent first calls share
     * it.
     */
    public static synchronized LoginStatusManager getInstance() {
        if (instance == null) {
            synchronized (LoginStatusManager.class) {
                instance = new LoginStatusManager();
            }
        }
        return instance;
    }

    public void request() {
        TaskManager.getInstance().runOnThreadPool(() -> {
            try {
                LogUtils.d("risk_sdk", "isAppForeground：" + AppUtils.isAppForeground(XUtil.getContext()));
                if (isRequesting || !AppUtils.isAppForeground(XUtil.getContext())) {
                    return;
                }
                isRequesting = true;

                new AccountLoginStatusRequest().doPost("YOUR_APP_KEY", response -> {
                    try {
                        LogUtils.d("risk_sdk", "response：" + response);
                        if (TextUtils.isEmpty(response)) {
                            requestFail();
                            return;
                        }

                        JSONObject jsonObject = JsonUtil.toJSONObject(response);

                        // getInt throws JSONException when a key is missing or not numeric, and
                        // the catch below treats that as a failure.
                        int deviceAccount = jsonObject.getInt("deviceLoginMultipleAccounts");
                        int accountDevice = jsonObject.getInt("accountLoginMultipleDevices");
                        // Only a response that parses counts as success and clears the retry count.
                        failCount = 0;
                        // When both counts are 0 nothing is written, so previously stored values
                        // stay as they were and no config refresh happens.
                        if (deviceAccount != 0 || accountDevice != 0) {
                            SharedPreferences sp = SPUtils.getSharedPreferences("RISK_SP");
                            SPUtils.putInt(sp, "deviceLoginAccount", deviceAccount);
                            SPUtils.putInt(sp, "accountLoginDevice", accountDevice);
                            LogUtils.e("risk_sdk","LoginStatusManager updateRiskConfig");
                            RiskConfigManager.getInstance().updateRiskConfig();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        requestFail();
                    }
                });

            } catch (Throwable t) {
                // An error thrown here is only logged. Unlike an empty or unparsable response, it
                // does not schedule a retry.
                LogUtils.e(TAG + "<AccountLoginStatus> request fail", t);
            } finally {
                isRequesting = false;
            }
        });
    }

    private void requestFail() {
        failCount++;
        // Allows up to four retries 30 s apart. Failures 1 to 4 each schedule one, and the fifth
        // resets the count to 0 and stops.
        if (failCount < 5) {
            // 30s后重试
            new Handler(Looper.getMainLooper()).postDelayed(this::request, 30 * 1000);
        } else {
            failCount = 0;
        }
    }
}
