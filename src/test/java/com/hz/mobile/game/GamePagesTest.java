/*
 * Drives the mobile game home page and the game details page. It covers the reward pool, the
 * video-for-cash entry and its daily limit, and collecting a game. Each test registers server
 * answers, opens a fragment, clicks through real views and then checks the toast, the last shown
 * dialog, a day-scoped preference and the recorded request bodies.
 */
package com.hz.mobile.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.mobile.game.sdk.ui.fragments.game.GameGameDetailsFragment;
import com.hz.mobile.game.sdk.ui.fragments.home.GameHomeFragment;
import com.hz.video.ContentPageTestBase;
import com.hz.wzsdk.core.ui.dialog.RewardNoticeDialog;
import com.hzappwz.wzsdkzip.R;

import org.junit.Test;

public class GamePagesTest extends ContentPageTestBase {

    private static final String NOTICE = "/app/api/wz/app/value/reward-notice";
    /**
     * Reward pool config and record endpoints; the record is only sent when a finished pool is
     * shared.
     */
    private static final String POOL = "/app/api/wz/activity/gameGift/cfg";
    private static final String POOL_RECORD = "/app/api/wz/activity/gameGift/record";

    private View page;

    /**
     * Config is set before opening so that reward videos are on; page is replaced on each call.
     */
    private void openPage() throws Exception {
        config("{\"appIn\":{\"watchAndClickRVideoTaskNum\":5}}");
        page = open(new GameHomeFragment()).getView();
    }

    private TextView text(int id) {
        return page.findViewById(id);
    }

    @Test
    public void theRewardPoolShowsItsProgressAndIsSharedOnceAllTasksAreDone() throws Exception {
        // All 3 of 3 tasks are finished, so the progress reads 3/3 and a click can share the pool
        // using the given rewardSign.
        answer(POOL, "{\"finishTaskNum\":3,\"taskNum\":3,\"rewardSign\":\"pool\"}");
        answer(POOL_RECORD, "{}");
        answer(NOTICE, "{\"rewardTitle\":\"t\",\"currencyType\":2,\"showRewardAmount\":\"0.5\"}");
        openPage();
        waitFor(() -> "任务进度:3/3".contentEquals(text(R.id.tv_mgame_home_rewardpool_progress).getText()));
        // Loading the page alone sends no pool record.
        assertEquals(0, count(POOL_RECORD));

        page.findViewById(R.id.rl_mgame_home_rewardpool_main).performClick();
        waitFor(() -> showing() instanceof RewardNoticeDialog);

        // The click asks for the pool config again with type 2, then records the share with the
        // same rewardSign.
        assertTrue(sent(POOL).contains("\"type\":2"));
        assertTrue(sent(POOL_RECORD).contains("\"rewardSign\":\"pool\""));
        assertTrue(sent(NOTICE).contains("MOBILEGAMEGIFT#1"));
    }

    @Test
    public void anUnfinishedPoolOnlySaysHowManyTasksAreLeft() throws Exception {
        // 1 of 3 tasks finished leaves 3 - 1 = 2, the number shown in the toast.
        answer(POOL, "{\"finishTaskNum\":1,\"taskNum\":3,\"rewardSign\":\"pool\"}");
        openPage();
        waitFor(() -> "任务进度:1/3".contentEquals(text(R.id.tv_mgame_home_rewardpool_progress).getText()));

        page.findViewById(R.id.rl_mgame_home_rewardpool_main).performClick();

        assertEquals("再做2个任务，即可瓜分奖池红包！", toastText());
        // Only the config request made while loading the page is sent; the click sends no pool or
        // record request.
        assertEquals(1, count(POOL));
        assertEquals(0, count(POOL_RECORD));
    }

    @Test
    public void aVideoForCashAtItsLimitClosesTheEntryForTheDay() throws Exception {
        answer(NOTICE, "{\"rewardTitle\":\"t\",\"limitFlag\":1}");
        openPage();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_mgame_home_video_watch).getVisibility());

        page.findViewById(R.id.rl_mgame_home_video_main).performClick();
        // The limit is stored as a day-scoped flag, and reopening the page reads it to show the
        // limit text and hide the watch button.
        waitFor(() -> TodaySpUtils.getBoolean("MGAME_WATCH_VIDEO_LIMIT", false));
        page = open(new GameHomeFragment()).getView();

        assertTrue(sent(NOTICE).contains("SINGLEVIDEOGIFT#1"));
        assertEquals("今日已达上限", text(R.id.tv_mgame_home_video_limit).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_mgame_home_video_watch).getVisibility());
    }

    @Test
    public void aPlayableGameShowsItsDetailsAndCollectingItEarnsTheCollectReward() throws Exception {
        // The check answer is set up so the details page can ask for the ad by its id before the
        // detail answer fills it in.
        answer("/ad/api/wz/xad/check", "{\"downloadUrl\":\"https://example.com/t.apk\",\"bindAccount\":false}");
        answer("/ad/api/wz/xad/detail", "{\"id\":7,\"adName\":\"Tetris\",\"remainDays\":\"15\",\"favStatus\":0,"
                + "\"subtaskGroups\":[{\"groupName\":\"day 1\",\"subtasks\":[{\"title\":\"level 5\",\"showAmount\":\"1\"}]}]}");
        answer("/app/api/wz/app/fav/fav", "{}");
        answer(NOTICE, "{\"rewardTitle\":\"t\",\"currencyType\":1,\"rewardGold\":10,\"showRewardGold\":\"10\"}");
        // The details page is built for id 7, which appears as adId 7 in the check request and as
        // COLLECT#7 in the reward key.
        View details = open(GameGameDetailsFragment.newInstance(7)).getView();
        TextView name = details.findViewById(R.id.tv_app_name);
        waitFor(() -> "Tetris".contentEquals(name.getText()));
        assertEquals("Tetris", name.getText().toString());

        details.findViewById(R.id.ll_collect).performClick();
        waitFor(() -> showing() instanceof RewardNoticeDialog);

        assertTrue(sent("/ad/api/wz/xad/check").contains("\"adId\":7"));
        // Collecting sends favStatus 1 when the detail answer says favStatus 0.
        assertTrue(sent("/app/api/wz/app/fav/fav").contains("\"favStatus\":1"));
        assertTrue(sent(NOTICE).contains("COLLECT#7"));
        assertTrue(showing() instanceof RewardNoticeDialog);
    }
}
