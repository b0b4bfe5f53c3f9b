package com.hz.wzsdk.ui.tasks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.allalio.ApiData;
import com.hz.wzsdk.core.bll.quick.QuickActivity;
import com.hz.wzsdk.core.bll.quick.QuickManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Opens SDK pages as LaunchApi does and reads their texts. */
public final class EarnPages {

    private EarnPages() {
    }

    /**
     * Has QuickManager start the page's QuickActivity from a game activity, as LaunchApi does, and creates that
     * activity. The dialogs' coin sound gets media info to play.
     */
    public static QuickActivity open(String funcOpt) throws Exception {
        // Every media source gets a 500 ms clip that prepares at once, so the coin sound can play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // A plain activity plays the game's part and launches the SDK page.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        QuickManager.INSTANCE.startWzSingle(game, funcOpt, "", null);
        // The start is only recorded, so the QuickActivity is built here from the recorded intent.
        Intent intent = shadowOf(game).getNextStartedActivity();
        QuickActivity host = Robolectric.buildActivity(QuickActivity.class, intent).setup().get();
        // The page fragment is added after the activity is set up, so callers wait for it.
        ApiData.waitInTime(() -> !host.getSupportFragmentManager().getFragments().isEmpty());
        return host;
    }

    /** The page of the type in the host, also among child pages. */
    public static <T extends Fragment> T page(QuickActivity host, Class<T> type) {
        return ApiData.find(host.getSupportFragmentManager(), type);
    }

    /** The texts of the last toast shown, joined. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : texts(toast.getView());
    }

    /** The shown text view under the root that holds the text, or null. */
    public static TextView shown(View root, String text) {
        // A text view matches only if it is shown on screen and its text contains the given text.
        if (root instanceof TextView) {
            return root.isShown() && ((TextView) root).getText().toString().contains(text) ? (TextView) root : null;
        }
        // Depth first in child order; a view that is neither text nor group gives null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the view and the views under it, joined by spaces. */
    public static String texts(View view) {
        // A group adds a space after each child, so results end in spaces and nested groups leave
        // runs of them; callers trim or collapse them.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i))).append(' ');
            }
        }
        return all.toString();
    }
}
