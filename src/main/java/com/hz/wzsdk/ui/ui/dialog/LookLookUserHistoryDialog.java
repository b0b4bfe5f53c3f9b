/*
 * Fetches the user's reward list before the dialog is shown and turns each item into one row of
 * time and amount for the base dialog's list. show() does not display at once: it sends the
 * request and calls the base show only from the success callback. A failed request or an error
 * answer shows a toast and no dialog.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own watch-and-earn rewards: loaded from the server, then shown one row each with
 * their time and amount.
 */
public class LookLookUserHistoryDialog extends TipsDialog {

    public LookLookUserHistoryDialog(Activity activity) {
        super(activity);
        setTexts("我的奖励", "", null, "我知道了");
    }

    @Override
    public void show() {
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).getLookLookUserRewardList(HttpParamsUtil.getHttpParams()),
                new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        if (resultBean.getError()) {
                            ToastUtils.toast(resultBean.getMsg());
                            return;
                        }
                        History history = resultBean.getJavaBean(History.class);
                        // A fresh list is built on each show; the base initView reads it when it
                        // builds the views.
                        mRows = new ArrayList<>();
                        if (history != null && history.list != null) {
                            for (History.Item item : history.list) {
                                // For example, createTime 10:00 and reward 0.5 give the row "10:00
                                // +0.5元".
                                mRows.add(item.createTime + "    +" + item.reward + "元");
                            }
                        }
                        // The constructor set an empty content, which the base dialog hides. With
                        // no rows, this placeholder text is shown instead.
                        if (mRows.isEmpty()) {
                            mContent = "暂无奖励记录";
                        }
                        Activity activity = mActivity.get();
                        // The answer may arrive after the activity is finishing or gone; the
                        // dialog is then not shown.
                        if (activity != null && !activity.isFinishing()) {
                            LookLookUserHistoryDialog.super.show();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtils.toast(msg);
                    }
                });
    }

    /**
     * The answer of the user's reward list.
     */
    private static class History {
        List<Item> list;

        private static class Item {
            String reward;
            String createTime;
        }
    }
}
