/*
 * Drives the culling page. getCullingPageData issues the user-info request and then, without
 * waiting for its answer, fires a separate request for each section, so the sections never depend
 * on the user info. Every section follows one pattern. A non-error answer is parsed into its bean,
 * while an error answer or a failed request hands null to the view. Where several requests share
 * one view method, the section key or type is passed along too. Only the user-info request chooses
 * between the loaded page and the error page. Its accepted result is kept in mMineInfo, which
 * updateMineInfo can also replace.
 */
package com.hz.wzsdk.ui.presenter.home;

import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.DomainManager;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.UrlReportUtils;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.ui.IView.home.ICullingView;
import com.hz.wzsdk.ui.entity.home.culling.HotListBean;
import com.hz.wzsdk.ui.entity.home.discover.DiscoverDynamicRankBean;
import com.hz.wzsdk.ui.entity.play.PlayListBean;
import com.hz.wzsdk.ui.entity.recommend.RecListBean;
import com.hz.wzsdk.ui.entity.topic.TopicListBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the culling page: the user's info and every section of the page (entries,
 * pictures, playing tip, recommendations, topics, hot lists, dynamics), and the mini game rewards.
 */
public class CullingPresenter extends BasePresenter<ICullingView> {

    /**
     * Set only from a successful user-info answer or by updateMineInfo. A failed load leaves the
     * previous value in place.
     */
    private MineInfo mMineInfo;

    /**
     * Loads the user's info, which decides whether the page loaded, and all sections.
     */
    public void getCullingPageData() {
        execute(getService(HzwzService.class).getUserInfo(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // An error answer is not parsed at all. A parse that yields null is treated like
                // an error, so onCullingPageDataResult never receives null.
                MineInfo mineInfo = resultBean.getError() ? null : resultBean.getJavaBean(MineInfo.class);
                if (mineInfo != null) {
                    mMineInfo = mineInfo;
                    view.onCullingPageDataResult(mineInfo);
                } else {
                    // Only a server error is reported, with the endpoint path and the page and
                    // action labels. A non-error answer that parsed to null shows the error page
                    // without a report.
                    if (resultBean.getError()) {
                        UrlReportUtils.reportBizError(DomainManager.getInstance().getCurrentDomainName() + "/user/api/wz/user/user-info", resultBean.getErrCode(), resultBean.getMsg(), "精选页面", "获取用户信息");
                    }
                    // Both the error answer and the failed request below end in
                    // onCullingPageError. The sections started after this request still load
                    // independently.
                    view.onCullingPageError();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onCullingPageError();
            }
        });
        // The section requests run right after the user-info request is issued, not inside its
        // callback. A user-info failure therefore does not stop them.
        getQuickFunc();
        // Three picture entry groups share one request method but use different category keys from
        // ContentConfig.mBaseFinalBean. mBaseFinalBean and its category constants must be non-null
        // here, or these lines throw a NullPointerException.
        getPictureQuickFunc(ContentConfig.mBaseFinalBean.getCategoryKeyConstants().getHome_picture_quick1());
        getPictureQuickFunc(ContentConfig.mBaseFinalBean.getCategoryKeyConstants().getHome_picture_quick2());
        getPictureQuickFunc(ContentConfig.mBaseFinalBean.getCategoryKeyConstants().getHome_picture_quick3());
        getPlayingList();
        // Three recommendation lists, for types 0, 1 and 2, each with its own request. The type is
        // handed back to updateRecUi so the view knows which list the answer fills.
        getRecList(0);
        getRecList(1);
        getRecList(2);
        getTopicList();
        // Hot lists exist for types 1 and 2 only. There is no type 0 as there is for
        // recommendations.
        getHotList(1);
        getHotList(2);
        getDynamic();
    }

    /**
     * Keeps the latest user info the page shows.
     */
    public void updateMineInfo(MineInfo mineInfo) {
        mMineInfo = mineInfo;
    }

    /**
     * The quick entries of the home page.
     */
    public void getQuickFunc() {
        // Calls the inherited getQuickFunc overload with the home quick category key. The loaded
        // entries come back through onQuickFunc below.
        getQuickFunc(ContentConfig.mBaseFinalBean.getCategoryKeyConstants().getHome_quick());
    }

