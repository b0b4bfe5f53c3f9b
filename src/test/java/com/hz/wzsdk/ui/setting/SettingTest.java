/*
 * Tests of the settings page's login row and user rows against a local platform API server that
 * answers from JSON stored under a temporary folder. The page opens logged out. logInFrom stores a
 * one-click register answer and taps the exit row, then waits until LoginApi reports a login. The
 * tests then follow the rows through login, logout and a failed user-info load.
 */
package com.hz.wzsdk.ui.setting;

import static com.allalio.ApiData.answer;
import static com.allalio.ApiData.posted;
import static com.allalio.ApiData.waitInTime;
import static com.hz.wzsdk.ui.tasks.EarnPages.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.allalio.ApiData;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.ui.tasks.EarnPages;
import com.hz.wzsdk.ui.ui.dialog.LogOutDialog;
import com.hz.wzsdk.ui.ui.fragments.setting.SettingFragment;
import com.hzappwz.wzsdkzip.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import server.PlatformApiServer;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private PlatformApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiData.start(data.getRoot());
        // Every test starts with this user info, holding a mobile, a nickname and a bound WeChat.
        answer(data.getRoot(), "user/api/wz/user/user-info", "{\"mobile\":\"13800000000\",\"nickName\":\"Eve\",\"wxBind\":1}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theExitRowLogsInAndOutAndTheRowsFollowTheLoginState() throws Exception {
        answer(data.getRoot(), "user/api/wz/user/logout", "{}");
        View page = EarnPages.page(EarnPages.open("SETTING"), SettingFragment.class).getView();
        // Before login the exit row reads "登录" and the phone row is empty, even though the
        // user-info answer holds a mobile.
        waitInTime(() -> texts(page.findViewById(R.id.ctv_exit)).equals("登录"));
        assertEquals("", texts(page.findViewById(R.id.ctv_phone)));
        assertTrue(texts(page.findViewById(R.id.tool_bar)).contains("设置"));
        assertTrue(texts(page.findViewById(R.id.rl_version)).contains("当前版本"));
        assertTrue(texts(page.findViewById(R.id.rl_version)).contains("1.0.0"));
        logInFrom(page);
        // The one-click register request must carry a token field.
        assertTrue(posted(server, "/user/api/wz/user/onekey-register", "token"));

        // After login the phone and WeChat rows show the user info's mobile and nickName.
        waitInTime(() -> texts(page.findViewById(R.id.ctv_exit)).equals("退出登录"));
        assertEquals("13800000000", texts(page.findViewById(R.id.ctv_phone)));
        assertEquals("Eve", texts(page.findViewById(R.id.ctv_vx)));
        page.findViewById(R.id.rl_exit).performClick();
        // The exit row opens a LogOutDialog, and only its OK button sends the logout.
        waitInTime(() -> ShadowDialog.getLatestDialog() instanceof LogOutDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // Waiting on both the request and the row text confirms the server call was made and the
        // page has rebuilt itself in the logged-out state.
        waitInTime(() -> posted(server, "/user/api/wz/user/logout", "") && texts(page.findViewById(R.id.ctv_exit)).equals("登录"));

        assertFalse(LoginApi.getInstance().isLogin());
        assertTrue(posted(server, "/user/api/wz/user/logout", ""));
        assertEquals("登录", texts(page.findViewById(R.id.ctv_exit)));
        assertEquals("", texts(page.findViewById(R.id.ctv_phone)));
        assertEquals("", texts(page.findViewById(R.id.ctv_vx)));
    }

    @Test
    public void aFailedUserInfoShowsTheErrorViewAndAnUnboundWeChatSaysSo() throws Exception {
        // Deleting the stored user info makes its request fail, so the page shows the retry text.
        new java.io.File(data.getRoot(), "user/api/wz/user/user-info.json").delete();
        View page = EarnPages.page(EarnPages.open("SETTING"), SettingFragment.class).getView();
        waitInTime(() -> EarnPages.shown(page, "加载失败，点击重试") != null);
        assertNotNull(EarnPages.shown(page, "加载失败，点击重试"));

        logInFrom(page);
        // This user info has no nickName and wxBind 0, so a page opened afterwards shows "未绑定" in
        // the WeChat row.
        answer(data.getRoot(), "user/api/wz/user/user-info", "{\"mobile\":\"13800000000\",\"wxBind\":0}");
        View in = EarnPages.page(EarnPages.open("SETTING"), SettingFragment.class).getView();
        waitInTime(() -> texts(in.findViewById(R.id.ctv_exit)).equals("退出登录"));
        assertEquals("未绑定", texts(in.findViewById(R.id.ctv_vx)));
    }

    /** Logs in through the exit row with the one-click login, its secret from the app's manifest. */
    private void logInFrom(View page) throws Exception {
        // The register answer is stored before the tap, because tapping the exit row while logged
        // out starts the one-click login.
        answer(data.getRoot(), "user/api/wz/user/onekey-register", "{\"token\":\"t1\"}");
        page.findViewById(R.id.rl_exit).performClick();
        waitInTime(() -> LoginApi.getInstance().isLogin());
    }
}
