/*
 * Stand-in for Baidu's NovelLightBrowserView, the novel reader's browser view: a FrameLayout that holds one
 * empty NgWebView as its first child.
 */
package com.baidu.searchbox.noveladapter.browser;

import android.content.Context;
import android.widget.FrameLayout;

import com.baidu.searchbox.ng.browser.NgWebView;

public class NovelLightBrowserView extends FrameLayout {

    public NovelLightBrowserView(Context context) {
        super(context);
        addView(new NgWebView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
