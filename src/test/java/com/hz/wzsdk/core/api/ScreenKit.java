package com.hz.wzsdk.core.api;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalio.ApiData;

import org.robolectric.shadows.ShadowToast;

/** What the dialog and window tests share: reading and tapping the screen. */
public final class ScreenKit {

    private ScreenKit() {
    }

    /** The texts of the visible text views under view, joined with '|'. */
    public static String texts(View view) {
        // A hidden view hides its whole subtree, so nothing below a gone or invisible view is
        // read.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        // Buttons are text views too, so their labels are included.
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
        View found = ApiData.findText(root, text);
        if (found == null) {
            // The failure lists what is on screen, to show what was there instead.
            throw new AssertionError("no '" + text + "' in " + texts(root));
        }
        found.performClick();
    }

    /** The texts of the last toast shown, "" when none was. */
    public static String toast() {
        return ShadowToast.getLatestToast() == null ? "" : texts(ShadowToast.getLatestToast().getView());
    }
}
