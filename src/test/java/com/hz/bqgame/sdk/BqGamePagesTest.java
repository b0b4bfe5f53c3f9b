/*
 * Drives the game pages: the online box earned by time on the pages, game boxes and single rewards
 * earned by play time, and the game float shown while a game activity runs. Each test registers
 * server answers and config, opens the main fragment or a page through openWZSdk, then clicks
 * views or calls the play callbacks directly. It then waits on the last shown dialog, on request
 * counts and bodies per endpoint, or on view visibility. Play time passed to the callbacks is in
 * seconds and is reported back in the record request as a string.
 */
package com.hz.bqgame.sdk;

import static com.allalio.ApiData.floatShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cmcm.cmgame.activity.H5GameActivity;
import com.hz.bqgame.sdk.ui.fragments.BqGameMainFragment;
import com.hz.bqgame.sdk.ui.fragments.home.BqGameHallFragment;
import com.hz.bqgame.sdk.ui.fragments.home.BqGameHomeFragment;
import com.hz.bqgame.sdk.utils.BqGameUtils;
import com.hz.video.ContentPageTestBase;
import com.hz.wzsdk.core.ui.dialog.BqGameRewardNoticeDialog;
import com.hz.wzsdk.core.ui.dialog.RewardNoticeDialog;
import com.hzappwz.wzsdkzip.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

public class BqGamePagesTest extends ContentPageTestBase {

    /**
     * The notice endpoint returns the reward; CFG and RECORD are the game config and play record
     * endpoints whose request counts and bodies the tests check.
     */
    private static final String NOTICE = "/app/api/wz/app/value/reward-notice";
    private static final String CFG = "/app/api/wz/cmgame/cfg";
    private static final String RECORD = "/app/api/wz/cmgame/record";
    /** Online boxes at 1 to 6 minutes, a game box for each 10 minutes of play, reward videos on. */
    private static final String CONFIG = "{\"appIn\":{\"watchAndClickRVideoTaskNum\":5,\"bqgame\":{\"gameboxTime\":600000,"
            + "\"onlineboxTime\":[{\"timeInterval\":1},{\"timeInterval\":2},{\"timeInterval\":3},"
            + "{\"timeInterval\":4},{\"timeInterval\":5},{\"timeInterval\":6}]}}}";
    /**
     * Reward answer shared by the tests that expect a RewardNoticeDialog or
     * BqGameRewardNoticeDialog.
     */
    private static final String REWARD = "{\"rewardTitle\":\"t\",\"currencyType\":1,\"showRewardGold\":\"20\"}";

    private BqGameMainFragment main;
    private View home;

    /**
     * Keeps main so tests can find other child fragments of the same page, not only its home.
     */
    private void openMain() throws Exception {
        config(CONFIG);
        main = open(new BqGameMainFragment());
        home = find(main.getChildFragmentManager(), BqGameHomeFragment.class).getView();
    }

    @Test
    public void aBoxReachedByTimeOnThePagesIsOpenedWithAVideoAndItsRewardShown() throws Exception {
        // playGameTime 60 is one minute, which reaches the first online box at 1 minute, so the
        // badge reads 1 while the bar has not yet reached its max.
        answer(CFG, "{\"BAOQUTIMEGIFT\":0,\"playGameTime\":60}");
        answer(NOTICE, REWARD);
        openMain();
        TextView badge = home.findViewById(R.id.tv_bqgame_home_online_treasuredigit);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        ProgressBar bar = home.findViewById(R.id.pb_bqgame_home_progress);
        assertTrue(bar.getProgress() >= 200 && bar.getProgress() < bar.getMax());

        home.findViewById(R.id.iv_bqgame_home_online_treasure).performClick();
        waitFor(() -> showing() instanceof RewardNoticeDialog);

        assertTrue(showing() instanceof RewardNoticeDialog);
        assertTrue(sent(NOTICE).contains("BAOQUTIMEGIFT#1"));
    }

