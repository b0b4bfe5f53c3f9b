/*
 * Serves the crazy earn home: user info through the inherited hook, quick entries under
 * moko_home_quick, the box and lucky bag configs, and two reward records. Config requests turn
 * both an error result and a failed request into null for the view. Both record requests share one
 * observer that turns an error into onError and a success into updateAppMokoRecord.
 */
package com.hz.moko.sdk.presenter;

import com.hz.moko.sdk.IView.IMokoHomeView;
import com.hz.moko.sdk.bean.MokoFdCfgBean;
import com.hz.moko.sdk.bean.MokoHomeCfgBean;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.core.httpservice.CoreService;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the crazy earn home: user info, the quick entries, the boxes and the lucky bag.
 */
public class MokoMainPresenter extends BasePresenter<IMokoHomeView> {

    @Override
    protected void onRequestFail(String msg) {
        view.onError(msg);
    }

    @Override
    protected void onMineInfo(MineInfo info, String msg) {
        // A null info is treated as a failure: the message goes to onError, and getUserInfoResult
        // only ever gets a non-null info.
        if (info == null) {
            view.onError(msg);
        } else {
            view.getUserInfoResult(info);
        }
    }

    public void getQuickFunc() {
        // moko_home_quick is the category key the inherited getQuickFunc asks for.
        getQuickFunc("moko_home_quick");
    }

    @Override
    protected void onQuickFunc(FuncInletListBean.FuncInletBeanList list) {
        view.updateQuickFuncUi(list);
    }

    public void getAppMokoConfig() {
        execute(getService(CoreService.class).getAppMokoConfig(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                // An error result and a failed request (below) both end as updateMokoConfig(null).
                view.updateMokoConfig(result.getError() ? null : result.getJavaBean(MokoHomeCfgBean.class));
            }

            @Override
            public void onFail(String msg) {
                view.updateMokoConfig(null);
            }
        });
    }

    public void getAppMokoBagCfg() {
        execute(getService(CoreService.class).getAppMokoBagCfg(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                // Same pattern as getAppMokoConfig, so updateMokoBagCfg gets null on an error or a
                // failed request.
                view.updateMokoBagCfg(result.getError() ? null : result.getJavaBean(MokoFdCfgBean.class));
            }

            @Override
            public void onFail(String msg) {
                view.updateMokoBagCfg(null);
            }
        });
    }

    /**
     * Records a box reward: type 1 a task box, 2 a video red packet.
     */
    public void getAppMokoRecord(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        // The type is sent as given; the method comment says 1 is a task box and 2 a video red
        // packet.
        record(getService(CoreService.class).getAppMokoRecord(HttpParamsUtil.getHttpParams(map)));
    }

    /**
     * Records a lucky bag opened.
     */
    public void getAppMokoBagRecord() {
        record(getService(CoreService.class).getAppMokoBagRecord(HttpParamsUtil.getHttpParams(null)));
    }

    /**
     * Shared by both record calls, so updateAppMokoRecord does not say which reward was recorded.
     * An error result shows the server's message through onError.
     */
    private void record(Observable<ResultBean> observable) {
        execute(observable, new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                if (result.getError()) {
                    view.onError(result.getMsg());
                } else {
                    view.updateAppMokoRecord();
                }
            }
        });
    }
}
