/*
 * Stand-in for Baidu's AppActivity, the page in which the content feed opens an article: a plain Activity
 * with an empty frame layout as content, where the article's web page would be.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
