/*
 * Builds the mine page from three parallel requests, the user's info and two entry lists chosen by
 * category key, and tells the view only after all three have answered. Each callback stores its
 * piece in a field and calls checkPageDataLoaded, which counts the answers and then picks the data
 * or the error callback. The banner and the message dot are separate requests that go straight to
 * the view.
 */
package com.hz.wzsdk.ui.presenter.mine;

import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.DomainManager;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.UrlReportUtils;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.ui.IView.mine.IMineView;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the "mine" page: the user's info with the top and common-use entries, the banner
 * and the unread message dot.
 */
public class MinePresenter extends BasePresenter<IMineView> {

    /**
     * Answers received in the current load, successes and failures alike; the page is decided when
     * it reaches 3.
     */
    private int mLoadNum;
    /**
     * User info of the current load; it stays null when its request errs or fails, and that makes
     * the whole page an error.
     */
    private MineInfo mMineInfo;
    /**
     * Top entry list, null when its request errs or fails; the page still shows without it.
     */
    private FuncInletListBean.FuncInletBeanList mTopFunction;
    private FuncInletListBean.FuncInletBeanList mMidFunction;

    /**
     * Loads the user's info and both entry lists; once all three answered, the page loaded if
     * the user's info came.
     */
    public void getMinePageData() {
        // Clears the counter and the stored pieces before the requests start, so a new load
        // neither counts old answers nor shows a previous load's data.
        mLoadNum = 0;
        mMineInfo = null;
        mTopFunction = null;
        mMidFunction = null;
        execute(getService(HzwzService.class).getUserInfo(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    mMineInfo = resultBean.getJavaBean(MineInfo.class);
                } else {
                    // An erring answer is reported with the user-info address on the current
                    // domain, its code and message, and the page and action labels; the count
                    // still advances below.
                    UrlReportUtils.reportBizError(DomainManager.getInstance().getCurrentDomainName() + "/user/api/wz/user/user-info", resultBean.getErrCode(), resultBean.getMsg(), "我的页面", "获取用户信息");
                }
                checkPageDataLoaded();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                checkPageDataLoaded();
            }
        });
        // Both entry lists use the same request; the boolean chooses the field the answer lands
        // in, true for the top list and false for the common-use list.
        getFunction(ContentConfig.mBaseFinalBean.getCategoryKeyConstants().getMine_quick(), true);
        getFunction(ContentConfig.mBaseFinalBean.getCategoryKeyConstants().getMine_common_use(), false);
    }

    private void getFunction(String cateKey, final boolean isTop) {
        Map<String, Object> map = new HashMap<>();
        map.put("cateKey", cateKey);
        execute(getService(CoreService.class).funcEntry(HttpParamsUtil.getHttpParams(map)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    FuncInletListBean.FuncInletBeanList list = resultBean.getJavaBean(FuncInletListBean.FuncInletBeanList.class);
                    if (isTop) {
                        mTopFunction = list;
                    } else {
                        mMidFunction = list;
                    }
                }
                checkPageDataLoaded();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                checkPageDataLoaded();
            }
        });
    }

    private void checkPageDataLoaded() {
        mLoadNum++;
        // Earlier answers only count: after, say, the info and the top list arrive, mLoadNum is 2
        // and nothing is shown yet.
        if (mLoadNum < 3) {
            return;
        }
        // Only missing user info fails the page: with the info present but both lists failed, the
        // view still gets the info with two nulls.
        if (mMineInfo != null) {
            view.onMinePageDataResult(mMineInfo, mTopFunction, mMidFunction);
        } else {
            view.onMinePageError();
        }
    }

    public void getMineBanner() {
        Map<String, Object> map = new HashMap<>();
        map.put("cateKey", ContentConfig.mBaseFinalBean.getCategoryKeyConstants().getMine_banner());
        execute(getService(CoreService.class).funcEntry(HttpParamsUtil.getHttpParams(map)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // The banner list goes to the view as parsed, or null when the answer errs or the
                // request fails.
                view.onMineBannerResult(resultBean.getError() ? null : resultBean.getJavaBean(FuncInletListBean.FuncInletBeanList.class));
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onMineBannerResult(null);
            }
        });
    }

    /**
     * Shows the message dot when the count of unread messages (the answer's data) is above 0.
     */
    public void getMessagePoint() {
        execute(getService(HzwzService.class).getMessagePoint(HttpParamsUtil.getHttpParams(null)), new RequestObserver() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // An erring answer counts as no unread messages; the dot shows only for a count of
                // at least 1.
                Integer count = resultBean.getError() ? null : resultBean.getJavaBean(Integer.class);
                view.showPoint(count != null && count > 0);
            }
        });
    }
}
