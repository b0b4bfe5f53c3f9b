/*
 * Lists the user's feedback records. Only the title and the feedbackRecord request are set here;
 * params and rows stay with RecordListFragment.
 */
package com.hz.wzsdk.ui.ui.fragments.kefu;

import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;
import com.hz.wzsdk.ui.ui.fragments.RecordListFragment;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The feedback the user has sent, with its time.
 */
public class FeedbackRecordFragment extends RecordListFragment {

    @Override
    protected String getTitle() {
        return "反馈记录";
    }

    @Override
    protected Observable<ResultBean> request(Map<String, Object> params) {
        return HttpClient.INSTANCE.getService(HzwzService.class).feedbackRecord(params);
    }
}
