/*
 * Robolectric tests for the daily task page. Each test starts a local API server over a fresh
 * temporary folder and registers JSON answers per endpoint before opening the page. It then clicks
 * row buttons and checks the requests the server recorded, the dialogs shown and the last toast.
 * The server field and the folder root are the shared state; answers are registered before
 * openList so the page's first load finds them.
 */
package com.hz.wzsdk.ui.tasks;

import static com.allalio.ApiData.answer;
import static com.allalio.ApiData.bodies;
import static com.allalio.ApiData.config;
import static com.allalio.ApiData.posted;
import static com.allalio.ApiData.waitInTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.allalio.ApiData;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.core.bll.quick.QuickActivity;
import com.hz.wzsdk.core.ui.dialog.RewardNoticeDialog;
import com.hz.wzsdk.core.ui.dialog.WatchVideoMaxNumDialog;
import com.hz.wzsdk.core.ui.nodesfragment.NodesDailyFragment;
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

/**
 * Robolectric supplies Android views, dialogs, toasts and shared preferences on the JVM, which the
 * ShadowDialog and SPUtils calls below depend on.
 */
@RunWith(RobolectricTestRunner.class)
public class NodesDailyTaskTest {

    /**
     * Every answer and the dynamic configuration are registered against this root, so no test sees
     * another test's stubs.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /**
     * Started in setUp and stopped in tearDown; posted, bodies and getRequests read the requests
     * it has recorded.
     */
    private PlatformApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiData.start(data.getRoot());
        // Every test gets the same user info answer, so each test registers only the endpoints it
        // exercises.
        answer(data.getRoot(), "user/api/wz/user/user-info", "{\"memberId\":\"m1\",\"reward\":1.5,\"totalReward\":9}");
    }

    /**
     * Serves the dynamic configuration with the daily video cap, once a test: the configuration kept is the last
     * answer, and a late answer to an earlier request would bring the earlier cap back.
     */
    private void videoDayLimit(int limit) throws Exception {
        // The limit is spliced in as a bare JSON number, so videoDayLimit(5) yields
        // "singleAppWatchVideoDaylimit":5 next to a fixed watchAndClickRVideoTaskNum of 5.
        config(data.getRoot(), "{\"appIn\":{\"watchAndClickRVideoTaskNum\":5,"
                + "\"singleAppWatchVideoDaylimit\":" + limit + "}}");
    }

    @After
    public void tearDown() {
        // Stopping here lets the next test's setUp start its own server over its own folder.
        server.stop();
    }

    @Test
    public void listShowsADoneVideoTaskIsReportedAndAClaimPaysTheReward() throws Exception {
        videoDayLimit(5);
        // Row 0 is finished but unclaimed (status 2, 1 of 1), and row 1 is an open video task
        // (status 1, 0 of 3); row order on screen follows this array.
        answer(data.getRoot(), "app/api/wz/task/v2/list", "{\"dailyTask\":["
                + "{\"taskId\":12,\"taskKey\":\"k12\",\"title\":\"Sign\",\"status\":2,\"finishNumNew\":1,\"totalNumNew\":1},"
                + "{\"taskId\":13,\"taskKey\":\"k13\",\"title\":\"Watch\",\"status\":1,\"funcType\":2,"
                + "\"funcOpt\":\"OPERATE_WATCH_VIDEO\",\"finishNumNew\":0,\"totalNumNew\":3}]}");
        answer(data.getRoot(), "app/api/wz/task/report", "{}");
        answer(data.getRoot(), "app/api/wz/app/value/reward-notice", "{\"rewardTitle\":\"Sign reward\","
                + "\"rewardSign\":\"s12\",\"preCondType\":2,\"btnDesc\":\"watch\",\"currencyType\":1,\"showRewardGold\":\"300\"}");
        answer(data.getRoot(), "app/api/wz/app/value/get-reward", "{\"currencyType\":1,\"showRewardGold\":\"300\"}");

        RecyclerView list = openList(2);
        // Whitespace is collapsed so layout spacing does not matter; the expected text joins the
        // title, the finishNumNew/totalNumNew progress and the claim label.
        assertEquals("Sign 1/1 领取", EarnPages.texts(list.getChildAt(0)).replaceAll("\\s+", " ").trim());

        list.getChildAt(1).findViewById(R.id.tv_operate).performClick();
        // The report is sent asynchronously, so the loose match on k13 only waits; the next line
        // checks the exact JSON field.
        waitInTime(() -> posted(server, "/app/api/wz/task/report", "k13"));
        assertTrue(posted(server, "/app/api/wz/task/report", "\"taskKey\":\"k13\""));

        list.getChildAt(0).findViewById(R.id.tv_operate).performClick();
        waitInTime(() -> ShadowDialog.getLatestDialog() instanceof RewardNoticeDialog);
        Dialog notice = ShadowDialog.getLatestDialog();
        // The notice request carries TASK#12 for the task whose taskId is 12.
        assertTrue(posted(server, "/app/api/wz/app/value/reward-notice", "TASK#12"));
        assertTrue(EarnPages.texts(notice.getWindow().getDecorView()).contains("Sign reward"));
        // Confirming in the notice sends get-reward with the rewardSign s12, and the toast shows
        // the showRewardGold amount of 300.
        notice.findViewById(R.id.ll_witch_video).performClick();
        waitInTime(() -> EarnPages.lastToast().contains("+300金币"));
        assertTrue(posted(server, "/app/api/wz/app/value/get-reward", "s12"));
        assertTrue(EarnPages.lastToast().contains("+300金币"));
    }

    @Test
    public void aDoneTaskOnlySaysSoAndTheDailyVideoCapStopsTheNextVideo() throws Exception {
        // Row 0 has status 3 and row 1 is an open video task; with a cap of 1, the first video
        // uses up the day.
        answer(data.getRoot(), "app/api/wz/task/v2/list", "{\"dailyTask\":["
                + "{\"taskId\":12,\"taskKey\":\"k12\",\"title\":\"Sign\",\"status\":3},"
                + "{\"taskId\":13,\"taskKey\":\"k13\",\"status\":1,\"funcType\":2,\"funcOpt\":\"OPERATE_WATCH_VIDEO\"}]}");
        answer(data.getRoot(), "app/api/wz/task/report", "{}");
        videoDayLimit(1);
        RecyclerView list = openList(2);

        list.getChildAt(0).findViewById(R.id.tv_operate).performClick();
        // The finished task only toasts and opens no dialog.
        assertEquals("任务已完成", EarnPages.lastToast().trim());
        list.getChildAt(1).findViewById(R.id.tv_operate).performClick();
        // The first video click reports and then hits the cap of 1, which opens the cap dialog.
        waitInTime(() -> ShadowDialog.getLatestDialog() instanceof WatchVideoMaxNumDialog);
        ShadowDialog.getLatestDialog().dismiss();
        list.getChildAt(1).findViewById(R.id.tv_operate).performClick();
        waitInTime(() -> ShadowDialog.getLatestDialog().isShowing());

        assertTrue(ShadowDialog.getLatestDialog() instanceof WatchVideoMaxNumDialog);
        // Exactly one report shows that the second click stopped at the cap dialog without
        // reporting again.
        assertEquals(1, server.getRequests().stream().filter(r -> r.path.equals("/app/api/wz/task/report")).count());
    }

    @Test
    public void aVideoCapReachedYesterdayLetsTheVideoTaskRunAndBeReportedToday() throws Exception {
        videoDayLimit(5);
        answer(data.getRoot(), "app/api/wz/task/v2/list", "{\"dailyTask\":["
                + "{\"taskId\":13,\"taskKey\":\"k13\",\"status\":1,\"funcType\":2,\"funcOpt\":\"OPERATE_WATCH_VIDEO\"}]}");
        answer(data.getRoot(), "app/api/wz/task/report", "{}");
        SPUtils.put("watch_video_max_num", 5);
        // The stored count of 5 equals the cap but is stamped 86,400,000 ms (24 hours) earlier, so
        // it belongs to a previous day and does not block today's video.
        SPUtils.put("watch_video_max_num_time", System.currentTimeMillis() - 24 * 60 * 60 * 1000L);
        RecyclerView list = openList(1);

        list.getChildAt(0).findViewById(R.id.tv_operate).performClick();
        waitInTime(() -> posted(server, "/app/api/wz/task/report", "k13"));

        assertTrue(posted(server, "/app/api/wz/task/report", "\"taskKey\":\"k13\""));
        // No cap dialog means yesterday's count was not applied to today.
        assertFalse(ShadowDialog.getLatestDialog() instanceof WatchVideoMaxNumDialog);
    }

    @Test
    public void aSharedTaskLeavesTheDailyVideoCapToTheVideoTask() throws Exception {
        answer(data.getRoot(), "app/api/wz/task/v2/list", "{\"dailyTask\":["
                + "{\"taskId\":14,\"taskKey\":\"k14\",\"title\":\"Share\",\"status\":1,\"funcType\":2,\"funcOpt\":\"OPERATE_SHARE\"},"
                + "{\"taskId\":13,\"taskKey\":\"k13\",\"status\":1,\"funcType\":2,\"funcOpt\":\"OPERATE_WATCH_VIDEO\"}]}");
        answer(data.getRoot(), "app/api/wz/task/report", "{}");
        answer(data.getRoot(), "app/api/wz/app/share/cfg", "{\"appId\":5,\"shareUrl\":\"https://s.example/i\"}");
        // The share statistics endpoint answers a literal null body.
        answer(data.getRoot(), "app/api/wz/app/share/stat", "null");
        videoDayLimit(1);
        RecyclerView list = openList(2);

        list.getChildAt(0).findViewById(R.id.tv_operate).performClick();
        waitInTime(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Choosing QQ in the share dialog completes the share, which leads to a reward-notice
        // request.
        ApiData.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "QQ").performClick();
        waitInTime(() -> !bodies(server, "/app/api/wz/app/value/reward-notice").isEmpty());
        // Pending work from the share is settled before the video click, so the report checked
        // next comes from the video task alone.
        ApiData.settle();
        list.getChildAt(1).findViewById(R.id.tv_operate).performClick();
        waitInTime(() -> posted(server, "/app/api/wz/task/report", "k13"));

        // The video is still reported under a cap of 1, so the share did not count toward the
        // daily video cap.
        assertTrue(posted(server, "/app/api/wz/task/report", "\"taskKey\":\"k13\""));
    }

    /** Opens the daily tasks page and waits until its list shows the given number of rows. */
    private static RecyclerView openList(int rows) throws Exception {
        QuickActivity host = EarnPages.open("OPEN_NODES_DAILY_TASK");
        // The fragment's list is looked up inside the host activity opened by the page key string.
        RecyclerView list = EarnPages.page(host, NodesDailyFragment.class).getView().findViewById(R.id.rv_nodes_daily_task);
        // Rows appear only after the asynchronous task list load, so callers get a list whose
        // child indices match the answered tasks.
        waitInTime(() -> list.getChildCount() == rows);
        return list;
    }
}
