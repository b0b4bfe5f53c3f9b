/*
 * Supplies the configuration request for the FuncCfgFragment screen. When a function finishes, it
 * reports this through getWzMiseManReport. After a successful report it runs the first-load step
 * again, so the configuration is fetched once more and the screen shows the new state.
 */
package com.hz.wzsdk.ui.ui.fragments.wiseman;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;
import com.hz.wzsdk.ui.ui.fragments.FuncCfgFragment;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The Wangzhuan expert activity, as its configuration describes it; a finished function is
 * reported, then the configuration is loaded again.
 */
public class MiseManFragment extends FuncCfgFragment {

    public static MiseManFragment newInstance() {
        return new MiseManFragment();
    }

    @Override
    protected String getTitle() {
        return "旺赚达人";
    }

    @Override
    protected Observable<ResultBean> requestCfg(Map<String, Object> params) {
        // The base class supplies the parameters, and they are passed to getWzMiseManCfg
        // unchanged.
        return HttpClient.INSTANCE.getService(HzwzService.class).getWzMiseManCfg(params);
    }

    @Override
    protected void onFuncSuccess() {
        // The report carries only the common parameters from HttpParamsUtil.
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(HzwzService.class).getWzMiseManReport(HttpParamsUtil.getHttpParams()),
                new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        super.onSuccess(result);
                        // The reload happens only after the report succeeds, so a failed report
                        // leaves the screen as it was.
                        onFirstLoadRemoteData();
                    }
                });
    }
}
