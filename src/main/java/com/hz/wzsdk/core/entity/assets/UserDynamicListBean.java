package com.hz.wzsdk.core.entity.assets;

import java.io.Serializable;
import java.util.List;

/**
 * Recent earnings of users (dynamic list).
 */
public class UserDynamicListBean implements Serializable {
    private List<UserDynamicBean> list;

    public List<UserDynamicBean> getList() {
        return list;
    }

    /**
     * One user's earning in a product.
     */
    public static class UserDynamicBean implements Serializable {
        /**
         * Only the product's app id is kept from each entry.
         */
        private int appId;

        public int getAppId() {
            return appId;
        }
    }
}
