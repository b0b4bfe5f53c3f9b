/*
 * Checks the mine page opened through EarnPages with its own server set-up. With user info,
 * entries and an unread count answered, the header, asset figures and message dot show. A top
 * entry then starts a QuickActivity carrying its funcOpt. With nothing answered, the page shows
 * its retry text; answers written afterwards load on the retry tap, and the top list is capped.
 */
package com.hz.wzsdk.ui.mine;

import static com.allalio.ApiData.answer;
import static com.allalio.ApiData.waitInTime;
import static com.hz.wzsdk.ui.tasks.EarnPages.shown;
import static com.hz.wzsdk.ui.tasks.EarnPages.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allalio.ApiData;
import com.hz.wzsdk.core.bll.quick.QuickActivity;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.tasks.EarnPages;
import com.hz.wzsdk.ui.ui.fragments.mine.MineFragment;
import com.hzappwz.wzsdkzip.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.PlatformApiServer;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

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
    public void userInfoAssetsAndEntriesShowAndAnEntryOpensItsPage() throws Exception {
        answer(data.getRoot(), "user/api/wz/user/user-info", "{\"userName\":\"Ann\",\"userId\":\"u7\",\"amount\":3.5,"
                + "\"gold\":1200,\"checkAmount\":0.5,\"userLevelName\":\"VIP1\"}");
        answer(data.getRoot(), "app/api/wz/enter/list", "{\"funcList\":[{\"title\":\"Set\",\"funcType\":2,\"funcOpt\":\"SETTING\"}]}");
        // A plain 2 as the unread count is enough for the message dot; the other test answers 0
        // and expects the dot GONE.
        answer(data.getRoot(), "user/api/wz/user/msg/no-read-count", "2");

        QuickActivity host = EarnPages.open("MINE");
        View page = EarnPages.page(host, MineFragment.class).getView();
        waitInTime(() -> texts(page.findViewById(R.id.ctv_username)).contains("Ann")
                && page.findViewById(R.id.iv_message_dot).isShown());

        assertEquals("u7", texts(page.findViewById(R.id.ctv_uid)));
        assertEquals("3.5", texts(page.findViewById(R.id.ctv_cash)));
        assertEquals("1200", texts(page.findViewById(R.id.ctv_gold)));
        assertEquals("VIP1", texts(page.findViewById(R.id.tv_mine_gradle_name)));
        // With checkAmount 0.5 the pending-check icon is visible, and without a masterId the
        // master id line stays GONE.
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_check_pending).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ctv_master_id).getVisibility());
        RecyclerView top = page.findViewById(R.id.rv_quick_top);
        waitInTime(() -> top.getChildCount() == 1);
        top.getChildAt(0).performClick();
        // The entry's launch is read from the host's started intents rather than followed.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(QuickActivity.class.getName(), next.getComponent().getClassName());
        // The funcOpt of the tapped entry travels as the KEY_FUNC_OPT extra.
        assertEquals("SETTING", next.getStringExtra(QuickManager.KEY_FUNC_OPT));
    }

    @Test
    public void withoutUserInfoTheErrorViewRetriesAndAtMostFiveTopEntriesShow() throws Exception {
        QuickActivity host = EarnPages.open("MINE");
        View page = EarnPages.page(host, MineFragment.class).getView();
        // No user info answer exists yet, so the first load fails and the retry text appears.
        waitInTime(() -> shown(page, "加载失败，点击重试") != null);
        TextView error = shown(page, "加载失败，点击重试");
        assertNotNull(error);

        // Answers are written only now, so the retry tap below is what loads them.
        answer(data.getRoot(), "user/api/wz/user/user-info", "{\"userName\":\"Ann\",\"masterId\":\"m9\"}");
        // One entry plus six more makes seven, of which the top list keeps five.
        StringBuilder entries = new StringBuilder("{\"funcList\":[{\"funcType\":2}");
        for (int i = 0; i < 6; i++) {
            entries.append(",{\"funcType\":2}");
        }
        answer(data.getRoot(), "app/api/wz/enter/list", entries + "]}");
        answer(data.getRoot(), "user/api/wz/user/msg/no-read-count", "0");
        error.performClick();
        RecyclerView top = page.findViewById(R.id.rv_quick_top);
        // Waits for the user name and a filled top list before counting.
        waitInTime(() -> shown(page, "Ann") != null && top.getAdapter().getItemCount() > 0);

        assertEquals(5, top.getAdapter().getItemCount());
        assertNull(shown(page, "加载失败，点击重试"));
        // Given a masterId, the master id line shows it.
        assertEquals("m9", texts(page.findViewById(R.id.ctv_master_id)));
        assertEquals(View.GONE, page.findViewById(R.id.iv_message_dot).getVisibility());
    }
}
