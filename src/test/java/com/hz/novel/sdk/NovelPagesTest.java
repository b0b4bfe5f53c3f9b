/*
 * Drives the novel pages: online time boxes, reading-reward cash boxes and the reading float in
 * the reader activity. Config and answers are set first, then the home page is opened inside the
 * main fragment or through openWZSdk. The tests wait on view text, online time and request counts,
 * and check toasts, dialogs and the request bodies per endpoint.
 */
package com.hz.novel.sdk;

import static com.allalio.ApiData.floatShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hz.novel.sdk.ui.fragments.NovelMainFragment;
import com.hz.novel.sdk.ui.fragments.index.NovelHomeFragment;
import com.hz.video.ContentPageTestBase;
import com.hz.wzsdk.core.ui.dialog.RewardNoticeDialog;
import com.hz.wzsdk.core.utils.NovelUtils;
import com.hzappwz.wzsdkzip.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class NovelPagesTest extends ContentPageTestBase {

    private static final String NOTICE = "/app/api/wz/app/value/reward-notice";
    private static final String GIFT_CFG = "/app/api/wz/activity/novelGift/cfg";
    /**
     * Stat endpoint where closing the reader reports the read time in milliseconds as extra.
     */
    private static final String EVENT = "/app/api/wz/stat/event/action";
    /** Six online boxes at 1 to 6 minutes; reward videos on. */
    private static final String BOXES = "{\"appIn\":{\"watchAndClickRVideoTaskNum\":5},\"wznovel\":{\"wznovel\":["
            + "{\"onlineboxTime\":1},{\"onlineboxTime\":2},{\"onlineboxTime\":3},"
            + "{\"onlineboxTime\":4},{\"onlineboxTime\":5},{\"onlineboxTime\":6}]}}";

    private View home;

    private void openHome() throws Exception {
        home = find(open(new NovelMainFragment()).getChildFragmentManager(), NovelHomeFragment.class).getView();
    }

    /**
     * Only an ACTION_DOWN is sent with no UP, so the treasure responds to a touch and not to a
     * click.
     */
    private void touchTreasure() {
        home.findViewById(R.id.iv_novel_home_online_treasure).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    @Test
    public void aBoxReachedByOnlineTimeIsOpenedWithAVideoAndItsRewardShown() throws Exception {
        config(BOXES);
        // playTime 1 reaches the first box at 1 minute, and with receiveNum 0 none are taken, so
        // the badge reads 1.
        answer(GIFT_CFG, "{\"receiveNum\":0,\"playTime\":1}");
        answer(NOTICE, "{\"rewardTitle\":\"t\",\"currencyType\":1,\"showRewardGold\":\"20\"}");
        openHome();
        TextView badge = home.findViewById(R.id.tv_novel_home_online_treasuredigit);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        assertTrue(NovelUtils.getOnlineTime() > 60000);
        ProgressBar bar = home.findViewById(R.id.pb_novel_home_progress);
        assertTrue(bar.getProgress() >= 200 && bar.getProgress() < bar.getMax());

        touchTreasure();
        waitFor(() -> showing() instanceof RewardNoticeDialog);

        assertTrue(showing() instanceof RewardNoticeDialog);
        assertTrue(sent(NOTICE).contains("NOVElTIMEGIFTREWARD#1"));
    }

    @Test
    public void allBoxesTakenHidesTheBadgeAndATouchOnlySaysSo() throws Exception {
        config(BOXES);
        // receiveNum 6 means all six boxes are taken, so the badge is hidden even with 7 minutes
        // of play.
        answer(GIFT_CFG, "{\"receiveNum\":6,\"playTime\":7}");
        openHome();
        // Online time is in milliseconds; 7 * 60000 is past the last box at 6 minutes.
        waitFor(() -> NovelUtils.getOnlineTime() > 7 * 60000);
        touchTreasure();

        assertEquals(View.GONE, home.findViewById(R.id.tv_novel_home_online_treasuredigit).getVisibility());
        assertEquals("今日宝箱已领完，请明日再来", toastText());
        assertEquals(0, count(NOTICE));
        assertNull(showing());
    }

    @Test
    public void readingRewardBoxesAreOpenedWithAVideoUpToTheDailyLimit() throws Exception {
        // Adds novelcashboxnum 1 to the wznovel object, which sets the daily cash-box limit to
        // one, shown as x1 and later as 1/1.
        config(BOXES.replace("\"wznovel\":{", "\"wznovel\":{\"novelcashboxnum\":1,"));
        answer("/user/api/wz/user/user-info", "{\"reward\":0.25,\"gold\":5}");
        answer(NOTICE, "{\"rewardTitle\":\"t\",\"currencyType\":2,\"showRewardAmount\":\"0.1\"}");
        openHome();
        TextView boxes = home.findViewById(R.id.tv_novel_money_bag_num);
        waitFor(() -> "x1".contentEquals(boxes.getText()));
        assertEquals("x1", boxes.getText().toString());

        home.findViewById(R.id.tv_novel_money_bag_open).performClick();
        waitFor(() -> showing() instanceof RewardNoticeDialog);
        showing().dismiss();
        TextView left = home.findViewById(R.id.mtv_money_left);
        // After the one daily box is opened, the remaining text switches to the come-back-tomorrow
        // message.
        waitFor(() -> left.getText().toString().contains("明日再来"));
        Thread.sleep(1000);
        home.findViewById(R.id.tv_novel_money_bag_open).performClick();

        assertTrue(sent(NOTICE).contains("NovelCashAward#1"));
        // The second tap only shows a toast, so exactly one notice request was sent.
        assertEquals(1, count(NOTICE));
        assertEquals("每日：1/1个", ((TextView) home.findViewById(R.id.tv_novel_money_day_num)).getText().toString());
        assertTrue(left.getText().toString().contains("明日再来"));
        assertEquals("明日再来", toastText());
    }

    @Test
    public void aBookReadFromTheNovelPageHasTheReadingFloatAndCountsItsSeconds() throws Exception {
        // A 2000 ms interval makes the 2100 ms idle below trigger one NovelTimeReward.
        config("{\"appIn\":{\"watchAndClickRVideoTaskNum\":5,\"novel\":{\"notifyRewardIntervalTime\":2000,\"videoRewardNum\":3}}}");
        answer(NOTICE, "{\"rewardTitle\":\"t\",\"currencyType\":1,\"rewardGold\":5}");
        home = openWZSdk("NOVEL", NovelHomeFragment.class).getView();

        ((ViewGroup) home.findViewById(R.id.baidu_container)).getChildAt(0).performClick();
        ActivityController<FBReader> reader = started(FBReader.class);
        // Robolectric's SystemClock moves with the looper idle, so this start time is later used
        // to compute the seconds read.
        long opened = SystemClock.elapsedRealtime();
        waitFor(() -> floatShown(R.id.tv_novel_countdown));
        assertTrue(floatShown(R.id.tv_novel_countdown));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        waitFor(() -> sent(NOTICE).contains("NovelTimeReward#1"));
        reader.pause().stop().destroy();
        // Whole seconds read: with only the 2100 ms idle in between, this is 2, and the expected
        // extra is 2000.
        long read = (SystemClock.elapsedRealtime() - opened) / 1000;
        waitFor(() -> count(EVENT) > 0);

        assertTrue(sent(NOTICE).contains("NovelTimeReward#1"));
        assertFalse(floatShown(R.id.tv_novel_countdown));
        assertTrue(sent(EVENT).contains("\"extra\":\"" + read * 1000 + "\""));
    }
}
