/*
 * Stand-in for Baidu's NgWebView, the web view inside the novel reader's browser view: a plain WebView.
 */
package com.baidu.searchbox.ng.browser;

import android.content.Context;
import android.webkit.WebView;

public class NgWebView extends WebView {

    public NgWebView(Context context) {
        super(context);
    }
}
