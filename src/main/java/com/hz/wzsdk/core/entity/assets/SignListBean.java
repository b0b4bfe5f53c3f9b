/*
 * Models the sign-in data: the cycle summary, one SignReward per day of the cycle and the SignCond
 * tasks that are the sign-in conditions. The top-level fields and SignCond are read-only, while
 * SignReward also has setters for its shown amount, date text, qm flag and background, so display
 * state can be added to each day after reading.
 */
package com.hz.wzsdk.core.entity.assets;

import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.List;

/**
 * The sign-in cycle: today's reward id (signCfgId), today's status (2 claimable, 3 claimed),
 * the cycle's rewards and the sign-in conditions.
 */
public class SignListBean implements Serializable {
    private int signCfgId;
    private int todaySignStatus;
    private int cycleSignStatus;
    private List<SignReward> rewards;
    private List<SignCond> signConds;

    public int getSignCfgId() {
        return signCfgId;
    }

    public int getTodaySignStatus() {
        return todaySignStatus;
    }

    public int getCycleSignStatus() {
        return cycleSignStatus;
    }

    public List<SignReward> getRewards() {
        return rewards;
    }

    public List<SignCond> getSignConds() {
        return signConds;
    }

    /**
     * The reward of one day of the cycle; receiveType 1 into the balance, 2 withdrawn.
     */
    public static class SignReward implements Serializable {
        private int id;
        private int status;
        private int receiveType;
        private int todayNum;
        private float rewardAmount;
        /**
         * Shown text, kept apart from the float rewardAmount; its setter lets the display text be
         * replaced without touching the amount.
         */
        private String showRewardAmount;
        private String dateText;
        private boolean qm;
        /**
         * Transient, so both Java serialization and Gson skip it; a Drawable is not Serializable,
         * and this keeps the Serializable reward writable. It is null until setBackground runs,
         * including after the object is rebuilt from serialized form.
         */
        private transient Drawable background;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public int getReceiveType() {
            return receiveType;
        }

        public int getTodayNum() {
            return todayNum;
        }

        public float getRewardAmount() {
            return rewardAmount;
        }

        public String getShowRewardAmount() {
            return showRewardAmount;
        }

        public void setShowRewardAmount(String showRewardAmount) {
            this.showRewardAmount = showRewardAmount;
        }

        public String getDateText() {
            return dateText;
        }

        public void setDateText(String dateText) {
            this.dateText = dateText;
        }

        public boolean isQm() {
            return qm;
        }

        public void setQm(boolean qm) {
            this.qm = qm;
        }

        public Drawable getBackground() {
            return background;
        }

        public void setBackground(Drawable background) {
            this.background = background;
        }
    }

    /**
     * A sign-in condition (task). Status 2 met.
     */
    public static class SignCond implements Serializable {
        private String taskKey;
        private String title;
        private String desc;
        private String iconPath;
        /**
         * Only status 2 is documented as met; any other value, including 0 when the key is absent,
         * falls outside that.
         */
        private int status;
        /**
         * Same finishNumNew and totalNumNew progress pair as DailyOrAchieveBean, so one progress
         * view can read either; a totalNumNew of 0 needs a guard before dividing.
         */
        private int finishNumNew;
        private int totalNumNew;
        private int funcType;
        private String funcOpt;
        private String funcParam;
        private String targetAppPackageName;

        public String getTaskKey() {
            return taskKey;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getIconPath() {
            return iconPath;
        }

        public int getStatus() {
            return status;
        }

        public int getFinishNumNew() {
            return finishNumNew;
        }

        public int getTotalNumNew() {
            return totalNumNew;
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

        public String getTargetAppPackageName() {
            return targetAppPackageName;
        }
    }
}
