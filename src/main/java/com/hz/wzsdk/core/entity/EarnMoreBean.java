package com.hz.wzsdk.core.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A group of "earn more" entries.
 */
public class EarnMoreBean implements Serializable {
    /**
     * Public, so it can be set directly as well as read through getFuncList.
     */
    public List<EarnMoreBeanItem> funcList;

    public List<EarnMoreBeanItem> getFuncList() {
        return funcList;
    }

    /**
     * One "earn more" entry: its title and the function it opens.
     */
    public static class EarnMoreBeanItem implements Serializable {
        private String title;
        /**
         * Same trio as on tasks, sign conditions and withdrawal tiers; together they pick the
         * function the entry opens.
         */
        private int funcType;
        private String funcOpt;
        private String funcParam;

        public String getTitle() {
            return title;
        }

        public int getFuncType() {
            return funcType;
        }

        public String getFuncOpt() {
            return funcOpt;
        }

        public String getFuncParam() {
            return funcParam;
        }
    }
}
