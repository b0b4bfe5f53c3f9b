/*
 * Fills FuncCfgFragment's hooks for the punch-in page with a fixed title and getClockCfg as the
 * configuration request, passing the parameters through unchanged.
 */
package com.hz.wzsdk.ui.ui.fragments.clock;

import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;
import com.hz.wzsdk.ui.ui.fragments.FuncCfgFragment;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The punch-in activity, as its configuration describes it.
 */
public class ClockInFragment extends FuncCfgFragment {

    @Override
    protected String getTitle() {
        return "打卡";
    }

    @Override
    protected Observable<ResultBean> requestCfg(Map<String, Object> params) {
        return HttpClient.INSTANCE.getService(HzwzService.class).getClockCfg(params);
    }
}
