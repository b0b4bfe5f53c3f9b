/*
 * Wraps a list of recommended products. RecBean adds nothing to ProductBean, so each item carries
 * only ProductBean's fields.
 */
package com.hz.wzsdk.ui.entity.recommend;

import com.hz.wzsdk.core.entity.assets.ProductBean;

import java.io.Serializable;
import java.util.List;

/**
 * A list of recommended products.
 */
public class RecListBean implements Serializable {

    private List<RecBean> list;

    public List<RecBean> getList() {
        return list;
    }

    /**
     * A recommended product.
     */
    public static class RecBean extends ProductBean {
    }
}
