/*
 * Stand-in for the mini-game centre's IGameAdCallback: called when a game shows or clicks an ad.
 */
package com.cmcm.cmgame;

public interface IGameAdCallback {
    void onGameAdAction(String gameId, int adType, int adAction, String adChannel);
}
