package com.hz.wzsdk.core.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * Entries hidden at the user's level.
 */
public class LevelHideBean implements Serializable {
    private List<String> hideOtherList;

    /**
     * Null when the list was never set; check before iterating.
     */
    public List<String> getHideOtherList() {
        return hideOtherList;
    }
}
