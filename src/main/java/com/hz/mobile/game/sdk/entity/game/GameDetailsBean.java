/*
 * Holds a game task's details as read from the response of GameDetailsPresenter.getGameDetails.
 * All fields are private, and there are no setters or constructors, so values only arrive through
 * deserialization. Counts, sizes and amounts are Strings meant for display, not for arithmetic.
 */
package com.hz.mobile.game.sdk.entity.game;

import com.hz.mobile.game.sdk.entity.common.SubTaskGroup;

import java.util.List;

/**
 * A game task's details.
 */
public class GameDetailsBean {

    private int id;
    private String adName;
    private String iconPath;
    private String packageName;
    private String packageSize;
    private String issueDesc;
    private String totalShowPlayNum;
    private String showAmount;
    private String remainDays;
    /**
     * Kept as an int; GameDetailsPresenter.collect sends 1 for favourite and 0 for not favourite.
     */
    private int favStatus;
    /**
     * The float reward and showAlertMsg belong together as the content of one alert.
     */
    private float showAlertReward;
    private String showAlertMsg;
    /**
     * Each entry is one tab of tasks, in the form of SubTaskGroup.
     */
    private List<SubTaskGroup> subtaskGroups;

    public int getId() {
        return id;
    }

    public String getAdName() {
        return adName;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageSize() {
        return packageSize;
    }

    public String getIssueDesc() {
        return issueDesc;
    }

    public String getTotalShowPlayNum() {
        return totalShowPlayNum;
    }

    public String getShowAmount() {
        return showAmount;
    }

    public String getRemainDays() {
        return remainDays;
    }

    public int getFavStatus() {
        return favStatus;
    }

    public float getShowAlertReward() {
        return showAlertReward;
    }

    public String getShowAlertMsg() {
        return showAlertMsg;
    }

    public List<SubTaskGroup> getSubtaskGroups() {
        return subtaskGroups;
    }
}
