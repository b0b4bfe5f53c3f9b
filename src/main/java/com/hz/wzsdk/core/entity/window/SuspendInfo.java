package com.hz.wzsdk.core.entity.window;

import java.io.Serializable;

/**
 * The newcomer red-packet float: showFlag 1 to show it.
 */
public class SuspendInfo implements Serializable {
    /**
     * Reads 0 when unset, so the float stays hidden.
     */
    private int showFlag;

    public int getShowFlag() {
        return showFlag;
    }
}
