/*
 * Sends a device identifier and the app package name to a device-risk service on a pool thread and
 * reads back a JSON result. When err is 0, deviceType is 1 and cheatName is non-empty, it stores
 * that name under device_cheat_type in RISK_SP and re-runs RiskConfigManager.updateRiskConfig,
 * where checkSmRisk compares it with each rule's list. Empty responses, a non-zero or missing err,
 * and parse exceptions all count as failures. Each failure is retried 10 seconds later on the main
 * looper until the count reaches five.
 */
package com.allalio.risk.net.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.net.JsonUtil;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.AppUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.allalio.risk.net.request.SmRiskRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SmRiskManager {

    private static final String TAG = "<" + SmRiskManager.class.getSimpleName() + ">, ";

    private static SmRiskManager instance;
    /**
     * Set before posting and cleared in finally once doPost returns, so it only blocks requests
     * that overlap the send itself.
     */
    private boolean isRequesting = false;

    public static synchronized SmRiskManager getInstance() {
        if (instance == null) {
            synchronized (SmRiskManager.class) {
                instance = new SmRiskManager();
            }
        }
        return instance;
    }

    public void request(String smId) {
        TaskManager.getInstance().runOnThreadPool(() -> {
            try {
                LogUtils.d("risk_sdk", "isAppForeground：" + AppUtils.isAppForeground(XUtil.getContext()));
                // A request is dropped, not retried, while another is being sent or while the app
                // is in the background.
                if (isRequesting) return;
                if (!AppUtils.isAppForeground(XUtil.getContext())) {
                    return;
                }
                isRequesting = true;
                Map<String, Object> parameter = new HashMap<>();
                parameter.put("did", smId);
                parameter.put("pkg", AppUtils.getAppPackageName(XUtil.getContext()));
                new SmRiskRequest(parameter).doPost("YOUR_APP_ID", (response) -> {
                    try {
                        LogUtils.d("risk_sdk", "SmRiskRequest response：" + response);
                        if (TextUtils.isEmpty(response)) {
                            requestFail(smId);
                            return;
                        }

                        // Any non-empty response resets the count before err is checked, so a
                        // failure after this point starts counting again from 1.
                        failCount = 0;
                        JSONObject data = JsonUtil.toJSONObject(response);
                        // A missing err reads as -2, which counts as a failure.
                        int err = data.optInt("err", -2);

                        if (err != 0) {
                            requestFail(smId);
                            return;
                        }

                        // 1-欺诈设备
                        int deviceType = data.optInt("deviceType", 0);
                        //异常设备作弊类型
                        if (deviceType == 1) {
                            //作弊描述
                            String cheatName = data.optString("cheatName", "");
                            // An empty cheatName leaves the stored cheat type and the current rule
                            // evaluation untouched.
                            if (!TextUtils.isEmpty(cheatName)) {
                                SPUtils.putString(SPUtils.getSharedPreferences("RISK_SP"),
                                        "device_cheat_type", cheatName);
                                LogUtils.e("risk_sdk", "SmRiskManager updateRiskConfig");
                                // Re-evaluating right away lets the new cheat type take effect
                                // without waiting for the next strategy refresh.
                                RiskConfigManager.getInstance().updateRiskConfig();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        requestFail(smId);
                    }
                });
            } catch (Throwable e) {
                // Exceptions at this outer level are only logged; they do not trigger a retry.
                LogUtils.e(TAG + "<SmRiskRequest> request fail", e);
            } finally {
                isRequesting = false;
            }
        });
    }

    private int failCount = 0;

    /**
     * Counts 1 to 4 schedule a retry with the same identifier. The fifth failure resets the count
     * and stops.
     */
    private void requestFail(String smId) {
        failCount++;
        if (failCount < 5) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> request(smId), 10 * 1000);
        } else {
            failCount = 0;
        }
    }

}
