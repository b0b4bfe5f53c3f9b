package com.hz.wzsdk.common.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.base.PresenterInjector;
import com.hz.wzsdk.common.fragmentation.SupportActivity;

import java.util.List;

/**
 * Base activity of the SDK: hosts its pages and creates the presenters of its
 * {@link com.hz.wzsdk.common.base.InjectPresenter} fields in onCreate, detaching them in onDestroy.
 */
public class BaseActivity extends SupportActivity {

    @SuppressWarnings("rawtypes")
    private List<BasePresenter> mPresenters;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injected before super.onCreate, so the presenter fields are set before any code that
        // runs from it.
        mPresenters = PresenterInjector.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Requests are disposed before the activity goes, so no answer reaches a destroyed
        // activity.
        PresenterInjector.detach(mPresenters);
        super.onDestroy();
    }
}
