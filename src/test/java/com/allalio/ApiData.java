package com.allalio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hzappwz.wzsdkzip.R;

import java.io.File;
import java.lang.reflect.Field;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.PlatformApiServer;

/**
 * The platform API stand-in of a test (its start, answers and what it received), the dynamic configuration, waiting
 * on the main looper, and finding pages, floats and texts on the screen.
 */
public final class ApiData {

    private ApiData() {
    }

    /**
     * Starts the server on the folder at the app's base_url, waiting while another test run on this machine holds
     * the port. First it clears what an earlier test of this process left in the SDK: the last taps that
     * ClickUtils drops a tap within a second of, and a dialog that still holds DialogQueueManager's turn (its
     * activity gone, no dismissal frees it) with the dialogs queued behind it.
     */
    public static PlatformApiServer start(File folder) throws Exception {
        ((SparseArray<?>) field(ClickUtils.class, "sLastClickTimes").get(null)).clear();
        field(DialogQueueManager.class, "mCurrent").set(DialogQueueManager.INSTANCE, null);
        ((List<?>) field(DialogQueueManager.class, "mTasks").get(DialogQueueManager.INSTANCE)).clear();
        PlatformApiServer server = new PlatformApiServer(folder);
        for (int i = 0; ; i++) {
            try {
                server.start(RuntimeEnvironment.getApplication().getString(R.string.base_url));
                return server;
            } catch (BindException e) {
                if (i == 600) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
    }

    /** The declared field of the type, made accessible. */
    public static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Writes {"error":false,"code":"0","msg":"ok","data":data} as the answer of the path. */
    public static void answer(File folder, String path, String data) throws Exception {
        write(folder, path, "{\"error\":false,\"code\":\"0\",\"msg\":\"ok\",\"data\":" + data + "}");
    }

    /** Writes an error answer with the message as the answer of the path. */
    public static void error(File folder, String path, String msg) throws Exception {
        error(folder, path, "500", msg);
    }

    /** Writes an error answer with the code and the message as the answer of the path. */
    public static void error(File folder, String path, String code, String msg) throws Exception {
        write(folder, path, "{\"error\":true,\"code\":\"" + code + "\",\"msg\":\"" + msg + "\"}");
    }

    private static void write(File folder, String path, String body) throws Exception {
        File file = new File(folder, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /** Serves the dynamic configuration and has the SDK fetch it, as it does at start, until it has the answer. */
    public static void config(File folder, String dynamic) throws Exception {
        answer(folder, "app/api/wz/app/v3/cfg", dynamic);
        NewDynamicConfig before = DynamicManager.getInstance().getDynamic();
        DynamicManager.getInstance().init();
        waitFor(() -> DynamicManager.getInstance().getDynamic() != before);
    }

    /** The bodies the server received at the path, oldest first. */
    public static List<JSONObject> bodies(PlatformApiServer server, String path) throws Exception {
        List<JSONObject> bodies = new ArrayList<>();
        for (PlatformApiServer.Request request : server.getRequests()) {
            if (request.path.equals(path)) {
                bodies.add(new JSONObject(request.body));
            }
        }
        return bodies;
    }

    /** Whether the server got a request on the path whose body holds the text. */
    public static boolean posted(PlatformApiServer server, String path, String text) {
        for (PlatformApiServer.Request request : server.getRequests()) {
            if (request.path.equals(path) && request.body.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper, its clock standing, until the condition holds (at most some 20 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs the main looper, its clock moving on with the real one, until the condition holds (at most some 20 s). */
    public static void waitInTime(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Runs the main looper, its clock moving on, for about half a second, for what must not happen. */
    public static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Dismisses every dialog still showing, also those that a dismissal lets the dialog queue show. */
    public static void closeDialogs() {
        for (boolean again = true; again; ) {
            again = false;
            for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    again = true;
                }
            }
        }
    }

    /** The first fragment of the type under the manager, at any depth. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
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

    /**
     * Has the SDK's activity tracker follow this test's application too, as the app's own has it: it follows the
     * process's first application.
     */
    public static void trackActivities() {
        Application app = RuntimeEnvironment.getApplication();
        app.unregisterActivityLifecycleCallbacks(XUtil.getActivityLifecycleHelper());
        app.registerActivityLifecycleCallbacks(XUtil.getActivityLifecycleHelper());
    }

    /** Whether a window of its own (a float) that holds the view is showing. */
    public static boolean floatShown(int viewId) {
        return WindowManagerGlobal.getInstance().getWindowViews().stream()
                .anyMatch(v -> v.findViewById(viewId) != null && v.isAttachedToWindow());
    }

    /** The visible text view under root that shows the text, or null. */
    public static View findText(View root, String text) {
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
}
