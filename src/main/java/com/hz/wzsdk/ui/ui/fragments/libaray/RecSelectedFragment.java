/*
 * Shows the recommended products through the list screen of RecordListFragment, which loads and
 * renders the rows. Only the title and the request that fetches the records are defined here.
 */
package com.hz.wzsdk.ui.ui.fragments.libaray;

import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;
import com.hz.wzsdk.ui.ui.fragments.RecordListFragment;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The recommended selection of products; a product opens its detail page.
 */
public class RecSelectedFragment extends RecordListFragment {

    public static RecSelectedFragment newInstance() {
        return new RecSelectedFragment();
    }

    @Override
    protected String getTitle() {
        return "精选推荐";
    }

    @Override
    protected Observable<ResultBean> request(Map<String, Object> params) {
        // The parameter map built by the base class is handed to getRecList unchanged, and no
        // extra fields are added for this list.
        return HttpClient.INSTANCE.getService(HzwzService.class).getRecList(params);
    }
}