    /**
     * Hook that receives the loaded quick entries. It forwards them to the view unchanged.
     */
    @Override
    protected void onQuickFunc(FuncInletListBean.FuncInletBeanList list) {
        view.updateQuickFuncUi(list);
    }

    /**
     * sceneId is sent as cateKey and echoed back to the view on success, error and failure. This
     * way the matching picture group is filled or cleared.
     */
    private void getPictureQuickFunc(final String sceneId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cateKey", sceneId);
        execute(getService(CoreService.class).funcEntry(HttpParamsUtil.getHttpParams(map)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                view.updatePictureQuickFuncUi(resultBean.getError() ? null : resultBean.getJavaBean(FuncInletListBean.FuncInletBeanList.class), sceneId);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.updatePictureQuickFuncUi(null, sceneId);
            }
        });
    }

    /**
     * Sends only the common parameters. The answer is parsed into PlayListBean, which holds just
     * the reward tip.
     */
    private void getPlayingList() {
        execute(getService(HzwzService.class).getPlayAppList(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                view.updatePlayingUi(resultBean.getError() ? null : resultBean.getJavaBean(PlayListBean.class));
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.updatePlayingUi(null);
            }
        });
    }

    /**
     * Type 0 recommended, 1 games, 2 apps.
     */
    private void getRecList(final int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        execute(getService(HzwzService.class).getRecList(HttpParamsUtil.getHttpParams(map)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                view.updateRecUi(resultBean.getError() ? null : resultBean.getJavaBean(RecListBean.class), type);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.updateRecUi(null, type);
            }
        });
    }

    private void getTopicList() {
        Map<String, Object> map = new HashMap<>();
        // Always the first page of ten topics. Nothing in this class requests a later page.
        map.put("pageNum", 1);
        map.put("pageSize", 10);
        execute(getService(HzwzService.class).getTopicList(HttpParamsUtil.getHttpParams(map)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                view.updateTopicListUi(resultBean.getError() ? null : resultBean.getJavaBean(TopicListBean.class));
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.updateTopicListUi(null);
            }
        });
    }

    /**
     * Type 1 games, 2 apps.
     */
    private void getHotList(final int type) {
        // The type is sent as a parameter and passed back to updateHotUi, so answers arriving for
        // types 1 and 2 do not overwrite each other.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        execute(getService(HzwzService.class).getHotList(HttpParamsUtil.getHttpParams(map)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                view.updateHotUi(resultBean.getError() ? null : resultBean.getJavaBean(HotListBean.class), type);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.updateHotUi(null, type);
            }
        });
    }

    /**
     * The dynamic section comes from the discover list endpoint, requesting the first page of ten.
     * It is parsed as DiscoverDynamicRankBean.
     */
    private void getDynamic() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 10);
        execute(getService(HzwzService.class).getDiscoverList(HttpParamsUtil.getHttpParams(map)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                view.updateDynamicUi(resultBean.getError() ? null : resultBean.getJavaBean(DiscoverDynamicRankBean.class));
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.updateDynamicUi(null);
            }
        });
    }

    /**
     * The reward notice of the scene (a mini game's play time); null reaches the view when there
     * is none.
     */
    public void getRewardNoticeInfo(final String sceneParam) {
        Map<String, Object> map = new HashMap<>();
        map.put("sceneParam", sceneParam);
        // The notice type is fixed at 1 for every call. Only sceneParam varies.
        map.put("type", 1);
        execute(getService(CoreService.class).rewardNotice(HttpParamsUtil.getHttpParams(map)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // Every outcome goes to onBqGameSuccess, including errors as null. sceneParam is
                // echoed so the view can match the answer to the game it asked about.
                view.onBqGameSuccess(resultBean.getError() ? null : resultBean.getJavaBean(RewardNoticeBean.class), sceneParam);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onBqGameSuccess(null, sceneParam);
            }
        });
    }

    /**
     * Records a mini game's play time (the game and time values of the map).
     */
    public void putCmGameRecordTime(Map<String, Object> params) {
        // The observer overrides nothing, so the answer gets only RequestObserver's default
        // handling and the view is not called. The caller's map goes through getHttpParams as
        // given.
        execute(getService(CoreService.class).putCmGameRecordTime(HttpParamsUtil.getHttpParams(params)), new RequestObserver() {
        });
    }
}
