package com.allalio.risk.api;

import android.app.Application;

import com.allalio.risk.net.manager.AliTokenManager;
import com.allalio.risk.net.manager.RiskConfigManager;
import com.allalio.risk.net.manager.TrackingManager;
import com.allalio.risk.sdk.bll.DeviceRiskMgr;
import com.allalio.risk.sdk.entity.RiskItemBean;
import com.allalio.risk.utils.RiskUtils;
import com.hz.sdk.core.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry of the risk control: starts the strategy requests and answers which features the matched
 * strategy restricts.
 */
public class RiskSDK {

    /**
     * Starts the risk strategy timer; the behaviour rules read today's ad show count.
     */
    public static void init(Application application, String szlmApiKey) {
        // The callback reads RiskUtils each time it is called, so the rules see the current show
        // count rather than the count at init.
        LogUtils.d("risk_sdk", "RiskSDK init");
        RiskConfigManager.getInstance().init(new OnRiskCallback() {
            @Override
            public int onAdMaxShowNum() {
                return RiskUtils.getAdShowNum();
            }
        });
    }

    public static void ignoreAdbOpen() {
        DeviceRiskMgr.getInstance().ignoreAdbOpen();
    }

    /**
     * Starts polling the Aliyun device token with the app key.
     */
    public static void initAliYunParam(String appKey) {
        AliTokenManager.getInstance().getAliParam(appKey);
    }

    public static void requestTrackingStatus() {
        TrackingManager.getInstance().getChannel();
    }

    /**
     * The restrictions of the matched strategy, or null when none matched.
     */
    public static RiskItemBean getRiskItemBean() {
        return RiskConfigManager.getInstance().getRiskItemBean();
    }

    /**
     * The names of the features the matched strategy disables; empty when none matched.
     */
    public static List<String> getRiskItemList() {
        // Never returns null, so callers can iterate without a check; a non-null list is the
        // bean's own list.
        RiskItemBean bean = getRiskItemBean();
        return bean == null || bean.getItems() == null ? new ArrayList<String>() : bean.getItems();
    }

    public static void addAdECPM(double ecpm) {
        // Counts the ad before updateRiskConfig runs, so the update sees the new eCPM.
        RiskUtils.addAdECPM(ecpm);
        RiskConfigManager.getInstance().updateRiskConfig();
    }

    public static void addAdShowNum() {
        // Counts the show before updateRiskConfig runs, so the update sees the new count.
        RiskUtils.addAdShowNum();
        RiskConfigManager.getInstance().updateRiskConfig();
    }
}
