/*
 * Stand-in for Baidu's CPUNovelAd, the novel reader entry. With an app sid, getNovelView hands out the
 * reader's browser view (an empty NovelLightBrowserView, no books here), a tap on which opens the reader's
 * page (FBReader); with an empty app sid it hands out null.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;

import org.geometerplus.android.fbreader.FBReader;

public class CPUNovelAd {
    private final Context mContext;
    private final String mAppSid;

    /**
     * Ignores listener, so no callbacks arrive, unlike Baidu's.
     */
    public CPUNovelAd(Context context, String appSid, CPUWebAdRequestParam param, CpuNovelListener listener) {
        mContext = context;
        mAppSid = appSid;
    }

    public View getNovelView() {
        if (TextUtils.isEmpty(mAppSid)) {
            return null;
        }
        View view = new NovelLightBrowserView(mContext);
        view.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, FBReader.class)));
        return view;
    }

    public interface CpuNovelListener {
        void onReadTime(long readTime);

        void onAdClick();

        void onAdImpression();
    }
}
