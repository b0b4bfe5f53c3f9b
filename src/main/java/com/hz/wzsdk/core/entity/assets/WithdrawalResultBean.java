package com.hz.wzsdk.core.entity.assets;

import java.io.Serializable;

/**
 * Result of a withdrawal: whether it waits for a check, and the amount as shown.
 */
public class WithdrawalResultBean implements Serializable {
    /**
     * Check flag as an int; showAmount is display text, not a number.
     */
    private int isNeedCheck;
    private String showAmount;

    public int getIsNeedCheck() {
        return isNeedCheck;
    }

    public String getShowAmount() {
        return showAmount;
    }
}
