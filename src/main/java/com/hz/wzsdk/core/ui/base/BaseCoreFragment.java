package com.hz.wzsdk.core.ui.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base of the SDK's content pages. The page layout is wrapped in a frame that also holds a
 * loading indicator, a loading cover, an error view (a tap on it loads again) and an empty view.
 * The remote data is first loaded in {@link #onFirstLoadRemoteData()}, the first time the page
 * becomes visible. Pages can listen to their views' clicks themselves ({@link #onClick(View)}).
 */
public abstract class BaseCoreFragment extends QuickFragment implements View.OnClickListener {

    private ProgressBar mLoadingView;
    private FrameLayout mCoverView;
    private TextView mErrorView;
    private TextView mEmptyView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = super.onCreateView(inflater, container, savedInstanceState);
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // Throughout, -1 is MATCH_PARENT and -2 is WRAP_CONTENT. The content fills the frame
        // beneath the overlays added after it.
        frame.addView(content, new FrameLayout.LayoutParams(-1, -1));

        // Later views lie above earlier ones: the cover, then the error and empty views, then the
        // loading spinner on top.
        mCoverView = new FrameLayout(inflater.getContext());
        mCoverView.setBackgroundColor(Color.WHITE);
        // The cover is clickable so that taps do not reach the content beneath it while it shows.
        mCoverView.setClickable(true);
        mCoverView.addView(new ProgressBar(inflater.getContext()), new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        frame.addView(mCoverView, new FrameLayout.LayoutParams(-1, -1));

        mErrorView = overlayText(frame, "加载失败，点击重试");
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error view is hidden before the reload, so a failed reload can show it
                // again.
                hideErrorView();
                onFirstLoadRemoteData();
            }
        });
        mEmptyView = overlayText(frame, "暂无数据");

        mLoadingView = new ProgressBar(inflater.getContext());
        frame.addView(mLoadingView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        // The cover and spinner start hidden; overlayText already hid the error and empty views.
        mCoverView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        return frame;
    }

    private TextView overlayText(FrameLayout frame, String text) {
        TextView tv = new TextView(frame.getContext());
        tv.setText(text);
        tv.setTextSize(15);
        tv.setTextColor(Color.GRAY);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        tv.setVisibility(View.GONE);
        frame.addView(tv, new FrameLayout.LayoutParams(-1, -1));
        return tv;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        wzsdkAdapter();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Runs before initView; pages adjust their views for the hosting SDK here.
     */
    protected void wzsdkAdapter() {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // onLazyInitView comes once, the first time the page is visible. So this is the only
        // automatic load; later loads come from the error view.
        onFirstLoadRemoteData();
    }

    /**
     * Events of the app's event queue that a page subscribes to.
     */
    public void onEventCallback(Object event) {
    }

    /**
     * Loads the page's remote data the first time the page is visible, and again from the error
     * view.
     */
    protected void onFirstLoadRemoteData() {
    }

    /**
     * Shows the loading indicator over the page content.
     */
    public void showLoading() {
        setVisible(mLoadingView, true);
    }

    public void hideLoading() {
        setVisible(mLoadingView, false);
    }

    /**
     * Covers the page while loading; area is the part of the page being loaded (a view, or null
     * for the whole page), which the page's cover lies over.
     */
    public void showLoading(Object area) {
        // area is not read; the single cover over the whole page is shown.
        setVisible(mCoverView, true);
    }

    /**
     * Takes away the page's loading cover.
     */
    public void hideLoading(Object area) {
        setVisible(mCoverView, false);
    }

    public void showErrorView() {
        setVisible(mErrorView, true);
    }

    /**
     * @param show true shows the error view, false hides it
     */
    public void showErrorView(boolean show) {
        setVisible(mErrorView, show);
    }

    public void hideErrorView() {
        setVisible(mErrorView, false);
    }

    public void showEmptyView() {
        setVisible(mEmptyView, true);
    }

    public void hideEmptyView() {
        setVisible(mEmptyView, false);
    }

    /**
     * Receives the clicks of the views the page listens to with this page; the page handles them.
     */
    @Override
    public void onClick(View v) {
    }

    private static void setVisible(View view, boolean visible) {
        // The views are null before onCreateView, so these calls do nothing until then.
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
