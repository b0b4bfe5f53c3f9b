package com.hz.wzsdk.ui.earn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.allalio.ApiData;
import com.hz.wzsdk.core.bll.quick.QuickActivity;
import com.hzappwz.wzsdkzip.R;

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
import org.robolectric.shadows.ShadowToast;
import server.PlatformApiServer;

/**
 * Shared set-up of the earn page tests: the platform API stand-in on a data folder the test writes, and
 * opening a page the way the program does (the launch call starts QuickActivity, which shows the page).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class EarnPageTestBase {

    /**
     * The server reads its answers from files in this folder, fresh for each test.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    protected PlatformApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiData.start(data.getRoot());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The server answers path with success and the given data. */
    protected void answer(String path, String dataJson) throws Exception {
        ApiData.answer(data.getRoot(), path, dataJson);
    }

    /** The server answers path with a business error. */
    protected void answerError(String path, String code, String msg) throws Exception {
        ApiData.error(data.getRoot(), path, code, msg);
    }

    /** Runs the launch call from an activity and shows the page in the QuickActivity it starts. */
    protected <T extends Fragment> T open(Class<T> page, Consumer<Activity> launch) throws Exception {
        // The launcher activity only captures the intent the launch call starts.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        launch.accept(launcher);
        return showStarted(launcher, page);
    }

    /** Builds the QuickActivity that from started and returns its page of the class. */
    protected <T extends Fragment> T showStarted(Activity from, Class<T> page) throws Exception {
        // getNextStartedActivity consumes the intent, so each launch can be shown once.
        Intent started = shadowOf(from).getNextStartedActivity();
        final QuickActivity host = Robolectric.buildActivity(QuickActivity.class, started).setup().get();
        // The page fragment is added after setup returns.
        waitFor(() -> find(host.getSupportFragmentManager(), page) != null);
        return find(host.getSupportFragmentManager(), page);
    }

    protected static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        return ApiData.find(manager, type);
    }

    /** The JSON bodies the server received on path, oldest first. */
    protected List<JSONObject> bodies(String path) throws Exception {
        // Paths are given without the leading slash that recorded requests carry.
        return ApiData.bodies(server, "/" + path);
    }

    /** Whether a shown view under root has the text. */
    protected static boolean showsText(View root, String text) {
        return ApiData.findText(root, text) != null;
    }

    /** The shown text view under root with the text, or null. */
    protected static View findText(View root, String text) {
        return ApiData.findText(root, text);
    }

    /** The text of the last toast (the SDK shows its own toast view). */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast was shown or it has no view with tv_info.
        TextView text = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_info);
        return text == null ? null : text.getText().toString();
    }

    /** Runs the main thread for about half a second, for answers that may still come. */
    protected static void settle() throws Exception {
        ApiData.settle();
    }

    /** Runs the main thread, its clock along with the real one, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        ApiData.waitInTime(condition);
    }
}
