package com.hz.wzsdk.ui.entity.home.culling;

import com.hz.wzsdk.core.entity.assets.ProductBean;

import java.io.Serializable;
import java.util.List;

/**
 * The hot apps or hot games of the culling page.
 */
public class HotListBean implements Serializable {

    /**
     * Null when the server's data has no list, since nothing sets it otherwise.
     */
    private List<ProductBean> list;

    public List<ProductBean> getList() {
        return list;
    }
}
