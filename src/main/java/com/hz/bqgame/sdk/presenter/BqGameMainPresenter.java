/*
 * Sends the mini game page's requests through the inherited execute and RequestObserver, and turns
 * each server result into one view call. An error result mostly reaches the view as null. The
 * exception is the play time record, which sends the server message to onError. User info and the
 * quick entries come back through the inherited onMineInfo, onQuickFunc and onQuickFuncFail hooks,
 * which are overridden here.
 */
package com.hz.bqgame.sdk.presenter;

import com.hz.bqgame.sdk.IView.IBqGameMainView;
import com.hz.bqgame.sdk.bean.BqGameHomeBean;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.ui.entity.home.discover.DiscoverDynamicRankBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the mini game pages: user info, the boxes and play time, reward notices, the
 * quick entries, dynamics and the invite config.
 */
public class BqGameMainPresenter extends BasePresenter<IBqGameMainView> {

    @Override
    protected void onRequestFail(String msg) {
        // Base hook for a failed request. The message goes to the view's onError.
        view.onError(msg);
    }

    @Override
    protected void onMineInfo(MineInfo info, String msg) {
        // Base hook for the user info. The info is passed on as it is, and msg is not used.
        view.getUserInfoSuccess(info);
    }

    /**
     * The boxes claimed today for the reward keys (comma separated) and today's play time.
     */
    public void getCmGameConfig(String sceneParams) {
        Map<String, Object> map = new HashMap<>();
        // All the reward keys travel as one sceneParam string.
        map.put("sceneParam", sceneParams);
        execute(getService(CoreService.class).getCmGameConfig(HttpParamsUtil.getHttpParams(map)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                // An error result gives null, so the view must handle a missing config.
                view.updateBqGameConfig(result.getError() ? null : result.getJavaBean(BqGameHomeBean.class));
            }
        });
    }

    /**
     * Records a game's play time (the game and time values of the map).
     */
    public void putCmGameRecordTime(Map<String, Object> params) {
        execute(getService(CoreService.class).putCmGameRecordTime(HttpParamsUtil.getHttpParams(params)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                // Unlike the other requests, an error result here goes to onError with the
                // server's message instead of passing null.
                if (result.getError()) {
                    view.onError(result.getMsg());
                } else {
                    // On success the body is parsed as the reward notice that this record
                    // answered.
                    view.onBqGameSuccess(result.getJavaBean(RewardNoticeBean.class));
                }
            }
        });
    }

    /**
     * The reward notice of the scene; null reaches the view when there is none.
     */
    public void getRewardNoticeInfo(final String sceneParam) {
        Map<String, Object> map = new HashMap<>();
        map.put("sceneParam", sceneParam);
        // type is always sent as 1 for this request.
        map.put("type", 1);
        execute(getService(CoreService.class).rewardNotice(HttpParamsUtil.getHttpParams(map)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                // An error result and a failed request both reach the view as null together with
                // the scene, so the view can tell which scene got no notice.
                view.getNoticeInfo(result.getError() ? null : result.getJavaBean(RewardNoticeBean.class), sceneParam);
            }

            @Override
            public void onFail(String msg) {
                // Overrides the failure path so the view is told even when the request itself
                // fails.
                view.getNoticeInfo(null, sceneParam);
            }
        });
    }

    public void getQuickFunc() {
        // The fixed key for this page's quick entries. The result comes back through onQuickFunc
        // or onQuickFuncFail.
        getQuickFunc("bqgame_home_quick");
    }

    @Override
    protected void onQuickFunc(FuncInletListBean.FuncInletBeanList list) {
        // The quick entries are handed to the view unchanged.
        view.updateQuickFuncUi(list);
    }

    @Override
    protected void onQuickFuncFail(String msg) {
        // The failure message goes to the view's quick entry handler, not to onError.
        view.updateQuickFail(msg);
    }

    /**
     * The latest dynamics of the users' rewards.
     */
    public void getDynamicData() {
        execute(getService(HzwzService.class).getDetailDynamicList(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                // An error result gives null for the dynamics.
                view.updateDynamicUi(result.getError() ? null : result.getJavaBean(DiscoverDynamicRankBean.class));
            }
        });
    }

    public void getInviteConfig() {
        execute(getService(HzwzService.class).getInviteConfig(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                // An error result gives null, so the view must accept a missing invite config.
                view.getInviteConfig(result.getError() ? null : result.getJavaBean(InviteConfigBean.class));
            }
        });
    }
}
