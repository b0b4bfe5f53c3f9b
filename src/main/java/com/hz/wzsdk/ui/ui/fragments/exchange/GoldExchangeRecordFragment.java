/*
 * Lists the gold exchange records. Only the title and the request are set here; building the
 * params and showing the rows stay with RecordListFragment.
 */
package com.hz.wzsdk.ui.ui.fragments.exchange;

import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;
import com.hz.wzsdk.ui.ui.fragments.RecordListFragment;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The user's gold exchange records.
 */
public class GoldExchangeRecordFragment extends RecordListFragment {

    @Override
    protected String getTitle() {
        return "兑换记录";
    }

    @Override
    protected Observable<ResultBean> request(Map<String, Object> params) {
        return HttpClient.INSTANCE.getService(HzwzService.class).getExchangeGoldList(params);
    }
}
