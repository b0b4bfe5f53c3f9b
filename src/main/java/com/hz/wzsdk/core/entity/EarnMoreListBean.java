package com.hz.wzsdk.core.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the "earn more" entry list: groups of entries.
 */
public class EarnMoreListBean implements Serializable {
    /**
     * One EarnMoreBean per group, each with its own funcList.
     */
    private List<EarnMoreBean> list;

    public List<EarnMoreBean> getList() {
        return list;
    }
}
