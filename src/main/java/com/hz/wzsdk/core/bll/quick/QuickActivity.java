package com.hz.wzsdk.core.bll.quick;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hz.lib.xutil.XUtil;
import com.hz.wzsdk.common.fragmentation.SupportActivity;
import com.hz.wzsdk.common.fragmentation.SupportFragment;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.core.ui.base.QuickFragment;

import java.util.List;

/**
 * Activity that shows one SDK page by itself, the host of QuickManager's single-activity mode:
 * it is started with a function option and its parameter (QuickManager.KEY_FUNC_OPT,
 * KEY_FUNC_PARAM) and asks the quick processors to open the page in it, or started with a page to
 * show. Its page is the main page while it lives. It closes when the option shows no page in it.
 */
public class QuickActivity extends SupportActivity {

    private static final String TAG = "QuickActivity";

    /**
     * A static hand-off: start() puts the page here and open() takes it once. A second start()
     * before the activity opens replaces the first page.
     */
    private static SupportFragment sPage;

    private FrameLayout mContainer;
    private QuickFragment mMainPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContainer = new FrameLayout(this);
        // A generated id keeps the container apart from other views. currentPage() matches pages
        // by this id.
        mContainer.setId(View.generateViewId());
        setContentView(mContainer);
        // On restore the fragment manager brings the pages back, and opening the intent again
        // would add a second page.
        if (savedInstanceState == null) {
            open(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Set so getIntent() returns the latest intent.
        setIntent(intent);
        open(intent);
    }

    private void open(Intent intent) {
        String funcOpt = intent.getStringExtra(QuickManager.KEY_FUNC_OPT);
        String funcParam = intent.getStringExtra(QuickManager.KEY_FUNC_PARAM);
        SupportFragment page = sPage;
        // Cleared before the page is shown, so each handed-off page is shown once.
        sPage = null;
        if (page != null) {
            showPage(page, SupportFragment.STANDARD);
        } else if (!QuickProcessor.dispatch(this, funcOpt, funcParam == null ? "" : funcParam)) {
            LogUtils.e(TAG, "no page for " + funcOpt);
        }
        // Runs the pending transactions so currentPage() sees a page just added. Otherwise the
        // activity would finish right after showing it.
        getSupportFragmentManager().executePendingTransactions();
        if (currentPage() == null) {
            finish();
        }
    }

    /**
     * Shows the page in a QuickActivity of its own, for a page that comes after the one that asked
     * for it has closed.
     */
    static void start(SupportFragment page) {
        sPage = page;
        Intent intent = new Intent(XUtil.getContext(), QuickActivity.class);
        // NEW_TASK is required because the start comes from the application context, not from an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        XUtil.getContext().startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The root page leaves the stack of main pages together with the activity.
        QuickManager.INSTANCE.removeBasisFragment(mMainPage);
        super.onDestroy();
    }

    /**
     * Shows the page: as the root page at first, which becomes the main page unless it is a module's
     * own main page (which is one by itself), then on top of the current page.
     */
    void showPage(SupportFragment fragment, int launchMode) {
        SupportFragment current = currentPage();
        if (current == null) {
            loadRootFragment(mContainer.getId(), fragment);
            // A QuickMainFragment adds itself in onCreate, so adding it here would put it on the
            // stack twice.
            if (fragment instanceof QuickFragment && !(fragment instanceof QuickMainFragment)) {
                mMainPage = (QuickFragment) fragment;
                QuickManager.INSTANCE.addBasisFragment(mMainPage);
            }
        } else {
            current.start(fragment, launchMode);
        }
    }

    private SupportFragment currentPage() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Searched from the last added page down: the topmost visible page in the container.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.getId() == mContainer.getId() && !f.isHidden()) {
                return (SupportFragment) f;
            }
        }
        return null;
    }
}
