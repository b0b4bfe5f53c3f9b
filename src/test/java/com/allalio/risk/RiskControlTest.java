/*
 * Robolectric tests of the risk strategy against the platform API server that ApiData starts on a
 * temporary folder for each test. The first test serves a strategy and checks which features it
 * turns off. It also checks that the hit is reported once with the matched sub-strategy, that
 * tracking is sent and that the device token answer is stored. The second test checks that a risk
 * item stops the page-change ad that the game's bridge otherwise shows.
 */
package com.allalio.risk;

import static com.allalio.ApiData.answer;
import static com.allalio.ApiData.bodies;
import static com.allalio.ApiData.config;
import static com.allalio.ApiData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import com.allalio.ApiData;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.sdk.core.utils.DeviceIdConfig;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hzappwz.wzsdkzip.R;
import com.selsanix.cocos.creator.bridge.HZWzEntryJSBridge;

import java.time.Duration;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.PlatformApiServer;

@RunWith(RobolectricTestRunner.class)
public class RiskControlTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private PlatformApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiData.start(data.getRoot());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void strategyOfTheServerRestrictsTheRiskChannelReportsTheHitOnceAndTheDeviceTokenIsReported() throws Exception {
        // Sub-strategy 7 applies to channel 9 and sub-strategy 8 to channel 1. The cid sent is 1,
        // as asserted below, so only noWithdraw and appInTimerAd should take effect and noSign
        // should not.
        answer(data.getRoot(), "app/api/wz/risk/config", "[{\"riskSubId\":7,\"riskCondition\":{\"cidRisk\":[\"9\"]},"
                + "\"riskItem\":{\"items\":[\"noSign\"]}},{\"riskSubId\":8,\"riskCondition\":{\"cidRisk\":[\"1\"]},"
                + "\"riskItem\":{\"items\":[\"noWithdraw\",\"appInTimerAd\"]}}]");
        answer(data.getRoot(), "app/api/wz/risk/stat", "null");
        answer(data.getRoot(), "app/api/wz/risk/tracking", "{\"isNature\":\"2\"}");
        answer(data.getRoot(), "app/api/wz/risk/aliyun", "[\"emulator\"]");
        final SharedPreferences risk = SPUtils.getSharedPreferences("RISK_SP");
        Application app = RuntimeEnvironment.getApplication();

        // RiskManager is initialised only once the device's smId is known, so the device values
        // its requests encrypt are the same ones RiskPayload.of encrypts when the assertions run.
        waitFor(() -> !DeviceIdConfig.getSmId().isEmpty());

        RiskManager.getInstance().init(app);
        // The stored condition key ",1" and tracking_natural 2 show that both the strategy answer
        // and the tracking answer, with isNature "2", have been processed.
        waitFor(() -> ",1".equals(risk.getString("riskConditionKey", "")) && risk.getInt("tracking_natural", 0) == 2);
        RiskManager.getInstance().addAdShowNum();
        // The pause gives a second stat request, if one were sent, time to arrive before the count
        // of one is checked.
        Thread.sleep(300);

        assertTrue(RiskManager.getInstance().withdrawDisable());
        assertTrue(RiskManager.getInstance().appInTimerAdDisable());
        assertFalse(RiskManager.getInstance().signDisable());
        assertEquals("1", bodies(server, "/app/api/wz/risk/config").get(0).getString("cid"));
        assertEquals(1, bodies(server, "/app/api/wz/risk/stat").size());
        JSONObject stat = bodies(server, "/app/api/wz/risk/stat").get(0);
        assertEquals("子渠道风控", stat.getString("riskType"));
        // The stat's data is the encrypted device values plus the matched key and sub-strategy id;
        // the key is sent as "1" although it is stored as ",1".
        assertEquals(RiskPayload.of("riskConditionKey", "1", "riskSubId", 8), stat.getString("data"));
        assertEquals(RiskPayload.of(), bodies(server, "/app/api/wz/risk/tracking").get(0).getString("data"));

        // The device token is asked for and reported within a round of its ten-second timer.
        for (int i = 0; i < 3 && risk.getString("riskAliyunParam", "").isEmpty(); i++) {
            // Each waitFor round lasts at most about 20 s, so three rounds span several runs of
            // the ten-second timer.
            waitFor(() -> !risk.getString("riskAliyunParam", "").isEmpty());
        }
        assertEquals("[\"emulator\"]", risk.getString("riskAliyunParam", ""));
    }

    @Test
    public void theRiskItemKeepsThePageChangeAdOfTheGameAway() throws Exception {
        answer(data.getRoot(), "app/api/wz/risk/config", "[{\"riskSubId\":8,\"riskCondition\":{\"cidRisk\":[\"1\"]},"
                + "\"riskItem\":{\"items\":[\"appInPageChangeAd\"]}}]");
        answer(data.getRoot(), "app/api/wz/risk/stat", "null");
        answer(data.getRoot(), "app/api/wz/risk/tracking", "{\"isNature\":\"2\"}");
        answer(data.getRoot(), "app/api/wz/risk/aliyun", "[]");
        // The page settings of the dynamic configuration make the first page change lead to a
        // page-switch ad, which the wait below expects.
        config(data.getRoot(), "{\"appIn\":{\"page\":{\"intervalNum\":1,\"showInterstitialAdNum\":1}}}");
        // The status is set to idle first; the final assertion checks that it is still idle after
        // the blocked page change.
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        // A running Cocos2dxActivity gives the bridge a game activity, so its helpers are made for
        // it.
        Robolectric.buildActivity(Cocos2dxActivity.class).setup();

        HZWzEntryJSBridge.addPageChangeTimes();
        waitFor(() -> pageAdStats() > 0);
        playOut();
        // The count is taken after the first ad has played out, so late statistics from that ad
        // cannot pass for a second ad.
        final long stats = pageAdStats();
        assertTrue(stats > 0);

        waitFor(() -> !DeviceIdConfig.getSmId().isEmpty());
        RiskManager.getInstance().init(RuntimeEnvironment.getApplication());
        waitFor(() -> RiskManager.getInstance().appInPageAdDisable());
        HZWzEntryJSBridge.addPageChangeTimes();
        playOut();

        // An unchanged count means the second page change, made after the risk item took effect,
        // led to no page-switch ad.
        assertEquals(stats, pageAdStats());
        assertTrue(AppEventManager.INSTANCE.isIdle());
    }

    /** Lets an ad play to its end and its statistics go out. */
    private static void playOut() throws Exception {
        // Ten rounds advance the looper clock by 500 ms each, 5 s in all, with 100 ms of real time
        // between rounds for the network threads.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
    }

    private long pageAdStats() {
        // Counts the ad statistics requests whose body mentions page_switch.
        return server.getRequests().stream().filter(r -> r.path.equals("/ad/api/wz/pad/v2/ad-act-stat") && r.body.contains("page_switch")).count();
    }
}
