package com.hz.wzsdk.ui.entity.home.discover;

import java.io.Serializable;
import java.util.List;

/**
 * The latest dynamics of the users' rewards, shown as a scrolling ticker.
 */
public class DiscoverDynamicRankBean implements Serializable {

    /**
     * Null when the server's data has no list, since nothing sets it otherwise.
     */
    private List<RankListBean> list;

    public List<RankListBean> getList() {
        return list;
    }

    /**
     * One dynamic: who got what. Group type 4 carries no amount; currency type 1 is gold, any
     * other is cash.
     */
    public static class RankListBean implements Serializable {
        private String userName;
        private String userId;
        private String content;
        private int groupType;
        /**
         * 1 means showGold is the amount to show; any other value means showAmount.
         */
        private int currencyType;
        /**
         * Display text, not numbers, so both are shown as they come.
         */
        private String showGold;
        private String showAmount;

        public String getUserName() {
            return userName;
        }

        public String getUserId() {
            return userId;
        }

        public String getContent() {
            return content;
        }

        public int getGroupType() {
            return groupType;
        }

        public int getCurrencyType() {
            return currencyType;
        }

        public String getShowGold() {
            return showGold;
        }

        public String getShowAmount() {
            return showAmount;
        }
    }
}
