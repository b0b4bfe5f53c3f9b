/*
 * Drives the news home page through its bubbles, lucky bag and reading float, with server answers
 * and config set before each page opens. openHome builds the main fragment, finds the home child
 * fragment inside it and keeps its root view in the shared home field. Clicks go through real
 * views. The tests then wait on visible state, the last shown dialog or toast, and the request
 * bodies recorded per endpoint. The reading-float tests drive article activities by hand through
 * their lifecycle calls to check when the float is attached and removed.
 */
package com.hz.bdnew;

import static com.allalio.ApiData.floatShown;
import static com.allalio.ApiData.trackActivities;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.AppActivity;
import com.hz.bdnew.sdk.ui.fragments.BdNewMainFragment;
import com.hz.bdnew.sdk.ui.fragments.index.BdNewHomeFragment;
import com.hz.video.ContentPageTestBase;
import com.hz.wzsdk.core.ui.dialog.RewardNoticeDialog;
import com.hzappwz.wzsdkzip.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class BdNewPagesTest extends ContentPageTestBase {

    /**
     * Endpoint that asks for a reward notice; tests read its recorded request bodies for reward
     * keys such as NEWSLISTGIFT#1 and NewsTimeReward#1.
     */
    private static final String NOTICE = "/app/api/wz/app/value/reward-notice";
    /**
     * The four bubble views on the home page; a fresh page shows all of them until one is opened
     * or the daily limit is hit.
     */
    private static final int[] BUBBLES = {R.id.lav_red1, R.id.lav_red2, R.id.lav_red3, R.id.lav_red4};

    private View home;

    /**
     * Config must be set before the fragment opens, so the page reads a 60 second reading time for
     * the lucky bag, which shows as 01:00. Calling this again replaces home with a newly built
     * page, which is how tests check state that outlives one view.
     */
    private void openHome() throws Exception {
        config("{\"appIn\":{\"watchAndClickRVideoTaskNum\":5},\"wznews\":{\"newsHomeOnlineTime\":60}}");
        home = find(open(new BdNewMainFragment()).getChildFragmentManager(), BdNewHomeFragment.class).getView();
    }

    /**
     * Counts the bubbles that are VISIBLE, from 0 to 4; INVISIBLE and GONE both count as hidden.
     */
    private int bubblesShown() {
        int shown = 0;
        for (int id : BUBBLES) {
            shown += home.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void aNewsBubbleIsOpenedWithAVideoAndItsRewardShown() throws Exception {
        // Answers are registered before the page opens so that the first notice request gets this
        // reward.
        answer(NOTICE, "{\"rewardTitle\":\"t\",\"currencyType\":1,\"showRewardGold\":\"5\"}");
        openHome();
        assertEquals(4, bubblesShown());

        home.findViewById(R.id.lav_red1).performClick();
        waitFor(() -> showing() instanceof RewardNoticeDialog);

        // Opening the first bubble is reported as bubble 1, and only that bubble disappears, so 4
        // becomes 3.
        assertTrue(sent(NOTICE).contains("NEWSLISTGIFT#1"));
        assertEquals(3, bubblesShown());
    }

    @Test
    public void atTheBubbleLimitAllBubblesGoForTheDay() throws Exception {
        // limitFlag 1 marks the daily limit, so the click hides every bubble instead of showing a
        // reward.
        answer(NOTICE, "{\"limitFlag\":1}");
        openHome();

        home.findViewById(R.id.lav_red2).performClick();
        waitFor(() -> bubblesShown() == 0);
        assertEquals(0, bubblesShown());
        // A rebuilt page still shows no bubbles, so the limit is kept beyond the view that
        // received it.
        openHome();

        assertEquals(0, bubblesShown());
    }

    @Test
    public void aLuckyBagBeforeItsReadingTimeOnlySaysHowLongIsLeft() throws Exception {
        openHome();
        waitFor(() -> home.findViewById(R.id.ll_bdnew_video_fd).getVisibility() == View.VISIBLE);
        // The configured 60 seconds of reading left is formatted as minutes and seconds.
        assertEquals("看资讯 01:00", ((TextView) home.findViewById(R.id.tv_bdnew_video_fd_countdown)).getText().toString());

        home.findViewById(R.id.ll_bdnew_video_fd).performClick();

        assertEquals("再看资讯01:00后即可开启福袋", toastText());
        // Before the time is read, the click only shows a toast and sends no notice request.
        assertEquals(0, count(NOTICE));
    }

    @Test
    public void anArticleReadFromTheFeedCountsTowardTheLuckyBagAndHasTheReadingFloatWhileThePageIsOpen() throws Exception {
        // A 60000 ms reward interval is far longer than the test, so no time reward fires and only
        // the countdown and float are checked.
        config("{\"appIn\":{\"watchAndClickRVideoTaskNum\":5,\"news\":{\"notifyRewardIntervalTime\":60000}},"
                + "\"wznews\":{\"newsHomeOnlineTime\":60}}");
        home = openWZSdk("NEWS", BdNewHomeFragment.class).getView();
        TextView countdown = home.findViewById(R.id.tv_bdnew_video_fd_countdown);
        assertEquals("看资讯 01:00", countdown.getText().toString());

        ((ViewGroup) home.findViewById(R.id.bdnew_fl_list)).getChildAt(0).performClick();
        // The feed click must have started an article activity; started hands back its controller
        // for lifecycle calls.
        ActivityController<AppActivity> article = started(AppActivity.class);
        waitFor(() -> floatShown(R.id.tv_bdnew_countdown));
        assertTrue(floatShown(R.id.tv_bdnew_countdown));
        // Real time passes here, not only looper time; a bit over 2 seconds takes the 60 second
        // countdown down to 58, which is checked as 00:58 below.
        Thread.sleep(2100);
        article.pause().stop().destroy();
        // Waits until the home countdown moves off 01:00 after the article closes, so the reading
        // time has been counted back to the page.
        waitFor(() -> !"看资讯 01:00".contentEquals(countdown.getText()));
        assertEquals("看资讯 00:58", countdown.getText().toString());
        assertFalse(floatShown(R.id.tv_bdnew_countdown));

        // After the news page is closed, a new article activity gets no float, so the float
        // depends on the page being open.
        closePage();
        Robolectric.buildActivity(AppActivity.class).setup();
        assertFalse(floatShown(R.id.tv_bdnew_countdown));
    }

    @Test
    public void anOpenedArticleGetsTheReadingFloatWhichAsksForItsRewardWhenTheTimeIsUp() throws Exception {
        answer(NOTICE, "{\"rewardTitle\":\"t\",\"currencyType\":1,\"rewardGold\":5}");
        // A 2000 ms interval lets the 2100 ms idle below pass one full period and trigger a time
        // reward.
        config("{\"appIn\":{\"watchAndClickRVideoTaskNum\":5,\"news\":{\"notifyRewardIntervalTime\":2000}}}");
        // Activity tracking is switched on before any article activity is built, so these
        // activities are seen.
        trackActivities();
        find(open(new BdNewMainFragment()).getChildFragmentManager(), BdNewHomeFragment.class);

        ActivityController<AppActivity> article = Robolectric.buildActivity(AppActivity.class).setup();
        waitFor(() -> floatShown(R.id.tv_bdnew_countdown));
        assertTrue(floatShown(R.id.tv_bdnew_countdown));
        // Advancing the main looper clock by 2100 ms runs the delayed work past the 2000 ms
        // interval, which sends NewsTimeReward#1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        waitFor(() -> sent(NOTICE).contains("NewsTimeReward#1"));
        assertTrue(sent(NOTICE).contains("NewsTimeReward#1"));

        article.pause().stop().destroy();
        assertFalse(floatShown(R.id.tv_bdnew_countdown));
    }

    @Test
    public void anArticleLeftUnderAClosedArticlePausesAndGetsTheReadingFloatBackWhenResumed() throws Exception {
        config("{\"appIn\":{\"watchAndClickRVideoTaskNum\":5,\"news\":{\"notifyRewardIntervalTime\":60000}}}");
        trackActivities();
        find(open(new BdNewMainFragment()).getChildFragmentManager(), BdNewHomeFragment.class);
        // The outer article is paused and the inner one started on top, then the outer one stops,
        // the order Android uses when a new activity covers an old one.
        ActivityController<AppActivity> outer = Robolectric.buildActivity(AppActivity.class).setup();
        outer.pause();
        ActivityController<AppActivity> inner = Robolectric.buildActivity(AppActivity.class).setup();
        outer.stop();

        // The inner article is closed while the outer one comes back. The outer one is then
        // backgrounded and resumed again, and it must show the float once more after this
        // sequence.
        inner.pause();
        outer.restart().start().resume();
        inner.stop().destroy();
        outer.pause().stop();
        outer.restart().start().resume();
        waitFor(() -> floatShown(R.id.tv_bdnew_countdown));

        assertTrue(floatShown(R.id.tv_bdnew_countdown));
    }
}
