/*
 * Stand-in for Kuaishou's KsContentPage, the short-video content page. getFragment hands out a plain, empty
 * Fragment (no videos here). Right after it is built, the page tells its load listeners on the main thread
 * that loading started and then finished, or, for a scene without a position id, that it failed. With no
 * videos, the page and video listeners are only accepted and never told anything.
 */
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class KsContentPage {
    private final List<OnPageLoadListener> mLoadListeners = new ArrayList<>();
    private final Fragment mFragment = new Fragment();

    KsContentPage(final KsScene scene) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (OnPageLoadListener listener : mLoadListeners) {
                listener.onLoadStart(this, 0);
                if (scene.getPosId() > 0) {
                    listener.onLoadFinish(this, 0);
                } else {
                    listener.onLoadError(this, "posId is invalid");
                }
            }
        });
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public void addPageLoadListener(OnPageLoadListener listener) {
        mLoadListeners.add(listener);
    }

    public void setPageListener(PageListener listener) {
    }

    public void setVideoListener(VideoListener listener) {
    }

    /** One item of the page: its position in the stream and its material type (2 for an ad). */
    public static class ContentItem {
        public int position;
        public int materialType;
    }

    public interface OnPageLoadListener {
        void onLoadStart(KsContentPage page, int loadType);

        void onLoadFinish(KsContentPage page, int loadType);

        void onLoadError(KsContentPage page, String msg);
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }
}
