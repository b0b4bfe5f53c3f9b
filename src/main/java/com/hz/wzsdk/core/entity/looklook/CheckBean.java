package com.hz.wzsdk.core.entity.looklook;

import java.io.Serializable;

/**
 * State of the look-and-earn activity: enable "0" over, "2" done for today.
 */
public class CheckBean implements Serializable {
    /**
     * A string, not an int: compare with equals, not ==.
     */
    private String enable;

    public String getEnable() {
        return enable;
    }
}
