/*
 * Describes one scene's reward notice: its texts (title, description, button, bottom line), the
 * sign it is claimed by, how it is earned, the reward in raw and display form, and the user's
 * assets after it. BdNewWindowPresenter drops a notice whose limitFlag is 1 and stamps sceneParam
 * on the rest before handing them to the view.
 */
package com.hz.wzsdk.core.entity.reawrd;

import java.io.Serializable;

/**
 * The reward notice of a scene (reward-notice): the reward, how it is earned (preCondType), the
 * user's assets after it, and limitFlag 1 when the scene's limit is reached. Currency 1 gold, 2 cash.
 */
public class RewardNoticeBean implements Serializable {
    /**
     * Set by BdNewWindowPresenter from its own request argument, so a delivered notice always
     * carries the scene it was asked for.
     */
    private String sceneParam;
    private String rewardTitle;
    private String rewardDesc;
    private String rewardSign;
    private String btnDesc;
    private String dialogBottomText;
    private int preCondType;
    private int currencyType;
    /**
     * BdNewWindowPresenter turns a notice with 1 here into null, so a view it feeds never sees a
     * limited notice.
     */
    private int limitFlag;
    /**
     * rewardGold and rewardAmount are the raw reward as int and float; showRewardGold and
     * showRewardAmount are the display strings.
     */
    private int rewardGold;
    private float rewardAmount;
    private String showRewardGold;
    private String showRewardAmount;
    /**
     * gold, amount and showGold are the user's assets after the reward, gold as int, cash as
     * float, and gold again for display.
     */
    private int gold;
    private float amount;
    private String showGold;

    public String getSceneParam() {
        return sceneParam;
    }

    public void setSceneParam(String sceneParam) {
        this.sceneParam = sceneParam;
    }

    public String getRewardTitle() {
        return rewardTitle;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    /**
     * rewardDesc and preCondType have setters, so a caller can rewrite the description and the way
     * the reward is earned after receipt.
     */
    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
    }

    public String getRewardSign() {
        return rewardSign;
    }

    public String getBtnDesc() {
        return btnDesc;
    }

    public String getDialogBottomText() {
        return dialogBottomText;
    }

    public int getPreCondType() {
        return preCondType;
    }

    public void setPreCondType(int preCondType) {
        this.preCondType = preCondType;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public int getLimitFlag() {
        return limitFlag;
    }

    public int getRewardGold() {
        return rewardGold;
    }

    public float getRewardAmount() {
        return rewardAmount;
    }

    public String getShowRewardGold() {
        return showRewardGold;
    }

    public String getShowRewardAmount() {
        return showRewardAmount;
    }

    public int getGold() {
        return gold;
    }

    public float getAmount() {
        return amount;
    }

    public String getShowGold() {
        return showGold;
    }
}
