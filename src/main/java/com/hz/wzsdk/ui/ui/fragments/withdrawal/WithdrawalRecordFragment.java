/*
 * Lists the user's withdrawals from getWithdrawalRecord through SimpleListFragment. Each row shows
 * the title, the time joined with the status text, and the amount. A tap on a failed record with a
 * reason queues a dialog that shows that reason.
 */
package com.hz.wzsdk.ui.ui.fragments.withdrawal;

import android.text.TextUtils;

import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.assets.WithdrawalRecordListBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;
import com.hz.wzsdk.ui.ui.dialog.WithdrawalFailedReasonDialog;
import com.hz.wzsdk.ui.ui.fragments.SimpleListFragment;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The user's withdrawals with their state; a failed one (status 1 or 3) shows its reason.
 */
public class WithdrawalRecordFragment extends SimpleListFragment<WithdrawalRecordListBean.WithdrawalRecordBean> {

    @Override
    protected String getTitle() {
        return "提现记录";
    }

    @Override
    protected Observable<ResultBean> request(Map<String, Object> params) {
        return HttpClient.INSTANCE.getService(HzwzService.class).getWithdrawalRecord(params);
    }

    @Override
    protected List<WithdrawalRecordListBean.WithdrawalRecordBean> parse(ResultBean result) {
        WithdrawalRecordListBean bean = result.getJavaBean(WithdrawalRecordListBean.class);
        // A body that does not parse gives a null list to the base class instead of an empty one.
        return bean == null ? null : bean.getList();
    }

    @Override
    protected String[] getRowTexts(WithdrawalRecordListBean.WithdrawalRecordBean item) {
        // The time and status text are joined with two spaces, for example a time T with the text
        // "失败" gives "T  失败".
        return new String[]{item.getTitle(), item.getCreateTime() + "  " + item.getStatusDesc(), item.getShowAmount()};
    }

    @Override
    protected void onItemClick(WithdrawalRecordListBean.WithdrawalRecordBean item) {
        // Only status 1 or 3 with a non-empty reason opens the dialog, so a failed record without
        // a reason does nothing when tapped.
        if ((item.getStatus() == 1 || item.getStatus() == 3) && !TextUtils.isEmpty(item.getDesc())) {
            DialogQueueManager.INSTANCE.addTask(getActivity(), new WithdrawalFailedReasonDialog(getActivity(), item.getDesc()), true);
        }
    }
}
