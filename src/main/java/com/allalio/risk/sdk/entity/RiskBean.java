package com.allalio.risk.sdk.entity;

/**
 * One risk strategy: the conditions that trigger it and the restrictions it applies.
 */
public class RiskBean {

    /**
     * There are no setters: the fields are only read here, and a section the strategy lacks stays
     * null.
     */
    private int riskSubId;
    private RiskConditionBean riskCondition;
    private RiskItemBean riskItem;

    public int getRiskSubId() {
        return riskSubId;
    }

    public RiskConditionBean getRiskCondition() {
        return riskCondition;
    }

    public RiskItemBean getRiskItem() {
        return riskItem;
    }
}
