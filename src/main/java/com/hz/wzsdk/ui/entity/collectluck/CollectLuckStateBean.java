/*
 * Serializable snapshot of card-collecting state: a withdrawal flag, the withdrawable amount,
 * counts for five card kinds, and a history list of CollectLuckRewardBean. Accessors are plain.
 * getList returns the stored reference, which stays null until setList is called.
 */
package com.hz.wzsdk.ui.entity.collectluck;

import java.io.Serializable;
import java.util.List;

public class CollectLuckStateBean implements Serializable {

    /**
     * 提现状态
     */
    private int withdrawFlag;

    //可提现的钱数
    private float availableAmount;
    /**
     * 卡片数量
     */
    private int cardWan;
    /**
     * These four counts follow cardWan under the same card-quantity comment. Together with cardWan
     * they match the five totals in CollectCardResultBean, which lacks the history list.
     */
    private int cardZhuan;
    private int cardJi;
    private int cardFu;
    private int cardKa;
    //历史记录
    private List<CollectLuckRewardBean> list;


    public int getWithdrawFlag() {
        return withdrawFlag;
    }

    public void setWithdrawFlag(int withdrawFlag) {
        this.withdrawFlag = withdrawFlag;
    }

    public float getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(float availableAmount) {
        this.availableAmount = availableAmount;
    }

    public int getCardWan() {
        return cardWan;
    }

    public void setCardWan(int cardWan) {
        this.cardWan = cardWan;
    }

    public int getCardZhuan() {
        return cardZhuan;
    }

    public void setCardZhuan(int cardZhuan) {
        this.cardZhuan = cardZhuan;
    }

    public int getCardJi() {
        return cardJi;
    }

    public void setCardJi(int cardJi) {
        this.cardJi = cardJi;
    }

    public int getCardFu() {
        return cardFu;
    }

    public void setCardFu(int cardFu) {
        this.cardFu = cardFu;
    }

    public int getCardKa() {
        return cardKa;
    }

    public void setCardKa(int cardKa) {
        this.cardKa = cardKa;
    }

    public List<CollectLuckRewardBean> getList() {
        return list;
    }

    public void setList(List<CollectLuckRewardBean> list) {
        this.list = list;
    }
}
