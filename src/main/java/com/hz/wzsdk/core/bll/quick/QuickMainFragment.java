package com.hz.wzsdk.core.bll.quick;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.hz.wzsdk.core.ui.base.QuickFragment;

/**
 * Main page of a module: the tab page that the quick processors open pages from. While it lives
 * it is on QuickManager's stack of main pages, so the processors start pages on top of it and
 * switch its tabs.
 */
public abstract class QuickMainFragment extends QuickFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added on create and removed on destroy, so the stack holds only living main pages.
        QuickManager.INSTANCE.addBasisFragment(this);
    }

    @Override
    public void onDestroy() {
        QuickManager.INSTANCE.removeBasisFragment(this);
        super.onDestroy();
    }
}
