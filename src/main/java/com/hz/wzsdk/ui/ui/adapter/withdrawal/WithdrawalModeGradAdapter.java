/*
 * Fills the withdrawal tier grid. Each cell shows a tier amount from floatToString with a yuan
 * suffix, coloured by whether the tier is selected.
 */
package com.hz.wzsdk.ui.ui.adapter.withdrawal;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hz.wzsdk.ui.ui.adapter.GridBaseAdapter;
import com.hzappwz.wzsdkzip.R;

/**
 * Grid of the withdrawal tiers: each tier's amount, the selected one highlighted.
 */
public class WithdrawalModeGradAdapter extends GridBaseAdapter<WithdrawalConfigBean.WithdrawalModeBean> {

    public WithdrawalModeGradAdapter(Context context) {
        super(context, R.layout.hzwz_item_withdrawal_mode);
    }

    @Override
    protected void convert(View view, WithdrawalConfigBean.WithdrawalModeBean item, int position) {
        TextView amount = view.findViewById(R.id.hzwz_tv_withdrawal_amount);
        amount.setText(AccountInfoUtils.floatToString(item.getAmount()) + "元");
        // Both branches set the background and the text colour, so a cell reused by the grid base
        // adapter drops an earlier highlight. The selected tier gets red with white text; the
        // others get light grey with dark grey text.
        amount.setBackgroundColor(item.isSelect() ? Color.parseColor("#FFFF5656") : Color.parseColor("#FFF5F5F5"));
        amount.setTextColor(item.isSelect() ? Color.WHITE : Color.parseColor("#FF333333"));
    }
}
