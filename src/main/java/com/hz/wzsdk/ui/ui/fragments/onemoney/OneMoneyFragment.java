/*
 * Loads the one-yuan withdrawal configuration into the shared page views and offers a button that
 * applies for it. The amount shown in the title view is read again when the success dialog is
 * built, so the button is revealed only once the configuration has filled that view.
 */
package com.hz.wzsdk.ui.ui.fragments.onemoney;

import android.view.View;

import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.ui.httpservice.HzwzService;
import com.hz.wzsdk.ui.ui.dialog.WithdrawalSuccessDialog;
import com.hz.wzsdk.ui.ui.fragments.InfoPageFragment;
import com.hz.wzsdk.ui.ui.fragments.RecordListBean;
import com.hzappwz.wzsdkzip.R;

/**
 * The one-yuan withdrawal: the amount and rule of the configuration, and a button that applies
 * for the withdrawal.
 */
public class OneMoneyFragment extends InfoPageFragment {

    public static OneMoneyFragment newInstance() {
        return new OneMoneyFragment();
    }

    @Override
    protected String getTitle() {
        return "一元提现";
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The button's text and action are set up here, but it stays hidden until the
        // configuration loads.
        mTvOk.setText("立即提现");
        mTvOk.setOnClickListener(v -> {
            showLoading(null);
            // No parameters are added beyond the common ones from HttpParamsUtil.
            request(HttpClient.INSTANCE.getService(HzwzService.class).oneWithdrawApply(HttpParamsUtil.getHttpParams()), result -> {
                // After a successful application the user's info is refreshed and dispatched so
                // balances update elsewhere.
                MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
                // The dialog reuses the amount text from mTvTitle, and it is queued through
                // DialogQueueManager rather than shown directly.
                DialogQueueManager.INSTANCE.addTask(getActivity(), new WithdrawalSuccessDialog(getActivity(),
                        mTvTitle.getText().toString(), getString(R.string.hzwz_text_withdrawal_success_desc)), true);
            });
        });
    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showLoading(null);
        request(HttpClient.INSTANCE.getService(HzwzService.class).getOneMoneyConfig(HttpParamsUtil.getHttpParams()), result -> {
            RecordListBean.Item cfg = result.getJavaBean(RecordListBean.Item.class);
            // A result that does not parse leaves the button hidden, so no application can be made
            // without a loaded amount.
            if (cfg != null) {
                mTvTitle.setText(cfg.getShowAmount());
                mTvContent.setText(cfg.getContent());
                mTvOk.setVisibility(View.VISIBLE);
            }
        });
    }
}
