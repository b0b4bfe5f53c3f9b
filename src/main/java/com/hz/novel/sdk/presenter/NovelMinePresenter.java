package com.hz.novel.sdk.presenter;

import com.hz.novel.sdk.IView.INovelMineView;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.novel.NovelGiftCfgBean;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.core.httpservice.CoreService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the novel pages: user info, the quick entries and the reading boxes.
 */
public class NovelMinePresenter extends BasePresenter<INovelMineView> {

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
                    view.getUserInfoFailed();
                } else {
                    view.getUserInfoResult(info);
                }
            }

            @Override
            public void onFail(String msg) {
                view.getUserInfoFailed();
            }
        });
    }

    public void getQuickFunc() {
        Map<String, Object> map = new HashMap<>();
        map.put("cateKey", "novel_home_quick");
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

    public void getNovelGiftCfg() {
        execute(getService(CoreService.class).getNovelGiftCfg(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                view.getNovelGiftCfg(result.getError() ? null : result.getJavaBean(NovelGiftCfgBean.class));
            }
        });
    }

    /**
     * Records today's minutes on the novels.
     */
    public void getNovelGiftRecord(int onlineMinutes) {
        Map<String, Object> map = new HashMap<>();
        map.put("onlineTime", onlineMinutes);
        execute(getService(CoreService.class).getNovelGiftRecord(HttpParamsUtil.getHttpParams(map)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                if (result.getError()) {
                    view.onError(result.getMsg());
                }
            }
        });
    }
}
