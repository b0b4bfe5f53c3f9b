package com.hz.wzsdk.ui.ui.fragments.libaray;

import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;
import com.hz.wzsdk.ui.ui.fragments.RecordListFragment;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The products picked for the user ("guess you like"); a product opens its detail page.
 */
public class LikeFragment extends RecordListFragment {

    public static LikeFragment newInstance() {
        return new LikeFragment();
    }

    @Override
    protected String getTitle() {
        return "猜你喜欢";
    }

    @Override
    protected Observable<ResultBean> request(Map<String, Object> params) {
        // The products come from the love list endpoint, with the params the list passes in.
        return HttpClient.INSTANCE.getService(HzwzService.class).getLoveList(params);
    }
}
