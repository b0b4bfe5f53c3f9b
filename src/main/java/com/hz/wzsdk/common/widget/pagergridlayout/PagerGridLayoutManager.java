/*
 * Keeps a single scroll offset in pixels along the scroll axis, held between 0 and (pageCount - 1)
 * times the page length, and derives every item's rectangle from that offset. onLayoutChildren and
 * each scroll call fill, which rebuilds the children for the page at the offset and the page after
 * it, skipping cells outside the window. The page count and the selected page are reported to
 * PageListener when they change. The package-level methods distanceToPage, findPageView and
 * findFlingTarget convert between the offset and pages for a snap helper.
 */
package com.hz.wzsdk.common.widget.pagergridlayout;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lays the items out as pages of rows x columns cells, each page as large as the RecyclerView,
 * and the pages side by side (HORIZONTAL) or one under another (VERTICAL). Used with
 * PagerGridSnapHelper, a scroll always comes to rest on a whole page.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    private final int mRows;
    private final int mColumns;
    /**
     * Items per page: position p sits on page p / mOnePageSize, in cell p % mOnePageSize.
     */
    private final int mOnePageSize;
    private final int mOrientation;
    private final Rect mItemRect = new Rect();
    /**
     * Pixels scrolled from the start of page 0; page k starts at k * pageLength().
     */
    private int mOffset;
    /**
     * Starts at -1, so the first layout always counts as a change and notifies the listener, even
     * when the count is 0.
     */
    private int mPageCount = -1;
    private int mPageIndex = -1;
    private PageListener mPageListener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        mRows = rows;
        mColumns = columns;
        mOnePageSize = rows * columns;
        mOrientation = orientation;
    }

    public void setPageListener(PageListener pageListener) {
        mPageListener = pageListener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Length of one page along the scroll direction.
     */
    private int pageLength() {
        return canScrollHorizontally() ? pageWidth() : pageHeight();
    }

    /**
     * When the height is left open, a horizontal grid is as tall as rows times the height of its
     * first item at the width of a cell.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (canScrollHorizontally() && View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY && state.getItemCount() > 0) {
            // Cell width from the given width: 1000 px with no padding and 4 columns gives 250 px.
            int itemWidth = (View.MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight()) / mColumns;
            View first = recycler.getViewForPosition(0);
            first.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                    ViewGroup.getChildMeasureSpec(View.MeasureSpec.UNSPECIFIED, 0, first.getLayoutParams().height));
            // Only item 0 is measured: at 120 px tall with 2 rows, the grid is 240 px plus
            // padding, and every cell then gets the height derived from it.
            int height = first.getMeasuredHeight() * mRows + getPaddingTop() + getPaddingBottom();
            // The view was only borrowed for measuring, so it goes back to the pool.
            recycler.recycleView(first);
            heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Pre-layout passes, used for predictive animations, are skipped; only the real layout
        // places items.
        if (state.isPreLayout()) {
            return;
        }
        // Ceiling division: 10 items at 8 per page give 2 pages, and 0 items give 0 pages.
        int pageCount = (getItemCount() + mOnePageSize - 1) / mOnePageSize;
        if (pageCount != mPageCount) {
            mPageCount = pageCount;
            PagerConfig.log("page count " + pageCount);
            if (mPageListener != null) {
                mPageListener.onPageSizeChanged(pageCount);
            }
        }
        // Clamps after a data or size change: if the items shrink from 3 pages to 1, the offset
        // returns to 0. With 0 pages the upper bound is negative, and max brings the offset to 0.
        mOffset = Math.max(0, Math.min(mOffset, (pageCount - 1) * pageLength()));
        fill(recycler);
        selectPage();
    }

    /**
     * Lays out the items of the pages that the visible window touches and recycles the rest.
     */
    private void fill(RecyclerView.Recycler recycler) {
        // All children go to scrap first and are re-added as needed; whatever is still in scrap is
        // recycled at the end.
        detachAndScrapAttachedViews(recycler);
        int length = pageLength();
        // Before the view has a size there is nothing to lay out.
        if (length <= 0) {
            return;
        }
        int itemWidth = pageWidth() / mColumns;
        int itemHeight = pageHeight() / mRows;
        // First item of the page the offset falls in: an offset of 1500 with a page length of 1000
        // and 8 items per page gives page 1, position 8.
        int first = mOffset / length * mOnePageSize;
        // At most two pages are laid out, because the window overlaps at most two neighbouring
        // pages while scrolling.
        int end = Math.min(getItemCount(), first + 2 * mOnePageSize);
        for (int position = first; position < end; position++) {
            int page = position / mOnePageSize;
            int index = position % mOnePageSize;
            // Cells are filled row by row: index 5 with 4 columns is row 1, column 1.
            int left = index % mColumns * itemWidth;
            int top = index / mColumns * itemHeight;
            if (canScrollHorizontally()) {
                // Shifts the cell by its page's start minus the scroll: a cell on page 2 at an
                // offset of 1500, with a length of 1000, moves by 500.
                left += page * length - mOffset;
            } else {
                top += page * length - mOffset;
            }
            mItemRect.set(left, top, left + itemWidth, top + itemHeight);
            // The rectangle is in content coordinates, without padding; cells entirely outside the
            // window are not added.
            if (mItemRect.right <= 0 || mItemRect.bottom <= 0 || mItemRect.left >= pageWidth() || mItemRect.top >= pageHeight()) {
                continue;
            }
            View view = recycler.getViewForPosition(position);
            addView(view);
            // The used space is everything except one cell, so the child is measured to fit a
            // single cell.
            measureChildWithMargins(view, pageWidth() - itemWidth, pageHeight() - itemHeight);
            layoutDecoratedWithMargins(view, mItemRect.left + getPaddingLeft(), mItemRect.top + getPaddingTop(),
                    mItemRect.right + getPaddingLeft(), mItemRect.bottom + getPaddingTop());
        }
        // Views left in scrap were attached before this pass but are no longer visible.
        List<RecyclerView.ViewHolder> scrap = recycler.getScrapList();
        for (int i = scrap.size() - 1; i >= 0; i--) {
            recycler.recycleView(scrap.get(i).itemView);
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        // Uses the same bounds as onLayoutChildren. A scroll past the last page consumes only the
        // remaining distance, so the return value is smaller than delta, which tells RecyclerView
        // it hit the edge.
        int target = Math.max(0, Math.min(mOffset + delta, (mPageCount - 1) * pageLength()));
        int consumed = target - mOffset;
        mOffset = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps to the start of the page that holds position without clamping; the next
        // onLayoutChildren applies the bounds.
        mOffset = position / mOnePageSize * pageLength();
        requestLayout();
    }

    @Override
    public void onScrollStateChanged(int state) {
        // The page selection is reported only when scrolling comes to rest, not on every frame.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            selectPage();
        }
    }

    private void selectPage() {
        int length = pageLength();
        // Rounds to the nearest page: an offset of 1600 with a length of 1000 gives page 2.
        int page = length > 0 ? Math.round((float) mOffset / length) : 0;
        if (page != mPageIndex && mPageCount > 0) {
            mPageIndex = page;
            PagerConfig.log("page " + page);
            if (mPageListener != null) {
                mPageListener.onPageSelect(page);
            }
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // The sign of the distance to the target page's start: -1 backward, 1 forward, 0 when
        // already there.
        float direction = Math.signum(targetPosition / mOnePageSize * pageLength() - mOffset);
        return canScrollHorizontally() ? new PointF(direction, 0) : new PointF(0, direction);
    }

    /**
     * Distance from the current scroll to the start of the page that holds position.
     */
    int[] distanceToPage(int position) {
        int distance = position / mOnePageSize * pageLength() - mOffset;
        return canScrollHorizontally() ? new int[]{distance, 0} : new int[]{0, distance};
    }

    /**
     * An item of the page nearest to the current scroll.
     */
    View findPageView() {
        int length = pageLength();
        // With no size the page is -1, so no child matches and the method returns null.
        int page = length > 0 ? Math.round((float) mOffset / length) : -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getPosition(child) / mOnePageSize == page) {
                return child;
            }
        }
        return null;
    }

    /**
     * First item of the page a fling ends on: the next page for a forward fling, otherwise the
     * page whose start lies before the current scroll.
     */
    int findFlingTarget(int velocityX, int velocityY) {
        int length = pageLength();
        if (length <= 0 || mPageCount <= 0) {
            return RecyclerView.NO_POSITION;
        }
        // Integer division gives the page whose start is at or before the offset, and a positive
        // velocity adds one. At an offset of 1500 with a length of 1000, a forward fling gives
        // page 2 and a backward one gives page 1.
        int page = mOffset / length + ((canScrollHorizontally() ? velocityX : velocityY) > 0 ? 1 : 0);
        // Clamped to the last page, then converted to that page's first position.
        return Math.min(page, mPageCount - 1) * mOnePageSize;
    }
}
