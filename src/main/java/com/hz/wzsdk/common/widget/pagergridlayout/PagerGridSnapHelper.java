package com.hz.wzsdk.common.widget.pagergridlayout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Snaps a RecyclerView laid out by PagerGridLayoutManager to whole pages: a fling moves one page,
 * a drag settles on the nearest page.
 */
public class PagerGridSnapHelper extends SnapHelper {

    /**
     * The layout manager must be a PagerGridLayoutManager, or each of these casts fails.
     * SnapHelper scrolls by the returned x and y distances.
     */
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        return ((PagerGridLayoutManager) layoutManager).distanceToPage(layoutManager.getPosition(targetView));
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return ((PagerGridLayoutManager) layoutManager).findPageView();
    }

    /**
     * SnapHelper treats RecyclerView.NO_POSITION as no fling target.
     */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        return ((PagerGridLayoutManager) layoutManager).findFlingTarget(velocityX, velocityY);
    }
}
