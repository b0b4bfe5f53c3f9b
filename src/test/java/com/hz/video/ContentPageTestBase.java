package com.hz.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hz.wzsdk.common.fragmentation.SupportFragment;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickActivity;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.bll.quick.QuickProcessor;
import com.hzappwz.wzsdkzip.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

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

    protected final Application app = RuntimeEnvironment.getApplication();
    protected PlatformApiServer server;
    private ActivityController<QuickActivity> host;

    @Before
    public void startServer() throws Exception {
        // The reward dialogs play a coin sound from res/raw.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.m_coin),
                new ShadowMediaPlayer.MediaInfo());
        server = new PlatformApiServer(data.getRoot());
        server.start(app.getString(R.string.base_url));
    }

    @After
    public void close() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        if (host != null) {
            host.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** The SDK drops a tap on a view within a second of the last one (ClickUtils), also across tests. */
    @After
    public void letTheNextTapCount() throws InterruptedException {
        Thread.sleep(1000);
    }

    /** The server answers path with success and the given data. */
    protected void answer(String path, String dataJson) throws Exception {
        File file = new File(data.getRoot(), path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ("{\"error\":false,\"code\":\"0\",\"msg\":\"ok\",\"data\":" + dataJson + "}")
                .getBytes(StandardCharsets.UTF_8));
    }

    /** Serves the dynamic configuration and has the SDK fetch it, as it does at start. */
    protected void config(String dynamic) throws Exception {
        answer("/app/api/wz/app/v3/cfg", dynamic);
        final NewDynamicConfig before = DynamicManager.getInstance().getDynamic();
        DynamicManager.getInstance().init();
        waitFor(() -> DynamicManager.getInstance().getDynamic() != before);
    }

    /** Opens the page in QuickActivity through a quick processor of its own option. */
    protected <T extends SupportFragment> T open(final T page) throws Exception {
        final String option = "TEST_PAGE_" + System.identityHashCode(page);
        new QuickProcessor() {
            @Override
            public boolean isQuickMainFragment() {
                return false;
            }

            @Override
            public boolean toPage(Context context, String key, String param, QuickManager.OnQuicklistener l) {
                if (!option.equals(key)) {
                    return false;
                }
                toPage(page, new int[]{}, "");
                return true;
            }
        };
        Intent intent = new Intent(app, QuickActivity.class).putExtra(QuickManager.KEY_FUNC_OPT, option);
        host = Robolectric.buildActivity(QuickActivity.class, intent).setup();
        waitFor(page::isResumed);
        return page;
    }

    /** The first fragment of the type under the manager, at any depth. */
    protected static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The dialog shown last, while it shows. */
    protected static Dialog showing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The shown text view under root with the text, or null. */
    protected static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of the toast shown last (the SDK's toasts show their text in a view of their own). */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_info)).getText().toString();
    }

    protected int count(String path) {
        return (int) server.getRequests().stream().filter(r -> r.path.equals(path)).count();
    }

    /** The bodies of the requests on path, joined. */
    protected String sent(String path) {
        StringBuilder all = new StringBuilder();
        server.getRequests().stream().filter(r -> r.path.equals(path)).forEach(r -> all.append(r.body).append('\n'));
        return all.toString();
    }

    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
