package com.hz.wzsdk.ui.entity.kefu;

import java.io.Serializable;

/**
 * The QQ group: the button text and the address that joins the group.
 */
public class QQContactServiceBean implements Serializable {

    private String btnName;
    /**
     * Both fields are null when they are missing from the answer. There are no setters.
     */
    private String qqGroupUrl;

    public String getBtnName() {
        return btnName;
    }

    public String getQqGroupUrl() {
        return qqGroupUrl;
    }
}
