/*
 * Extends the toolbar with a share icon on the right. initLocal takes an icon resource and init
 * loads a server node's icon with Glide; both end in bind, which sets the title and icon padding
 * and wires the back and share clicks to the listener. Sharing goes through ShareManager, and only
 * its result and error reach the listener.
 */
package com.hz.wzsdk.core.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.entity.nodes.NodesInfo;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.HZShareListener;
import com.hz.wzsdk.core.share.ShareManager;

/**
 * Title bar of a node page: a close button, the node's icon and name, and a share button that
 * shares the node (or the app, for a local node).
 */
public class NodeHeadView extends CustomToolBar {

    public interface OnNodeHeadViewClick {
        void onShareSuccess();

        void onShareFail(String msg);

        void onClose();
    }

    public NodeHeadView(Context context) {
        this(context, null);
    }

    public NodeHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set once in the constructor, so the share icon shows even before either init is called.
        setRightIcon(android.R.drawable.ic_menu_share);
    }

    /**
     * Shows a node known to the app itself, with an icon resource (0 for none).
     */
    public void initLocal(int iconRes, String title, OnNodeHeadViewClick listener) {
        // The icon sits left of the title; 0 leaves that slot empty.
        getTitleView().setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        bind(title, null, listener);
    }

    /**
     * Shows a node sent by the server, with its icon loaded from its icon path.
     */
    public void init(NodesInfo info, OnNodeHeadViewClick listener) {
        // The icon is a square 1.2 times the title text size in pixels, truncated: 15 px text
        // gives 18, and 16 px gives 19.2, so 19.
        int size = (int) (getTitleView().getTextSize() * 1.2f);
        Glide.with(this).load(info.getIconPath()).into(new CustomTarget<Drawable>(size, size) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // setCompoundDrawables draws with the bounds as set, so they must be given here,
                // unlike the intrinsic-bounds call in initLocal.
                resource.setBounds(0, 0, size, size);
                getTitleView().setCompoundDrawables(resource, null, null, null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // When Glide clears the request the icon is removed, so the title no longer holds
                // a drawable Glide may reuse.
                getTitleView().setCompoundDrawables(null, null, null, null);
            }
        });
        // The app id is an int turned into text, so it is never null and a server node always
        // takes the node share path.
        bind(info.getAppName(), String.valueOf(info.getAppId()), listener);
    }

    private void bind(String title, String appId, OnNodeHeadViewClick listener) {
        setTitle(title);
        getTitleView().setCompoundDrawablePadding((int) (6 * getResources().getDisplayMetrics().density));
        // Both clicks capture this listener; calling an init again replaces them.
        setOnBackClickListener(v -> listener.onClose());
        setOnRightClickListener(v -> share(appId, listener));
    }

    /**
     * A null appId shares the app itself.
     */
    private void share(String appId, OnNodeHeadViewClick listener) {
        // Start and cancel are dropped, so a cancelled share reports neither success nor failure
        // to the page.
        HZShareListener shareListener = new HZShareListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult() {
                listener.onShareSuccess();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String msg) {
                listener.onShareFail(msg);
            }
        };
        // The view must be built with an Activity context, or this cast throws.
        Activity activity = (Activity) getContext();
        if (appId == null) {
            ShareManager.INSTANCE.share(activity, ShareLoc.UNKNOWN, shareListener);
        } else {
            ShareManager.INSTANCE.share(activity, appId, ShareLoc.UNKNOWN, shareListener);
        }
    }
}
