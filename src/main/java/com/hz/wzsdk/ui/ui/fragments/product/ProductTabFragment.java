/*
 * Holds two list tabs for one product type: all products and hot products. The type is stored in
 * the arguments when the fragment is created and read back when the tabs are built.
 */
package com.hz.wzsdk.ui.ui.fragments.product;

import android.os.Bundle;

import com.hz.wzsdk.ui.ui.fragments.TabListFragment;
import com.hz.wzsdk.ui.ui.fragments.TabsFragment;

/**
 * The products of one type (1 apps, 2 games), in the tabs all and hot.
 */
public class ProductTabFragment extends TabsFragment {

    /**
     * This key names the argument and is also the parameter name passed to each tab list.
     */
    private static final String TYPE = "type";

    public static ProductTabFragment newInstance(int type) {
        ProductTabFragment fragment = new ProductTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        // The type has to be stored in the arguments, because initTabs reads it from there and not
        // from a field.
        fragment.addSupportArguments(bundle);
        return fragment;
    }

    @Override
    protected String[] initTabs() {
        // A fragment created without newInstance has no stored type, so getInt gives 0 here.
        int type = getSupportArguments().getInt(TYPE);
        mFragments.add(TabListFragment.newInstance(TabListFragment.PRODUCT, TYPE, type));
        mFragments.add(TabListFragment.newInstance(TabListFragment.HOT, TYPE, type));
        return new String[]{"全部", "热门"};
    }
}
