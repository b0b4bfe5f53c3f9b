package com.hz.wzsdk.core.entity.novice;

import java.io.Serializable;

/**
 * The newcomer red-packet popup: showFlag 0 not to show, and the amount offered.
 */
public class NewRedPopupBean implements Serializable {
    /**
     * An int that reads 0 when unset, and 0 means the popup is not shown.
     */
    private int showFlag;
    private float amount;

    public int getShowFlag() {
        return showFlag;
    }

    public float getAmount() {
        return amount;
    }
}
