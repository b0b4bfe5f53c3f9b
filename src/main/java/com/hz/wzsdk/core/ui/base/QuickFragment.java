/*
 * Routes a deep-link path down a tree of nested fragments, each level holding child pages in a
 * view pager. The path travels as an int array under "path", with a string under "params", in a
 * Bundle. Each level takes the first entry that is not -1, overwrites it with -1 and selects that
 * child page. If the child is visible, routing continues in the same call; if not, the rest of the
 * path is stored in the child's arguments and handled when the child becomes visible. Subclasses
 * must fill mFragments and mViewPager before routing can do anything.
 */
package com.hz.wzsdk.core.ui.base;

import android.os.Bundle;
import android.util.Log;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.base.fragment.BaseFragment;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.core.bll.quick.QuickMainFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class QuickFragment extends BaseFragment {
    protected List<QuickFragment> mFragments = new ArrayList<>();
    protected NoScrollViewPager mViewPager;

    /**
     * True only when the direct parent fragment is a QuickMainFragment.
     */
    protected boolean isBasic() {
        if (getParentFragment() instanceof QuickMainFragment) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Holds the step chosen by the latest toPage call, and the page switch posted at the end of
     * toPage reads it later. It is a field, not a local, so the lambda can read it; the lambda
     * sees whatever value the field has when it runs.
     */
    int index = 0;

    @Override
    public void onSupportVisible(boolean visible) {
        super.onSupportVisible(visible);

        Bundle bundle = getSupportArguments();

        // The bundle is read now but handled after 500 ms when becoming visible, or 100 ms when
        // hidden.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                handleQuickByBundle(bundle);
            }
        }, visible ? 500 : 100);
    }

    @Override
    public void onNewBundle(Bundle args) {
        super.onNewBundle(args);
        // New arguments are routed at once, without the visibility delay.
        handleQuickByBundle(args);
    }

    private void handleQuickByBundle(Bundle args) {
        if (args == null) {
            return;
        }

        int[] path = args.getIntArray("path");
        String param = args.getString("params");

        toPage(path, param);
    }

    public void toPage(int[] path, String param) {
        if (mViewPager == null) {
            return;
        }

        if (mFragments == null || mFragments.size() == 0) {
            return;
        }

        if (path == null || path.length == 0) {
            return;
        }

        // take the first unconsumed step of the path and mark it consumed
        for (int i = 0; i < path.length; i++) {
            Log.e("JChan", i + " ----- ");
            // Example: path {-1, 2, 0} gives index 2 and leaves {-1, -1, 0} for the child. If
            // every entry is -1, index ends as -1 and the check below stops routing.
            index = path[i];
            if (index != -1) {
                path[i] = -1;
                break;
            }
        }

        if (index < 0) {
            return;
        }

        // Each path entry must be a valid index into mFragments, or List.get throws.
        QuickFragment quickFragment = mFragments.get(index);

        Log.e("JChan", quickFragment.isSupportVisible() + " ---- ");
        if (quickFragment.isSupportVisible()) {
            // The array was already changed above, so the visible child starts from the next
            // unconsumed step.
            quickFragment.toPage(path, param);
        } else {
            Bundle quickBundle = new Bundle();
            quickBundle.putString("params", param);
            quickBundle.putIntArray("path", path);

            // New arguments can only be attached before the child is added and before its state is
            // saved. Otherwise they merge into existing arguments; if the child has none, the path
            // is dropped.
            if (!quickFragment.isAdded() && !quickFragment.isStateSaved()) {
                quickFragment.addSupportArguments(quickBundle);
            } else if (quickFragment.getSupportArguments() != null) {
                quickFragment.getSupportArguments().putAll(quickBundle);
            }
        }

        // Posting switches the page after the current message instead of during routing.
        mViewPager.post(() -> {
            mViewPager.setCurrentItem(index);
        });

        // Removes this level's own path and params so later visibility changes do not replay the
        // same route.
        clrearQuickParams();
    }

    private void clrearQuickParams() {
        Bundle bundle = getSupportArguments();
        if (bundle == null) {
            return;
        }

        bundle.remove("path");
        bundle.remove("params");
    }

    @Override
    public void pop() {
        // Repeated pop calls within 500 ms are ignored. The key is the hash of a fixed string, so
        // all instances share one debounce.
        if (ClickUtils.isFastDoubleClick("pop double".hashCode(), 500)) {
            return;
        }

        // When the SDK type is 0, the whole hosting activity is finished instead of popping this
        // fragment.
        if (ContentConfig.getWz_sdk_type() == 0) {
            _mActivity.finish();
        } else {
            super.pop();
        }
    }

}
