/*
 * Loads one category's must-earn list. newInstance stores the category id and the group id, and
 * addParams adds both to each request before getMustEarnMoreList runs.
 */
package com.hz.wzsdk.ui.ui.fragments.home.must_earn;

import android.os.Bundle;

import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;
import com.hz.wzsdk.ui.ui.fragments.RecordListFragment;

import java.util.Map;

import io.reactivex.Observable;

/**
 * All the must-earn products of one category, given as the category id and the id of its group.
 */
public class MustEarnMoreFragment extends RecordListFragment {

    private static final String CATEGORY_ID = "categoryId";
    private static final String GROUP_ID = "groupId";

    /**
     * Both ids ride in the support arguments under the keys that addParams reads, and are sent as
     * request params with the same names.
     */
    public static MustEarnMoreFragment newInstance(String categoryId, String groupId) {
        MustEarnMoreFragment fragment = new MustEarnMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CATEGORY_ID, categoryId);
        bundle.putString(GROUP_ID, groupId);
        fragment.addSupportArguments(bundle);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return "必赚";
    }

    @Override
    protected void addParams(Map<String, Object> params) {
        params.put(CATEGORY_ID, getSupportArguments().getString(CATEGORY_ID));
        params.put(GROUP_ID, getSupportArguments().getString(GROUP_ID));
    }

    @Override
    protected Observable<ResultBean> request(Map<String, Object> params) {
        return HttpClient.INSTANCE.getService(HzwzService.class).getMustEarnMoreList(params);
    }
}
