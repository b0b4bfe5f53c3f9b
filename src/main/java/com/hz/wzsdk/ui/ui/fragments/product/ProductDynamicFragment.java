/*
 * Lists the users' dynamics through RecordListFragment, and sends the app id the page was opened
 * with on each request.
 */
package com.hz.wzsdk.ui.ui.fragments.product;

import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;
import com.hz.wzsdk.ui.ui.fragments.RecordListFragment;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The users' dynamics of the app whose id the page is opened with.
 */
public class ProductDynamicFragment extends RecordListFragment {

    @Override
    protected String getTitle() {
        return "任务动态";
    }

    @Override
    protected void addParams(Map<String, Object> params) {
        // The app id is added on every load, so each page of the list stays tied to the same app.
        params.put("appId", getQuickParam());
    }

    @Override
    protected Observable<ResultBean> request(Map<String, Object> params) {
        return HttpClient.INSTANCE.getService(HzwzService.class).getDetailDynamicList(params);
    }
}
