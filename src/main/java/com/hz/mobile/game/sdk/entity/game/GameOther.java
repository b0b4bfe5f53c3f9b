/*
 * A recommended game with its id, name, reward text and icon path.
 * GameDetailsPresenter.getAnotherOne passes only adId on to the view.
 */
package com.hz.mobile.game.sdk.entity.game;

/**
 * A recommended game.
 */
public class GameOther {

    private int adId;
    private String adName;
    private String reward;
    private String iconPath;

    public int getAdId() {
        return adId;
    }

    public String getAdName() {
        return adName;
    }

    public String getReward() {
        return reward;
    }

    public String getIconPath() {
        return iconPath;
    }
}
