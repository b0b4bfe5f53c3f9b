/*
 * Fills four text views from the dispatcher's cached MineInfo, asks the dispatcher to refresh each
 * time the tab becomes visible, and repaints when a MineInfo or the mine-config update tag arrives
 * through onEvent. The three entry views share one click handler that opens pages by key through
 * QuickManager.
 */
package com.hz.wzsdk.core.ui.nodesfragment;

import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hzappwz.wzsdkzip.R;

/**
 * "Mine" tab of the content SDKs: the user's name, id, gold and balance, with entries to
 * withdrawal, gold exchange and settings. The user info is reloaded each time the tab is shown.
 */
public class NodesMineFragment extends BaseCoreFragment {

    private TextView mTvName;
    private TextView mTvId;
    private TextView mTvGold;
    private TextView mTvAmount;

    @Override
    protected int getLayoutId() {
        return R.layout.hzwz_core_fragment_nodes_mine;
    }

    @Override
    protected void initView() {
        mTvName = findViewById(R.id.hzwz_core_mine_name);
        mTvId = findViewById(R.id.hzwz_core_mine_id);
        mTvGold = findViewById(R.id.hzwz_core_mine_gold);
        mTvAmount = findViewById(R.id.hzwz_core_mine_amount);
        findViewById(R.id.hzwz_core_mine_withdrawal).setOnClickListener(this);
        findViewById(R.id.hzwz_core_mine_exchange).setOnClickListener(this);
        findViewById(R.id.hzwz_core_mine_setting).setOnClickListener(this);
        // The cache may still be empty here; showMineInfo then does nothing until a MineInfo event
        // arrives.
        showMineInfo(MineInfoDispatcher.getInstance().getMinInfo());
    }

    @Override
    public void onSupportVisible(boolean isFirstVisible) {
        super.onSupportVisible(isFirstVisible);
        // This call returns nothing; the views only change when a MineInfo later reaches onEvent.
        MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof MineInfo) {
            showMineInfo((MineInfo) event);
        } else if (ContentConfig.mBaseFinalBean.getEventBusTag().getUpdate_mine_config().equals(event)) {
            showMineInfo(MineInfoDispatcher.getInstance().getMinInfo());
        }
    }

    private void showMineInfo(MineInfo mineInfo) {
        // The name check covers events that arrive before initView has bound the views; all four
        // are bound together, so checking one is enough.
        if (mineInfo == null || mTvName == null) {
            return;
        }
        mTvName.setText(mineInfo.getNickName());
        mTvId.setText("ID：" + mineInfo.getUserId());
        mTvGold.setText("金币\n" + mineInfo.getGold());
        mTvAmount.setText("余额(元)\n" + mineInfo.getAmount());
    }

    @Override
    public void onClick(View v) {
        // A quick second tap is dropped so one touch cannot open a page twice.
        if (ClickUtils.isFastDoubleClick(v)) {
            return;
        }
        if (v.getId() == R.id.hzwz_core_mine_withdrawal) {
            // Withdrawal is opened with an extra empty argument, while exchange and settings pass
            // only the key.
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "WITHDRAWAL", "");
        } else if (v.getId() == R.id.hzwz_core_mine_exchange) {
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "GOLD_EXCHANGE");
        } else {
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "SETTING");
        }
    }
}
