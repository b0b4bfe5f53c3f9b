package com.hz.wzsdk.core.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hz.wzsdk.common.base.fragment.BaseFragment;
import com.hz.wzsdk.common.fragmentation.SupportFragment;
import com.hz.wzsdk.core.web.JsAndroidCallbackApiNormal;
import com.hzappwz.wzsdkzip.R;

/**
 * Page that loads a web address in a WebView, under a bar with a back button and the title: the
 * given one, or else the loaded page's own. The page's script reaches the SDK through
 * {@link JsAndroidCallbackApiNormal} as "android"; the back key goes back in the web history first.
 */
public class WebViewFragment extends BaseFragment {

    private static final String KEY_URL = "url";
    private static final String KEY_TITLE = "title";

    private WebView mWebView;

    public static WebViewFragment newInstance(String url, String title) {
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putString(KEY_TITLE, title);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hzwz_core_fragment_web;
    }

    @Override
    protected void initView() {
        // Missing arguments act as an empty bundle, so a fragment built without newInstance still
        // opens, with no title and no address.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        final String title = args.getString(KEY_TITLE);
        final TextView tvTitle = findViewById(R.id.hzwz_core_web_title);
        final ProgressBar progressBar = findViewById(R.id.hzwz_core_web_progress);
        tvTitle.setText(title);
        findViewById(R.id.hzwz_core_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This takes the same path as the back key, so the web history is walked back
                // first.
                _mActivity.onBackPressed();
            }
        });

        mWebView = findViewById(R.id.hzwz_core_web_view);
        // The title view is passed only when no title was given, so the page's own title never
        // replaces a given one.
        setUpWebView(mWebView, this, progressBar, TextUtils.isEmpty(title) ? tvTitle : null);
        mWebView.loadUrl(args.getString(KEY_URL, ""));
    }

    /**
     * Sets up a page's web view: script and storage on, the page's script reaching the SDK through
     * {@link JsAndroidCallbackApiNormal} as "android", the progress bar following the load and, when
     * a title view is given, the loaded page's title shown in it.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public static void setUpWebView(WebView webView, SupportFragment page, final ProgressBar progressBar, final TextView titleView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The interface object gets this web view and page. Any script on the loaded page can call
        // it as window.android.
        webView.addJavascriptInterface(new JsAndroidCallbackApiNormal(webView, page), "android");
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again when the next load reports less.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (titleView != null) {
                    titleView.setText(pageTitle);
                }
            }
        });
    }

    /**
     * Goes back in the web view's history; false when it has none.
     */
    public static boolean goBack(WebView webView) {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public boolean onBackPressedSupport() {
        // The web history is used up before the fragment's own back handling runs.
        return goBack(mWebView) || super.onBackPressedSupport();
    }

    @Override
    public void onDestroyView() {
        // The field is cleared after destroy, so a back press after the view is gone finds no web
        // view and falls through to the fragment.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }
}
