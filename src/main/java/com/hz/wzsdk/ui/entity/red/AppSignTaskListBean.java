package com.hz.wzsdk.ui.entity.red;

import java.io.Serializable;
import java.util.List;

/**
 * The apps the user can sign in to for more rewards.
 */
public class AppSignTaskListBean implements Serializable {

    /**
     * This is null when the answer carries no list.
     */
    private List<AppSignTaskBean> list;

    public List<AppSignTaskBean> getList() {
        return list;
    }

    /**
     * One app: its id, name, icon, the sign-in text and the reward shown.
     */
    public static class AppSignTaskBean implements Serializable {
        /**
         * The id names the app to sign in to.
         */
        private int appId;
        private String appName;
        private String iconPath;
        private String desc;
        /**
         * This is display text, not an amount to compute with.
         */
        private String showReward;

        public int getAppId() {
            return appId;
        }

        public String getAppName() {
            return appName;
        }

        public String getIconPath() {
            return iconPath;
        }

        public String getDesc() {
            return desc;
        }

        public String getShowReward() {
            return showReward;
        }
    }
}
