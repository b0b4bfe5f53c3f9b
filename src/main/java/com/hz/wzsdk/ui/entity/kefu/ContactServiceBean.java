package com.hz.wzsdk.ui.entity.kefu;

import java.io.Serializable;

/**
 * The customer service group: the button text and the group's QR code image.
 */
public class ContactServiceBean implements Serializable {

    private String btnName;
    /**
     * Both fields are null when they are missing from the answer. There are no setters.
     */
    private String qrCodeImg;

    public String getBtnName() {
        return btnName;
    }

    public String getQrCodeImg() {
        return qrCodeImg;
    }
}
