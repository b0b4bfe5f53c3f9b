/*
 * Shows one tab's subtasks in a vertical list. The first list travels in the fragment arguments,
 * and later lists go straight to the adapter through refreshData.
 */
package com.hz.mobile.game.sdk.ui.fragments.game;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.mobile.game.sdk.entity.common.SubTaskGroup;
import com.hz.mobile.game.sdk.ui.adapter.game.GameSubTaskAdapter;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hzappwz.wzsdkzip.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tasks of one tab of the game details page.
 */
public class GameGameDetailsListFragment extends BaseCoreFragment {

    private static final String KEY_SUBTASKS = "subtasks";

    /**
     * The adapter is created with the fragment, not in initView, so refreshData can fill it even
     * before the view exists.
     */
    private final GameSubTaskAdapter mAdapter = new GameSubTaskAdapter();

    public static GameGameDetailsListFragment newInstance(List<SubTaskGroup.SubTask> subtasks) {
        GameGameDetailsListFragment fragment = new GameGameDetailsListFragment();
        Bundle bundle = new Bundle();
        // Bundle needs a Serializable, and List is not one, so the tasks are copied into an
        // ArrayList. A null list is stored as an empty one, so initView never reads null from a
        // bundle built here.
        bundle.putSerializable(KEY_SUBTASKS, subtasks == null ? new ArrayList<SubTaskGroup.SubTask>() : new ArrayList<>(subtasks));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mgame_fragment_details_list;
    }

    /**
     * The cast is unchecked because the arguments hold only the Serializable that newInstance
     * stored.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.mgame_rv_subtask);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        // Arguments are null only when the fragment was not built through newInstance; then the
        // list starts empty.
        if (getArguments() != null) {
            mAdapter.replaceAll((List<SubTaskGroup.SubTask>) getArguments().getSerializable(KEY_SUBTASKS));
        }
    }

    public void refreshData(List<SubTaskGroup.SubTask> subtasks) {
        // Replaces the whole list rather than appending, so the caller passes the tab's full set
        // of tasks.
        mAdapter.replaceAll(subtasks);
    }
}
