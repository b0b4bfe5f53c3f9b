/*
 * Checks how RiskManager compares the ad limits of a strategy cached in preferences with the ad
 * counts the server returns. The test first raises the local reward count to the day limit. It
 * then fetches the server counts and reads every limit check. A limit of zero never counts as
 * reached.
 */
package com.allalio.risk;

import static com.allalio.ApiData.answer;
import static com.allalio.ApiData.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.allalio.ApiData;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.core.bll.RiskManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.PlatformApiServer;

@RunWith(RobolectricTestRunner.class)
public class RiskLimitsTest {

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
    public void adLimitsOfTheCachedStrategyCompareTheServerCountsAndZeroTurnsALimitOff() throws Exception {
        SPUtils.putString("RISK_SP", "risk_bean_sp", "[{\"riskSubId\":1,\"riskCondition\":{\"cidRisk\":[\"1\"]},"
                + "\"riskItem\":{\"items\":[],\"ad\":{"
                + "\"oneProductDayLimit\":{\"oneProductDayVideo\":10,\"oneProductDayFullVideo\":0},"
                + "\"oneProductLifeLimit\":{\"oneProductLifeVideo\":100,\"oneProductLifeFullVideo\":50},"
                + "\"platformDayLimit\":{\"platformDayVideo\":30,\"platformDayFullVideo\":30},"
                + "\"platformLifeLimit\":{\"platformLifeVideo\":0,\"platformLifeFullVideo\":1000},"
                + "\"ecpmLimit\":{\"oneProductDayEcpm\":0,\"oneProductLifeEcpm\":900,\"platformDayEcpm\":300,\"platformLifeEcpm\":0}}}}]");
        // Server counts against their limits: product day video 9 < 10, product day full video 99
        // with limit 0, product life 99 < 100 and 50 = 50, platform day 29 < 30 and 31 > 30,
        // platform life 5000 with limit 0 and 999 < 1000.
        answer(data.getRoot(), "ad/api/wz/pad/video-num", "{\"oneProductDayVideo\":9,\"oneProductDayFullVideo\":99,"
                + "\"oneProductLifeVideo\":99,\"oneProductLifeFullVideo\":50,\"platformDayVideo\":29,\"platformDayFullVideo\":31,"
                + "\"platformLifeVideo\":5000,\"platformLifeFullVideo\":999,\"oneProductDayEcpm\":1000,\"oneProductLifeEcpm\":100,"
                + "\"platformDayEcpm\":300,\"platformLifeEcpm\":1}");
        RiskManager risk = RiskManager.getInstance();
        for (int i = 0; i < 10; i++) {
            risk.addRewardDayShowNum();
        }
        risk.addAdShowNum();

        // Ten local reward shows meet the product day limit of 10 before any server count is
        // known.
        assertTrue(risk.isReachRewardDayLimit());
        risk.getVideoNum();
        // Once the fetched counts are stored they replace the local ones, so the product day
        // reward check turns false with the server's 9.
        waitFor(() -> !SPUtils.getString(RiskManager.SP_VIDEO_WATCH_NUM, "").isEmpty());

        // An equal or higher count is reached. For ECPM, the day check is reached through platform
        // day 300 against 300, since the product day limit of 0 is off. The life check is not
        // reached (100 < 900, and the platform life limit of 0 is off). The overall ECPM check
        // follows the day check.
        assertEquals(asList(false, false, false, true, false, true, false, false, true, false, true),
                asList(risk.isReachRewardDayLimit(), risk.isReachFullDayLimit(), risk.isReachRewardLifeLimit(),
                        risk.isReachFullLifeLimit(), risk.isPlatReachRewardDayLimit(), risk.isPlatReachFullDayLimit(),
                        risk.isPlatReachRewardLifeLimit(), risk.isPlatReachFullLifeLimit(), risk.isReachDayECPMLimit(),
                        risk.isReachLifeECPMLimit(), risk.isReachECPMLimit()));
    }
}
