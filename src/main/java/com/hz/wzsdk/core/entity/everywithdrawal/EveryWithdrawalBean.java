package com.hz.wzsdk.core.entity.everywithdrawal;

import java.io.Serializable;

/**
 * Result of the daily withdrawal: status 1 withdrawn, 2 and 3 put into the balance.
 */
public class EveryWithdrawalBean implements Serializable {
    /**
     * Reads 0 when unset, which is none of the statuses 1, 2 or 3.
     */
    private int status;
    private float amount;

    public int getStatus() {
        return status;
    }

    public float getAmount() {
        return amount;
    }
}
