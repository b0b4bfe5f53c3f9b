/*
 * Carries the figures an exit prompt shows: today's earnings in cash and gold, the balance
 * withdrawn today, the sign-in amount, the counts of unfinished newcomer, daily and achievement
 * tasks, and the cash and gold still available. All fields are strings with getters only and no
 * setter or constructor, so each stays null unless filled reflectively or by deserialization.
 */
package com.hz.wzsdk.core.entity.dialog;

import java.io.Serializable;

/**
 * What the user leaves behind when quitting: the day's earnings and the tasks and amounts left.
 */
public class ExitTipBean implements Serializable {
    /**
     * Amounts and counts alike are strings, so a caller must parse them before comparing or adding
     * them.
     */
    private String todayGetAmount;
    private String todayGetGold;
    private String todayWithdrawBalanceAmount;
    private String signConfigAmount;
    private String newerNoCompleteTaskNum;
    private String everydayTaskNoCompleteNum;
    private String achieveTaskNoCompleteNum;
    private String availableAmount;
    private String availableGold;

    public String getTodayGetAmount() {
        return todayGetAmount;
    }

    public String getTodayGetGold() {
        return todayGetGold;
    }

    public String getTodayWithdrawBalanceAmount() {
        return todayWithdrawBalanceAmount;
    }

    public String getSignConfigAmount() {
        return signConfigAmount;
    }

    public String getNewerNoCompleteTaskNum() {
        return newerNoCompleteTaskNum;
    }

    public String getEverydayTaskNoCompleteNum() {
        return everydayTaskNoCompleteNum;
    }

    public String getAchieveTaskNoCompleteNum() {
        return achieveTaskNoCompleteNum;
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public String getAvailableGold() {
        return availableGold;
    }
}
