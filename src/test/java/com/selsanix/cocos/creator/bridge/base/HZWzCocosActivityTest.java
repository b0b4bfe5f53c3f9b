/*
 * Creates AppActivity under Robolectric with System.exit turned into an exception by ExitTrap, and
 * checks that creating it ends the process with status 0 and leaves the activity finishing.
 */
package com.selsanix.cocos.creator.bridge.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HZWzCocosActivityTest {

    @After
    public void tearDown() {
        // Runs after every test, even a failing one, so that later tests in the same JVM get a
        // working System.exit again.
        ExitTrap.uninstall();
    }

    @Test
    public void gameEndsWhenNoConfiguredSha1MatchesTheSignature() {
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppActivity.class));
        // The trap is installed after the controller is built and before setup, so only the
        // lifecycle calls that setup makes are caught by it.
        ExitTrap trap = ExitTrap.install();
        try {
            game.setup();
        } catch (RuntimeException exit) {
            // the trapped System.exit, thrown out of onCreate
        }

        assertEquals(Integer.valueOf(0), trap.status);
        Activity activity = game.get();
        assertTrue(activity.isFinishing());
    }
}
