/*
 * Keeps a list of risk rules, loaded at start from a cached server response or a bundled asset and
 * refreshed from a server, and evaluates them against the current device to choose the active risk
 * item. init stores the callback, schedules a one-off location fetch and starts a 10-second
 * polling timer. Each tick that finds the last refresh more than ten minutes old runs a strategy
 * request, then a location fetch, a login-status request and a device-identifier lookup, 10
 * seconds apart. A successful strategy response replaces riskBeans and calls updateRiskConfig,
 * which walks the rules in order, runs six condition checks per rule and returns the first
 * matching rule's item. Matched keys collect in riskConditionKeys and riskConditions, are
 * reconciled with a comma-joined cache in the RISK_SP preferences, and new ones are reported
 * through RiskStatManager.
 */
package com.allalio.risk.net.manager;

import android.text.TextUtils;
import android.util.Log;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.google.gson.reflect.TypeToken;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.common.ObjectUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.net.JsonUtil;
import com.hz.lib.xutil.resources.ResourceUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.utils.AppUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.allalio.risk.api.OnRiskCallback;
import com.allalio.risk.net.request.RiskConfigRequest;
import com.allalio.risk.sdk.bll.DeviceRiskMgr;
import com.allalio.risk.sdk.bll.LocationMgr;
import com.allalio.risk.sdk.entity.RiskBean;
import com.allalio.risk.sdk.entity.RiskConditionBean;
import com.allalio.risk.sdk.entity.RiskItemBean;
import com.allalio.risk.utils.RiskUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class RiskConfigManager {

    private static final String TAG = "<" + RiskConfigManager.class.getSimpleName() + ">, ";

    /**
     * Asset read when no server response has been cached yet.
     */
    private static final String DYNAMIC_CONFIG_FILE_NAME = "risk_config.json";

    private static RiskConfigManager instance;
    private List<RiskBean> riskBeans;
    /**
     * Item of the rule matched by the last evaluation. It is set to null when rules exist but none
     * match, and is left as it was when there are no rules at all.
     */
    private RiskItemBean riskItemBean;

    /**
     * Flat set of keys hit during the current evaluation, such as "install <package>" or "device
     * <code>". It is cleared at the start of each evaluation that has rules, and
     * getRiskConditionKey reads it.
     */
    private HashSet<String> riskConditionKeys = new HashSet<>();

    /**
     * The same keys grouped by category label, so each key can be reported to RiskStatManager
     * together with its category.
     */
    private Map<String, HashSet<String>> riskConditions = new HashMap<>();

    /**
     * Stops strategy requests from overlapping. It is set before posting and cleared on success or
     * in requestFail.
     */
    private boolean isRequesting;
    private OnRiskCallback onRiskCallback = null;

    /**
     * The method is synchronized, so at most one instance is ever created.
     */
    public static synchronized RiskConfigManager getInstance() {
        if (instance == null) {
            synchronized (RiskConfigManager.class) {
                instance = new RiskConfigManager();
            }
        }
        return instance;
    }

    /**
     * Prefers the last successful response cached under risk_bean_sp and falls back to the asset
     * when that value is empty. Any read or parse failure is only logged and leaves riskBeans
     * null, so updateRiskConfig does nothing until a request succeeds.
     */
    private RiskConfigManager() {
        try {
            String riskBeanSP = SPUtils.getString(SPUtils.getSharedPreferences("RISK_SP"), "risk_bean_sp", "");
            riskBeans = JsonUtil.fromJson(
                    TextUtils.isEmpty(riskBeanSP) ? ResourceUtils.getFileFromAssets(DYNAMIC_CONFIG_FILE_NAME) : riskBeanSP,
                    new TypeToken<ArrayList<RiskBean>>() {
                    }.getType());
        } catch (Exception e) {
            LogUtils.d("jdoe", e.toString());
        }
    }

    public void init(OnRiskCallback onRiskCallback) {

        // Zeroing the last-refresh time makes the first tick see an elapsed time far above ten
        // minutes, so a strategy request runs right after init.
        SPUtils.putLong(SPUtils.getSharedPreferences("RISK_SP"), "risk_timer_time", 0);

        this.onRiskCallback = onRiskCallback;
        // One-shot location fetch one minute after init, separate from the fetch in the polling
        // sequence.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LocationMgr.getInstance().getLocation();
            }
        }, 60 * 1000);

        request();

    }

    /**
     * Consecutive strategy failures. requestFail resets it once it passes 3.
     */
    private int failCount = 0;

    public void request() {

        // Repeating timer with no initial delay and a 10-second period. Each call creates a new
        // Timer, so calling request twice runs two pollers.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                // Milliseconds since the last recorded refresh or give-up. For example, a stored 0
                // yields the current epoch time, far above 600000.
                long riskTimerTime = System.currentTimeMillis() -
                        SPUtils.getLong(SPUtils.getSharedPreferences("RISK_SP"), "risk_timer_time", 0);
                LogUtils.d("risk_sdk" + " riskTimerTime", riskTimerTime + "   failCount：" + failCount);
                // This ten-minute gate is also what throttles retries: risk_timer_time moves only
                // on success or after the fourth failure, so the failures in between are tried
                // again on a later tick.
                if (riskTimerTime > 600000L) {
                    requestStrategy();

                    // The sleeps run on the Timer's own thread and space the calls 10 seconds
                    // apart. A Timer runs its tasks one at a time, so they also push back the next
                    // tick.
                    try {
                        Thread.sleep(10 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    LocationMgr.getInstance().getLocation();
                    try {
                        Thread.sleep(10 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    LoginStatusManager.getInstance().request();
                    try {
                        Thread.sleep(10 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Requests a device identifier asynchronously. A non-empty one goes to
                    // SmRiskManager, whose result can later reach checkSmRisk through
                    // device_cheat_type.
                    Main.getQueryID(XUtil.getContext(), "", "", 1, new Listener() {
                        @Override
                        public void handler(String smId) {
                            Log.e("risk_sdk", "--------smId------" + smId);
                            if (!TextUtils.isEmpty(smId)) {
                                SmRiskManager.getInstance().request(smId);
                            }
                        }
                    });
                }
            }
        }, 0, 10 * 1000);


    }

    /**
     * Skipped while a request is in flight or the app is in the background. A skipped tick leaves
     * risk_timer_time unchanged, so the next qualifying tick tries again.
     */
    private void requestStrategy() {
        try {
            if (isRequesting) return;
            if (!AppUtils.isAppForeground(XUtil.getContext())) {
                return;
            }

            isRequesting = true;

            new RiskConfigRequest().doPost("YOUR_APP_ID", (response) -> {

                LogUtils.d("risk_sdk", "response：" + response);
                // An empty or unparsable response counts as a failure. The current rules stay in
                // place until the fourth such failure.
                if (TextUtils.isEmpty(response)) {
                    requestFail(false);
                    return;
                }

                List<RiskBean> list = JsonUtil.fromJson(response, new TypeToken<ArrayList<RiskBean>>() {
                }.getType());
                if (list == null) {
                    requestFail(false);
                    return;
                }

                // The new rules are evaluated before the response is cached and the timestamp is
                // written.
                riskBeans = list;

                LogUtils.d("risk_sdk", "RiskConfigManager success updateRiskConfig");


                updateRiskConfig();

                // Caching the raw response lets the constructor restore these rules on the next
                // start.
                SPUtils.putString(SPUtils.getSharedPreferences("RISK_SP"),
                        "risk_bean_sp", response);

                // Stamping the time pauses strategy requests for the next ten minutes.
                SPUtils.putLong(SPUtils.getSharedPreferences("RISK_SP"),
                        "risk_timer_time", System.currentTimeMillis());

                isRequesting = false;
            });
        } catch (Throwable e) {
            LogUtils.e(TAG + "<AdPlace> request fail", e);
            // Exceptions raised while sending count toward the same limit, but they never clear
            // the rules.
            requestFail(true);
        }
    }

    /**
     * On the fourth consecutive failure (failCount goes 1, 2, 3, 4, and 4 > 3) the count resets
     * and risk_timer_time is stamped, so polling waits ten minutes. Only response failures also
     * drop the rules, re-run the evaluation and empty the cached response.
     */
    private void requestFail(boolean isException) {
        failCount++;
        isRequesting = false;
        if (failCount > 3) {
            failCount = 0;
            if (!isException) {
                riskBeans = null;
                LogUtils.d("risk_sdk", "RiskConfigManager fail updateRiskConfig");
                updateRiskConfig();
                SPUtils.putString(SPUtils.getSharedPreferences("RISK_SP"),
                        "risk_bean_sp", "");
            }
            SPUtils.putLong(SPUtils.getSharedPreferences("RISK_SP"),
                    "risk_timer_time", System.currentTimeMillis());
        }
    }

    /**
     * Synchronized because both the strategy response and SmRiskManager reach it, and it rewrites
     * the shared key sets and cache. It returns the first matching rule's item, or null.
     */
    public synchronized RiskItemBean updateRiskConfig() {

        try {
            LogUtils.d("risk_sdk", " updateRiskConfig");

            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            // The day of the year is compared with the day stored at the last match. When no day
            // is stored, the default equals today, so nothing is reset.
            int _24Hours = cal.get(Calendar.DAY_OF_YEAR);
            int _24Hours2 = SPUtils.getInt(SPUtils.getSharedPreferences("RISK_SP"), "riskDay", _24Hours);
            // For example, a stored 45 with today 46 clears the reported-key cache and
            // riskAdDayShowNum. riskDay itself is written only when a rule matches.
            if (_24Hours2 != _24Hours) {
                LogUtils.d("risk_sdk", "第二天清空Sp中riskConditionKey数据");
                SPUtils.putString(SPUtils.getSharedPreferences("RISK_SP"), "riskConditionKey", "");
                SPUtils.putInt(SPUtils.getSharedPreferences("RISK_SP"), "riskAdDayShowNum", 0);
            }

            // With no rules nothing below runs, so riskItemBean and the key cache keep their
            // previous values.
            if (riskBeans != null && riskBeans.size() > 0) {

                riskConditionKeys.clear();
                riskConditions.clear();

                // Rules are tried in list order. All six checks run for each rule, and any single
                // true makes the rule match. A check adds keys only when it returns true, so the
                // sets end up holding only the matching rule's keys.
                for (RiskBean riskBean : riskBeans) {
                    if (riskBean.getRiskCondition() != null) {
                        boolean checkDevice = checkDevice(riskBean.getRiskCondition().getDevice());
                        boolean checkAppStatus = checkAppStatus(riskBean.getRiskCondition().getApp());
                        boolean checkCityCode = checkCityCode(riskBean.getRiskCondition().getCity());
                        boolean checkBehaviorRisk = checkBehaviorRisk(riskBean.getRiskCondition().getBehavior());
                        boolean checkChannelRisk = checkChannelRisk(riskBean.getRiskCondition().getCidRisk());
                        boolean checkSmRisk = checkSmRisk(riskBean.getRiskCondition().getDdiRisk());
                        if (checkDevice || checkAppStatus || checkCityCode || checkBehaviorRisk || checkChannelRisk || checkSmRisk) {
                            riskItemBean = riskBean.getRiskItem();
                            LogUtils.printJson(JsonUtil.toJson(riskBean), "risk_sdk bean");
                            LogUtils.printJson(JsonUtil.toJson(riskConditionKeys), "risk_sdk 本次命中风控条件");

                            String riskConditionKeySP = SPUtils.getString(SPUtils.getSharedPreferences("RISK_SP"), "riskConditionKey", "");
                            LogUtils.d("risk_sdk", "上次缓存的风控条件：" + riskConditionKeySP);

                            // Prunes cached keys that were not hit this time. The cache has the
                            // form ",a,b", so a stale key is removed by deleting "," plus the key.
                            // For example, ",device x,install y" with current keys {install y}
                            // becomes ",install y". A cache without a comma is left as it is.
                            if (riskConditionKeySP.contains(",")) {
                                String[] split = riskConditionKeySP.split(",");
                                for (String key : split) {
                                    if (!TextUtils.isEmpty(key) && !riskConditionKeys.contains(key)) {
                                        riskConditionKeySP = riskConditionKeySP.replace("," + key, "");
                                    }
                                }
                            }
                            LogUtils.d("risk_sdk", "更新缓存后的风控条件：" + riskConditionKeySP);

                            SPUtils.putString(SPUtils.getSharedPreferences("RISK_SP"), "riskConditionKey", riskConditionKeySP);


                            // Reports each current key that is not yet in the pruned cache. The
                            // test is a substring match, so a key contained inside another cached
                            // key counts as already sent.
                            for (Map.Entry<String, HashSet<String>> entry : riskConditions.entrySet()) {
                                String category = entry.getKey();
                                HashSet<String> value = entry.getValue();
                                if (value != null && !value.isEmpty()) {
                                    for (String s : value) {
                                        if (!riskConditionKeySP.contains(s)) {
                                            LogUtils.d("risk_sdk", "上传riskConditionKey数据：" + s);
                                            RiskStatManager.getInstance().request(category, s, riskBean.getRiskSubId(), riskConditionKeySP);
                                        }
                                    }
                                }
                            }

                            SPUtils.putInt(SPUtils.getSharedPreferences("RISK_SP"), "riskDay", _24Hours);
                            return riskItemBean;
                        }
                    }
                }
                // No rule matched: the item is cleared and the cache emptied, so keys are reported
                // again on the next match.
                riskItemBean = null;
                // 清空缓存
                SPUtils.putString(SPUtils.getSharedPreferences("RISK_SP"), "riskConditionKey", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Matches when any package in the install list is installed, otherwise when any package in the
     * not-install list is missing. It stops at the first hit, so at most one key is recorded.
     */
    private boolean checkAppStatus(RiskConditionBean.AppDTO app) {

        if (app != null && app.getInstall() != null && app.getInstall().size() > 0) {
            for (String packageName : app.getInstall()) {
                if (com.hz.lib.xutil.app.AppUtils.isInstallApp(packageName)) {
                    LogUtils.d("risk_sdk", packageName + " install " + " checkAppStatus" + "   true");
                    riskConditionKeys.add("install " + packageName);
                    addRiskConditionKey("应用风控", "install " + packageName);
                    return true;
                }
            }
        }

        if (app != null && app.getNotInstall() != null && app.getNotInstall().size() > 0) {
            for (String packageName : app.getNotInstall()) {
                if (!com.hz.lib.xutil.app.AppUtils.isInstallApp(packageName)) {
                    LogUtils.d("risk_sdk", packageName + "  uninstall " + " checkAppStatus" + "   true");
                    riskConditionKeys.add("uninstall " + packageName);
                    addRiskConditionKey("应用风控", "uninstall " + packageName);
                    return true;
                }
            }
        }

        LogUtils.d("risk_sdk", "checkAppStatus" + "   false");
        return false;
    }

    /**
     * Adds a key under a category label and creates that category's set on first use. A repeated
     * key collapses into the set.
     */
    private void addRiskConditionKey(String risk, String riskConditionKey2) {
        HashSet<String> tmpCondtions = riskConditions.get(risk);
        if (riskConditions.get(risk) != null) {
            tmpCondtions.add(riskConditionKey2);
        } else {
            HashSet<String> set = new HashSet<>();
            set.add(riskConditionKey2);
            riskConditions.put(risk, set);
        }
    }

    /**
     * Merges the risk codes from DeviceRiskMgr with a JSON string list cached in preferences, then
     * matches if any code appears in the rule's device list. Only the first hit is recorded, as
     * "device <code>".
     */
    private boolean checkDevice(List<String> device) {

        if (device != null && device.size() > 0) {
            List<String> deviceRisk = DeviceRiskMgr.getInstance().getDeviceRisk();
            String riskAliyunParam = SPUtils.getString(SPUtils.getSharedPreferences("RISK_SP"), "riskAliyunParam", "");
            if (!TextUtils.isEmpty(riskAliyunParam)) {
                ArrayList<String> riskAliyun = JsonUtil.fromJson(riskAliyunParam, new TypeToken<ArrayList<String>>() {
                }.getType());
                if (!ObjectUtils.isEmpty(riskAliyun)) {
                    deviceRisk.addAll(riskAliyun);
                }
            }
            for (String s : deviceRisk) {
                if (device.contains(s)) {
                    LogUtils.d("risk_sdk", "checkDevice   true");
                    riskConditionKeys.add("device " + s);
                    addRiskConditionKey("设备风控", "device " + s);
                    return true;
                }
            }
        }

        LogUtils.d("risk_sdk", "checkDevice" + "   false");
        return false;
    }

    /**
     * The recorded key is the current city as LocationMgr reports it, with no prefix.
     */
    private boolean checkCityCode(List<String> city) {

        if (city != null && LocationMgr.getInstance().isCity(city)) {
            LogUtils.d("risk_sdk", "checkCityCode" + "   true");
            riskConditionKeys.add(LocationMgr.getInstance().getCurrentCity());
            addRiskConditionKey("城市风控", LocationMgr.getInstance().getCurrentCity());
            return true;
        }

        LogUtils.d("risk_sdk", "checkCityCode" + "   false");
        return false;
    }

    /**
     * Uses the cheat type saved by SmRiskManager and matches only when the rule's list contains it
     * exactly. An empty stored value never matches.
     */
    private boolean checkSmRisk(List<String> ddiRisk) {

        if (ddiRisk != null && !ddiRisk.isEmpty()) {
            String deviceCheatType = SPUtils.getString(SPUtils.getSharedPreferences("RISK_SP"), "device_cheat_type", "");
            if (!TextUtils.isEmpty(deviceCheatType) && ddiRisk.contains(deviceCheatType)) {
                LogUtils.d("risk_sdk", "checkSmRisk" + "   " + deviceCheatType);
                riskConditionKeys.add(deviceCheatType);
                addRiskConditionKey("数字联盟风控", deviceCheatType);
                return true;
            }
        }

        LogUtils.d("risk_sdk", "checkSmRisk" + "   false");
        return false;
    }

    /**
     * Tries three sub-conditions in order and returns on the first hit: the ad-show threshold, the
     * login counts, then the natural-install eCPM test.
     */
    private boolean checkBehaviorRisk(RiskConditionBean.BehaviorDTO behavior) {

        if (behavior == null) {
            LogUtils.d("risk_sdk", "checkBehaviorRisk" + "   false");
            return false;
        }

        // Matches when the rule's adShowNum is set, non-zero and below the callback's
        // onAdMaxShowNum. For example, a rule value of 5 with the callback returning 8 matches,
        // while 8 against 8 does not.
        if (onRiskCallback != null && (behavior.getAdShowNum() != null
                && behavior.getAdShowNum() != 0 && behavior.getAdShowNum() < onRiskCallback.onAdMaxShowNum())) {
            LogUtils.d("risk_sdk", "checkBehaviorRisk checkAdShowCount" + "   " + onRiskCallback.onAdMaxShowNum() + "  true");
            riskConditionKeys.add("adShowNum " + behavior.getAdShowNum());
            addRiskConditionKey("行为风控", "adShowNum " + behavior.getAdShowNum());
            return true;
        }

        int deviceLoginAccount = SPUtils.getInt(SPUtils.getSharedPreferences("RISK_SP"), "deviceLoginAccount", 0);
        int accountLoginDevice = SPUtils.getInt(SPUtils.getSharedPreferences("RISK_SP"), "accountLoginDevice", 0);
        // Both stored counts at 0 skip this block. A rule threshold of 0 turns off its comparison.
        // For example, a threshold of 3 with deviceLoginAccount 3 matches.
        if (deviceLoginAccount != 0 || accountLoginDevice != 0) {

            int deviceLoginMultipleAccounts = behavior.getDeviceLoginMultipleAccounts();
            int accountLoginMultipleDevices = behavior.getAccountLoginMultipleDevices();
            if (deviceLoginMultipleAccounts != 0 && deviceLoginAccount >= deviceLoginMultipleAccounts) {
                LogUtils.d("risk_sdk", "checkBehaviorRisk 一个设备登录多个账号行为风控" + " true");
                riskConditionKeys.add("deviceLoginMultipleAccounts");
                addRiskConditionKey("行为风控", "deviceLoginMultipleAccounts");
                return true;
            }

            if (accountLoginMultipleDevices != 0 && accountLoginDevice >= accountLoginMultipleDevices) {
                LogUtils.d("risk_sdk", "checkBehaviorRisk 一个账号登录多个设备行为风控" + " true");
                riskConditionKeys.add("accountLoginMultipleDevices");
                addRiskConditionKey("行为风控", "accountLoginMultipleDevices");
                return true;
            }
        }

        int natureOrganicOnNative = SPUtils.getInt(SPUtils.getSharedPreferences("RISK_SP"), "tracking_natural", 0);
        // Applies only when tracking_natural is 1 or DeviceRiskMgr reports isQmNative. Both the
        // reach number and the reach value must be non-zero before RiskUtils.getAdECPMTotal
        // decides.
        if (natureOrganicOnNative == 1 || DeviceRiskMgr.getInstance().isQmNative()) {

            if (behavior.getIsNatureWatchAd() != null) {

                int adReachNum = behavior.getIsNatureWatchAd().getIsNatureWatchAdReachNum();
                double adReachValue = behavior.getIsNatureWatchAd().getIsNatureWatchAdReachValue();
                LogUtils.d("risk_sdk", "adReachNum：" + adReachNum + "  adReachValue：" + adReachValue);
                LogUtils.d("risk_sdk local", "ECPMCount：" + RiskUtils.getAdECPMCount() + "  ECPMTotal：" + RiskUtils.getAdECPMTotal(adReachNum, adReachValue));
                if (adReachNum != 0 && adReachValue != 0 && RiskUtils.getAdECPMTotal(adReachNum, adReachValue)) {
                    riskConditionKeys.add("isNatureWatchAd");
                    LogUtils.d("risk_sdk", "checkBehaviorRisk ECpm行为风控" + " true");
                    addRiskConditionKey("行为风控", "isNatureWatchAd");
                    return true;
                }
            }
        }

        LogUtils.d("risk_sdk", "checkBehaviorRisk" + "   false");
        return false;
    }

    /**
     * Matches when the rule's list contains the current channel id, and that id itself becomes the
     * key.
     */
    private boolean checkChannelRisk(List<String> channelRisk) {

        if (channelRisk == null || channelRisk.isEmpty()) {
            LogUtils.d("risk_sdk", "checkChannelRisk" + "   false");
            return false;
        }

        if (channelRisk.contains(HZParameter.getChannelId())) {
            LogUtils.d("risk_sdk", "checkChannelRisk" + "   true");
            riskConditionKeys.add(HZParameter.getChannelId());
            addRiskConditionKey("子渠道风控", HZParameter.getChannelId());
            return true;
        }

        LogUtils.d("risk_sdk", "checkChannelRisk" + "   false");
        return false;
    }


    /**
     * Returns the result of the last evaluation without running it again.
     */
    public RiskItemBean getRiskItemBean() {
        return riskItemBean;
    }

    /**
     * Joins the current keys with a comma after each one, in HashSet order. For example, {a, b}
     * gives "a,b,". An empty set gives an empty string.
     */
    public String getRiskConditionKey() {
        StringBuilder riskCondition = new StringBuilder();
        for (String riskConditionKey : riskConditionKeys) {
            riskCondition.append(riskConditionKey).append(",");
        }
        return riskCondition.toString();
    }

}
