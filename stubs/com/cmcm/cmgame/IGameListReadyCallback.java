/*
 * Stand-in for the mini-game centre's IGameListReadyCallback: called when the centre's game list has been loaded.
 */
package com.cmcm.cmgame;

public interface IGameListReadyCallback {
    void onGameListReady();
}
