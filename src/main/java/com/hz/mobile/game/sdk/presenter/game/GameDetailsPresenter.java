/*
 * Each public method sends one request through execute(), with parameters wrapped by
 * HttpParamsUtil, and reports the outcome to the attached IGameDetailsView. Responses arrive as
 * ResultBean: getError() marks a server-side failure, and getMsg() carries its reason.
 * getGameCheck, collect and share override onFail, so their own view callback also fires on
 * transport failures. getGameDetails and getAnotherOne do not override onFail, so a transport
 * failure is left to RequestObserver's own handling.
 */
package com.hz.mobile.game.sdk.presenter.game;

import com.hz.mobile.game.sdk.IView.game.IGameDetailsView;
import com.hz.mobile.game.sdk.entity.game.GameCheckBean;
import com.hz.mobile.game.sdk.entity.game.GameDetailsBean;
import com.hz.mobile.game.sdk.entity.game.GameOther;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the game details page: the device check, the details, favourite, share and another
 * game.
 */
public class GameDetailsPresenter extends BasePresenter<IGameDetailsView> {

    @Override
    protected void onRequestFail(String msg) {
        // Sends failures to the view's generic onError.
        view.onError(msg);
    }

    /**
     * Builds a new mutable map on each call, so collect can add favStatus to it.
     */
    private static Map<String, Object> adParams(int adId) {
        Map<String, Object> map = new HashMap<>();
        map.put("adId", adId);
        return map;
    }

    /**
     * Whether the game can be played on this device.
     */
    public void getGameCheck(int adId) {
        execute(getService(HzwzService.class).getGameDeviceInfo(HttpParamsUtil.getHttpParams(adParams(adId))), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                // A server error and a result without a readable body both lead to
                // onGameCheckFailed, carrying the server's message.
                GameCheckBean bean = result.getError() ? null : result.getJavaBean(GameCheckBean.class);
                if (bean == null) {
                    view.onGameCheckFailed(result.getMsg());
                } else {
                    view.onGameCheck(bean);
                }
            }

            @Override
            public void onFail(String msg) {
                // A transport failure uses the same callback, with the transport's message.
                view.onGameCheckFailed(msg);
            }
        });
    }

    public void getGameDetails(int adId) {
        execute(getService(HzwzService.class).getGameDetailInfo(HttpParamsUtil.getHttpParams(adParams(adId))), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                if (result.getError()) {
                    view.onError(result.getMsg());
                } else {
                    // The bean goes to the view exactly as getJavaBean returns it.
                    view.onGameDetailsResult(result.getJavaBean(GameDetailsBean.class));
                }
            }
        });
    }

    /**
     * Sets the game's favourite state (1 favourite, 0 not).
     */
    public void collect(int adId, final int favStatus) {
        Map<String, Object> map = adParams(adId);
        // favStatus is final so the anonymous observer can report it back.
        map.put("favStatus", favStatus);
        execute(getService(HzwzService.class).wzCollect(HttpParamsUtil.getHttpParams(map)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                // The view gets the state it requested, plus whether the server accepted it; on
                // false it still shows the previous state.
                view.onCollectResult(favStatus, !result.getError());
            }

            @Override
            public void onFail(String msg) {
                view.onCollectResult(favStatus, false);
            }
        });
    }

    public void share() {
        // A null map adds no request-specific fields.
        execute(getService(CoreService.class).wzShare(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                // The view gets null on a server error and, in onFail, on a transport failure as
                // well.
                view.onShareResult(result.getError() ? null : result.getJavaBean(ShareConfigBean.class));
            }

            @Override
            public void onFail(String msg) {
                view.onShareResult(null);
            }
        });
    }

    /**
     * Another recommended game.
     */
    public void getAnotherOne() {
        execute(getService(HzwzService.class).getGameRecTaskList(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                // A server error and a missing body are treated the same way; on success, only the
                // adId goes on to the view.
                GameOther other = result.getError() ? null : result.getJavaBean(GameOther.class);
                if (other == null) {
                    view.onError(result.getMsg());
                } else {
                    view.onGetAnotherXad(other.getAdId());
                }
            }
        });
    }
}
