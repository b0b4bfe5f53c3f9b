/*
 * Keeps one bottom-aligned FrameLayout over the game's activity and fills it with a banner ad on
 * request. init must run first: it stores the activity and container that showBanner and
 * hideBanner use. Both of those return at once while no activity is stored. Both do their view
 * work on the UI thread, since the game's script may call them from another thread.
 */
package com.selsanix.cocos.creator.bridge.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hz.wzsdk.core.ad.BannerAd;

/**
 * The game's banner: a container at the bottom of the game's activity that shows a banner ad.
 */
public class CCBanner {

    private static Activity sActivity;
    private static FrameLayout sContainer;

    /**
     * Adds the (empty) banner container to the activity.
     */
    public static void init(Activity activity) {
        sActivity = activity;
        sContainer = new FrameLayout(activity);
        // addContentView lays the container over the existing content, full width, only as tall as
        // its content and pinned to the bottom centre.
        activity.addContentView(sContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public static void showBanner(final String eCode) {
        if (sActivity == null) {
            return;
        }
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = sContainer.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                sContainer.setLayoutParams(lp);
                sContainer.setVisibility(View.VISIBLE);
                // The banner goes into the container with no listener, so the caller learns
                // nothing of whether it loaded.
                BannerAd.getInstance().showAd(sActivity, sContainer, eCode, null);
            }
        });
    }

    public static void hideBanner() {
        if (sActivity == null) {
            return;
        }
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removing the ad views as well as hiding the container means the next showBanner
                // starts from an empty container.
                sContainer.removeAllViews();
                sContainer.setVisibility(View.GONE);
            }
        });
    }
}
