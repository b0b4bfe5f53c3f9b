/*
 * Stand-in for the mini-game centre's game entry: id, name and square icon address.
 */
package com.cmcm.cmgame.gamedata.bean;

public class GameInfo {

    private String gameId;
    private String name;
    private String iconUrlSquare;

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrlSquare() {
        return iconUrlSquare;
    }
}
