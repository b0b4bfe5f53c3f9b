/*
 * Feeds the jackpot's money digits into a grid. Each string item fills one cell of the
 * million-money layout and is written as-is into its number text.
 */
package com.hz.wzsdk.ui.ui.adapter.million;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hz.wzsdk.ui.ui.adapter.GridBaseAdapter;
import com.hzappwz.wzsdkzip.R;

/**
 * The digits of the jackpot's remaining money, one per cell.
 */
public class MillionMoneyAdapter extends GridBaseAdapter<String> {

    public MillionMoneyAdapter(Context context) {
        super(context, R.layout.hzwz_item_million_money);
    }

    /**
     * Items are already strings, so no formatting happens here; splitting the amount into cells is
     * left to whoever fills the list.
     */
    @Override
    protected void convert(View view, String item, int position) {
        ((TextView) view.findViewById(R.id.hzwz_tv_million_number)).setText(item);
    }
}
