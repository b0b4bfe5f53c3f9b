package com.allalio.risk.utils;

import android.content.SharedPreferences;

import com.hz.lib.xutil.data.SPUtils;

/**
 * Counters of the ads shown, kept in the "RISK_SP" preferences: today's show count, and the count
 * and eCPM total of all rewarded ads.
 */
public class RiskUtils {

    private static SharedPreferences sp() {
        return SPUtils.getSharedPreferences("RISK_SP");
    }

    /**
     * Adds one ad with the eCPM to the count and the total.
     */
    public static synchronized void addAdECPM(double ecpm) {
        // Read and write are separate steps, so the method is synchronized to keep concurrent adds
        // from losing a count.
        SPUtils.putInt(sp(), "riskAdEcpmCount", getAdECPMCount() + 1);
        // Stored as a float, so the total keeps only float precision; getAdECPMSum widens it back
        // to a double.
        SPUtils.put(sp(), "riskAdEcpmTotal", (float) (getAdECPMSum() + ecpm));
    }

    public static int getAdECPMCount() {
        return SPUtils.getInt(sp(), "riskAdEcpmCount", 0);
    }

    private static double getAdECPMSum() {
        return (Float) SPUtils.get(sp(), "riskAdEcpmTotal", 0f);
    }

    /**
     * Whether at least num ads were counted and their eCPM total reached value.
     */
    public static boolean getAdECPMTotal(int num, double value) {
        // With num 0 and value 0 this is true from the start, since both stored values begin at 0.
        return getAdECPMCount() >= num && getAdECPMSum() >= value;
    }

    /**
     * Adds one to today's ad show count (cleared each day by the risk config).
     */
    public static synchronized void addAdShowNum() {
        // Synchronized for the same reason as addAdECPM: the read and the write are separate
        // steps.
        SPUtils.putInt(sp(), "riskAdDayShowNum", getAdShowNum() + 1);
    }

    public static int getAdShowNum() {
        return SPUtils.getInt(sp(), "riskAdDayShowNum", 0);
    }
}
