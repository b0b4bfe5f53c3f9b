package com.hz.wzsdk.ui.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;

/**
 * Base of the SDK's own pages. The page's layout ({@link #getChildLayoutId()}) is shown below an
 * optional space as high as the status bar ({@link #hasSpace()}) and an optional header, a title
 * bar whose back button pops the page ({@link #hasHeader()}, {@link #getTitle()}). A page that is a
 * tab of a main page gets no header, and a page nested in another page gets no space.
 */
public abstract class MainHeaderFragment extends BaseCoreFragment {

    protected abstract int getChildLayoutId();

    /**
     * The title of the header; null means the page has no header unless {@link #hasHeader()} says
     * otherwise.
     */
    protected String getTitle() {
        return null;
    }

    protected boolean hasHeader() {
        // A non-null title is what gives a page a header by default.
        return getTitle() != null;
    }

    protected boolean hasSpace() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return getChildLayoutId();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = super.onCreateView(inflater, container, savedInstanceState);
        // No header when isBasic(), even if the page asks for one.
        boolean header = hasHeader() && !isBasic();
        // The space goes only to a page with no parent fragment, or when isBasic().
        boolean space = hasSpace() && (getParentFragment() == null || isBasic());
        if (!header && !space) {
            // With neither header nor space, the page layout is returned unwrapped.
            return content;
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (space) {
            // The status bar height comes from the platform's own dimension. If it is not found,
            // the space is 0 high.
            int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            View spaceView = new View(inflater.getContext());
            // -1 is MATCH_PARENT, and -2 (below) is WRAP_CONTENT.
            root.addView(spaceView, -1, resId > 0 ? getResources().getDimensionPixelSize(resId) : 0);
        }
        if (header) {
            CustomToolBar toolBar = new CustomToolBar(inflater.getContext());
            toolBar.setTitle(getTitle());
            toolBar.setOnBackClickListener(v -> pop());
            root.addView(toolBar, -1, -2);
        }
        // Height 0 with weight 1 lets the page layout fill whatever is left below the space and
        // the header.
        root.addView(content, new LinearLayout.LayoutParams(-1, 0, 1));
        return root;
    }

    /**
     * A view of the page's own layout.
     */
    public <T extends View> T findChildViewById(@IdRes int id) {
        return findViewById(id);
    }

    /**
     * The parameter that the page was opened with.
     */
    protected String getQuickParam() {
        Bundle args = getSupportArguments();
        // Missing arguments or a missing parameter both give "", never null.
        return args == null ? "" : args.getString(QuickManager.KEY_PARAMS, "");
    }

    /**
     * Shows the page's error view; the area names the part of the page it stands for.
     */
    public void showErrorView(View area) {
        // The area is not used: the whole page's error view is shown.
        super.showErrorView();
    }

    public void hideErrorView(View area) {
        super.hideErrorView();
    }

    /**
     * Shows the page's empty view; the area names the part of the page it stands for.
     */
    public void showEmptyView(View area) {
        // The area is not used: the whole page's empty view is shown.
        super.showEmptyView();
    }

    public void hideEmptyView(View area) {
        super.hideEmptyView();
    }
}
