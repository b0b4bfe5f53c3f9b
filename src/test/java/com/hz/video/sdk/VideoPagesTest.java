/*
 * Drives the short-video pages' rewards through answers served at the reward paths and a dynamic
 * configuration set per test: the timed and count rewards, the countdown gift, the daily login
 * bonus, the online boxes and the red float. Each test sets the configuration and opens
 * VideoMainFragment. It then moves the main looper's clock so the page's timers run, and checks
 * the dialog showing, the texts on the page and the request texts sent. Two tests end with no
 * assertion and fail only if work run after the pages close throws.
 */
package com.hz.video.sdk;

import static com.allalio.ApiData.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hz.lib.xutil.common.NetworkChangeReceiver;
import com.hz.video.ContentPageTestBase;
import com.hz.video.sdk.dialog.VideoRewardDialog;
import com.hz.video.sdk.utils.VideoOnlineTimeManager;
import com.hz.video.sdk.utils.VideoUtils;
import com.hz.video.sdk.video.VideoHomeFragment;
import com.hz.wzsdk.core.ui.dialog.RewardNoticeDialog;
import com.hz.wzsdk.core.ui.dialog.bonus.BonusBaseDialog;
import com.hzappwz.wzsdkzip.R;
import com.kwad.sdk.api.KsContentPage;

import java.time.Duration;

import org.junit.Test;

public class VideoPagesTest extends ContentPageTestBase {

    /**
     * Path on which the timed, count, box and float rewards are asked.
     */
    private static final String NOTICE = "/app/api/wz/app/value/reward-notice";
    /**
     * Path on which the countdown gift and the login bonus are asked.
     */
    private static final String GIFT = "/app/api/wz/app/value/reward-info";

    @Test
    public void theTimedRewardIsAskedEachIntervalUntilThereIsOneAndThenShown() throws Exception {
        config("{\"appIn\":{\"video\":{\"rewardIntervalTime\":300}}}");
        // limitFlag 1 gives no reward, so the page keeps asking; a second request shows that it
        // asked again.
        answer(NOTICE, "{\"limitFlag\":1}");
        open(new VideoMainFragment());
        waitFor(() -> count(NOTICE) >= 2);
        assertNull(showing());

        // With a reward in the answer, the next ask shows it in a RewardNoticeDialog.
        answer(NOTICE, "{\"rewardTitle\":\"t\",\"currencyType\":1,\"rewardGold\":50,\"showRewardGold\":\"50\"}");
        waitFor(() -> showing() instanceof RewardNoticeDialog);

        assertTrue(showing() instanceof RewardNoticeDialog);
        assertTrue(sent(NOTICE).contains("VideoSecond#1"));
    }

    @Test
    public void theCountdownGiftIsClaimedThroughItsDialogAndCountsTheStreak() throws Exception {
        config("{\"appIn\":{\"video\":{\"shortvideotimegiftsecond\":60}}}");
        answer(GIFT, "{\"currencyType\":1,\"preCondType\":1,\"rewardSign\":\"s1\",\"showRewardGold\":\"30\"}");
        answer("/app/api/wz/app/value/get-reward", "{\"currencyType\":1,\"showRewardGold\":\"30\"}");
        // Today's login bonus is claimed, so its dialog, answered from the same path, does not show over the gift's.
        VideoUtils.putVideoLoginFirst(true);
        View home = find(open(new VideoMainFragment()).getChildFragmentManager(), VideoHomeFragment.class).getView();
        // Ten seconds of clock let the gift's countdown run before its label is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TextView countdown = home.findViewById(R.id.tv_video_fd_countdown);
        assertEquals("可领取", countdown.getText().toString());

        home.findViewById(R.id.rl_video_fd).performClick();
        waitFor(() -> showing() instanceof VideoRewardDialog);
        // iv_get claims the gift, after which the dialog closes.
        showing().findViewById(R.id.iv_get).performClick();
        waitFor(() -> showing() == null);

        assertTrue(sent(GIFT).contains("SHORTVIDEOSINGLEGIFT"));
        // get-reward carries the rewardSign s1 that the gift answer gave.
        assertTrue(sent("/app/api/wz/app/value/get-reward").contains("s1"));
        // Claiming raises the streak to 1, clears the first-gift flag and restarts the countdown
        // at the full 60 s, shown as 01:00.
        assertEquals(1, VideoUtils.getVideoLxFd());
        assertFalse(VideoUtils.getVideoFdFirst());
        assertEquals("01:00", countdown.getText().toString());
    }

    @Test
    public void aCountdownGiftAtItsDailyLimitTurnsTheGiftOffForToday() throws Exception {
        config("{\"appIn\":{\"video\":{\"shortvideotimegiftsecond\":60}}}");
        // A null gift answer, the daily limit, turns the gift off: its flag becomes false, its row
        // is gone and no dialog shows.
        answer(GIFT, "null");
        View home = find(open(new VideoMainFragment()).getChildFragmentManager(), VideoHomeFragment.class).getView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        home.findViewById(R.id.rl_video_fd).performClick();
        waitFor(() -> !VideoUtils.getVideoFd());

        assertFalse(VideoUtils.getVideoFd());
        assertEquals(View.GONE, home.findViewById(R.id.rl_video_fd).getVisibility());
        assertNull(showing());
    }

