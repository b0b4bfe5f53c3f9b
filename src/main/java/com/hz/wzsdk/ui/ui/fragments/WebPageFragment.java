package com.hz.wzsdk.ui.ui.fragments;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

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

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void initView() {
        super.initView();
        ProgressBar progressBar = findChildViewById(R.id.pb_web);
        mWebView = findChildViewById(R.id.web_view);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.addJavascriptInterface(new JsAndroidCallbackApiNormal(mWebView, this), "android");
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        mWebView.loadUrl(getUrl());
    }

    @Override
    public boolean onBackPressedSupport() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }
}
