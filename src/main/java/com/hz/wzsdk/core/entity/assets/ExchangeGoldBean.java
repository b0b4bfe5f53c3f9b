package com.hz.wzsdk.core.entity.assets;

import java.io.Serializable;

/**
 * Result of a gold exchange: the amount got, as shown.
 */
public class ExchangeGoldBean implements Serializable {
    /**
     * A display string, not a number; show it as given.
     */
    private String showAmount;

    public String getShowAmount() {
        return showAmount;
    }
}
