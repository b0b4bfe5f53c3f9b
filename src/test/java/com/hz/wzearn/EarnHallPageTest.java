/*
 * Drives the earn hall page against answers served per path. Each test opens the page with a
 * configured video task count, then clicks a lit red packet or the video task. It then checks
 * which requests reached the server and what the page shows. Every test first waits until the
 * chances label starts with "可领取", the sign that the reward config answer has been applied to the
 * page.
 */
package com.hz.wzearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.hz.video.ContentPageTestBase;
import com.hz.wzearn.sdk.ui.fragment.home.EarnHallFragment;
import com.hz.wzsdk.core.ui.dialog.RewardNoticeDialog;
import com.hzappwz.wzsdkzip.R;

import org.junit.Test;

public class EarnHallPageTest extends ContentPageTestBase {

    private static final String NOTICE = "/app/api/wz/app/value/reward-notice";
    private static final String CFG = "/app/api/wz/activity/rewardMore/cfg";
    private static final String RECORD = "/app/api/wz/activity/rewardMore/record";

    private View page;

    private void openPage(String cfg) throws Exception {
        // The dynamic config and both activity answers are served before the page opens, so its
        // first requests find them.
        config("{\"appIn\":{\"watchAndClickRVideoTaskNum\":5}}");
        answer(CFG, cfg);
        answer(RECORD, "{}");
        page = open(EarnHallFragment.newInstance()).getView();
        // The label is filled only from the config answer, so reading other views before this
        // would race the page's load.
        waitFor(() -> text(R.id.tv_app_earn_hall_getdigit).getText().toString().startsWith("可领取"));
    }

    private TextView text(int id) {
        return page.findViewById(id);
    }

    /** The red packet animations lit by the config. */
    private View litRedPacket() {
        for (int id : new int[]{R.id.lav_app_earn_hall_redreward3, R.id.lav_app_earn_hall_redreward4, R.id.lav_app_earn_hall_redreward5}) {
            if (page.findViewById(id).getVisibility() == View.VISIBLE) {
                return page.findViewById(id);
            }
        }
        return null;
    }

    @Test
    public void theHallShowsItsChancesAndALitRedPacketIsClaimedAfterItsReward() throws Exception {
        answer(NOTICE, "{\"rewardTitle\":\"t\",\"currencyType\":2,\"showRewardAmount\":\"0.3\"}");
        // With remainNum 1 the label reads "可领取1次". With incrVideoIntervalNum 3 and no videos
        // watched, the progress reads "0 / 3".
        openPage("{\"remainNum\":1,\"incrVideoIntervalNum\":3,\"incrOrderIntervalNum\":5}");
        assertEquals("可领取1次", text(R.id.tv_app_earn_hall_getdigit).getText().toString());
        assertEquals("0 / 3", text(R.id.tv_app_earn_hall_task_progress).getText().toString());
        assertEquals("每完成5个接单任务，次数+1", text(R.id.tv_app_earn_hall_finish_order).getText().toString());

        litRedPacket().performClick();
        waitFor(() -> count(RECORD) == 1);

        // The red packet claim sends the scene "XuanShangHongBao#1" in the notice request and type
        // 2 in the record request.
        assertTrue(sent(NOTICE).contains("XuanShangHongBao#1"));
        assertTrue(sent(RECORD).contains("\"type\":2"));
        assertTrue(showing() instanceof RewardNoticeDialog);
    }

    @Test
    public void aRedPacketAtItsLimitIsNotClaimed() throws Exception {
        answer(NOTICE, "{\"limitFlag\":1}");
        openPage("{\"remainNum\":3}");
        // Counts the config requests made so far, so the wait below can see the page ask again
        // after the limited notice.
        int asked = count(CFG);

        litRedPacket().performClick();
        waitFor(() -> count(NOTICE) == 1);
        waitFor(() -> count(CFG) > asked);

        // With limitFlag 1 the claim stops after the notice, before any record request.
        assertEquals(0, count(RECORD));
    }

    @Test
    public void watchingTheQuotaOfVideosEarnsAChanceAndStartsTheCountAgain() throws Exception {
        openPage("{\"remainNum\":0,\"incrVideoIntervalNum\":1}");
        assertEquals("0 / 1", text(R.id.tv_app_earn_hall_task_progress).getText().toString());

        page.findViewById(R.id.rl_app_earn_hall_video_task).performClick();
        waitFor(() -> count(RECORD) == 1);
        // Waits for the config to be fetched again after the record, so the progress below comes
        // from the reloaded answer.
        waitFor(() -> count(CFG) >= 3);

        assertTrue(sent(RECORD).contains("\"type\":1"));
        // The served config still has an interval of 1, so after the reload the count starts over
        // at "0 / 1".
        assertEquals("0 / 1", text(R.id.tv_app_earn_hall_task_progress).getText().toString());
    }
}
