/*
 * Backs a grid of mini games. replaceAll copies the game list in, and getView binds each cell's
 * square icon and name. A tap goes to the listener with the game and its position. Each replaceAll
 * redraws the grid.
 */
package com.hz.bqgame.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hzappwz.wzsdkzip.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The game centre's games in a grid: icon and name.
 */
public class BqGameHomeAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * The adapter's own list, filled by copy, so changes to the caller's list only appear after
     * the next replaceAll.
     */
    private final List<GameInfo> mData = new ArrayList<>();
    private RVAdapter.OnItemClickListener<GameInfo> mListener;

    public BqGameHomeAdapter(Context context) {
        mContext = context;
    }

    public void replaceAll(List<GameInfo> data) {
        mData.clear();
        // A null list clears the grid instead of failing.
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RVAdapter.OnItemClickListener<GameInfo> listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public GameInfo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not follow a game across replaceAll.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused and only its icon, name and click handler are rebound.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.bqgame_item_game, parent, false);
        final GameInfo item = mData.get(position);
        // The square icon URL is loaded into the icon view through GlideUtils.
        GlideUtils.with(mContext, item.getIconUrlSquare(), (ImageView) view.findViewById(R.id.bqgame_iv_game_icon), 0);
        ((TextView) view.findViewById(R.id.bqgame_tv_game_name)).setText(item.getName());
        // Set again on each bind so a recycled cell reports its current game and position. The
        // listener is read at click time.
        view.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v, item, position);
            }
        });
        return view;
    }
}
