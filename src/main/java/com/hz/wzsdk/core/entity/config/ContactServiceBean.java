/*
 * Serializable holder of three string fields, each null until its setter runs; no field is checked
 * or derived, so each getter returns exactly what the caller or a deserializer supplied.
 */
package com.hz.wzsdk.core.entity.config;

import java.io.Serializable;

public class ContactServiceBean implements Serializable {
    private String btnName;//按钮名称
    private String qrCodeImg;//客服二维码
    private String qqGroupUrl;//qq群跳转地址

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public String getQrCodeImg() {
        return qrCodeImg;
    }

    public void setQrCodeImg(String qrCodeImg) {
        this.qrCodeImg = qrCodeImg;
    }

    public String getQqGroupUrl() {
        return qqGroupUrl;
    }

    public void setQqGroupUrl(String qqGroupUrl) {
        this.qqGroupUrl = qqGroupUrl;
    }
}
