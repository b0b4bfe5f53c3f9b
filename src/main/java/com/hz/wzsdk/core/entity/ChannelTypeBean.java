package com.hz.wzsdk.core.entity;

import java.io.Serializable;

/**
 * Channel mark of the app (ch/mark/check): chRemark 1 is the nationwide-promotion channel.
 */
public class ChannelTypeBean implements Serializable {
    /**
     * 1 is the nationwide-promotion channel; any other value is not.
     */
    private int chRemark;

    public int getChRemark() {
        return chRemark;
    }
}
