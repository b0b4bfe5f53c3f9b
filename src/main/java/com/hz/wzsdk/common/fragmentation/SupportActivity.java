/*
 * Hosts the SDK's pages and routes the back key: onBackPressed runs dispatchBackPressed down the
 * visible page chain, and only when nothing consumed the key does onBackPressedSupport pop the
 * activity's back stack or close it. In debug mode with a stack view mode other than NONE, every
 * back-stack change logs an indented tree of fragments. Failed pops go to Fragmentation's
 * exception handler, which rethrows in debug mode or when no handler is installed.
 */
package com.hz.wzsdk.common.fragmentation;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hz.wzsdk.common.utils.LogUtils;

import java.util.List;

/**
 * Host activity of the SDK's pages. The back key goes first to the visible page chain (deepest
 * child first, see {@link SupportFragment#onBackPressedSupport}), then pops the page stack, and
 * closes the activity when no started page is left.
 */
public class SupportActivity extends AppCompatActivity {

    private static final String TAG = "Fragmentation";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Fragmentation fragmentation = Fragmentation.getDefault();
        // The settings are read once here, so installing new Fragmentation settings later does not
        // add or remove logging for an activity already created.
        if (fragmentation.isDebug() && fragmentation.getMode() != Fragmentation.NONE) {
            getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    StringBuilder sb = new StringBuilder("fragment stack of ").append(getClass().getSimpleName());
                    appendStack(sb, getSupportFragmentManager(), 1);
                    LogUtils.d(TAG, sb.toString());
                }
            });
        }
    }

    /**
     * Indents two spaces per level: a root page at depth 1 gets two spaces and its child four;
     * only added fragments are descended into, since an unattached fragment has no usable child
     * manager.
     */
    private static void appendStack(StringBuilder sb, FragmentManager fm, int depth) {
        for (Fragment f : fm.getFragments()) {
            sb.append('\n');
            for (int i = 0; i < depth; i++) {
                sb.append("  ");
            }
            sb.append(f.getClass().getSimpleName()).append(f.isHidden() ? " (hidden)" : "");
            if (f.isAdded()) {
                appendStack(sb, f.getChildFragmentManager(), depth + 1);
            }
        }
    }

    /**
     * Adds the root page of a container of this activity.
     */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        SupportFragment.loadRootFragment(getSupportFragmentManager(), containerId, toFragment);
    }

    @Override
    public void onBackPressed() {
        if (dispatchBackPressed(getSupportFragmentManager())) {
            return;
        }
        onBackPressedSupport();
    }

    /**
     * Called when no page consumed the back key: pops the page stack, or closes the activity.
     */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            try {
                fm.popBackStack();
            } catch (IllegalStateException e) {
                Fragmentation.getDefault().handleException(e);
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns true when the key was consumed, trying in order: deeper children, the top page's own
     * handler, then a pop of its child stack. For example, a page that declines the key but has
     * two child entries loses one child entry, and the activity stack stays as it is.
     */
    private static boolean dispatchBackPressed(FragmentManager fm) {
        SupportFragment top = visibleTop(fm);
        if (top == null) {
            return false;
        }
        FragmentManager childFm = top.getChildFragmentManager();
        if (dispatchBackPressed(childFm) || top.onBackPressedSupport()) {
            return true;
        }
        if (childFm.getBackStackEntryCount() > 0) {
            try {
                childFm.popBackStack();
            } catch (IllegalStateException e) {
                Fragmentation.getDefault().handleException(e);
            }
            // The pop counts as consumed even when it failed and the handler swallowed the
            // exception.
            return true;
        }
        return false;
    }

    private static SupportFragment visibleTop(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        // Scanning from the end picks the most recently added page; pages that are hidden or not
        // the current pager page are skipped.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isHidden() && f.getUserVisibleHint()) {
                return (SupportFragment) f;
            }
        }
        return null;
    }
}
