package com.hz.mobile.game.sdk.ui.adapter.game;

import android.widget.TextView;

import com.hz.mobile.game.sdk.entity.common.SubTaskGroup;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hzappwz.wzsdkzip.R;

/**
 * The tasks of a game tab: what to reach and the reward, or "已完成" once done.
 */
public class GameSubTaskAdapter extends RVAdapter<SubTaskGroup.SubTask> {

    public GameSubTaskAdapter() {
        super(R.layout.mgame_item_subtask);
    }

    /**
     * Status 1 shows the fixed done text in place of the amount; any other status shows the
     * amount.
     */
    @Override
    protected void convert(ViewHolder holder, SubTaskGroup.SubTask item, int position) {
        ((TextView) holder.getView(R.id.mgame_tv_subtask_title)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.mgame_tv_subtask_amount)).setText(item.getStatus() == 1 ? "已完成" : item.getShowAmount());
    }
}
