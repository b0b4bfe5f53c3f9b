/*
 * Holds the trigger conditions of one risk strategy as plain data: string lists for device tags,
 * city codes and the two risk id lists, plus nested objects for app install rules and behaviour
 * thresholds. It has no logic and no setters, so the values exist only as they are placed in the
 * private fields. Any list or nested object reads null when absent, and an unset int or double
 * reads 0.
 */
package com.allalio.risk.sdk.entity;

import java.util.List;

/**
 * The conditions of a risk strategy: device risk tags, installed or missing apps, city codes,
 * behaviour thresholds, channel ids and shuzilm cheat types.
 */
public class RiskConditionBean {

    /**
     * Strings of the same kind as the tags DeviceRiskMgr.getDeviceRisk returns, such as "root" or
     * "vpn".
     */
    private List<String> device;
    private AppDTO app;
    private List<String> city;
    private BehaviorDTO behavior;
    private List<String> cidRisk;
    private List<String> ddiRisk;

    public List<String> getDevice() {
        return device;
    }

    public AppDTO getApp() {
        return app;
    }

    public List<String> getCity() {
        return city;
    }

    public BehaviorDTO getBehavior() {
        return behavior;
    }

    public List<String> getCidRisk() {
        return cidRisk;
    }

    public List<String> getDdiRisk() {
        return ddiRisk;
    }

    /**
     * Two lists of app names: one for apps that must be installed and one for apps that must not
     * be.
     */
    public static class AppDTO {
        private List<String> install;
        private List<String> notInstall;

        public List<String> getInstall() {
            return install;
        }

        public List<String> getNotInstall() {
            return notInstall;
        }
    }

    public static class BehaviorDTO {
        /**
         * An Integer rather than an int, so an absent value reads null instead of 0; unboxing it
         * without a null check throws.
         */
        private Integer adShowNum;
        private int deviceLoginMultipleAccounts;
        private int accountLoginMultipleDevices;
        /**
         * Null when the strategy sets no organic-user threshold.
         */
        private IsNatureWatchAdDTO isNatureWatchAd;

        public Integer getAdShowNum() {
            return adShowNum;
        }

        public int getDeviceLoginMultipleAccounts() {
            return deviceLoginMultipleAccounts;
        }

        public int getAccountLoginMultipleDevices() {
            return accountLoginMultipleDevices;
        }

        public IsNatureWatchAdDTO getIsNatureWatchAd() {
            return isNatureWatchAd;
        }
    }

    /**
     * Organic users: the number of ads and the eCPM total that they must reach.
     */
    public static class IsNatureWatchAdDTO {
        /**
         * The int count and double total match the parameters of RiskUtils.getAdECPMTotal, which
         * is true only when both are reached: for example, 5 ads totalling 3.2 meet num 5 and
         * value 3.0, but 4 ads do not.
         */
        private int isNatureWatchAdReachNum;
        private double isNatureWatchAdReachValue;

        public int getIsNatureWatchAdReachNum() {
            return isNatureWatchAdReachNum;
        }

        public double getIsNatureWatchAdReachValue() {
            return isNatureWatchAdReachValue;
        }
    }
}
