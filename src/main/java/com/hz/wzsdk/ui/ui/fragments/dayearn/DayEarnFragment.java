/*
 * Shows one daily-earn activity's configuration by giving FuncCfgFragment the activity id as a
 * request param and the daily-earn config request to run.
 */
package com.hz.wzsdk.ui.ui.fragments.dayearn;

import android.os.Bundle;

import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;
import com.hz.wzsdk.ui.ui.fragments.FuncCfgFragment;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The daily earn activity of the id the page is opened with, as its configuration describes it.
 */
public class DayEarnFragment extends FuncCfgFragment {

    private static final String ID = "id";

    /**
     * The id is stored under ID, the same key that addParams reads it back from and sends it as,
     * so the request param is named "id".
     */
    public static DayEarnFragment newInstance(String id) {
        DayEarnFragment fragment = new DayEarnFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ID, id);
        fragment.addSupportArguments(bundle);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return "每日赚钱";
    }

    @Override
    protected void addParams(Map<String, Object> params) {
        params.put(ID, getSupportArguments().getString(ID));
    }

    @Override
    protected Observable<ResultBean> requestCfg(Map<String, Object> params) {
        return HttpClient.INSTANCE.getService(HzwzService.class).getDailyEarnCfg(params);
    }
}
