/*
 * Lists the user's collected products from getCollectAppList with RecordListFragment's default
 * paging and rows; that parent's click handler opens a product's detail page when its appId is
 * positive.
 */
package com.hz.wzsdk.ui.ui.fragments.collect;

import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;
import com.hz.wzsdk.ui.ui.fragments.RecordListFragment;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The products the user has collected; a product opens its detail page.
 */
public class CollectFragment extends RecordListFragment {

    public static CollectFragment newInstance() {
        return new CollectFragment();
    }

    @Override
    protected String getTitle() {
        return "我的收藏";
    }

    @Override
    protected Observable<ResultBean> request(Map<String, Object> params) {
        return HttpClient.INSTANCE.getService(HzwzService.class).getCollectAppList(params);
    }
}
