/*
 * Serves the seven risk strategies and the risk answers from the test's folder, then gives the SDK
 * one signal after another. After each signal it checks that RiskSDK's restricted items are just
 * the item of that signal's strategy, and that a new stat report names the strategy's category.
 * Strategies given later stand earlier in STRATEGIES, so each new hit becomes the whole compared
 * list. The field reports carries between expect calls how many stat bodies were already checked.
 * A second test counts the retries of a login status answer that lacks a count.
 */
package com.allalio.risk;

import static com.allalio.ApiData.answer;
import static com.allalio.ApiData.bodies;
import static com.allalio.ApiData.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.allalio.ApiData;
import com.allalio.risk.api.RiskSDK;
import com.allalio.risk.net.manager.LoginStatusManager;
import com.allalio.risk.net.manager.RiskStatManager;
import com.allalio.risk.net.manager.SmRiskManager;
import com.allalio.risk.sdk.bll.LocationMgr;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.sdk.core.utils.DeviceIdConfig;
import com.hz.wzsdk.core.bll.RiskManager;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.security.device.api.SecurityDevice;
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
public class RiskConditionsTest {

    /** One strategy per condition kind, the kind whose signal the test gives last first. */
    private static final String STRATEGIES = "["
            + bean(7, "\"app\":{\"install\":[\"com.tencent.mm\"]}", "g")
            + "," + bean(6, "\"device\":[\"hook\"]", "f")
            + "," + bean(5, "\"ddiRisk\":[\"模拟器\"]", "e")
            + "," + bean(4, "\"city\":[\"440300\"]", "d")
            + "," + bean(3, "\"behavior\":{\"isNatureWatchAd\":{\"isNatureWatchAdReachNum\":2,\"isNatureWatchAdReachValue\":50}}", "c")
            + "," + bean(2, "\"behavior\":{\"deviceLoginMultipleAccounts\":3}", "b")
            + "," + bean(1, "\"behavior\":{\"adShowNum\":2}", "a") + "]";

    /**
     * Its root is the folder the server answers from; JUnit makes a new one for each test, so
     * answers written in one test do not reach the next.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private static final String STAT = "/app/api/wz/risk/stat";

    private PlatformApiServer server;
    /**
     * Stat bodies already matched by the last expect; newTypes reads only those after it. It
     * starts at 0 in each test, since JUnit makes a new instance for each test method.
     */
    private int reports;

