package com.hz.wzsdk.common.fragmentation;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Fragment of the SDK's page navigation. Pages are stacked in the container of the fragment that
 * starts them: {@link #start} adds the new page on top and hides the current one, {@link #pop}
 * returns to the page below. Visibility to the user is tracked across resume/pause, hide/show,
 * view-pager hints and the parent's own visibility, and reported through
 * {@link #onLazyInitView}, {@link #onSupportVisible} and {@link #onSupportInvisible}.
 */
public class SupportFragment extends Fragment {

    /** A new instance is always pushed. */
    public static final int STANDARD = 0;
    /** When the top page is already of the same class, it gets the arguments in onNewBundle. */
    public static final int SINGLETOP = 1;
    /** When a page of the same class is in the stack, the pages above it are popped and it gets
     * the arguments in onNewBundle. */
    public static final int SINGLETASK = 2;

    /**
     * Set in onAttach, so it is null before attachment. It is never cleared here.
     */
    protected FragmentActivity _mActivity;

    private boolean mIsSupportVisible;
    private boolean mFirstVisiblePending = true;
    /**
     * Kept from onCreate and passed to onLazyInitView again after a view is recreated.
     */
    private Bundle mSavedInstanceState;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = requireActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        // canBeVisible also checks the hidden flag, the hint and the parent, so a hidden or
        // off-screen page stays invisible on resume.
        if (!mIsSupportVisible && canBeVisible()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mIsSupportVisible) {
            dispatchSupportVisible(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Before resume, onResume makes the check itself, so changes while paused only take effect
        // there.
        if (!isResumed()) {
            return;
        }
        if (hidden) {
            dispatchSupportVisible(false);
        } else if (canBeVisible()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pagers may set hints before the page is resumed; those are left to onResume.
        if (!isResumed()) {
            return;
        }
        if (!isVisibleToUser) {
            dispatchSupportVisible(false);
        } else if (canBeVisible()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view gets its own lazy initialisation.
        mIsSupportVisible = false;
        mFirstVisiblePending = true;
    }

    /**
     * Under a SupportFragment parent the page can be visible only while that parent is. Under
     * another parent, the parent must be resumed and not hidden.
     */
    private boolean canBeVisible() {
        if (!isAdded() || isHidden() || !getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).isSupportVisible();
        }
        return parent.isResumed() && !parent.isHidden();
    }

    private void dispatchSupportVisible(boolean visible) {
        // Repeated calls from resume, hide, hint and parent changes fire the callbacks once per
        // actual change.
        if (mIsSupportVisible == visible) {
            return;
        }
        // Set before the callbacks so that children, whose canBeVisible reads the parent's
        // isSupportVisible, see the new state.
        mIsSupportVisible = visible;
        if (visible) {
            boolean first = mFirstVisiblePending;
            if (first) {
                mFirstVisiblePending = false;
                // onLazyInitView runs before onSupportVisible(true), and children are made visible
                // after the parent. On hiding the order is reversed: children first, then the
                // parent.
                onLazyInitView(mSavedInstanceState);
            }
            onSupportVisible(first);
            dispatchChildren(true);
        } else {
            dispatchChildren(false);
            onSupportInvisible();
        }
    }

    private void dispatchChildren(boolean visible) {
        // The child manager needs an attached fragment.
        if (!isAdded()) {
            return;
        }
        List<Fragment> children = getChildFragmentManager().getFragments();
        for (Fragment child : children) {
            if (!(child instanceof SupportFragment)) {
                continue;
            }
            SupportFragment f = (SupportFragment) child;
            if (!visible) {
                f.dispatchSupportVisible(false);
            } else if (f.isResumed() && f.canBeVisible()) {
                f.dispatchSupportVisible(true);
            }
        }
    }

    /**
     * Called the first time the page becomes visible after its view was created, before
     * {@link #onSupportVisible}.
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Called each time the page becomes visible to the user.
     *
     * @param isFirstVisible true for the first time after the view was created
     */
    public void onSupportVisible(boolean isFirstVisible) {
    }

    /**
     * Called each time the page stops being visible to the user.
     */
    public void onSupportInvisible() {
    }

    public boolean isSupportVisible() {
        return mIsSupportVisible;
    }

    /**
     * True while the page has not yet been visible since its view was created.
     */
    public boolean isSupportFristVisible() {
        return mFirstVisiblePending;
    }

    public Bundle getSupportArguments() {
        return getArguments();
    }

    /**
     * Sets the bundle as arguments when there are none yet (and the state is not saved), or adds
     * its entries to the present arguments.
     */
    public void addSupportArguments(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // When the state is saved and there are no arguments, the bundle is dropped, since
        // setArguments is refused then.
        Bundle args = getArguments();
        if (args == null) {
            if (!isStateSaved()) {
                setArguments(bundle);
            }
        } else if (args != bundle) {
            args.putAll(bundle);
        }
    }

    /**
     * Called on a page of the stack that a SINGLETOP or SINGLETASK start reached, with the
     * arguments of the page that was started.
     */
    public void onNewBundle(Bundle args) {
    }

    /**
     * Handles the back key. Return true when the page consumed it; otherwise the host pops the
     * page stack or closes.
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * Receives a page result with its request and result codes; empty by default.
     */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void start(SupportFragment toFragment) {
        start(toFragment, STANDARD);
    }

    /**
     * Pushes a page onto the stack of this page's container.
     *
     * @param launchMode {@link #STANDARD}, {@link #SINGLETOP} or {@link #SINGLETASK}
     */
    public void start(SupportFragment toFragment, int launchMode) {
        // A page outside a container (id 0) has no stack to push onto, so the call does nothing.
        if (toFragment == null || !isAdded() || getId() == 0) {
            return;
        }
        FragmentManager fm = getParentFragmentManager();
        int containerId = getId();
        if (launchMode == SINGLETOP || launchMode == SINGLETASK) {
            SupportFragment top = topFragment(fm, containerId);
            // Only the exact class matches, not subclasses. toFragment is then never added, and
            // only its arguments are used.
            if (top != null && top.getClass() == toFragment.getClass()) {
                top.onNewBundle(toFragment.getArguments());
                return;
            }
            if (launchMode == SINGLETASK) {
                SupportFragment existing = findFragment(fm, containerId, toFragment.getClass());
                if (existing != null) {
                    // popBackStack is asynchronous, so existing receives onNewBundle before the
                    // pages above it are removed.
                    popTo(fm, existing);
                    existing.onNewBundle(toFragment.getArguments());
                    return;
                }
            }
        }
        // The same string serves as tag and back-stack name, for example "…PageA@12345", so popTo
        // can find the entry of a page by its tag.
        String tag = toFragment.getClass().getName() + "@" + System.identityHashCode(toFragment);
        FragmentTransaction ft = fm.beginTransaction().add(containerId, toFragment, tag);
        SupportFragment top = topFragment(fm, containerId);
        if (top != null) {
            // The current top is only hidden, keeping its view and state; popping this entry
            // reverses the transaction and shows it again.
            ft.hide(top);
        }
        ft.addToBackStack(tag);
        commit(ft);
    }

    /**
     * Pops the top page of this page's stack; when no started page is left, a root page of the
     * activity closes it, as the back key does.
     */
    public void pop() {
        if (!isAdded()) {
            return;
        }
        FragmentManager fm = getParentFragmentManager();
        if (fm.getBackStackEntryCount() == 0) {
            // Only a page without a parent fragment closes the activity; a child page with an
            // empty stack does nothing.
            if (getParentFragment() == null) {
                _mActivity.finish();
            }
            return;
        }
        try {
            fm.popBackStack();
        } catch (IllegalStateException e) {
            Fragmentation.getDefault().handleException(e);
        }
    }

    /**
     * Adds the root page of a container in this page's view.
     */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        loadRootFragment(getChildFragmentManager(), containerId, toFragment);
    }

    /**
     * Adds the pages of a tab container in this page's view and shows the one at showPosition.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            SupportFragment f = toFragments[i];
            // Pages already added are not added again, so a repeated call only changes which page
            // is shown. A showPosition outside the array hides them all.
            if (!f.isAdded()) {
                ft.add(containerId, f, f.getClass().getName() + "@" + System.identityHashCode(f));
            }
            if (i == showPosition) {
                ft.show(f);
            } else {
                ft.hide(f);
            }
        }
        commit(ft);
    }

    /**
     * Shows a tab page of this page's view and hides another; with hide null every other page of
     * the same container is hidden.
     */
    public void showHideFragment(SupportFragment show, SupportFragment hide) {
        if (show == null || show == hide) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().show(show);
        if (hide != null) {
            ft.hide(hide);
        } else {
            for (Fragment f : fm.getFragments()) {
                // Only fragments in show's container are hidden; other containers are left alone.
                if (f != show && f.getId() == show.getId() && !f.isHidden()) {
                    ft.hide(f);
                }
            }
        }
        commit(ft);
    }

    static void loadRootFragment(FragmentManager fm, int containerId, SupportFragment toFragment) {
        // A container that already holds a fragment is left as it is, so a call after recreation,
        // when the manager restored the root, adds no second root.
        if (fm.findFragmentById(containerId) != null) {
            return;
        }
        String tag = toFragment.getClass().getName() + "@" + System.identityHashCode(toFragment);
        commit(fm.beginTransaction().add(containerId, toFragment, tag));
    }

    static void commit(FragmentTransaction ft) {
        try {
            // A commit after the state was saved does not throw, but the change can be lost when
            // the activity is restored. Other IllegalStateExceptions go to the handler.
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Fragmentation.getDefault().handleException(e);
        }
    }

    /**
     * The last added page of the container that is not hidden.
     */
    static SupportFragment topFragment(FragmentManager fm, int containerId) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.getId() == containerId && f.isAdded() && !f.isHidden()) {
                return (SupportFragment) f;
            }
        }
        return null;
    }

    private static SupportFragment findFragment(FragmentManager fm, int containerId, Class<?> cls) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            // The cast holds because cls is the class of a SupportFragment passed to start.
            if (f.getClass() == cls && f.getId() == containerId && f.isAdded()) {
                return (SupportFragment) f;
            }
        }
        return null;
    }

    /**
     * Pops every page above the given one: back to its own back-stack entry, or all entries when it
     * is the root of the container.
     */
    private static void popTo(FragmentManager fm, SupportFragment target) {
        try {
            String tag = target.getTag();
            for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
                if (tag != null && tag.equals(fm.getBackStackEntryAt(i).getName())) {
                    // Flags 0 pop the entries above the named one and keep the target's own entry.
                    fm.popBackStack(tag, 0);
                    return;
                }
            }
            // A root page has no entry of its own, so every entry is popped, from the first
            // inclusive.
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } catch (IllegalStateException e) {
            Fragmentation.getDefault().handleException(e);
        }
    }
}
