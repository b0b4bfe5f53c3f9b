package com.hz.wzsdk.core.bll.quick;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.hz.wzsdk.common.fragmentation.SupportFragment;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.core.ui.base.QuickFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the pages of a module for the function options it knows. QuickManager hands each
 * processor the current main page ({@link #mMainFragment}) and host activity class; a page is
 * shown in the {@link QuickActivity} that asks for it, in one of its own once that has closed (one
 * page to an activity), or, outside the single-activity type, started on top of the main page.
 * Every processor made is kept, so {@link QuickActivity} can ask them all.
 */
public abstract class QuickProcessor {

    private static final String TAG = "QuickProcessor";

    /**
     * Every processor made is held strongly and never removed.
     */
    private static final List<QuickProcessor> sProcessors = new ArrayList<>();
    /**
     * Held weakly so a closed host activity is not kept alive.
     */
    private static WeakReference<QuickActivity> sHost = new WeakReference<>(null);

    public QuickFragment mMainFragment;
    public Class<? extends Activity> mActivityCls;

    public QuickProcessor() {
        // Synchronized because dispatch copies the list while processors may be made on other
        // threads.
        synchronized (sProcessors) {
            sProcessors.add(this);
        }
    }

    /**
     * Whether the current main page is this module's own main page.
     */
    public abstract boolean isQuickMainFragment();

    /**
     * Opens the page of the option with its parameter.
     *
     * @return true when the option is this processor's
     */
    public abstract boolean toPage(Context context, String viewToKey, String param, QuickManager.OnQuicklistener listener);

    protected void toPage(SupportFragment fragment, int[] path, String param) {
        toPage(fragment, path, param, SupportFragment.STANDARD);
    }

    /**
     * Starts the page with the tab path and parameter in its arguments ("path", "params"). A null
     * page switches the tabs of the current main page instead.
     *
     * @param launchMode {@link SupportFragment#STANDARD}, {@link SupportFragment#SINGLETOP} or
     *                   {@link SupportFragment#SINGLETASK}
     */
    protected void toPage(SupportFragment fragment, int[] path, String param, int launchMode) {
        // A null page only switches tabs. With no main page, nothing happens.
        if (fragment == null) {
            if (mMainFragment != null) {
                mMainFragment.toPage(path, param);
            }
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putIntArray(QuickManager.KEY_PATH, path);
        bundle.putString(QuickManager.KEY_PARAMS, param);
        fragment.addSupportArguments(bundle);
        QuickActivity host = sHost.get();
        // The activity that asked comes first. A finishing host counts as gone.
        if (host != null && !host.isFinishing()) {
            host.showPage(fragment, launchMode);
        } else if (ContentConfig.getWz_sdk_type() == 0) {
            QuickActivity.start(fragment);
        } else if (mMainFragment != null) {
            mMainFragment.start(fragment, launchMode);
        } else {
            LogUtils.e(TAG, "no page host for " + fragment.getClass().getSimpleName());
        }
    }

    /**
     * Asks the processors, those whose main page is current first, to open the option in the host.
     *
     * @return true when a processor took the option
     */
    static boolean dispatch(QuickActivity host, String viewToKey, String param) {
        // The host is kept for pages that processors open during and after this dispatch.
        sHost = new WeakReference<>(host);
        List<QuickProcessor> processors;
        synchronized (sProcessors) {
            // Iterating a copy keeps processors made during dispatch from changing the list being
            // walked.
            processors = new ArrayList<>(sProcessors);
        }
        // Two passes: first the processors whose main page is current, then the rest. The first to
        // take the option wins, and no listener is passed.
        for (QuickProcessor processor : processors) {
            if (processor.isQuickMainFragment() && processor.toPage(host, viewToKey, param, null)) {
                return true;
            }
        }
        for (QuickProcessor processor : processors) {
            if (!processor.isQuickMainFragment() && processor.toPage(host, viewToKey, param, null)) {
                return true;
            }
        }
        return false;
    }
}
