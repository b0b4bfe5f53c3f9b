package com.hz.moko.sdk.ui.fragment.home;

import android.os.Bundle;

import com.fendasz.moku.planet.helper.MokuHelper;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hzappwz.wzsdkzip.R;

/**
 * The crazy earn tasks of one type (all, high reward, simple, games), which the Moku SDK serves
 * once it has started.
 */
public class MokoHomeItemFragment extends BaseCoreFragment {

    private static final String KEY_TYPE = "type";

    public static MokoHomeItemFragment newInstance(String type) {
        MokoHomeItemFragment fragment = new MokoHomeItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.moko_fragment_item;
    }

    /**
     * Loads the tasks of the type. The Moku SDK offers no task list to this page, so it shows its
     * empty view.
     */
    public void requestMokoData() {
        LogUtils.d("MokoHomeItemFragment", "tasks of " + (getArguments() == null ? "" : getArguments().getString(KEY_TYPE))
                + ", sdk started: " + (MokuHelper.getStartedOptions() != null));
        showEmptyView();
    }
}
