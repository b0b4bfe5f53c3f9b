package com.hz.wzsdk.ui.setting;

import static com.allalio.ApiData.answer;
import static com.allalio.ApiData.posted;
import static com.allalio.ApiData.waitInTime;
import static com.hz.wzsdk.ui.tasks.EarnPages.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
import org.robolectric.RuntimeEnvironment;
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
        answer(data.getRoot(), "user/api/wz/user/user-info", "{\"mobile\":\"13800000000\",\"nickName\":\"Eve\",\"wxBind\":1}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theExitRowLogsInAndOutAndTheRowsFollowTheLoginState() throws Exception {
        answer(data.getRoot(), "user/api/wz/user/logout", "{}");
        View out = EarnPages.page(EarnPages.open("SETTING"), SettingFragment.class).getView();
        waitInTime(() -> texts(out.findViewById(R.id.ctv_exit)).equals("登录"));
        assertEquals("", texts(out.findViewById(R.id.ctv_phone)));
        logInFrom(out);
        assertTrue(posted(server, "/user/api/wz/user/onekey-register", "token"));

        View in = EarnPages.page(EarnPages.open("SETTING"), SettingFragment.class).getView();
        waitInTime(() -> texts(in.findViewById(R.id.ctv_exit)).equals("退出登录"));
        assertEquals("13800000000", texts(in.findViewById(R.id.ctv_phone)));
        assertEquals("Eve", texts(in.findViewById(R.id.ctv_vx)));
        in.findViewById(R.id.rl_exit).performClick();
        waitInTime(() -> ShadowDialog.getLatestDialog() instanceof LogOutDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitInTime(() -> posted(server, "/user/api/wz/user/logout", ""));

        assertFalse(LoginApi.getInstance().isLogin());
        assertTrue(posted(server, "/user/api/wz/user/logout", ""));
    }

    @Test
    public void aFailedUserInfoShowsTheErrorViewAndAnUnboundWeChatSaysSo() throws Exception {
        new java.io.File(data.getRoot(), "user/api/wz/user/user-info.json").delete();
        View page = EarnPages.page(EarnPages.open("SETTING"), SettingFragment.class).getView();
        waitInTime(() -> EarnPages.shown(page, "加载失败，点击重试") != null);
        assertNotNull(EarnPages.shown(page, "加载失败，点击重试"));

        logInFrom(page);
        answer(data.getRoot(), "user/api/wz/user/user-info", "{\"mobile\":\"13800000000\",\"wxBind\":0}");
        View in = EarnPages.page(EarnPages.open("SETTING"), SettingFragment.class).getView();
        waitInTime(() -> texts(in.findViewById(R.id.ctv_exit)).equals("退出登录"));
        assertEquals("未绑定", texts(in.findViewById(R.id.ctv_vx)));
    }

    /** Logs in through the exit row with the one-click login, its secret configured as the app's meta-data. */
    private void logInFrom(View page) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UM_VERIFY_SECRET", "secret");
        answer(data.getRoot(), "user/api/wz/user/onekey-register", "{\"token\":\"t1\"}");
        page.findViewById(R.id.rl_exit).performClick();
        waitInTime(() -> LoginApi.getInstance().isLogin());
    }
}
