/*
 * Feeds SimpleListFragment one unpaged list built from a single task endpoint. parse puts the
 * daily tasks before the achievement tasks, and each row shows title, description and
 * finished/total. A click chooses what to do by status. Both reporting a reward and a function
 * that reports success reload the list through getData, so the statuses shown stay current.
 */
package com.hz.wzsdk.ui.ui.fragments.earn;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.DailyOrAchieveBean;
import com.hz.wzsdk.core.entity.assets.DailyOrAchieveListBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;
import com.hz.wzsdk.ui.presenter.onekeyearn.OneKeyEarnPresenter;
import com.hz.wzsdk.ui.ui.fragments.QuickListenerAdapter;
import com.hz.wzsdk.ui.ui.fragments.SimpleListFragment;
import com.hzappwz.wzsdkzip.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The earn page: the daily tasks, then the achievement tasks, each with its progress. A task not
 * done starts its function, a done one (status 2) reports its reward, a rewarded one (status 3) is
 * only acknowledged.
 */
public class EarnFragment extends SimpleListFragment<DailyOrAchieveBean> {

    @Override
    protected String getTitle() {
        return "赚钱";
    }

    @Override
    protected boolean isPaged() {
        return false;
    }

    @Override
    protected Observable<ResultBean> request(Map<String, Object> params) {
        return HttpClient.INSTANCE.getService(HzwzService.class).getDailyOrAchieveTask(params);
    }

    @Override
    protected List<DailyOrAchieveBean> parse(ResultBean result) {
        // Either part may be missing; a null bean or a null part adds nothing, so an empty answer
        // gives an empty list, never null.
        DailyOrAchieveListBean bean = result.getJavaBean(DailyOrAchieveListBean.class);
        List<DailyOrAchieveBean> list = new ArrayList<>();
        if (bean != null && bean.getDailyTask() != null) {
            list.addAll(bean.getDailyTask());
        }
        if (bean != null && bean.getAchieveTask() != null) {
            list.addAll(bean.getAchieveTask());
        }
        return list;
    }

    @Override
    protected String[] getRowTexts(DailyOrAchieveBean item) {
        // Example: 2 finished of 5 shows as "2/5".
        return new String[]{item.getTitle(), item.getDesc(), item.getFinishNumNew() + "/" + item.getTotalNumNew()};
    }

    @Override
    protected String getRowIcon(DailyOrAchieveBean item) {
        return item.getIconUrl();
    }

    @Override
    protected void onItemClick(DailyOrAchieveBean item) {
        if (item.getStatus() == 3) {
            ToastUtils.toast(R.string.hzwz_text_completed);
        } else if (item.getStatus() == 2) {
            // The list reloads whatever the report's outcome; returning null satisfies the
            // callback's return type.
            OneKeyEarnPresenter.getInstance().reportReward(item.getTaskKey(), success -> {
                getData();
                return null;
            });
        } else {
            // QuickManager starts the task's function from its type, option and param; the adapter
            // overrides only onSuccess, to reload the list.
            QuickManager.INSTANCE.start(getActivity(), item.getFuncType(), item.getFuncOpt(), item.getFuncParam(), new QuickListenerAdapter() {
                @Override
                public void onSuccess(String modeOpt) {
                    getData();
                }
            });
        }
    }
}
