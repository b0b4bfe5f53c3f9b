package com.hz.wzsdk.core.entity.wjgroup;

import java.io.Serializable;

/**
 * The players' group: its QR code image.
 */
public class WanJiaGroupBean implements Serializable {
    /**
     * The image location as text; it is null until set, so check it before loading.
     */
    private String qrCodeImg;

    public String getQrCodeImg() {
        return qrCodeImg;
    }
}
