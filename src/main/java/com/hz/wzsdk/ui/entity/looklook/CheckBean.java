package com.hz.wzsdk.ui.entity.looklook;

import java.io.Serializable;

/**
 * State of the look-look gift: enable "0" not open, "2" done for today, any other value open.
 */
public class CheckBean implements Serializable {

    /**
     * This is a string, not a number, so compare it with "0" or "2" using equals.
     */
    private String enable;

    public String getEnable() {
        return enable;
    }
}
