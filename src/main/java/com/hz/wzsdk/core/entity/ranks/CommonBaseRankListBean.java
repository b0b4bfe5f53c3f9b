/*
 * Wraps one ranking as a list of ProductBean, in the order it was filled, with a getter only.
 */
package com.hz.wzsdk.core.entity.ranks;

import com.hz.wzsdk.core.entity.assets.ProductBean;

import java.io.Serializable;
import java.util.List;

/**
 * A product ranking.
 */
public class CommonBaseRankListBean implements Serializable {
    private List<ProductBean> list;

    /**
     * Returns null if the list was never filled.
     */
    public List<ProductBean> getList() {
        return list;
    }
}
