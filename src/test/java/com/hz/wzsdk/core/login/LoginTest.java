/*
 * Drives LoginApi through the one-click register endpoint, the settings page hosted in
 * QuickActivity, and WeChat authorisation against a WeChat package faked into Robolectric's
 * package manager. Robolectric only records started activities, so each test takes the recorded
 * Intent and builds the next activity from it itself. The recorder listener appends to events, and
 * the tests assert the exact sequence. A later step therefore depends on earlier ones having
 * settled, which is why waitFor sits between calls.
 */
package com.hz.wzsdk.core.login;

import static com.allalio.ApiData.answer;
import static com.allalio.ApiData.bodies;
import static com.allalio.ApiData.error;
import static com.allalio.ApiData.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.allalio.ApiData;
import com.hz.sdk.core.api.HZParameter;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.quick.QuickActivity;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hzappwz.wzsdkzip.R;
import com.hzappwz.wzsdkzip.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;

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
public class LoginTest {

    private static final String ONE_CLICK = "user/api/wz/user/onekey-register";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private PlatformApiServer server;
    private final List<String> events = new ArrayList<>();
    /**
     * Shared by all three tests. Its strings are what the event lists below compare against.
     */
    private final HZWzLogin.OnLoginAuthListener recorder = new HZWzLogin.OnLoginAuthListener() {
        public void onLoginSuccess() { events.add("login"); }
        public void onAuthSuccess() { events.add("auth"); }
        public void onFail(String msg) { events.add("fail " + msg); }
        public void onCancel() { events.add("cancel"); }
    };

    @Before
    public void setUp() throws Exception {
        server = ApiData.start(data.getRoot());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void settingsPageLogsInWithTheOneClickTokenAndLogsOut() throws Exception {
        // With wxBind 1 the user counts as authorised before any login, which the assertions just
        // below rely on.
        answer(data.getRoot(), "user/api/wz/user/user-info", "{\"mobile\":\"13800000000\",\"wxBind\":1,\"nickName\":\"Tom\"}");
        answer(data.getRoot(), ONE_CLICK, "{\"token\":\"user-token-9\"}");
        answer(data.getRoot(), "user/api/wz/user/logout", "null");
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Starting the SETTING page only records an Intent on the game activity. The next two
        // lines pick it up and build QuickActivity from it.
        QuickManager.INSTANCE.startWzSingle(game, "SETTING", "", null);
        Intent started = shadowOf(game).getNextStartedActivity();
        QuickActivity host = Robolectric.buildActivity(QuickActivity.class, started).setup().get();
        // The settings fragment is attached asynchronously, so the page is read only once the
        // fragment list is non-empty.
        waitFor(() -> !host.getSupportFragmentManager().getFragments().isEmpty());
        Fragment page = host.getSupportFragmentManager().getFragments().get(0);
        TextView exit = page.getView().findViewById(R.id.ctv_exit);
        // The exit label is filled only after the user-info answer arrives. While logged out it
        // must read "登录".
        waitFor(() -> exit.getText().length() > 0);
        assertEquals("登录", exit.getText().toString());
        assertTrue(LoginApi.getInstance().isAuth());

        // While logged out, the exit row starts the one-click login.
        page.getView().findViewById(R.id.rl_exit).performClick();
        waitFor(() -> LoginApi.getInstance().isLogin());

        assertTrue(LoginApi.getInstance().isLogin());
        assertEquals("user-token-9", HZParameter.getToken());
        // The token the client sends is 32 lowercase hex characters and differs from the token the
        // server hands back.
        assertTrue(bodies(server, "/" + ONE_CLICK).get(0).getString("token").matches("[0-9a-f]{32}"));

        // While logged in, the same row opens a confirmation dialog instead. Its tv_ok button
        // performs the logout.
        page.getView().findViewById(R.id.rl_exit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> !bodies(server, "/user/api/wz/user/logout").isEmpty());

        assertFalse(LoginApi.getInstance().isLogin());
        assertFalse(LoginApi.getInstance().isAuth());
        // Logout must send the token received from the one-click answer.
        assertEquals("user-token-9", bodies(server, "/user/api/wz/user/logout").get(0).getString("token"));
    }

    @Test
    public void errorAnswerKeepsTheUserOutALoggedInUserIsNotAskedAgainAndWechatAuthNeedsWechat() throws Exception {
        // The first login attempt gets an error answer, whose message must reach onFail unchanged.
        error(data.getRoot(), ONE_CLICK, "号码已注销");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        LoginApi.getInstance().loginAndWxAuth(activity, recorder);
        waitFor(() -> !events.isEmpty());
        assertEquals(asList("fail 号码已注销"), events);
        assertFalse(LoginApi.getInstance().isLogin());

        answer(data.getRoot(), ONE_CLICK, "{\"token\":\"user-token-9\"}");
        LoginApi.getInstance().login(activity, isLogin -> events.add("result " + isLogin));
        waitFor(() -> events.size() == 2);
        // No wait follows: the user is already logged in, so both callbacks arrive at once and no
        // third register request is sent, giving a count of two.
        LoginApi.getInstance().loginAndWxAuth(activity, recorder);

        assertEquals(asList("fail 号码已注销", "result true", "login", "fail 您当前未安装微信，请安装后再试"), events);
        assertEquals(2, bodies(server, "/" + ONE_CLICK).size());
        assertFalse(LoginApi.getInstance().isAuth());
    }

    @Test
    public void weChatsAnswerToItsEntryActivityEndsInTheBindRequestWithTheCode() throws Exception {
        answer(data.getRoot(), ONE_CLICK, "{\"token\":\"user-token-9\"}");
        answer(data.getRoot(), "user/api/wz/user/wx-bind", "{}");
        Application app = RuntimeEnvironment.getApplication();
        // The opensdk's expected WeChat signature is read by reflection. Installing a fake
        // com.tencent.mm package signed with it makes WeChat appear installed.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(app.getPackageManager()).installPackage(weChat);

        LoginApi.getInstance().loginAndWxAuth(Robolectric.buildActivity(Activity.class).setup().get(), recorder);
        waitFor(() -> events.contains("login"));
        // Authorisation is expected to launch WeChat. The recorded Intent carries the auth request
        // whose state is copied into the response below.
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", asked.getComponent().getPackageName());
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "wx-code-7";
        // The response reuses the request's state, so it answers that exact request.
        answer.state = new SendAuth.Req(asked.getExtras()).state;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = new Bundle();
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        answer.toBundle(args.bundle);
        // Sends the response to this app the way WeChat would, which records an Intent for the
        // app's WXEntryActivity.
        MMessageActV2.send(app, args);
        // Robolectric does not launch that activity itself. Building it from the recorded Intent
        // lets it hand the code on, which leads to the wx-bind request.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        waitFor(() -> events.contains("auth"));

        assertEquals(asList("login", "auth"), events);
        assertEquals("wx-code-7", bodies(server, "/user/api/wz/user/wx-bind").get(0).getString("code"));
    }
}
