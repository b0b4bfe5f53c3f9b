/*
 * Checks that SDKCore keeps the app id set before init and the values of the first init call. A
 * second init with other ids and a true flag changes none of the app id, channel, product flag or
 * context.
 */
package com.hz.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Application;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SDKCoreTest {

    @Test
    public void firstInitWinsAndIdsSetBeforeItWin() {
        Application app = RuntimeEnvironment.getApplication();
        // This is set before any init, so the assertion below expects it to survive both init
        // calls.
        SDKCore.setAppId("preset-app");

        SDKCore.getInstance().init(app, "app-1", "channel-1", "", false);
        SDKCore.getInstance().init(app, "app-2", "channel-2", "", true);

        assertEquals("preset-app", SDKCore.getAppId());
        assertEquals("channel-1", SDKCore.getChannelId());
        assertFalse(SDKCore.isWzProduct);
        assertSame(app, SDKCore.getContext());
    }
}
