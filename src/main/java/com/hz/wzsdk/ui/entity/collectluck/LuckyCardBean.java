/*
 * Serializable pair of a card id and how many of that card are held.
 */
package com.hz.wzsdk.ui.entity.collectluck;

import java.io.Serializable;

public class LuckyCardBean implements Serializable {

    //卡片id
    private int cardId;
    //此卡数量
    private int collectNum;

    /**
     * Sets both fields at once. The no-argument constructor below leaves both at 0, for instances
     * filled in later through the setters.
     */
    public LuckyCardBean(int cardId, int collectNum) {
        this.cardId = cardId;
        this.collectNum = collectNum;
    }

    public LuckyCardBean() {
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }
}
