package com.hz.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.allalio.ApiData;
import com.hz.wzsdk.common.fragmentation.SupportFragment;
import com.hz.wzsdk.core.bll.quick.QuickActivity;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.bll.quick.QuickProcessor;
import com.hzappwz.wzsdkzip.R;
import com.selsanix.cocos.creator.bridge.HZWzEntryJSBridge;

import java.util.concurrent.Callable;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import server.PlatformApiServer;

/**
 * Shared set-up of the content page tests: the platform API stand-in on a data folder the test writes, the
 * dynamic configuration from it, and a page opened in the SDK's single-page activity through a quick
 * processor (as QuickManager opens pages); the page's activity is closed after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ContentPageTestBase {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * Robolectric's application, so it is shared by every helper and page of one test.
     */
    protected final Application app = RuntimeEnvironment.getApplication();
    protected PlatformApiServer server;
    private ActivityController<QuickActivity> host;
    private ActivityController<Cocos2dxActivity> game;

    @Before
    public void startServer() throws Exception {
        // The reward dialogs play a coin sound from res/raw.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.m_coin),
                new ShadowMediaPlayer.MediaInfo());
        // Requests go to the server on this test's folder, where answer() and config() write their
        // answers.
        server = ApiData.start(data.getRoot());
    }

    @After
    public void close() {
        ApiData.closeDialogs();
        closePage();
        if (game != null) {
            game.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Closes the page's activity, as leaving the page does. */
    protected void closePage() {
        if (host != null) {
            host.pause().stop().destroy();
            host = null;
        }
    }

    /** The server answers path with success and the given data. */
    protected void answer(String path, String dataJson) throws Exception {
        ApiData.answer(data.getRoot(), path, dataJson);
    }

    /** Serves the dynamic configuration and has the SDK fetch it, as it does at start. */
    protected void config(String dynamic) throws Exception {
        ApiData.config(data.getRoot(), dynamic);
    }

    /** Opens the page in QuickActivity through a quick processor of its own option. */
    protected <T extends SupportFragment> T open(final T page) throws Exception {
        // The option is tied to this page object, so the processor built here answers only its own
        // open and not one made for another page.
        final String option = "TEST_PAGE_" + System.identityHashCode(page);
        new QuickProcessor() {
            @Override
            public boolean isQuickMainFragment() {
                return false;
            }

            @Override
            public boolean toPage(Context context, String key, String param, QuickManager.OnQuicklistener l) {
                // Any other key returns false and is left to other processors.
                if (!option.equals(key)) {
                    return false;
                }
                toPage(page, new int[]{}, "");
                return true;
            }
        };
        Intent intent = new Intent(app, QuickActivity.class).putExtra(QuickManager.KEY_FUNC_OPT, option);
        host = Robolectric.buildActivity(QuickActivity.class, intent).setup();
        // setup() alone does not leave the page fragment resumed, so the test waits for it.
        waitFor(page::isResumed);
        return page;
    }

    /**
     * Opens a module as the game's script does, with openWZSdk(name) from the game's activity, in the SDK's
     * activity that it starts, and returns the module's page of the type, the SDK's activity tracker following it.
     */
    protected <T extends Fragment> T openWZSdk(String name, Class<T> type) throws Exception {
        // Turned on before the game's activity is built, so that activity is among those followed.
        ApiData.trackActivities();
        game = Robolectric.buildActivity(Cocos2dxActivity.class).setup();
        HZWzEntryJSBridge.openWZSdk(name);
        // Robolectric records a started activity but never creates it, so the SDK's activity is
        // built here from that intent.
        host = started(QuickActivity.class);
        // The page may be added some time after the activity, so the wait is for it to be present
        // and resumed.
        waitFor(() -> find(host.get().getSupportFragmentManager(), type) != null
                && find(host.get().getSupportFragmentManager(), type).isResumed());
        return find(host.get().getSupportFragmentManager(), type);
    }

    /** Creates and shows the next activity that was started, which must be of the type. */
    protected static <A extends Activity> ActivityController<A> started(Class<A> type) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees a
        // later one. If none is left, getComponent() throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The first fragment of the type under the manager, at any depth. */
    protected static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        return ApiData.find(manager, type);
    }

    /** The dialog shown last, while it shows. */
    protected static Dialog showing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed latest dialog counts as none, which is what waiting for showing() == null
        // relies on.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The shown text view under root with the text, or null. */
    protected static View findText(View root, String text) {
        return ApiData.findText(root, text);
    }

    /** The text of the toast shown last (the SDK's toasts show their text in a view of their own). */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_info)).getText().toString();
    }

    protected int count(String path) {
        // Exact path match: the count covers every request on that path, in this test only.
        return (int) server.getRequests().stream().filter(r -> r.path.equals(path)).count();
    }

    /** The bodies of the requests on path, joined. */
    protected String sent(String path) {
        StringBuilder all = new StringBuilder();
        // Each body ends in a newline, so contains() searches all requests, and a key found once
        // per request can be counted by splitting.
        server.getRequests().stream().filter(r -> r.path.equals(path)).forEach(r -> all.append(r.body).append('\n'));
        return all.toString();
    }

    /**
     * Polls the condition until it holds. The time limit is ApiData's.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        ApiData.waitInTime(condition);
    }
}