    @Before
    public void setUp() throws Exception {
        server = ApiData.start(data.getRoot());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eachConditionKindRestrictsOnItsOwnSignalAndIsReportedUnderItsCategory() throws Exception {
        File root = data.getRoot();
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences riskSp = SPUtils.getSharedPreferences("RISK_SP");
        RiskManager risk = RiskManager.getInstance();
        answer(root, "app/api/wz/risk/config", STRATEGIES);
        answer(root, "app/api/wz/risk/stat", "null");
        // Init runs only once the device's sm id is set.
        waitFor(() -> !DeviceIdConfig.getSmId().isEmpty());
        risk.init(app);
        // A non-empty stored strategy list means the config answer has been read.
        waitFor(() -> !riskSp.getString("risk_bean_sp", "").isEmpty());

        risk.addAdShowNum();
        risk.addAdShowNum();
        // Strategy a's adShowNum is 2: after two shows nothing restricts, and the third show
        // passes it.
        assertEquals(new ArrayList<String>(), RiskSDK.getRiskItemList());
        risk.addAdShowNum();
        expect("a", "行为风控");

        // Matches strategy b's deviceLoginMultipleAccounts of 3; b stands before a in STRATEGIES,
        // so the list becomes just b.
        answer(root, "app/api/wz/risk/loginStatus", "{\"deviceLoginMultipleAccounts\":3,\"accountLoginMultipleDevices\":0}");
        LoginStatusManager.getInstance().request();
        expect("b", "行为风控");
        // The login status request carries as its data what RiskPayload.of gives with no pairs.
        assertTrue(sent("/app/api/wz/risk/loginStatus").contains(RiskPayload.of()));

        // the tracking answer failed at init; its retry 30 s later finds the install organic
        answer(root, "app/api/wz/risk/tracking", "{\"isNature\":\"1\"}");
        risk.addAdEcpm(30);
        risk.addAdEcpm(30);
        // Two ads of 30 meet c's count of 2, yet the list is still just b, because the install is
        // not yet marked organic.
        assertEquals(asList("b"), RiskSDK.getRiskItemList());
        // Moving the clock 30 s fires the tracking retry, which now reads isNature 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        expect("c", "行为风控");

        // The cached location carries strategy d's city code 440300 and is stamped with today's
        // day of the year under location_time.
        riskSp.edit().putString("LOCATION_KEY", "{\"city\":\"深圳\",\"cityCode\":\"440300\"}").commit();
        SPUtils.putInt("location_time", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        LocationMgr.getInstance().getLocation();
        expect("d", "城市风控");

        answer(root, "app/api/wz/risk/device", "{\"err\":0,\"deviceType\":1,\"cheatName\":\"模拟器\"}");
        // The id passed here goes out as did together with the package name, and the answer's
        // cheatName matches strategy e.
        SmRiskManager.getInstance().request("sm-1");
        expect("e", "数字联盟风控");
        assertTrue(sent("/app/api/wz/risk/device").contains(RiskPayload.of("did", "sm-1", "pkg", app.getPackageName())));

        answer(root, "app/api/wz/risk/aliyun", "[\"hook\"]");
        risk.initAliYunParam();
        expect("f", "设备风控");
        // The aliyun request must carry the device token that the security SDK gives.
        String token = SecurityDevice.getInstance().getDeviceToken().token;
        assertTrue(sent("/app/api/wz/risk/aliyun").contains(RiskPayload.of("deviceToken", token)));

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        // Installs WeChat's package for strategy g; the next ad show has the strategies checked
        // again.
        risk.addAdShowNum();
        expect("g", "应用风控");
    }

    @Test
    public void aLoginStatusAnswerLackingACountIsAskedForFiveTimesInAll() throws Exception {
        answer(data.getRoot(), "app/api/wz/risk/loginStatus", "{\"deviceLoginMultipleAccounts\":3}");
        LoginStatusManager.getInstance().request();
        // Seven rounds of 30 s: round i waits for min(i, 5) requests, so rounds 6 and 7 still
        // expect 5, and settle gives any sixth request time to show up before the final count.
        for (int i = 1; i <= 7; i++) {
            int asked = Math.min(i, 5);
            waitFor(() -> sent("/app/api/wz/risk/loginStatus").size() >= asked);
            ApiData.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        }
        assertEquals(5, sent("/app/api/wz/risk/loginStatus").size());
    }

    /**
     * Builds one strategy from its id, its condition object and a single restricted item; bean(1,
     * ..., "a") restricts item a.
     */
    private static String bean(int id, String condition, String item) {
        return "{\"riskSubId\":" + id + ",\"riskCondition\":{" + condition + "},\"riskItem\":{\"items\":[\"" + item + "\"]}}";
    }

    /**
     * Waits until the strategy of the item restricts, a new hit is reported under the category (a report of an earlier
     * hit may still come in) and the reporter is free again, as it drops a hit that comes while it reports.
     */
    private void expect(String item, String category) throws Exception {
        // waitFor gives up quietly after about 20 s, so the same conditions are asserted below to
        // fail the test.
        waitFor(() -> asList(item).equals(RiskSDK.getRiskItemList()) && newTypes().contains(category) && !reporting());
        assertEquals(asList(item), RiskSDK.getRiskItemList());
        assertTrue(newTypes().contains(category));
        // Later calls count only the stat reports sent after this point.
        reports = bodies(server, STAT).size();
    }

    private static boolean reporting() throws Exception {
        return ApiData.field(RiskStatManager.class, "isRequesting").getBoolean(RiskStatManager.getInstance());
    }

    private List<String> newTypes() throws Exception {
        List<String> types = new ArrayList<>();
        List<JSONObject> stats = bodies(server, STAT);
        for (JSONObject stat : stats.subList(reports, stats.size())) {
            types.add(stat.getString("riskType"));
        }
        return types;
    }

    private List<String> sent(String path) throws Exception {
        List<String> payloads = new ArrayList<>();
        for (JSONObject body : bodies(server, path)) {
            // The data field of each body as a string, oldest first, compared whole against what
            // RiskPayload.of gives.
            payloads.add(body.getString("data"));
        }
        return payloads;
    }
}
