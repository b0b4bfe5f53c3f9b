/*
 * Shows the privacy dialog of a first start and taps the button that refuses it, with System.exit
 * caught by ExitTrap, then checks that the process exit had status 0, the splash is finishing, no
 * further activity was started and the agreement was not stored.
 */
package com.selsanix.cocos.creator.bridge.splash;

import static com.selsanix.cocos.creator.bridge.splash.HZWzSplashActivityTest.agreeKey;
import static com.selsanix.cocos.creator.bridge.splash.HZWzSplashActivityTest.click;
import static com.selsanix.cocos.creator.bridge.splash.HZWzSplashActivityTest.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.core.ui.dialog.PrivacyDialog;
import com.selsanix.cocos.creator.bridge.base.ExitTrap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** In a class of its own: the activity tracker that ends the app is tied to the first Application of the JVM. */
@RunWith(RobolectricTestRunner.class)
public class HZWzSplashDisagreeTest {

    @After
    public void tearDown() {
        // Uninstalled after every test, so the JVM's System.exit works again even when an
        // assertion fails.
        ExitTrap.uninstall();
    }

    @Test
    public void disagreeingFinishesEveryActivityAndEndsTheProcess() throws Exception {
        Activity splash = Robolectric.buildActivity(HZWzSplashActivity.class).setup().get();
        PrivacyDialog privacy = waitForDialog(PrivacyDialog.class);
        // Installed only after the dialog shows, so just the tap that ends the process is trapped.
        ExitTrap trap = ExitTrap.install();
        try {
            click(privacy, "不同意");
        } catch (SecurityException exit) {
            // the trapped System.exit
        }

        assertEquals(Integer.valueOf(0), trap.status);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Reading with default false means an absent key also passes, so this checks that the
        // agreement was never stored as true.
        assertFalse(SPUtils.getBoolean(agreeKey(), false));
    }
}
