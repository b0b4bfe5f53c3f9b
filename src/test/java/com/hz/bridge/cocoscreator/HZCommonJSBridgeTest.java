/*
 * Checks that network-type changes reach the script side only after a Cocos2dx activity exists.
 * Each change is turned into one window.onNetworkChanged call on the main looper, and the calls
 * run in the order the changes were made.
 */
package com.hz.bridge.cocoscreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HZCommonJSBridgeTest {

    @Test
    public void networkChangesReachTheScriptOnlyWhileTheGameRuns() {
        // With no game activity yet, this change must not produce any evaluated script even after
        // the looper runs.
        HZCommonJSBridge.onNetworkChanged(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Cocos2dxJavascriptJavaBridge.getEvaluatedScripts().isEmpty());

        // Once the activity is set up, both later changes are delivered in order, 2 then 0.
        Robolectric.buildActivity(Cocos2dxActivity.class).setup();
        HZCommonJSBridge.onNetworkChanged(2);
        HZCommonJSBridge.onNetworkChanged(0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("window.onNetworkChanged(2);", "window.onNetworkChanged(0);"),
                Cocos2dxJavascriptJavaBridge.getEvaluatedScripts());
    }
}
