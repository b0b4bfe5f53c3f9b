/*
 * Stand-in for Baidu's CPUNovelAd, the novel reader entry. With an app sid, getNovelView hands out the
 * reader's browser view (an empty NovelLightBrowserView, no books here); with an empty app sid it hands out
 * null. The reader reports nothing, as nothing is read.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;

public class CPUNovelAd {
    private final Context mContext;
    private final String mAppSid;

    public CPUNovelAd(Context context, String appSid, CPUWebAdRequestParam param, CpuNovelListener listener) {
        mContext = context;
        mAppSid = appSid;
    }

    public View getNovelView() {
        return TextUtils.isEmpty(mAppSid) ? null : new NovelLightBrowserView(mContext);
    }

    public interface CpuNovelListener {
        void onReadTime(long readTime);

        void onAdClick();

        void onAdImpression();
    }
}
