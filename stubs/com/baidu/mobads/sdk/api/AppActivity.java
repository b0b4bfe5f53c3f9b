/*
 * Stand-in for Baidu's AppActivity, the page in which the content feed (CpuAdView) opens an article: a plain
 * Activity with an empty frame layout as content, where the article's web page would be. As it closes it ends
 * the reading: the feed that opened it is told onExitLp.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

public class AppActivity extends Activity {
    private static CpuAdView.CpuAdViewInternalStatusListener sOpening;
    private CpuAdView.CpuAdViewInternalStatusListener mReading;

    static void open(Context context, CpuAdView.CpuAdViewInternalStatusListener listener) {
        sOpening = listener;
        context.startActivity(new Intent(context, AppActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        mReading = sOpening;
        sOpening = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReading != null) {
            mReading.onExitLp();
        }
    }
}
