/*
 * Exercises DataApi against a local PlatformApiServer that replies to each API path with the
 * answer or error that the test writes into the temporary folder beforehand. Each callback appends
 * a line to the shared events list. Each call is followed by waitFor, because answers arrive
 * asynchronously and the fixed wait also fixes the order the events are asserted in. Afterwards
 * the test reads the request bodies the server recorded to check what DataApi sent and what it
 * stored.
 */
package com.hz.wzsdk.core.data;

import static com.allalio.ApiData.answer;
import static com.allalio.ApiData.bodies;
import static com.allalio.ApiData.error;
import static com.allalio.ApiData.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.allalio.ApiData;
import com.hz.sdk.core.api.HZParameter;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.bouns.BonusInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.PlatformApiServer;

@RunWith(RobolectricTestRunner.class)
public class DataApiTest {

    /**
     * Paths are written without a leading slash when answers are registered, and prefixed with "/"
     * when recorded bodies are looked up.
     */
    private static final String USER = "user/api/wz/user/user-info";
    private static final String EXCHANGE = "user/api/wz/user/exc-gold";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private PlatformApiServer server;
    /**
     * One list shared by every callback, so the assertions check both the results and the order in
     * which they arrived.
     */
    private final List<String> events = new ArrayList<>();

    private final DataApi.OnUserInfoCallback user = new DataApi.OnUserInfoCallback() {
        public void onFail(String msg) { events.add("user fail " + msg); }
        public void onUserInfo(MineInfo mineInfo) { events.add("user " + mineInfo.getNickName()); }
    };
    private final DataApi.GoldExchangeCallback exchange = new DataApi.GoldExchangeCallback() {
        public void onFail(String msg) { events.add("exchange fail " + msg); }
        public void onSuccess(String showAmount) { events.add("exchange " + showAmount); }
    };

    @Before
    public void setUp() throws Exception {
        // The server is rooted in the fresh temporary folder, so canned answers never leak from
        // one test into another.
        server = ApiData.start(data.getRoot());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void userInfoAndGoldExchangeReachTheServerAndHandTheAnswerToTheCallback() throws Exception {
        // The member id in this answer is what the test later expects HZParameter to hold.
        answer(data.getRoot(), USER, "{\"nickName\":\"Tom\",\"memberId\":\"m-42\"}");
        answer(data.getRoot(), EXCHANGE, "{\"showAmount\":\"0.10\"}");

        DataApi.getInstance().getUserInfo(user);
        // Waiting here, before the exchange starts, keeps the two callbacks in a fixed order.
        waitFor(() -> events.size() == 1);
        DataApi.getInstance().goldExchange(1000, exchange);
        waitFor(() -> events.size() == 2);

        assertEquals(asList("user Tom", "exchange 0.10"), events);
        assertEquals("m-42", HZParameter.getMemberId());
        // The int 1000 passed in arrives in the request body as the string "1000".
        assertEquals("1000", bodies(server, "/" + EXCHANGE).get(0).getString("gold"));
    }

    @Test
    public void errorAnswersTakeTheFailurePathUserInfoIsAskedOnceMoreAndABanReachesTheCaller() throws Exception {
        error(data.getRoot(), USER, "busy");
        error(data.getRoot(), EXCHANGE, "not enough gold");
        error(data.getRoot(), "app/api/wz/app/value/reward-info", "no bonus");
        answer(data.getRoot(), "user/api/wz/blackUser/black-info", "{\"banLogin\":1,\"banAd\":1}");

        // This is the String overload, unlike the int used in the first test.
        DataApi.getInstance().goldExchange("50", exchange);
        waitFor(() -> events.size() == 1);
        DataApi.getInstance().getBonusInfo("SIGN", new DataApi.BonusInfoCallback() {
            public void onFail(String sceneParam, String msg) { events.add("bonus fail " + sceneParam + " " + msg); }
            public void onSuccess(BonusInfoBean bonusInfoBean) { events.add("bonus"); }
        });
        waitFor(() -> events.size() == 2);
        DataApi.getInstance().getBlackInfo(new DataApi.OnBlackInfoCallback() {
            public void onFail(String msg) { events.add("black fail " + msg); }
            public void onBlackInfo(int banLogin) { events.add("ban login " + banLogin); }
        });
        waitFor(() -> events.size() == 3);
        DataApi.getInstance().getUserInfo(user);
        // Five events, not four: the single getUserInfo call is expected to fail twice, matching
        // the two recorded user-info requests checked below.
        waitFor(() -> events.size() == 5);

        assertEquals(asList("exchange fail not enough gold", "bonus fail SIGN no bonus", "ban login 1",
                "user fail busy", "user fail busy"), events);
        // The banAd value from the black-info answer must reach QuickManager, even though the
        // callback only receives banLogin.
        assertEquals(1, QuickManager.INSTANCE.banAd);
        assertEquals(2, bodies(server, "/" + USER).size());
    }
}
