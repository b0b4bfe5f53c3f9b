/*
 * Holds a withdrawal amount as a float and an action code as an int, each set and read through
 * plain accessors. Both stay 0 until set, and the class is Serializable.
 */
package com.hz.wzsdk.ui.entity.shake;

import java.io.Serializable;

public class ShakeWithdrawBean implements Serializable {

    private float withdrawMoney;
    private int actionType;

    public float getWithdrawMoney() {
        return withdrawMoney;
    }

    public void setWithdrawMoney(float withdrawMoney) {
        this.withdrawMoney = withdrawMoney;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
}
