package com.hz.wzsdk.ui.earn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hz.wzsdk.core.bll.quick.QuickActivity;
import com.hzappwz.wzsdkzip.R;

import java.io.File;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.PlatformApiServer;

/**
 * Shared set-up of the earn page tests: the platform API stand-in on a data folder the test writes, and
 * opening a page the way the program does (the launch call starts QuickActivity, which shows the page).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class EarnPageTestBase {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    protected PlatformApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new PlatformApiServer(data.getRoot());
        // Other test runs on this machine may hold the port for a while.
        for (int i = 0; ; i++) {
            try {
                server.start(RuntimeEnvironment.getApplication().getString(R.string.base_url));
                return;
            } catch (BindException e) {
                if (i == 600) throw e;
                Thread.sleep(200);
            }
        }
    }

    @After
    public void stopServer() {
        // A shown dialog would keep the SDK's dialog queue from showing the next test's dialogs.
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        server.stop();
    }

    /** The server answers path with success and the given data. */
    protected void answer(String path, String dataJson) throws Exception {
        write(path, "{\"error\":false,\"code\":\"0\",\"msg\":\"ok\",\"data\":" + dataJson + "}");
    }

    /** The server answers path with a business error. */
    protected void answerError(String path, String code, String msg) throws Exception {
        write(path, "{\"error\":true,\"code\":\"" + code + "\",\"msg\":\"" + msg + "\"}");
    }

    private void write(String path, String body) throws Exception {
        File file = new File(data.getRoot(), path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the launch call from an activity and shows the page in the QuickActivity it starts. */
    protected <T extends Fragment> T open(Class<T> page, Consumer<Activity> launch) throws Exception {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        launch.accept(launcher);
        return showStarted(launcher, page);
    }

    /** Builds the QuickActivity that from started and returns its page of the class. */
    protected <T extends Fragment> T showStarted(Activity from, Class<T> page) throws Exception {
        Intent started = shadowOf(from).getNextStartedActivity();
        final QuickActivity host = Robolectric.buildActivity(QuickActivity.class, started).setup().get();
        waitFor(() -> find(host.getSupportFragmentManager(), page) != null);
        return find(host.getSupportFragmentManager(), page);
    }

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

    /** The JSON bodies the server received on path, oldest first. */
    protected List<JSONObject> bodies(String path) throws Exception {
        List<JSONObject> bodies = new ArrayList<>();
        for (PlatformApiServer.Request request : server.getRequests()) {
            if (request.path.equals("/" + path)) {
                bodies.add(new JSONObject(request.body));
            }
        }
        return bodies;
    }

    /** Whether a shown view under root has the text. */
    protected static boolean showsText(View root, String text) {
        return findText(root, text) != null;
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

    /** The text of the last toast (the SDK shows its own toast view). */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        TextView text = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_info);
        return text == null ? null : text.getText().toString();
    }

    /** Runs the main thread for about half a second, for answers that may still come. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Runs the main thread, its clock along with the real one, until the condition holds (at most some seconds). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
