package com.hz.wzsdk.ui.presenter.ranks;

import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.rank.IInviteRankView;
import com.hz.wzsdk.ui.entity.ranks.InviteRankListBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads pages of the invite leaderboard.
 */
public class InviteRankPresenter extends BasePresenter<IInviteRankView> {

    /**
     * One page of the board of the type (1 or 2) over the period of the group type. The flag is
     * true when the page came back empty or could not be loaded.
     */
    public void getRichRankResult(int pageSize, int pageNum, int type, int groupType) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        map.put("type", type);
        map.put("groupType", groupType);
        execute(getService(HzwzService.class).getInviteRank(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The disposable is added to mDisposableSet with the presenter's other requests.
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                InviteRankListBean bean = resultBean.getError() ? null : resultBean.getJavaBean(InviteRankListBean.class);
                // An empty list is treated like a failure. Example: a page with 0 rows gives
                // (null, true), the same as the end of the board.
                if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                    view.getRankResult(bean, false);
                } else {
                    view.getRankResult(null, true);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A failed request also sets the flag, so the view cannot tell it from the end of
                // the board.
                view.getRankResult(null, true);
            }
        });
    }
}
