package com.hz.wzsdk.core.entity.assets;

import java.util.List;

/**
 * A page of a paged list: its items.
 */
public interface PagingBean<T> {

    /**
     * The items of this one page only, not of the whole list.
     */
    List<T> getList();
}
