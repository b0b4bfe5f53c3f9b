/*
 * Holds the news channel list. Items are added one at a time and read back through the live list,
 * and each item carries an int id and a display name.
 */
package com.hz.bdnew.sdk.ui.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The news channels: id and name of each.
 */
public class BdNewTitleBean {

    /**
     * Returned itself by getTitleList, not a copy, so edits through the returned list change this
     * bean.
     */
    private final List<BdNewTitleItemBean> titleList = new ArrayList<>();

    public List<BdNewTitleItemBean> getTitleList() {
        return titleList;
    }

    /**
     * Added as given, with no null or duplicate check, so the same id can appear twice.
     */
    public void addTitleItem(BdNewTitleItemBean item) {
        titleList.add(item);
    }

    public static class BdNewTitleItemBean {
        private int titleId;
        private String titleName;

        public int getTitleId() {
            return titleId;
        }

        public void setTitleId(int titleId) {
            this.titleId = titleId;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }
    }
}
