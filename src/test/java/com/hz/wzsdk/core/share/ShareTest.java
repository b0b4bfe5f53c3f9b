/*
 * Drives ShareManager.share from the share-config request, through the share panel dialog and a
 * chosen channel, to the stat and reward-notice requests. ShareAction's last platform and last
 * media show what was actually shared, and the recorder's events show what the caller was told.
 * The WeChat tests decide the outcome by how long the activity stays paused after the choice, so
 * they pause and resume the ActivityController and sleep in real time.
 */
package com.hz.wzsdk.core.share;

import static com.allalio.ApiData.answer;
import static com.allalio.ApiData.bodies;
import static com.allalio.ApiData.error;
import static com.allalio.ApiData.trackActivities;
import static com.allalio.ApiData.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.allalio.ApiData;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import server.PlatformApiServer;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private static final String CONFIG = "app/api/wz/app/share/cfg";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private PlatformApiServer server;
    private final List<String> events = new ArrayList<>();
    private final HZShareListener recorder = new HZShareListener() {
        public void onStart() { events.add("start"); }
        public void onResult() { events.add("result"); }
        public void onError(String msg) { events.add("error " + msg); }
        public void onCancel() { events.add("cancel"); }
    };

    @Before
    public void setUp() throws Exception {
        server = ApiData.start(data.getRoot());
        // Every share that gets a configuration posts a stat, so all tests answer that path up
        // front.
        answer(data.getRoot(), "app/api/wz/app/share/stat", "null");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void gameShareToQqSharesTheServersLinkWithItsLocAndCallsBackTheResult() throws Exception {
        answer(data.getRoot(), CONFIG, "{\"appId\":5,\"shareUrl\":\"https://s.example/i?c=7\",\"shareTitle\":\"Play\","
                + "\"title\":\"Web title\",\"desc\":\"Web desc\"}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ShareManager.INSTANCE.share(activity, ShareLoc.GAME, recorder);
        choose("QQ");
        // Both the callback and the stat request must have happened before the assertions run.
        waitFor(() -> !events.isEmpty() && bodies(server, "/app/api/wz/app/share/stat").size() == 1);

        assertEquals(asList("result"), events);
        assertEquals(SHARE_MEDIA.QQ, ShareAction.getLastPlatform());
        assertEquals("https://s.example/i?c=7&loc=3", ((UMWeb) ShareAction.getLastMedia()).getUrl());
        JSONObject asked = bodies(server, "/" + CONFIG).get(0);
        // The config request always asks with shareAppId "1" and the location's loc. The config's
        // appId 5 shows up as targetAppId in the stat.
        assertEquals("1", asked.getString("shareAppId"));
        assertEquals(3, asked.getInt("loc"));
        JSONObject stat = bodies(server, "/app/api/wz/app/share/stat").get(0);
        assertEquals(asList(3, 1, 5), asList(stat.getInt("loc"), stat.getInt("opt"), stat.getInt("targetAppId")));
    }

    @Test
    public void noConfigIsAnErrorAndAWechatShareCountsOnlyAfterFiveSecondsAway() throws Exception {
        error(data.getRoot(), CONFIG, "no share");
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // With an error answer no panel appears; the caller only gets onError.
        ShareManager.INSTANCE.share(controller.get(), ShareLoc.UNKNOWN, recorder);
        waitFor(() -> !events.isEmpty());
        assertEquals(asList("error 未获取到分享配置"), events);

        answer(data.getRoot(), CONFIG, "{\"appId\":5,\"shareUrl\":\"https://s.example/i\"}");
        ShareManager.INSTANCE.share(controller.get(), ShareLoc.UNKNOWN, recorder);
        choose("微信");
        // Pausing and resuming at once means the user came back well within five seconds, which is
        // reported as cancel.
        controller.pause().resume();
        ShareManager.INSTANCE.share(controller.get(), ShareLoc.UNKNOWN, recorder);
        choose("微信");
        controller.pause();
        // 5100 ms is just past the five seconds away that the test name requires for a WeChat
        // share to count.
        Thread.sleep(5100);
        controller.resume();
        waitFor(() -> !bodies(server, "/app/api/wz/app/value/reward-notice").isEmpty());

        assertEquals(asList("error 未获取到分享配置", "start", "cancel", "start", "result"), events);
        // Without a query the URL gets "?loc=0", since UNKNOWN maps to 0.
        assertEquals("https://s.example/i?loc=0", ((UMWeb) ShareAction.getLastMedia()).getUrl());
        // This WeChat share asks for the reward with scene SHARE#1, while the QQ share below uses
        // SHARE#5.
        assertEquals("SHARE#1", bodies(server, "/app/api/wz/app/value/reward-notice").get(0).getString("sceneParam"));
    }

    @Test
    public void aShareWithoutALinkAfterAWechatShareGrantsNothingWhenTheUserComesBackLater() throws Exception {
        // Lets ApiData follow activity lifecycles during this test.
        trackActivities();
        answer(data.getRoot(), CONFIG, "{\"appId\":5,\"shareUrl\":\"https://s.example/i\"}");
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        ShareManager.INSTANCE.share(controller.get(), ShareLoc.UNKNOWN, recorder);
        choose("微信");
        controller.pause().resume();

        // A shareUrl of "null" counts as no link. That share still posts its stat, but no panel or
        // callback follows.
        answer(data.getRoot(), CONFIG, "{\"appId\":5,\"shareUrl\":\"null\"}");
        ShareManager.INSTANCE.share(controller.get(), ShareLoc.UNKNOWN, recorder);
        // Two stats mean both shares were handled before the long pause starts.
        waitFor(() -> bodies(server, "/app/api/wz/app/share/stat").size() == 2);
        controller.pause();
        Thread.sleep(5100);
        controller.resume();

        // Coming back after more than five seconds pays nothing for the earlier WeChat share,
        // because a linkless share came after it.
        assertEquals(asList("start", "cancel"), events);
    }

    @Test
    public void aQqShareOutsideAGameCallsBackTheResultAndAsksForTheShareReward() throws Exception {
        answer(data.getRoot(), CONFIG, "{\"appId\":5,\"shareUrl\":\"https://s.example/i\"}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ShareManager.INSTANCE.share(activity, ShareLoc.UNKNOWN, recorder);
        choose("QQ");
        waitFor(() -> !bodies(server, "/app/api/wz/app/value/reward-notice").isEmpty());

        assertEquals(asList("result"), events);
        assertEquals("SHARE#5", bodies(server, "/app/api/wz/app/value/reward-notice").get(0).getString("sceneParam"));
    }

    /** Waits for the share panel and taps the channel. */
    private static void choose(String channel) throws Exception {
        // The panel is a dialog that appears asynchronously, so the latest dialog is polled until
        // it is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ApiData.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), channel).performClick();
        // Runs the work the click posted to the main looper before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
