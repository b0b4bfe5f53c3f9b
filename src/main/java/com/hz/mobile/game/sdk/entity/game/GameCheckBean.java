package com.hz.mobile.game.sdk.entity.game;

import java.util.List;

/**
 * The check of a game on this device: where to download it and the game accounts bound to the
 * user.
 */
public class GameCheckBean {

    private String downloadUrl;
    private int downType;
    private boolean bindAccount;
    /**
     * Null when the response has no accounts.
     */
    private List<GameAccount> accounts;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getDownType() {
        return downType;
    }

    public boolean isBindAccount() {
        return bindAccount;
    }

    public List<GameAccount> getAccounts() {
        return accounts;
    }

    public static class GameAccount {
        private String account;
        private String nickName;

        public String getAccount() {
            return account;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
