/*
 * Robolectric tests of the ad calls that HZWzEntryJSBridge offers to game scripts, run on a
 * Cocos2dxActivity against a local platform API server. setUp registers the script names
 * "game.onAdShown" and the others for the four ad events, so each event is evaluated as that name
 * followed by the ad type, such as "game.onAdClosed(2);". The tests read these evaluated scripts
 * in order and count the task-report requests the server received. They also cover a device banned
 * from ads, a report that fails and the banner view.
 */
package com.selsanix.cocos.creator.bridge.ad;

import static com.allalio.ApiData.waitInTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.allalio.ApiData;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hzappwz.wzsdkzip.R;
import com.selsanix.cocos.creator.bridge.HZWzEntryJSBridge;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.PlatformApiServer;

@RunWith(RobolectricTestRunner.class)
public class AdBridgeTest {

    /**
     * Path of the task report, used both for the stored answer and for counting requests.
     */
    private static final String REPORT = "/app/api/wz/task/report";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private PlatformApiServer server;
    private Cocos2dxActivity game;

    @Before
    public void setUp() throws Exception {
        server = ApiData.start(data.getRoot());
        // By default the report gets a success envelope with null data.
        answer("{\"error\":false,\"code\":\"0\",\"msg\":\"ok\",\"data\":null}");
        game = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        // Clears scripts left by earlier tests, so each test sees only its own.
        Cocos2dxJavascriptJavaBridge.clearEvaluatedScripts();
        for (String event : new String[]{"onAdShown", "onAdFailed", "onAdClosed", "onAdReward"}) {
            HZWzEntryJSBridge.setAdCallback(event, "game." + event);
        }
    }

    @After
    public void tearDown() {
        // banAd belongs to the QuickManager singleton, so it is reset here or a ban would carry
        // over to the next test.
        QuickManager.INSTANCE.banAd = 0;
        server.stop();
    }

    @Test
    public void rewardVideoCallsTheScriptBackAndReportsTheTask() throws Exception {
        // A reward video is type 2. It evaluates shown, reward and closed in that order and sends
        // one report with taskKey VIDEO_WZ.
        HZWzEntryJSBridge.showRewardVideoAd("", "game_reward");
        waitInTime(() -> scripts().contains("game.onAdClosed(2);") && reports() > 0);

        assertEquals(Arrays.asList("game.onAdShown(2);", "game.onAdReward(2);", "game.onAdClosed(2);"), scripts());
        assertTrue(server.getRequests().stream().anyMatch(r -> r.path.equals(REPORT) && r.body.contains("\"taskKey\":\"VIDEO_WZ\"")));
    }

    @Test
    public void fullVideoRewardsTheScriptWithoutAReport() throws Exception {
        // A full-screen video is type 0. It also evaluates a reward but sends no report.
        HZWzEntryJSBridge.showFullVideoAd("", "game_full");
        waitInTime(() -> scripts().contains("game.onAdClosed(0);"));

        assertEquals(Arrays.asList("game.onAdShown(0);", "game.onAdReward(0);", "game.onAdClosed(0);"), scripts());
        assertEquals(0, reports());
    }

    @Test
    public void interstitialCallsTheScriptBack() throws Exception {
        // An interstitial is type 1 and evaluates no reward callback.
        HZWzEntryJSBridge.showInterstitialAd("", "game_interstitial");
        waitInTime(() -> scripts().contains("game.onAdClosed(1);"));

        assertEquals(Arrays.asList("game.onAdShown(1);", "game.onAdClosed(1);"), scripts());
    }

    @Test
    public void mixShowsEachTypeInTurnAndReportsOnlyTheRewardVideo() throws Exception {
        // With all three mix settings at 1, the three showMix calls give types 0, 1 and 2 in turn.
        // Each call waits for the previous close first, and only the type-2 video sends a report.
        HZWzEntryJSBridge.setMixConfig("", "", "", 1, 1, 1);
        for (int type = 0; type < 3; type++) {
            final String closed = "game.onAdClosed(" + type + ");";
            HZWzEntryJSBridge.showMix("game_mix");
            waitInTime(() -> scripts().contains(closed));
        }
        waitInTime(() -> reports() > 0);

        assertEquals(Arrays.asList("game.onAdShown(0);", "game.onAdReward(0);", "game.onAdClosed(0);",
                "game.onAdShown(1);", "game.onAdClosed(1);",
                "game.onAdShown(2);", "game.onAdReward(2);", "game.onAdClosed(2);"), scripts());
        assertEquals(1, reports());
    }

    @Test
    public void bannedDeviceGetsTheFailureAndUnregisteredEventsStaySilent() throws Exception {
        // With banAd set, the reward video evaluates only onAdFailed(2). The failure callback is
        // then set to an empty name, so the interstitial's failure evaluates nothing.
        QuickManager.INSTANCE.banAd = 1;
        HZWzEntryJSBridge.showRewardVideoAd("", "game_reward");
        HZWzEntryJSBridge.setAdCallback("onAdFailed", "");
        HZWzEntryJSBridge.showInterstitialAd("", "game_interstitial");
        idle();

        assertEquals(Arrays.asList("game.onAdFailed(2);"), scripts());
        assertEquals(0, reports());
    }

    @Test
    public void aFailedReportIsSentOnceMoreTwoSecondsLater() throws Exception {
        // A body that is not JSON makes the report fail. One more report follows, and after a
        // further 2.5 seconds the count is still 2, so there is no third attempt.
        answer("not json");
        new HZWzAdHelper().videoSuccReport();
        waitInTime(() -> reports() == 2);
        assertEquals(2, reports());

        Thread.sleep(2500);
        idle();
        assertEquals(2, reports());
    }

    @Test
    public void scriptShowsAndHidesTheBanner() throws Exception {
        // init adds a banner container as the last child of the activity's content view, and the
        // test takes that child.
        CCBanner.init(game);
        ViewGroup content = game.findViewById(android.R.id.content);
        ViewGroup banner = (ViewGroup) content.getChildAt(content.getChildCount() - 1);

        // Showing the banner adds a single view and makes the container visible. Hiding it sets
        // GONE and removes that view.
        HZWzEntryJSBridge.showBanner("game_banner");
        waitInTime(() -> banner.getChildCount() > 0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());

        HZWzEntryJSBridge.hideBanner();
        idle();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }

    private static List<String> scripts() {
        return Cocos2dxJavascriptJavaBridge.getEvaluatedScripts();
    }

    /**
     * Counts only the requests to the report path. Other requests to the server are ignored.
     */
    private int reports() {
        return (int) server.getRequests().stream().filter(r -> r.path.equals(REPORT)).count();
    }

    /**
     * Stores the report answer as REPORT plus ".json" under the folder root. Parent folders are
     * created first, because the path is nested.
     */
    private void answer(String body) throws Exception {
        File file = new File(data.getRoot(), REPORT + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Ten rounds, each advancing the main looper by 20 ms and sleeping 20 ms of real time, so work
     * finished on other threads can post back to the main thread and run, about 200 ms in all.
     */
    private static void idle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

}
