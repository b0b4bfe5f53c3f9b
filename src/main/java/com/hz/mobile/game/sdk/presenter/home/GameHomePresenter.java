/*
 * Loads each part of the game home page from the server and hands it to the view, one request
 * method per part. Each request builds its parameters through HttpParamsUtil, runs through the
 * inherited execute, and in most cases turns an error result into a null bean for the matching
 * view method. The reward pool is a two-step flow: getGameCiftConfig answers with the pool, and
 * getGameCiftRecord then sends the sign from that answer. Quick entries and user info come back
 * through the inherited hooks overridden here rather than through an observer.
 */
package com.hz.mobile.game.sdk.presenter.home;

import com.hz.mobile.game.sdk.IView.home.IGameHomeView;
import com.hz.mobile.game.sdk.entity.game.GameOther;
import com.hz.mobile.game.sdk.entity.home.HomeGameGiftCfgBean;
import com.hz.mobile.game.sdk.entity.home.HomeInviteConfigBean;
import com.hz.mobile.game.sdk.entity.mission.GameMissionListBean;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.ui.entity.home.discover.DiscoverDynamicRankBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the game home page: user info, dynamics, invite config, quick entries, the reward
 * pool, the game list and a recommended game.
 */
public class GameHomePresenter extends BasePresenter<IGameHomeView> {

    /**
     * A failed request reaches the view as onError.
     */
    @Override
    protected void onRequestFail(String msg) {
        view.onError(msg);
    }

    @Override
    protected void onMineInfo(MineInfo info, String msg) {
        // The info goes to the view without a null check and msg is dropped, so getUserInfoSuccess
        // must cope with whatever info arrives.
        view.getUserInfoSuccess(info);
    }

    public void getInviteConfig() {
        // No extra parameters, so HttpParamsUtil gets a null map.
        execute(getService(HzwzService.class).getInviteConfig(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                // An error result reaches the view as a null config, so getInviteConfig on the
                // view must handle null.
                view.getInviteConfig(result.getError() ? null : result.getJavaBean(HomeInviteConfigBean.class));
            }
        });
    }

    /**
     * The users' latest rewards, one page of them.
     */
    public void getDynamic(int page, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        // Page numbers are sent as given, with no check on range or on zero.
        execute(getService(CoreService.class).getDiscoverList(HttpParamsUtil.getHttpParams(map)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                // This and getDynamicData both feed updateDynamicUi with the same bean type, so
                // the view cannot tell which source an update came from.
                view.updateDynamicUi(result.getError() ? null : result.getJavaBean(DiscoverDynamicRankBean.class));
            }
        });
    }

    /**
     * The latest dynamics of the game tasks.
     */
    public void getDynamicData() {
        execute(getService(HzwzService.class).getDetailDynamicList(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                // Unlike getDynamic, an error result makes no view call at all, so the view never
                // gets a null here.
                if (!result.getError()) {
                    view.updateDynamicUi(result.getJavaBean(DiscoverDynamicRankBean.class));
                }
            }
        });
    }

    public void getQuickFunc() {
        // mgame_home_quick is the category key that the inherited getQuickFunc asks for.
        getQuickFunc("mgame_home_quick");
    }

    @Override
    protected void onQuickFunc(FuncInletListBean.FuncInletBeanList list) {
        view.updateQuickFuncUi(list);
    }

    @Override
    protected void onQuickFuncFail(String msg) {
        view.updateQuickFail(msg);
    }

    /**
     * The picture entries of the category.
     */
    public void getPictureQuickFunc(String cateKey) {
        Map<String, Object> map = new HashMap<>();
        map.put("cateKey", cateKey);
        execute(getService(CoreService.class).funcEntry(HttpParamsUtil.getHttpParams(map)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                // Picture entries use the same bean type as the quick entries but go to a separate
                // view method. An error result gives null.
                view.updatePictureQuickFuncUi(result.getError() ? null : result.getJavaBean(FuncInletListBean.FuncInletBeanList.class));
            }
        });
    }

    /**
     * The reward pool: type 1 asks for the progress, type 2 claims the reward.
     */
    public void getGameCiftConfig(final int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        // type is sent unchanged: 1 reads the progress and 2 claims, as the method comment says.
        execute(getService(CoreService.class).getGameGiftConfig(HttpParamsUtil.getHttpParams(map)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                // type is passed back with the bean, and is final so the observer can capture it,
                // letting the view tell a progress answer from a claim answer.
                view.updateGameCiftConfig(result.getError() ? null : result.getJavaBean(HomeGameGiftCfgBean.class), type);
            }
        });
    }

    /**
     * Records the reward pool claim with the sign the config answer gave.
     */
    public void getGameCiftRecord(String rewardSign) {
        Map<String, Object> map = new HashMap<>();
        map.put("rewardSign", rewardSign);
        execute(getService(CoreService.class).getGameGiftRecord(HttpParamsUtil.getHttpParams(map)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                // The view gets only a boolean, true for a result without error.
                view.updateGameGiftRecordBean(!result.getError());
            }

            @Override
            public void onFail(String msg) {
                // Overriding onFail makes a failed request also report false, so the view gets a
                // single answer either way.
                view.updateGameGiftRecordBean(false);
            }
        });
    }

    /**
     * One page of the game tasks of the type.
     */
    public void getOneMoneyTask(int type, int page, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("page", page);
        map.put("pageSize", pageSize);
        execute(getService(CoreService.class).getOneWithdrawTask(HttpParamsUtil.getHttpParams(map)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                // Tasks of the given type and page go to updateHomeGoodGameBean, or null on an
                // error result.
                view.updateHomeGoodGameBean(result.getError() ? null : result.getJavaBean(GameMissionListBean.class));
            }
        });
    }

    /**
     * A recommended game.
     */
    public void getAnotherOne() {
        execute(getService(HzwzService.class).getGameRecTaskList(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean result) {
                // The recommended game is parsed as GameOther and handed to onGetAnotherXad, or
                // null on an error result.
                view.onGetAnotherXad(result.getError() ? null : result.getJavaBean(GameOther.class));
            }
        });
    }
}
