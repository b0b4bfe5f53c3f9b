/*
 * Stand-in for the mini-game centre's IGameExitInfoCallback: called when a game exits with exit information.
 */
package com.cmcm.cmgame;

public interface IGameExitInfoCallback {
    void gameExitInfoCallback(String exitInfo);
}
