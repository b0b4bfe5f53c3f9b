/*
 * Holds what a matched risk strategy restricts. One part is a list of disabled feature names,
 * which RiskSDK.getRiskItemList hands out directly. The other is an Ad object grouping five limit
 * objects. Four of these give video and full-video counts along two axes, one product or the whole
 * platform, and per day or over the lifetime. The fifth gives eCPM ceilings on the same axes. All
 * of it is read-only data; absent objects read null and absent numbers read 0.
 */
package com.allalio.risk.sdk.entity;

import java.util.List;

/**
 * The restrictions of a risk strategy: the names of the disabled features and the ad limits.
 */
public class RiskItemBean {

    /**
     * RiskSDK.getRiskItemList returns this same list object when it is non-null, so changes made
     * by a caller land here. When it is null, that method returns a new empty list.
     */
    private List<String> items;
    /**
     * Null when the strategy sets no ad limits, so every nested getter needs a null check first.
     */
    private Ad ad;

    public List<String> getItems() {
        return items;
    }

    public Ad getAd() {
        return ad;
    }

    /**
     * Each of the five limit objects can be null on its own, independently of the others.
     */
    public static class Ad {
        private OneProductDayLimit oneProductDayLimit;
        private OneProductLifeLimit oneProductLifeLimit;
        private PlatformDayLimit platformDayLimit;
        private PlatformLifeLimit platformLifeLimit;
        private EcpmLimit ecpmLimit;

        public OneProductDayLimit getOneProductDayLimit() {
            return oneProductDayLimit;
        }

        public OneProductLifeLimit getOneProductLifeLimit() {
            return oneProductLifeLimit;
        }

        public PlatformDayLimit getPlatformDayLimit() {
            return platformDayLimit;
        }

        public PlatformLifeLimit getPlatformLifeLimit() {
            return platformLifeLimit;
        }

        public EcpmLimit getEcpmLimit() {
            return ecpmLimit;
        }
    }

    /**
     * Daily counts for one product. The counts can be 0 either because the value was absent or
     * because it was set to zero, and the code cannot tell these apart.
     */
    public static class OneProductDayLimit {
        private int oneProductDayVideo;
        private int oneProductDayFullVideo;

        public int getOneProductDayVideo() {
            return oneProductDayVideo;
        }

        public int getOneProductDayFullVideo() {
            return oneProductDayFullVideo;
        }
    }

    /**
     * The same two counts as the daily limit, but over the whole lifetime instead of one day.
     */
    public static class OneProductLifeLimit {
        private int oneProductLifeVideo;
        private int oneProductLifeFullVideo;

        public int getOneProductLifeVideo() {
            return oneProductLifeVideo;
        }

        public int getOneProductLifeFullVideo() {
            return oneProductLifeFullVideo;
        }
    }

    /**
     * Daily counts summed over the whole platform rather than one product.
     */
    public static class PlatformDayLimit {
        private int platformDayVideo;
        private int platformDayFullVideo;

        public int getPlatformDayVideo() {
            return platformDayVideo;
        }

        public int getPlatformDayFullVideo() {
            return platformDayFullVideo;
        }
    }

    public static class PlatformLifeLimit {
        private int platformLifeVideo;
        private int platformLifeFullVideo;

        public int getPlatformLifeVideo() {
            return platformLifeVideo;
        }

        public int getPlatformLifeFullVideo() {
            return platformLifeFullVideo;
        }
    }

    /**
     * eCPM ceilings as doubles, one for each pairing of product or platform with day or lifetime.
     */
    public static class EcpmLimit {
        private double oneProductDayEcpm;
        private double oneProductLifeEcpm;
        private double platformDayEcpm;
        private double platformLifeEcpm;

        public double getOneProductDayEcpm() {
            return oneProductDayEcpm;
        }

        public double getOneProductLifeEcpm() {
            return oneProductLifeEcpm;
        }

        public double getPlatformDayEcpm() {
            return platformDayEcpm;
        }

        public double getPlatformLifeEcpm() {
            return platformLifeEcpm;
        }
    }
}
