package com.hz.wzsdk.ui.ui.adapter.rank;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.hzappwz.wzsdkzip.R;

/**
 * The periods of a leaderboard, from a string array resource, for its spinner.
 */
public class RankSpinnerAdapter extends ArrayAdapter<String> {

    public RankSpinnerAdapter(Context context, int arrayId) {
        // The array is read once here, and each string fills the spinner's text view in array
        // order.
        super(context, R.layout.hzwz_item_rank_spinner, R.id.hzwz_tv_rank_spinner, context.getResources().getStringArray(arrayId));
    }
}
