/*
 * Lists the user's cash or gold records from getAmountDetail; the type passed to newInstance both
 * chooses the title and is sent as type on every page. Type 0 gives the cash title, and any other
 * value, not only 1, gives the gold title.
 */
package com.hz.wzsdk.ui.ui.fragments.assets;

import android.os.Bundle;

import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;
import com.hz.wzsdk.ui.ui.fragments.RecordListFragment;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The user's income and expense records of cash (type 0) or gold (type 1).
 */
public class AssetsRecordFragment extends RecordListFragment {

    private static final String TYPE = "type";

    public static AssetsRecordFragment newInstance(int type) {
        AssetsRecordFragment fragment = new AssetsRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.addSupportArguments(bundle);
        return fragment;
    }

    private int getType() {
        return getSupportArguments().getInt(TYPE);
    }

    @Override
    protected String getTitle() {
        return getType() == 0 ? "现金明细" : "金币明细";
    }

    @Override
    protected void addParams(Map<String, Object> params) {
        // Sent together with pageNum and pageSize on each page.
        params.put(TYPE, getType());
    }

    @Override
    protected Observable<ResultBean> request(Map<String, Object> params) {
        return HttpClient.INSTANCE.getService(HzwzService.class).getAmountDetail(params);
    }
}
