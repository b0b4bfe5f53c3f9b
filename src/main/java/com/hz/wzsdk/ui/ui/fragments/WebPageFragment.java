package com.hz.wzsdk.ui.ui.fragments;

import android.webkit.WebView;
import android.widget.ProgressBar;

import com.hz.wzsdk.core.ui.fragment.WebViewFragment;
import com.hz.wzsdk.core.web.JsAndroidCallbackApiNormal;
import com.hzappwz.wzsdkzip.R;

/**
 * Page that shows the web page of {@link #getUrl()}; the page's script reaches the SDK through
 * {@link JsAndroidCallbackApiNormal} as "android", and the back key goes back in the web history
 * first.
 */
public abstract class WebPageFragment extends MainHeaderFragment {

    protected WebView mWebView;

    protected abstract String getUrl();

    @Override
    protected int getChildLayoutId() {
        return R.layout.hzwz_ui_fragment_web;
    }

    @Override
    protected void initView() {
        super.initView();
        ProgressBar progressBar = findChildViewById(R.id.pb_web);
        mWebView = findChildViewById(R.id.web_view);
        WebViewFragment.setUpWebView(mWebView, this, progressBar, null);
    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        mWebView.loadUrl(getUrl());
    }

    @Override
    public boolean onBackPressedSupport() {
        // The fragment's own back handling runs only when goBack returns false.
        return WebViewFragment.goBack(mWebView) || super.onBackPressedSupport();
    }

    @Override
    public void onDestroyView() {
        // The null check lets the view be torn down when it was never built or was already
        // destroyed. The field is cleared so nothing uses a destroyed WebView.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }
}
