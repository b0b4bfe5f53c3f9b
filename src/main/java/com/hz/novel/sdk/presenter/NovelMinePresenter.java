/*
 * Requests the novel module's quick entries under novel_home_quick, the reading box config, and
 * the record of reading minutes. User info handling comes from the UserInfoPresenter base. Config
 * errors reach the view as null, while a record error reaches it only as an onError message.
 */
package com.hz.novel.sdk.presenter;

import com.hz.novel.sdk.IView.INovelMineView;
import com.hz.wzsdk.common.base.UserInfoPresenter;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.novel.NovelGiftCfgBean;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.core.httpservice.CoreService;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the novel pages: user info, the quick entries and the reading boxes.
 */
public class NovelMinePresenter extends UserInfoPresenter<INovelMineView> {

    public void getQuickFunc() {
        // novel_home_quick is the category key the inherited getQuickFunc asks for.
        getQuickFunc("novel_home_quick");
    }

    @Override
    protected void onQuickFunc(FuncInletListBean.FuncInletBeanList list) {
        view.updateQuickFuncUi(list);
    }

    public void getNovelGiftCfg() {
        execute(getService(CoreService.class).getNovelGiftCfg(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                // An error result reaches getNovelGiftCfg as null.
                view.getNovelGiftCfg(result.getError() ? null : result.getJavaBean(NovelGiftCfgBean.class));
            }
        });
    }

    /**
     * Records today's minutes on the novels.
     */
    public void getNovelGiftRecord(int onlineMinutes) {
        Map<String, Object> map = new HashMap<>();
        // The minutes go to the server under the key onlineTime.
        map.put("onlineTime", onlineMinutes);
        execute(getService(CoreService.class).getNovelGiftRecord(HttpParamsUtil.getHttpParams(map)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                // Only an error is surfaced. A successful record makes no view call.
                if (result.getError()) {
                    view.onError(result.getMsg());
                }
            }
        });
    }
}
