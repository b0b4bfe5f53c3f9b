/*
 * Robolectric tests of the checkpoint page against a local platform API server that answers from
 * JSON stored under a temporary folder. Each test stores the answers it needs, opens the page
 * through EarnPages.open with "OPEN_CLEAR_CLASS_ACT" and waits with waitInTime for the views to
 * show those answers. It then checks the views, the dialogs and the request bodies the server
 * received. setUp starts the server on the folder and writes the app config before any test runs,
 * and tearDown stops it.
 */
package com.hz.wzsdk.ui.passbarrier;

import static com.allalio.ApiData.answer;
import static com.allalio.ApiData.config;
import static com.allalio.ApiData.posted;
import static com.allalio.ApiData.waitInTime;
import static com.hz.wzsdk.ui.tasks.EarnPages.shown;
import static com.hz.wzsdk.ui.tasks.EarnPages.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.allalio.ApiData;
import com.hz.wzsdk.core.ui.dialog.AdLoadingDialog;
import com.hz.wzsdk.ui.tasks.EarnPages;
import com.hz.wzsdk.ui.ui.fragments.passbarrier.PassBarrierFragment;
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
public class PassBarrierTest {

    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards, so answers stored by
     * one test never reach the next.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private PlatformApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiData.start(data.getRoot());
        config(data.getRoot(), "{\"appIn\":{\"watchAndClickRVideoTaskNum\":5}}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void levelTasksAndRecordsShowAndAPassIsRecordedWithItsVideoThenClaimed() throws Exception {
        answer(data.getRoot(), "user/api/wz/user/user-info", "{\"wxBind\":1}");
        // The config sets the current checkpoint to 3, the top to 50 and the gold shown to 1200,
        // with a single task. The assertions below expect each of these values on the page.
        answer(data.getRoot(), "app/api/wz/activity/checkpoint/cfg", "{\"checkpointNum\":3,\"maxCheckpointNum\":50,"
                + "\"receiveGoldNum\":1200,\"taskList\":[{\"taskId\":20002}]}");
        answer(data.getRoot(), "app/api/wz/activity/checkpoint/rewardList", "{\"list\":[{\"nickName\":\"Cy\",\"checkpointNum\":2}]}");
        // The record answer carries signParam "sg1", which the reward request further down must
        // send back.
        answer(data.getRoot(), "app/api/wz/activity/checkpoint/record", "{\"signParam\":\"sg1\"}");

        View page = EarnPages.page(EarnPages.open("OPEN_CLEAR_CLASS_ACT"), PassBarrierFragment.class).getView();
        RecyclerView tasks = page.findViewById(R.id.rcv_pass_barrier_passtask_list);
        // Waiting on both the gold text and the first row's claim button makes sure the config and
        // the task list have both been bound before any assertion runs.
        waitInTime(() -> texts(page.findViewById(R.id.mtv_pass_barrier_mypro_money)).contains("1200")
                && shown(tasks.getChildAt(0), "领取奖励") != null);
        assertTrue(texts(page.findViewById(R.id.mtv_pass_barrier_mypro_title)).contains("3"));
        // The second task row shows its third status view, and the third row shows a "2/3"
        // progress with the pass button.
        assertEquals(View.VISIBLE, tasks.getChildAt(1).findViewById(R.id.hzwz_tv_pass_barrier_task_status3).getVisibility());
        assertTrue(texts(tasks.getChildAt(2)).contains("2/3"));
        assertNotNull(shown(tasks.getChildAt(2), "点击过关"));

        page.findViewById(R.id.rl_pass_barrier_mypro_gopass).performClick();
        // Only the record request is waited on. Its body must hold an "adp" field and the current
        // checkpoint number, 3, as "param".
        waitInTime(() -> posted(server, "/app/api/wz/activity/checkpoint/record", "\"adp\""));
        assertTrue(posted(server, "/app/api/wz/activity/checkpoint/record", "\"param\":3"));
        // Once the pass has been recorded, no ad-loading dialog may still be open.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AdLoadingDialog && d.isShowing()));

        // The reward request follows the record on its own. It is matched on the signParam value
        // taken from the record answer.
        waitInTime(() -> posted(server, "/app/api/wz/activity/checkpoint/reward", "sg1"));
        assertTrue(posted(server, "/app/api/wz/activity/checkpoint/reward", "\"signParam\":\"sg1\""));
    }

    @Test
    public void pastTheLastLevelOrBannedNoPassStarts() throws Exception {
        // A current checkpoint of 51 is past every level, so the page shows the all-passed title,
        // hides the pass button and lists levels 46 to 50 in its grid.
        answer(data.getRoot(), "app/api/wz/activity/checkpoint/cfg", "{\"checkpointNum\":51,\"maxCheckpointNum\":3}");
        View done = EarnPages.page(EarnPages.open("OPEN_CLEAR_CLASS_ACT"), PassBarrierFragment.class).getView();
        waitInTime(() -> texts(done.findViewById(R.id.mtv_pass_barrier_mypro_title)).contains("恭喜您已全部通关"));
        assertTrue(texts(done.findViewById(R.id.mtv_pass_barrier_mypro_title)).contains("恭喜您已全部通关"));
        assertEquals(View.GONE, done.findViewById(R.id.rl_pass_barrier_mypro_gopass).getVisibility());
        assertTrue(texts(done.findViewById(R.id.gv_pass_barrier_mypro_list)).matches("\\s*第46关.*第50关\\s*"));

        // Storing the answer again replaces the earlier config. The second page therefore opens at
        // checkpoint 2 with banType 1: the pass button is hidden, and tapping the third task row
        // only shows the "今日活动已结束" toast.
        answer(data.getRoot(), "app/api/wz/activity/checkpoint/cfg", "{\"checkpointNum\":2,\"banType\":1}");
        View banned = EarnPages.page(EarnPages.open("OPEN_CLEAR_CLASS_ACT"), PassBarrierFragment.class).getView();
        waitInTime(() -> texts(banned.findViewById(R.id.mtv_pass_barrier_mypro_title)).contains("2"));
        assertEquals(View.GONE, banned.findViewById(R.id.rl_pass_barrier_mypro_gopass).getVisibility());
        ((RecyclerView) banned.findViewById(R.id.rcv_pass_barrier_passtask_list)).getChildAt(2).performClick();
        assertEquals("今日活动已结束", EarnPages.lastToast().trim());
    }
}
