/*
 * Serializable holder for the result passed to CollectLuckView.collectCardSuccess. It keeps
 * running counts for five card kinds and the counts gained this time. It also keeps a withdrawal
 * flag and the amount available to withdraw. Every field has a plain getter and setter with no
 * checks, so an unset int reads 0 and the amount reads 0.0.
 */
package com.hz.wzsdk.ui.entity.collectluck;

import java.io.Serializable;

public class CollectCardResultBean implements Serializable {

    /**
     * 卡片数量
     */
    private int cardWan;
    /**
     * cardZhuan through cardKa share the card-quantity comment on cardWan above. Each is an
     * independent total, and nothing here keeps them in step with the this-prefixed counts.
     */
    private int cardZhuan;
    private int cardJi;
    private int cardFu;
    private int cardKa;

    /**
     * 提现状态
     */
    private int withdrawFlag;
    //可提现的钱数
    private float availableAmount;
    /**
     * 本次集的卡片
     */
    private int thisCardWan;
    /**
     * These mirror the five running totals but hold only this collection's gain. For example,
     * thisCardJi can be 1 while cardJi is 3.
     */
    private int thisCardZhuan;
    private int thisCardJi;
    private int thisCardFu;
    private int thisCardKa;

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

    /**
     * withdrawFlag is a raw int code with no constants or validation here. CollectLuckStateBean
     * carries a field of the same name and type.
     */
    public int getWithdrawFlag() {
        return withdrawFlag;
    }

    public void setWithdrawFlag(int withdrawFlag) {
        this.withdrawFlag = withdrawFlag;
    }

    /**
     * The amount is held as a float, and no currency scale is fixed here.
     */
    public float getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(float availableAmount) {
        this.availableAmount = availableAmount;
    }

    public int getThisCardWan() {
        return thisCardWan;
    }

    public void setThisCardWan(int thisCardWan) {
        this.thisCardWan = thisCardWan;
    }

    public int getThisCardZhuan() {
        return thisCardZhuan;
    }

    public void setThisCardZhuan(int thisCardZhuan) {
        this.thisCardZhuan = thisCardZhuan;
    }

    public int getThisCardJi() {
        return thisCardJi;
    }

    public void setThisCardJi(int thisCardJi) {
        this.thisCardJi = thisCardJi;
    }

    public int getThisCardFu() {
        return thisCardFu;
    }

    public void setThisCardFu(int thisCardFu) {
        this.thisCardFu = thisCardFu;
    }

    public int getThisCardKa() {
        return thisCardKa;
    }

    public void setThisCardKa(int thisCardKa) {
        this.thisCardKa = thisCardKa;
    }
}
