/*
 * Shows the user's gold on the info-page layout and exchanges all of it at once.
 * onFirstLoadRemoteData asks MineInfoDispatcher to refresh and passes showGold as the callback,
 * which stores the amount and reveals the button. A confirm click sends the stored amount to
 * DataApi.goldExchange. On success a dialog shows the amount received and the gold is loaded
 * again.
 */
package com.hz.wzsdk.ui.ui.fragments.exchange;

import android.view.View;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.ui.ui.dialog.ExchangeSucceededDialog;
import com.hz.wzsdk.ui.ui.fragments.InfoPageFragment;
import com.hzappwz.wzsdkzip.R;

/**
 * Gold exchange: the user's gold and a button that exchanges all of it into cash; the link opens
 * the exchange records.
 */
public class ExchangeFragment extends InfoPageFragment {

    /**
     * The gold last shown; it stays 0 until the first mine info arrives, so an early tap gets the
     * no-gold toast.
     */
    private int mGold;

    @Override
    protected String getTitle() {
        return "金币兑换";
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvContent.setText("金币可兑换为现金，兑换后可提现");
        mTvOk.setText("全部兑换");
        mTvMore.setText("兑换记录");
        mTvMore.setVisibility(View.VISIBLE);
        mTvMore.setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(getActivity(), "GOLD_EXCHANGE_DETAIL"));
        mTvOk.setOnClickListener(v -> {
            if (mGold <= 0) {
                ToastUtils.toast("暂无可兑换的金币");
                return;
            }
            DataApi.getInstance().goldExchange(mGold, new DataApi.GoldExchangeCallback() {
                @Override
                public void onFail(String msg) {
                    ToastUtils.toast(msg);
                }

                @Override
                public void onSuccess(String showAmount) {
                    new ExchangeSucceededDialog(getActivity(), showAmount).show();
                    // Reloads from the server rather than subtracting here, so the gold shown
                    // matches the account after the exchange.
                    onFirstLoadRemoteData();
                }
            });
        });
    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        MineInfoDispatcher.getInstance().updateAndDispatchMineInfo(this::showGold);
    }

    private void showGold(MineInfo mineInfo) {
        mGold = mineInfo.getGold();
        mTvTitle.setText(mGold + getString(R.string.hzwz_text_gold));
        mTvOk.setVisibility(View.VISIBLE);
    }
}
