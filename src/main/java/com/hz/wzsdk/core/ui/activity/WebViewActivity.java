package com.hz.wzsdk.core.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.hz.wzsdk.common.base.activity.BaseActivity;
import com.hz.wzsdk.core.ui.fragment.WebViewFragment;

/**
 * Activity showing the web address of the "url" extra in a {@link WebViewFragment}, titled with
 * the "title" extra when there is one.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment fills the window's content view. A missing "url" or "title" extra is passed
        // on as null.
        loadRootFragment(android.R.id.content, WebViewFragment.newInstance(
                getIntent().getStringExtra("url"), getIntent().getStringExtra("title")));
    }
}
