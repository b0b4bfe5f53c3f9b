/*
 * Reports one matched risk condition key, with its category and rule sub-id, to the server on a
 * pool thread. On completion it appends the key to the reported-key cache in RISK_SP, which
 * RiskConfigManager reads to skip keys it has already sent. Reports are dropped while another is
 * in flight or while the app is in the background. Exceptions during building or sending schedule
 * a retry on the main looper 10 seconds later, as long as the shared failure count stays below 10.
 */
package com.allalio.risk.net.manager;

import android.os.Handler;
import android.os.Looper;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.AppUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.allalio.risk.net.request.RiskStatRequest;

import java.util.HashMap;
import java.util.Map;

public class RiskStatManager {

    private static final String TAG = "<" + RiskStatManager.class.getSimpleName() + ">, ";

    private static RiskStatManager instance;
    /**
     * Shared by every report, so a second key that arrives while one is posting is dropped instead
     * of queued.
     */
    private boolean isRequesting = false;

    public static synchronized RiskStatManager getInstance() {
        if (instance == null) {
            synchronized (RiskStatManager.class) {
                instance = new RiskStatManager();
            }
        }
        return instance;
    }

    public void request(String category, String riskConditionKey, int riskId, String riskConditionKeySP) {
        TaskManager.getInstance().runOnThreadPool(() -> {
            try {
                if (isRequesting) return;
                if (!AppUtils.isAppForeground(XUtil.getContext())) {
                    return;
                }

                isRequesting = true;
                Map<String, Object> parameter = new HashMap<>();
                parameter.put("riskConditionKey", riskConditionKey);
                parameter.put("riskSubId", riskId);

                new RiskStatRequest(parameter, category).doPost("YOUR_APP_ID", (response) -> {
                    // Appends "," plus the key to the cache string captured when the report was
                    // queued. For example, ",a" plus "b" gives ",a,b". This overwrites whatever
                    // the cache held in the meantime.
                    SPUtils.putString(SPUtils.getSharedPreferences("RISK_SP"), "riskConditionKey", riskConditionKeySP + "," + riskConditionKey);
                });
            } catch (Throwable e) {
                LogUtils.e(TAG + "<AdPlace> request fail", e);
                requestFail(category, riskConditionKey, riskId, riskConditionKeySP);
            } finally {
                // Cleared as soon as doPost returns, whether or not its callback has run yet.
                isRequesting = false;
            }
        });
    }

    private int failCount = 0;

    /**
     * Counts exceptions across all keys. While the count is below 10, the same arguments are
     * retried; the tenth failure resets the count and drops this report.
     */
    private void requestFail(String category, String riskConditionKey, int riskId, String riskConditionKeySP) {
        failCount++;
        if (failCount < 10) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> request(category, riskConditionKey, riskId, riskConditionKeySP), 10 * 1000);
        } else {
            failCount = 0;
        }
    }


}
