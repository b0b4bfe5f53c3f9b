/*
 * Asks the server whether this install counts as natural traffic and keeps the verdict in the
 * RISK_SP preferences under tracking_natural. getChannel is the entry point: it does nothing once
 * a nonzero verdict is stored, while a retry sequence is pending, or while a request is in flight.
 * request runs on the task thread pool and posts only while the app is in the foreground; a reply
 * of 1 is stored and refreshes the risk config, and a reply of 2 is stored. Empty, unparsable or 0
 * replies go to requestFail, which runs request again every 30 seconds from the main looper, for
 * up to ten attempts. isRequesting and failCount are shared by pool threads and main-thread
 * callbacks.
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
import com.allalio.risk.net.request.TrackingRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackingManager {

    private static final String TAG = "<" + TrackingManager.class.getSimpleName() + ">, ";

    private static TrackingManager instance;

    /**
     * The method is synchronized on the class, so only one instance is created however many
     * threads call it first.
     */
    public static synchronized TrackingManager getInstance() {
        if (instance == null) {
            synchronized (TrackingManager.class) {
                instance = new TrackingManager();
            }
        }
        return instance;
    }

    /**
     * 是否请求中
     */
    private boolean isRequesting = false;
    /**
     * 请求失败次数
     */
    private int failCount = 0;

    public void getChannel() {
        SharedPreferences sp = SPUtils.getSharedPreferences("RISK_SP");
        // Zero means no verdict yet; once 1 or 2 is stored, this returns at once on every later
        // call.
        int isNature = SPUtils.getInt(sp, "tracking_natural", 0);
        if (isNature != 0) return;
        // A nonzero count means requestFail already has a retry queued, so a new request here
        // would run beside it.
        if (failCount == 0) {
            if (!isRequesting) {
                request();
            }
        }
    }

    /**
     * 发起自然量查询请求
     */
    public void request() {
        TaskManager.getInstance().runOnThreadPool(() -> {
            try {
                // The flag is checked again on the pool thread because several queued tasks can
                // pass the caller's check before any of them sets it.
                if (isRequesting) return;
                // Being in the background is not a failure here: no retry is queued and failCount
                // is left as it is.
                if (!AppUtils.isAppForeground(XUtil.getContext())) {
                    return;
                }
                isRequesting = true;
                new TrackingRequest().doPost("YOUR_RISK_SECRET", response -> {
                    try {
                        LogUtils.d("risk_sdk", "response：" + response);
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject jsonObject = JsonUtil.toJSONObject(response);
                            // getString throws JSONException when isNature is missing; that is
                            // caught below and counted as a failure.
                            String isNature = jsonObject.getString("isNature");
                            if (isNature.equals("0")) {
                                requestFail();
                            } else if (isNature.equals("1")) {
                                failCount = 0;
                                SharedPreferences sp = SPUtils.getSharedPreferences("RISK_SP");
                                SPUtils.putInt(sp, "tracking_natural", 1);
                                LogUtils.e("risk_sdk", "TrackingManager updateRiskConfig");
                                RiskConfigManager.getInstance().updateRiskConfig();
                            } else {
                                if (isNature.equals("2")) {
                                    SharedPreferences sp = SPUtils.getSharedPreferences("RISK_SP");
                                    SPUtils.putInt(sp, "tracking_natural", 2);
                                }
                                failCount = 0;
                            }
                        } else {
                            requestFail();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        requestFail();
                    }
                });
            } catch (Throwable e) {
                LogUtils.e(TAG + "<AdPlace> request fail", e);
                requestFail();
            } finally {
                // The flag is cleared as soon as doPost returns, whether or not its reply has
                // arrived.
                isRequesting = false;
            }
        });
    }

    /**
     * 请求失败后延时重试，超过次数则重置
     */
    private void requestFail() {
        failCount++;
        // Failures 1 to 9 each queue a retry; the tenth resets the count to 0, giving ten attempts
        // in all before getChannel may start a fresh sequence.
        if (failCount < 10) {
            // The delay runs on the main looper, and request itself moves the work back onto the
            // thread pool.
            new Handler(Looper.getMainLooper()).postDelayed(() -> request(), 30000);
        } else {
            failCount = 0;
        }
    }

}
