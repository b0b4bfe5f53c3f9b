/*
 * Shows the clock-in records as one unpaged list and keeps the parsed list in mRecords, so a
 * tapped row's index and the dialog's position map back to a record id. First load also fires
 * reportClockinPage, whose answer is not used. Tapping a signable record opens
 * DayClockInRewardDialog with its status and index. The dialog callback sends ecpm, signType, adp
 * and the record id to getSignReward, then toasts, refreshes the user's info and reloads the list.
 */
package com.hz.wzsdk.ui.ui.fragments.clockin;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;
import com.hz.wzsdk.ui.ui.dialog.DayClockInRewardDialog;
import com.hz.wzsdk.ui.ui.fragments.RecordListBean;
import com.hz.wzsdk.ui.ui.fragments.RecordListFragment;
import com.hzappwz.wzsdkzip.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The daily video clock-in: the clock-in records of the activity. A record that can be signed
 * (status 2 on the hour, 3 early, 0 missed) opens the reward dialog; after its video the reward is
 * received. The visit of the page is reported.
 */
public class DayClockInFragment extends RecordListFragment {

    /**
     * The last parsed list, reset by parse on every load, including to null when the answer has
     * none.
     */
    private List<RecordListBean.Item> mRecords;

    public static DayClockInFragment newInstance() {
        return new DayClockInFragment();
    }

    @Override
    protected String getTitle() {
        return "每日打卡";
    }

    @Override
    protected boolean isPaged() {
        // Turns off load-more; the first answer is the whole list.
        return false;
    }

    @Override
    protected Observable<ResultBean> request(Map<String, Object> params) {
        return service().getClockinRecord(params);
    }

    private HzwzService service() {
        return HttpClient.INSTANCE.getService(HzwzService.class);
    }

    @Override
    protected List<RecordListBean.Item> parse(ResultBean result) {
        // Keeps the list handed to the adapter, so a record's index here is the one passed to the
        // dialog.
        mRecords = super.parse(result);
        return mRecords;
    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        HttpClient.INSTANCE.execute(service().reportClockinPage(HttpParamsUtil.getHttpParams()), new CommonObserver<ResultBean>() {
        });
    }

    @Override
    protected void onItemClick(RecordListBean.Item item) {
        int status = item.getStatus();
        // Only statuses 0, 2 and 3 are signable; for example, status 1 just shows the
        // already-signed tip.
        if (status != 0 && status != 2 && status != 3) {
            ToastUtils.toast(R.string.hzwz_tips_today_sign_complete);
            return;
        }
        // indexOf relies on the default identity equality, since RecordListBean.Item does not
        // override equals, so it finds the same object from the last parse.
        DayClockInRewardDialog dialog = new DayClockInRewardDialog(getActivity(), status, mRecords.indexOf(item));
        dialog.setDialogCallback((position, ecpm, signType, adp) -> {
            dialog.dismiss();
            Map<String, Object> map = new HashMap<>();
            map.put("ecpm", ecpm);
            map.put("signType", signType);
            map.put("adp", adp);
            // The dialog returns the position, which is looked up in mRecords again to get the id.
            map.put("id", mRecords.get(position).getId());
            HttpClient.INSTANCE.execute(service().getSignReward(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
                @Override
                public void onSuccess(ResultBean result) {
                    super.onSuccess(result);
                    // An answer with the error flag set still refreshes the info and reloads the
                    // list; only the toast text differs.
                    ToastUtils.toast(result.getError() ? result.getMsg() : "打卡成功");
                    MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
                    // Reloads the list so the rows show the new statuses.
                    getData();
                }

                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                    ToastUtils.toast(msg);
                }
            });
        });
        dialog.show();
    }
}