    @Test
    public void aPlayedGameIsRecordedRewardedAndEarnsAGameBoxForEachTenMinutes() throws Exception {
        answer(CFG, "{\"BAOQUGAMEGIFT\":0}");
        answer(NOTICE, REWARD);
        openMain();
        BqGameHomeFragment game = find(main.getChildFragmentManager(), BqGameHomeFragment.class);
        // Callbacks are invoked directly in place of launching a game; the click callback supplies
        // the name and id that the play-time callback later reports.
        game.gameClickCallback("Tetris", "g1");
        // 600 seconds is 10 minutes, so the single reward key ends in 10 and the 600000 ms
        // game-box time is reached once.
        game.gamePlayTimeCallback("g1", 600);
        waitFor(() -> showing() instanceof BqGameRewardNoticeDialog && count(RECORD) == 1);
        // The reward dialog is dismissed first, so the wait below sees the game box appear on the
        // page.
        showing().dismiss();
        waitFor(() -> home.findViewById(R.id.ll_bqgame_home_game_treasure).getVisibility() == View.VISIBLE);

        assertTrue(sent(NOTICE).contains("BAOQUSINGLEGIFT#10"));
        assertTrue(sent(RECORD).contains("\"playTime\":\"600\"") && sent(RECORD).contains("\"gameId\":\"g1\""));
        assertEquals("每日1/10个", ((TextView) home.findViewById(R.id.tv_bqgame_home_game_prodigit)).getText().toString());
        home.findViewById(R.id.rl_bqgame_home_game_main).performClick();
        waitFor(() -> sent(NOTICE).contains("BAOQUGAMEGIFT#1"));
        assertTrue(sent(NOTICE).contains("BAOQUGAMEGIFT#1"));
    }

    @Test
    public void aGameUnderAMinuteIsOnlyRecordedAndOneAtTheRewardLimitShowsNothing() throws Exception {
        answer(NOTICE, "{\"limitFlag\":1}");
        openMain();
        BqGameHallFragment hall = find(main.getChildFragmentManager(), BqGameHallFragment.class);
        // 59 seconds is under a minute, so only a play record is sent and no reward notice is
        // asked for.
        hall.gamePlayTimeCallback("g1", 59);
        waitFor(() -> count(RECORD) == 1);
        assertEquals(0, count(NOTICE));

        // The config request count is taken as a baseline, and a further config request marks that
        // the second callback has been handled.
        int asked = count(CFG);
        // 120 seconds is 2 minutes, giving BAOQUSINGLEGIFT#2, while limitFlag 1 means no dialog is
        // shown.
        hall.gamePlayTimeCallback("g1", 120);
        waitFor(() -> count(CFG) > asked);

        assertTrue(sent(NOTICE).contains("BAOQUSINGLEGIFT#2"));
        assertNull(showing());
    }

    @Test
    public void aGamePlayedFromTheGameListHasTheGameFloatAndAsksForItsPlayReward() throws Exception {
        answer(NOTICE, REWARD);
        config(CONFIG);
        home = openWZSdk("BQGAME", BqGameHomeFragment.class).getView();
        ViewGroup games = home.findViewById(R.id.rcv_bqgame_home_gamelist);
        waitFor(() -> games.getChildCount() > 0);

        games.getChildAt(0).performClick();
        ActivityController<H5GameActivity> game = started(H5GameActivity.class);
        waitFor(() -> floatShown(R.id.iv_bqgame_float_redbg));
        assertTrue(floatShown(R.id.iv_bqgame_float_redbg));
        // Idling the looper 60 seconds makes the play time 60 seconds, which gives
        // BAOQUSINGLEGIFT#1 and a playTime of 60 when the game closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        game.pause().stop().destroy();
        waitFor(() -> count(RECORD) == 1 && sent(NOTICE).contains("BAOQUSINGLEGIFT#1"));

        assertTrue(sent(NOTICE).contains("BAOQUSINGLEGIFT#1"));
        assertTrue(sent(RECORD).contains("\"playTime\":\"60\""));
        assertFalse(floatShown(R.id.iv_bqgame_float_redbg));
    }

    @Test
    public void aGamePlayedFromTheHallsListIsRecordedWithItsNameAndIdAndItsSecondsReachTheOnlineTime() throws Exception {
        config(CONFIG);
        View list = openWZSdk("BQGAME", BqGameHallFragment.class).getView().findViewById(R.id.gameView);
        ArrayList<View> rows = new ArrayList<>();
        waitFor(() -> {
            // findViewsWithText appends matches to rows, so the wait ends once at least one row
            // showing the game name is found.
            list.findViewsWithText(rows, "贪吃蛇", View.FIND_VIEWS_WITH_TEXT);
            return !rows.isEmpty();
        });
        // Baseline online time in milliseconds: 77 seconds of play must add at least 77000 to it.
        long online = BqGameUtils.getOnlineTime();

        rows.get(0).performClick();
        ActivityController<H5GameActivity> game = started(H5GameActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(77));
        game.pause().stop().destroy();
        waitFor(() -> count(RECORD) == 1);

        assertTrue(sent(RECORD).contains("\"gameName1\":\"贪吃蛇\"") && sent(RECORD).contains("\"gameId\":\"snake\""));
        assertTrue(BqGameUtils.getOnlineTime() >= online + 77000);
    }
}
