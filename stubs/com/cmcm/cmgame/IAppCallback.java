/*
 * Stand-in for the mini-game centre's IAppCallback: called when a game in the centre's list is clicked.
 */
package com.cmcm.cmgame;

public interface IAppCallback {
    void gameClickCallback(String gameName, String gameId);
}
