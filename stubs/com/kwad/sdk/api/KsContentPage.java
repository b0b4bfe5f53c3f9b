/*
 * Stand-in for Kuaishou's KsContentPage, the short-video content page. getFragment hands out a Fragment with
 * an empty view. Right after it is built, the page tells its load listeners on the main thread that loading
 * started and then finished, or, for a scene without a position id, that it failed. A tap on the view plays
 * the next item of the stream (positions 1, 2, ...): the page listener is told the page entered it, the video
 * listener that its video started and then played to the end.
 */
package com.kwad.sdk.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class KsContentPage {
    private final List<OnPageLoadListener> mLoadListeners = new ArrayList<>();
    private final PageFragment mFragment = new PageFragment();
    private PageListener mPageListener;
    private VideoListener mVideoListener;
    private int mPosition;

    KsContentPage(final KsScene scene) {
        mFragment.mPage = this;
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
        mPageListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        mVideoListener = listener;
    }

    private void playNext() {
        ContentItem item = new ContentItem();
        item.position = ++mPosition;
        if (mPageListener != null) {
            mPageListener.onPageEnter(item);
        }
        if (mVideoListener != null) {
            mVideoListener.onVideoPlayStart(item);
            mVideoListener.onVideoPlayCompleted(item);
        }
    }

    /** The page's view: a tap plays the next item. */
    public static class PageFragment extends Fragment {
        private KsContentPage mPage;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = new FrameLayout(inflater.getContext());
            view.setOnClickListener(v -> {
                if (mPage != null) {
                    mPage.playNext();
                }
            });
            return view;
        }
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
