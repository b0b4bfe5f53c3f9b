/*
 * Stand-in for the mini-game centre's IGamePlayTimeCallback: called when a game closes, with its play time in seconds.
 */
package com.cmcm.cmgame;

public interface IGamePlayTimeCallback {
    void gamePlayTimeCallback(String gameId, int playTimeInSeconds);
}