    @Test
    public void theDailyLoginBonusIsClaimedOnceAndCountsTheDay() throws Exception {
        answer(GIFT, "{\"currencyType\":1,\"preCondType\":1,\"rewardSign\":\"login\",\"showRewardGold\":\"10\"}");
        answer("/app/api/wz/app/value/get-reward", "{\"currencyType\":1,\"showRewardGold\":\"10\"}");
        open(new VideoMainFragment());
        // With no configuration set, the login bonus dialog shows on opening.
        waitFor(() -> showing() instanceof BonusBaseDialog);

        findText(showing().getWindow().getDecorView(), "立即领取").performClick();
        // The claim's get-reward request carries the answer's sign login.
        waitFor(() -> sent("/app/api/wz/app/value/get-reward").contains("login"));
        // Opening again must not ask for the bonus a second time: GIFT is asked once in all, as
        // LOGIN#1.
        open(new VideoMainFragment());

        assertTrue(sent(GIFT).contains("LOGIN#1"));
        assertEquals(1, count(GIFT));
        assertEquals(2, VideoUtils.getVideoLoginDays());
    }

    @Test
    public void anOnlineBoxOpensAfterItsMinuteOnTheVideosAndIsClaimedOnce() throws Exception {
        // The test takes timeBoxSecond as minutes: the first box opens after 60 s on the videos
        // and the second after 5 minutes.
        config("{\"shortvideoapp\":{\"onlineTimeList\":[{\"timeBoxSecond\":1},{\"timeBoxSecond\":5}]}}");
        answer(NOTICE, "{\"rewardTitle\":\"t\",\"currencyType\":1,\"showRewardGold\":\"20\"}");
        View home = find(open(new VideoMainFragment()).getChildFragmentManager(), VideoHomeFragment.class).getView();
        TextView label = home.findViewById(R.id.tv_video_online_countdown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        // At 50 s the label shows 10 to 19 s left; 11 s more reach 61 s, and the box opens.
        assertTrue(label.getText().toString().matches("00:1\\d"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("可领取", label.getText().toString());

        home.findViewById(R.id.rl_video_online).performClick();
        Dialog boxes = showing();
        ViewGroup row = boxes.findViewById(R.id.rl_online_container);
        // The row's second child, whose claim goes out as SHORTVIDEOTIMEBOX#1.
        row.getChildAt(1).performClick();
        waitFor(() -> showing() instanceof RewardNoticeDialog);
        showing().dismiss();
        boxes.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(sent(NOTICE).contains("SHORTVIDEOTIMEBOX#1"));
        assertTrue(findText(row.getChildAt(1), "已领取") != null);
        // About a minute is already spent, so the 5-minute box shows 04:00 or just under.
        assertTrue(label.getText().toString().matches("0(4:00|3:5\\d)"));
        // A one-slot array, because the listener can change an element but cannot change a local.
        int[] sets = {0};
        label.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sets[0]++;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second of clock sets the label exactly once, so only one countdown updates it after
        // the claim.
        assertEquals(1, sets[0]);
    }

    @Test
    public void theOnlineTimeCountsWhileTheVideosShowAndNeitherItNorANetworkChangeReachesThemAfterTheyClose() throws Exception {
        config("{\"shortvideoapp\":{\"onlineTimeList\":[{\"timeBoxSecond\":60}]}}");
        open(new VideoMainFragment());
        long shown = VideoOnlineTimeManager.getInstance().getOnlineTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(VideoOnlineTimeManager.getInstance().getOnlineTime() > shown);

        closePage();
        long closed = VideoOnlineTimeManager.getInstance().getOnlineTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        assertEquals(closed, VideoOnlineTimeManager.getInstance().getOnlineTime());
        // The connectivity broadcast, handed to the receiver itself: the one receiver of the process stays
        // registered on the application of the test that registered it first.
        new NetworkChangeReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs what the receiver posted; with no assertion, the test fails only if that work
        // throws on the closed pages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void videoPagesClosedAsSoonAsTheyOpenBuildNoContentPageAfterwards() throws Exception {
        open(new VideoMainFragment());
        closePage();

        // No assertion: the test fails only if work that settle runs after the close throws.
        settle();
    }

    @Test
    public void eachVideoPlayedOnTheContentPageCountsTowardTheCountReward() throws Exception {
        config("{\"appIn\":{\"video\":{\"rewardNum\":2}}}");
        answer(NOTICE, "{\"rewardTitle\":\"t\",\"currencyType\":1,\"showRewardGold\":\"20\"}");
        VideoHomeFragment home = find(open(new VideoMainFragment()).getChildFragmentManager(), VideoHomeFragment.class);
        // A second of clock lets the content page's fragment be added before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View videos = find(home.getChildFragmentManager(), KsContentPage.PageFragment.class).getView();

        // Each click on the content page's view counts here as a video played; two clicks reach
        // rewardNum 2, sent as VideoNum#2.
        videos.performClick();
        videos.performClick();
        waitFor(() -> showing() instanceof RewardNoticeDialog);

        assertTrue(sent(NOTICE).contains("VideoNum#2"));
    }

    @Test
    public void theRedFloatOnTheVideosAsksForItsLapRewardOnceALapOfItsSeconds() throws Exception {
        config("{\"appIn\":{\"video\":{\"shortvideoballsecond\":3,\"shortvideoballgiftnum\":5}}}");
        answer(NOTICE, "{\"limitFlag\":1}");
        open(new VideoMainFragment());
        // 2 s are under the ball's 3 s lap; the half-second real sleep gives any request time to
        // reach the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(500);
        assertFalse(sent(NOTICE).contains("BAOQUBALLTIMEGIFT"));

        // At 4 s one lap is done, so exactly one lap request is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> sent(NOTICE).contains("BAOQUBALLTIMEGIFT"));

        // split leaves one more piece than there are occurrences, so subtracting one counts the
        // lap requests.
        assertEquals(1, sent(NOTICE).split("BAOQUBALLTIMEGIFT").length - 1);
    }
}
