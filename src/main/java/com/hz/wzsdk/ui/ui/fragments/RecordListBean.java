package com.hz.wzsdk.ui.ui.fragments;

import java.io.Serializable;
import java.util.List;

/**
 * A list answer of the platform (records, messages, products, ranks): the list and, per item,
 * the fields the SDK's list rows show.
 */
public class RecordListBean implements Serializable {

    /**
     * Null when the answer carries no list. The list fragments pass that on, and a null first page
     * shows the empty view.
     */
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item implements Serializable {
        private String id;
        /**
         * Zero when the answer has no app id. A list row opens a product detail only for a
         * positive id.
         */
        private int appId;
        private String title;
        private String appName;
        private String userName;
        private String content;
        private String iconPath;
        private String createTime;
        private String showAmount;
        private String showReward;
        private int status;

        public String getId() {
            return id;
        }

        public int getAppId() {
            return appId;
        }

        /**
         * The title, or the app's or the user's name for product and rank entries.
         */
        public String getTitle() {
            // Falls back in order: title, then app name, then user name. The result is null only
            // when all three are null.
            return title != null ? title : appName != null ? appName : userName;
        }

        public String getContent() {
            return content;
        }

        public String getIconPath() {
            return iconPath;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getShowAmount() {
            return showAmount;
        }

        public String getShowReward() {
            return showReward;
        }

        public int getStatus() {
            return status;
        }
    }
}
