/*
 * Stand-in for the mini-game centre's app configuration: the show-search flag of its game pages is only
 * accepted.
 */
package com.cmcm.cmgame.gamedata;

public class CmGameAppInfo {

    public void setShowSearch(boolean showSearch) {
    }
}
