/*
 * Stand-in for the mini-game centre's IGameAccountCallback: called when the centre's game account changes.
 */
package com.cmcm.cmgame;

public interface IGameAccountCallback {
    void onGameAccount(String loginInfo);
}
