/*
 * Serializable holder for two int flags, banLogin and banAd; each is 0 until set, and its getter
 * returns whatever its setter last stored.
 */
package com.hz.wzsdk.core.entity.blackuser;

import java.io.Serializable;

public class BlackInfo implements Serializable {
    private int banLogin = 0;
    private int banAd = 0;

    public int getBanLogin() {
        return banLogin;
    }

    public void setBanLogin(int banLogin) {
        this.banLogin = banLogin;
    }

    public int getBanAd() {
        return banAd;
    }

    public void setBanAd(int banAd) {
        this.banAd = banAd;
    }
}
