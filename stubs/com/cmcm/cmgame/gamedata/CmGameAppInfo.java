/*
 * Stand-in for the mini-game centre's app configuration: the show-search flag of its game pages.
 */
package com.cmcm.cmgame.gamedata;

public class CmGameAppInfo {

    private boolean showSearch = true;

    public void setShowSearch(boolean showSearch) {
        this.showSearch = showSearch;
    }

    public boolean isShowSearch() {
        return showSearch;
    }
}
