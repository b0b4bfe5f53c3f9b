/*
 * Lists the must-earn products by handing RecordListFragment the must-earn request; params, rows
 * and clicks are left to the base class.
 */
package com.hz.wzsdk.ui.ui.fragments.home.must_earn;

import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;
import com.hz.wzsdk.ui.ui.fragments.RecordListFragment;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The must-earn products; a product opens its detail page.
 */
public class MustEarnFragment extends RecordListFragment {

    @Override
    protected String getTitle() {
        return "必赚";
    }

    @Override
    protected Observable<ResultBean> request(Map<String, Object> params) {
        return HttpClient.INSTANCE.getService(HzwzService.class).getMustEarnList(params);
    }
}
