package com.hz.wzsdk.ui.entity.assets;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's withdrawal records.
 */
public class WithdrawalRecordListBean implements Serializable {

    /**
     * Null when the server's data has no list, since nothing sets it otherwise.
     */
    private List<WithdrawalRecordBean> list;

    public List<WithdrawalRecordBean> getList() {
        return list;
    }

    /**
     * One withdrawal: its title, amount, time, status (with the server's status text) and the
     * description the server gives for a withdrawal that did not go through.
     */
    public static class WithdrawalRecordBean implements Serializable {
        private String title;
        private String showAmount;
        private String createTime;
        /**
         * Status code as the server sends it; statusDesc is the server's text for it.
         */
        private int status;
        private String statusDesc;
        /**
         * Given by the server for a withdrawal that did not go through.
         */
        private String desc;

        public String getTitle() {
            return title;
        }

        public String getShowAmount() {
            return showAmount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public String getDesc() {
            return desc;
        }
    }
}
