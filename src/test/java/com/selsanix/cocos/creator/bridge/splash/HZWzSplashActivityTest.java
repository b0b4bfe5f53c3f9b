/*
 * Runs HZWzSplashActivity against PlatformApiServer, whose answer to each path is a JSON file
 * under the temporary folder, and follows the splash through its dialogs until it starts
 * AppActivity. setUp grants the listed permissions and writes answers that let start-up go
 * through; tests then delete or rewrite answer files and change the stored agreement or ad config
 * to steer the splash into failures, retries or a block. The static helpers are shared with
 * HZWzSplashDisagreeTest.
 */
package com.selsanix.cocos.creator.bridge.splash;

import static com.allalio.ApiData.waitInTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;

import com.allalio.ApiData;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.entity.AdConfigBean;
import com.hz.wzsdk.core.ui.dialog.PermissionDialog;
import com.hz.wzsdk.core.ui.dialog.PrivacyDialog;
import com.hz.wzsdk.core.ui.dialog.login.LoginCheckBlackDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.PlatformApiServer;

@RunWith(RobolectricTestRunner.class)
public class HZWzSplashActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private PlatformApiServer server;
    /**
     * The static ad config as it was before the test, put back in tearDown because one test
     * replaces it and a static field outlives the test.
     */
    private final AdConfigBean adConfig = AdConfig.mAdConfigBean;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the application every permission PermissionUtils.getAllPermission lists.
        shadowOf(app).grantPermissions(PermissionUtils.getAllPermission(app));
        server = ApiData.start(data.getRoot());
        answer("app/api/wz/stat/init", "{}");
        answer("user/api/wz/blackUser/black-info", "{\"banLogin\":0}");
        // An update check answer of isUpdate 0 lets the splash move on without an update.
        answer("app/api/wz/app/version/check", "{\"isUpdate\":0,\"versionId\":1}");
    }

    @After
    public void tearDown() {
        server.stop();
        AdConfig.mAdConfigBean = adConfig;
    }

    @Test
    public void firstStartAsksForPrivacyThenReachesTheGameAndASecondStartAsksNothing() throws Exception {
        Activity splash = Robolectric.buildActivity(HZWzSplashActivity.class).setup().get();
        click(waitForDialog(PrivacyDialog.class), "同意");
        // Taps the privacy dialog, then the permission dialog, each by the text of its button.
        click(waitForDialog(PermissionDialog.class), "去授权");

        assertStartedGame(splash);
        assertTrue(splash.isFinishing());
        assertTrue(requested("/app/api/wz/stat/init") && requested("/app/api/wz/app/version/check"));

        // Clears the dialogs recorded so far, so the check below sees only what the second start
        // shows; with the agreement stored, that should be nothing.
        ShadowDialog.reset();
        assertStartedGame(Robolectric.buildActivity(HZWzSplashActivity.class).setup().get());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void failedSplashAdAndFailedUpdateCheckStillLeadToTheGame() throws Exception {
        // Agreement is stored up front, so the splash goes straight to its ad and network calls
        // without the privacy dialog.
        SPUtils.putBoolean(agreeKey(), true);
        // An empty splashID makes the splash ad fail to load.
        AdConfig.mAdConfigBean = GsonUtils.fromJson("{\"splashID\":\"\"}", AdConfigBean.class);
        // With its answer file gone, the server has nothing to give for the update check, so that
        // request fails.
        new File(data.getRoot(), "app/api/wz/app/version/check.json").delete();
        long start = SystemClock.uptimeMillis();

        assertStartedGame(Robolectric.buildActivity(HZWzSplashActivity.class).setup().get());
        // Less than 5000 ms of uptime shows the splash moved on after the failed ad instead of
        // waiting out a timeout.
        assertTrue("did not wait for the 5 s ad timeout", SystemClock.uptimeMillis() - start < 5000);
        assertTrue(requested("/app/api/wz/app/version/check"));
    }

    @Test
    public void failedInitOffersARetryAndABannedDeviceGetsTheBlockDialog() throws Exception {
        SPUtils.putBoolean(agreeKey(), true);
        // A missing init answer must bring up a dialog with the retry text.
        new File(data.getRoot(), "app/api/wz/stat/init.json").delete();
        Activity splash = Robolectric.buildActivity(HZWzSplashActivity.class).setup().get();
        Dialog retry = waitForDialog(Dialog.class);
        assertTrue(ApiData.findText(retry.getWindow().getDecorView(), "设备异常,请点击重试!") != null);

        // The answer is written back before the tap, so the retry succeeds and the splash reaches
        // the game.
        answer("app/api/wz/stat/init", "{}");
        click(retry, "重试");
        assertStartedGame(splash);

        // banLogin 1 makes the next splash show LoginCheckBlackDialog and start nothing.
        answer("user/api/wz/blackUser/black-info", "{\"banLogin\":1}");
        Activity banned = Robolectric.buildActivity(HZWzSplashActivity.class).setup().get();
        waitForDialog(LoginCheckBlackDialog.class);
        assertNull(shadowOf(banned).getNextStartedActivity());
    }

    static String agreeKey() {
        return ContentConfig.mBaseFinalBean.getSpConstants().getSp_has_agree_protocol();
    }

    private void answer(String path, String dataJson) throws Exception {
        File file = new File(data.getRoot(), path + ".json");
        file.getParentFile().mkdirs();
        // Wraps the data in the envelope the client reads: error false, code "0", msg "ok", and
        // the given JSON as data.
        Files.write(file.toPath(), ("{\"error\":false,\"code\":\"0\",\"msg\":\"ok\",\"data\":" + dataJson + "}")
                .getBytes(StandardCharsets.UTF_8));
    }

    private boolean requested(String path) {
        // Paths are matched exactly against each recorded request, so the leading slash is needed.
        for (PlatformApiServer.Request request : server.getRequests()) {
            if (request.path.equals(path)) {
                return true;
            }
        }
        return false;
    }

    private static void assertStartedGame(Activity splash) throws Exception {
        // peek leaves the intent queued while waiting; getNextStartedActivity then takes it.
        waitInTime(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
    }

    static <T extends Dialog> T waitForDialog(Class<T> type) throws Exception {
        // Waits until the latest dialog is of the type asked for and showing; Dialog.class matches
        // any dialog.
        waitInTime(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    static void click(Dialog dialog, String text) {
        // findText gives null when the text is absent, so the call fails with a
        // NullPointerException.
        ApiData.findText(dialog.getWindow().getDecorView(), text).performClick();
    }

}
