/*
 * Drives a single start of the app from HZWzSplashActivity by stepping the main looper in 20 ms
 * steps, up to 1500 of them. Each step records any newly laid out window, taps the next wanted
 * text when it is on the topmost window, and answers a permission request. The first other started
 * activity ends the run. PlatformApiServer is started from the base URL in the app's own
 * strings.xml before the test, and it answers from start.data.
 */
package com.selsanix.cocos.creator.bridge.splash;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalio.ApiData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import javax.xml.xpath.XPathFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.xml.sax.InputSource;
import server.PlatformApiServer;

/**
 * Starts the app from its launcher under Robolectric, against the platform API stand-in:
 * {@code mvn -B test -Dtest=Start [-Dstart.data=FOLDER] [-Dstart.taps=同意,去授权]}. Prints each screen and dialog
 * that shows (class and texts) and draws it to target/start/, taps the given texts in order, allows the system
 * permission prompt, and ends with the activity that the splash starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Defaults to stubs/server/start when the start.data property is not set.
     */
    private static final File DATA = new File(System.getProperty("start.data", "stubs/server/start"));
    private static final File SHOTS = new File("target/start");

    private static PlatformApiServer server;

    /** Listens before the Application is created, as the Application asks the server for its dynamic config. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Reads base_url from the app's strings.xml, so the server listens at the address the app
        // calls.
        String baseUrl = XPathFactory.newInstance().newXPath().evaluate("/resources/string[@name='base_url']",
                new InputSource("src/main/res/values/strings.xml"));
        server = new PlatformApiServer(DATA);
        server.start(baseUrl);
        System.out.println("platform API stand-in on " + baseUrl + " answering from " + DATA);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        // The taps run in the given order; a text stays at the head of the queue until it appears
        // on screen.
        Deque<String> taps = new ArrayDeque<>(Arrays.asList(System.getProperty("start.taps", "同意,去授权").split(",")));
        // Windows are tracked by identity, so each activity or dialog object is drawn once
        // whatever its equals does.
        Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        SHOTS.mkdirs();
        Activity splash = Robolectric.buildActivity(HZWzSplashActivity.class).setup().get();
        // Runs the main looper as a device does, its clock moving on with the real time, for at most 30 s.
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            // The activity's decor is top unless a dialog shows; with several dialogs showing, the
            // last one in ShadowDialog's list becomes top, and only top is searched for the tap
            // text.
            View top = show(seen, splash, splash.getWindow().getDecorView());
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    top = show(seen, dialog, dialog.getWindow().getDecorView());
                }
            }
            View tap = taps.isEmpty() ? null : ApiData.findText(top, taps.peek());
            if (tap != null) {
                System.out.println("tap " + taps.poll());
                // The text may sit inside a clickable parent, so the tap climbs to the nearest
                // clickable ancestor, or to the root when none is clickable.
                while (!tap.isClickable() && tap.getParent() instanceof View) {
                    tap = (View) tap.getParent();
                }
                tap.performClick();
            }
            Intent next = shadowOf(splash).getNextStartedActivity();
            // A permission request is answered and the loop goes on; any other started intent ends
            // the test.
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                allow(splash, next);
            } else if (next != null) {
                System.out.println("started " + next.getComponent().getClassName());
                System.out.println("requests to the server: " + paths());
                return;
            }
        }
        // 1500 steps of 20 ms make the 30 s.
        fail("nothing started within 30 s; requests to the server: " + paths());
    }

    /** Prints the window's class and texts and draws it to target/start/ the first time it shows. */
    private static View show(Set<Object> seen, Object window, View decor) throws Exception {
        // A window of zero width is not laid out yet; it is not added to seen, so a later step can
        // still draw it.
        if (decor.getWidth() == 0 || !seen.add(window)) {
            return decor;
        }
        List<String> texts = new ArrayList<>();
        for (TextView view : textViews(decor, new ArrayList<>())) {
            texts.add(view.getText().toString());
        }
        // Files are numbered by how many windows have been seen, so the splash shown first gives
        // 1-HZWzSplashActivity.png.
        File png = new File(SHOTS, seen.size() + "-" + window.getClass().getSimpleName() + ".png");
        System.out.println("shows " + window.getClass().getName() + " " + texts + " -> " + png);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing into a real bitmap relies on the NATIVE graphics mode set on the class.
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return decor;
    }

    /** Answers the system permission prompt with "allow", as the user's tap on it does. */
    private static void allow(Activity activity, Intent prompt) {
        String[] permissions = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        System.out.println("permission prompt " + Arrays.toString(permissions) + " -> allow");
        // The permissions are granted to the application before the result arrives, so checks made
        // from the result callback already find them granted.
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        // Every requested permission gets PERMISSION_GRANTED, in the same order as the names.
        int[] results = new int[permissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /**
     * Collects TextViews depth-first, parents before their children, into the list it is given.
     */
    private static List<TextView> textViews(View view, List<TextView> found) {
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            textViews(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /**
     * Paths are listed in the order the server recorded the requests.
     */
    private static List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (PlatformApiServer.Request request : server.getRequests()) {
            paths.add(request.path);
        }
        return paths;
    }
}
