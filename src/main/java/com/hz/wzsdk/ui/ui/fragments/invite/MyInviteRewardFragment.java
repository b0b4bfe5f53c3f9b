/*
 * Lists the user's invitation rewards by giving RecordListFragment the invite-price request;
 * params, paging of the request and rows are left to the base class.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;
import com.hz.wzsdk.ui.ui.fragments.RecordListFragment;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The rewards the user got for the friends they invited.
 */
public class MyInviteRewardFragment extends RecordListFragment {

    public static MyInviteRewardFragment newInstance() {
        return new MyInviteRewardFragment();
    }

    @Override
    protected String getTitle() {
        return "我的奖励";
    }

    @Override
    protected Observable<ResultBean> request(Map<String, Object> params) {
        return HttpClient.INSTANCE.getService(HzwzService.class).getInvitePriceDetails(params);
    }
}
