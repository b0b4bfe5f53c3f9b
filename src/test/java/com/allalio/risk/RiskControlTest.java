package com.allalio.risk;

import static com.allalio.ApiData.answer;
import static com.allalio.ApiData.bodies;
import static com.allalio.ApiData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import com.allalio.ApiData;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.sdk.core.utils.DeviceIdConfig;
import com.hz.wzsdk.core.bll.RiskManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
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
    public void strategyOfTheServerRestrictsTheRiskChannelAndReportsTheHitOnce() throws Exception {
        answer(data.getRoot(), "app/api/wz/risk/config", "[{\"riskSubId\":7,\"riskCondition\":{\"cidRisk\":[\"9\"]},"
                + "\"riskItem\":{\"items\":[\"noSign\"]}},{\"riskSubId\":8,\"riskCondition\":{\"cidRisk\":[\"1\"]},"
                + "\"riskItem\":{\"items\":[\"noWithdraw\",\"appInTimerAd\"]}}]");
        answer(data.getRoot(), "app/api/wz/risk/stat", "null");
        answer(data.getRoot(), "app/api/wz/risk/tracking", "{\"isNature\":\"2\"}");
        final SharedPreferences risk = SPUtils.getSharedPreferences("RISK_SP");
        Application app = RuntimeEnvironment.getApplication();

        waitFor(() -> !DeviceIdConfig.getSmId().isEmpty());

        RiskManager.getInstance().init(app);
        waitFor(() -> ",1".equals(risk.getString("riskConditionKey", "")) && risk.getInt("tracking_natural", 0) == 2);
        RiskManager.getInstance().addAdShowNum();
        Thread.sleep(300);

        assertTrue(RiskManager.getInstance().withdrawDisable());
        assertTrue(RiskManager.getInstance().appInTimerAdDisable());
        assertFalse(RiskManager.getInstance().signDisable());
        assertEquals("1", bodies(server, "/app/api/wz/risk/config").get(0).getString("cid"));
        assertEquals(1, bodies(server, "/app/api/wz/risk/stat").size());
        JSONObject stat = bodies(server, "/app/api/wz/risk/stat").get(0);
        assertEquals("子渠道风控", stat.getString("riskType"));
        assertEquals(RiskPayload.of("riskConditionKey", "1", "riskSubId", 8), stat.getString("data"));
        assertEquals(RiskPayload.of(), bodies(server, "/app/api/wz/risk/tracking").get(0).getString("data"));
    }
}
