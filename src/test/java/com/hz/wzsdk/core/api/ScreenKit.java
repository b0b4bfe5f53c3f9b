package com.hz.wzsdk.core.api;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the dialog and window tests share: server answers, waiting, and reading and tapping the screen. */
public final class ScreenKit {

    private ScreenKit() {
    }

    /** Makes the server stand-in answer path with a success whose data is json. */
    public static void answer(File root, String path, String json) throws Exception {
        File file = new File(root, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ("{\"error\":false,\"code\":\"0\",\"msg\":\"ok\",\"data\":" + json + "}")
                .getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper, moving its clock on with real time, until the condition holds (at most 8 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Lets background work and the main looper run on for about a second, for what must not happen. */
    public static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The texts of the visible text views under view, joined with '|'. */
    public static String texts(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Taps the visible text view under root that shows text. */
    public static void tap(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no '" + text + "' in " + texts(root));
        }
        found.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Dismisses every dialog still showing, so that the dialog queue of the process is free for the next test. */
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

    /** The texts of the last toast shown, "" when none was. */
    public static String toast() {
        return ShadowToast.getLatestToast() == null ? "" : texts(ShadowToast.getLatestToast().getView());
    }
}
