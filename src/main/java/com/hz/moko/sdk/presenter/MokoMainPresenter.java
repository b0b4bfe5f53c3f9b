package com.hz.moko.sdk.presenter;

import com.hz.moko.sdk.IView.IMokoHomeView;
import com.hz.moko.sdk.bean.MokoFdCfgBean;
import com.hz.moko.sdk.bean.MokoHomeCfgBean;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.core.httpservice.CoreService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the crazy earn home: user info, the quick entries, the boxes and the lucky bag.
 */
public class MokoMainPresenter extends BasePresenter<IMokoHomeView> {

    private abstract class RequestObserver extends CommonObserver<ResultBean> {
        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            mDisposableSet.add(d);
        }

        @Override
        public void onFail(String msg) {
            super.onFail(msg);
            view.onError(msg);
        }
    }

    public void getMineInfo() {
        execute(getService(CoreService.class).getUserInfo(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                MineInfo info = result.getError() ? null : result.getJavaBean(MineInfo.class);
                if (info == null) {
                    view.onError(result.getMsg());
                } else {
                    view.getUserInfoResult(info);
                }
            }
        });
    }

    public void getQuickFunc() {
        Map<String, Object> map = new HashMap<>();
        map.put("cateKey", "moko_home_quick");
        execute(getService(CoreService.class).funcEntry(HttpParamsUtil.getHttpParams(map)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                view.updateQuickFuncUi(result.getError() ? null : result.getJavaBean(FuncInletListBean.FuncInletBeanList.class));
            }

            @Override
            public void onFail(String msg) {
                view.updateQuickFuncUi(null);
            }
        });
    }

    public void getAppMokoConfig() {
        execute(getService(CoreService.class).getAppMokoConfig(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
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
        record(getService(CoreService.class).getAppMokoRecord(HttpParamsUtil.getHttpParams(map)));
    }

    /**
     * Records a lucky bag opened.
     */
    public void getAppMokoBagRecord() {
        record(getService(CoreService.class).getAppMokoBagRecord(HttpParamsUtil.getHttpParams(null)));
    }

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
