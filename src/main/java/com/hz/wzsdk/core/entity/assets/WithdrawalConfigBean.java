/*
 * Lists the withdrawal tiers offered together with the rules text. Each WithdrawalModeBean holds a
 * tier's amount and labels, the function to open, assignment and check flags and an optional
 * target app; many fields have setters, so a tier can be built or altered in code as well as read,
 * and select records whether a tier is chosen.
 */
package com.hz.wzsdk.core.entity.assets;

import java.io.Serializable;
import java.util.List;

/**
 * The withdrawal configuration: the withdrawal tiers and the rules text.
 */
public class WithdrawalConfigBean implements Serializable {
    private List<WithdrawalModeBean> list;
    private String rule;

    public List<WithdrawalModeBean> getList() {
        return list;
    }

    public String getRule() {
        return rule;
    }

    /**
     * A withdrawal tier.
     */
    public static class WithdrawalModeBean implements Serializable {
        private int withdrawId;
        /**
         * Amount is a float, so a value such as 0.3 is stored only approximately and should be
         * formatted rather than printed raw.
         */
        private float amount;
        private String name;
        private String desc;
        private String remark;
        private int funcType;
        private String funcOpt;
        private String funcParam;
        private int isAssign;
        private int isNeedCheck;
        /**
         * A boxed Integer, unlike the other int fields, so a missing value stays null instead of
         * 0; unboxing it into an int without a null check throws NullPointerException.
         */
        private Integer appNodeType;
        private String tarAppIconUrl;
        private String targetAppName;
        private String targetAppPackageName;
        private String targetAppDownloadUrl;
        /**
         * select is the one field not describing the tier itself; setting it on one tier does not
         * clear it on the others, so a single-choice list has to reset the rest.
         */
        private boolean select;

        public int getWithdrawId() {
            return withdrawId;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getFuncType() {
            return funcType;
        }

        public void setFuncType(int funcType) {
            this.funcType = funcType;
        }

        public String getFuncOpt() {
            return funcOpt;
        }

        public void setFuncOpt(String funcOpt) {
            this.funcOpt = funcOpt;
        }

        public String getFuncParam() {
            return funcParam;
        }

        public int getIsAssign() {
            return isAssign;
        }

        public void setIsAssign(int isAssign) {
            this.isAssign = isAssign;
        }

        public void setIsNeedCheck(int isNeedCheck) {
            this.isNeedCheck = isNeedCheck;
        }

        public Integer getAppNodeType() {
            return appNodeType;
        }

        public String getTarAppIconUrl() {
            return tarAppIconUrl;
        }

        public String getTargetAppName() {
            return targetAppName;
        }

        public String getTargetAppPackageName() {
            return targetAppPackageName;
        }

        public String getTargetAppDownloadUrl() {
            return targetAppDownloadUrl;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
