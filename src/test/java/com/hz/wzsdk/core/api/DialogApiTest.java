/*
 * Exercises DialogApi against the local API server. It covers the reward notice, timer bonus and
 * exit dialogs built from served answers, and the queue that shows dialogs one at a time. It also
 * covers the paths where no dialog appears. The Notices, Bonus and Exit callbacks all write to one
 * shared events list. Each test checks what the caller was told next to the requests the server
 * recorded and the dialog ShadowDialog saw last.
 */
package com.hz.wzsdk.core.api;

import static com.allalio.ApiData.answer;
import static com.allalio.ApiData.settle;
import static com.allalio.ApiData.waitInTime;
import static com.hz.wzsdk.core.api.ScreenKit.tap;
import static com.hz.wzsdk.core.api.ScreenKit.texts;
import static com.hz.wzsdk.core.api.ScreenKit.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.allalio.ApiData;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.ui.dialog.ExitDialog;
import com.hz.wzsdk.core.ui.dialog.PermissionDialog;
import com.hz.wzsdk.core.ui.dialog.PrivacyDialog;
import com.hz.wzsdk.core.ui.dialog.RewardNoticeDialog;
import com.hz.wzsdk.core.ui.dialog.bonus.BonusTimerDialog;
import com.hzappwz.wzsdkzip.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import server.PlatformApiServer;

@RunWith(RobolectricTestRunner.class)
public class DialogApiTest {

    /**
     * Written without a leading slash, as answer takes it. Recorded request paths carry the slash,
     * hence "/" + NOTICE when reading them.
     */
    private static final String NOTICE = "app/api/wz/app/value/reward-notice";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private PlatformApiServer server;
    private Activity activity;
    /**
     * Filled by the callback inner classes and compared whole by each test.
     */
    private final List<Object> events = new ArrayList<>();
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ApiData.start(data.getRoot());
        // The stand-in player knows no media by itself: the coin sound gets a length, and each player made is kept.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // A plain, shown activity hosts the dialogs. Tests that need a finished activity build
        // their own.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Dialogs still open are closed before the server stops.
        ApiData.closeDialogs();
        server.stop();
    }

    @Test
    public void rewardNoticeAfterATaskShowsTheAnswerRollsTheTotalAndPlaysTheCoinSound() throws Exception {
        // The expected texts fit a rate of 10000 gold per yuan. The 1500 gold held shows as about
        // 0.15, and the 0.3 withdraw amount needs 3000 gold, leaving 1500 to go.
        answer(data.getRoot(), NOTICE, "{\"rewardTitle\":\"任务完成\",\"rewardDesc\":\"签到奖励\",\"btnDesc\":\"看视频再领\","
                + "\"preCondType\":2,\"currencyType\":1,\"gold\":1500,\"rewardGold\":500,\"showGold\":\"1500\",\"rewardSign\":\"s1\"}");
        // The one amount listed, 0.3, feeds the "可提现0.30元" part of the estimate line.
        answer(data.getRoot(), "app/api/wz/app/withdraw/cfg", "{\"list\":[{\"amount\":0.3}]}");

        DialogApi.getInstance().showRewardNoticeDialog(activity, "task_done", new Notices(true));
        // The two estimate lines fill only after their answers arrive, so the wait covers them and
        // not just the dialog.
        waitInTime(() -> shown() instanceof RewardNoticeDialog && text(R.id.tv_task_estimate_price).length() > 0
                && text(R.id.tv_exchange_rate).length() > 0);

        assertTrue(shown().isShowing());
        assertEquals("任务完成", text(R.id.ctv_title));
        assertEquals("看视频再领", text(R.id.tv_earn_again));
        assertEquals("1500金币", text(R.id.mtv_assets));
        assertEquals("1500≈0.15元", text(R.id.tv_exchange_rate));
        assertEquals("还差1500金币,可提现0.30元", text(R.id.tv_task_estimate_price));
        // The first player made is the coin sound, already started once the dialog shows.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // The notice request carries the caller's scene and a type of 2.
        JSONObject sent = new JSONObject(body("/" + NOTICE));
        assertEquals("task_done", sent.getString("sceneParam"));
        assertEquals(2, sent.getInt("type"));
        // onNoticeResult got the bean before the dialog, and Notices(true) let the dialog show.
        assertEquals("task_done", ((RewardNoticeBean) events.get(0)).getSceneParam());
    }

    @Test
    public void timerBonusIsClaimedThroughARewardVideo() throws Exception {
        answer(data.getRoot(), "app/api/wz/app/value/reward-info", "{\"rewardTitle\":\"定时红包\",\"currencyType\":2,"
                + "\"showRewardAmount\":\"0.3\",\"rewardAmount\":0.3,\"preCondType\":2,\"rewardSign\":\"t1\"}");
        answer(data.getRoot(), "app/api/wz/app/value/get-reward", "{\"currencyType\":2,\"showRewardAmount\":\"0.3\"}");

        DialogApi.getInstance().showTimerBonus(activity, new Bonus(), 2);
        waitInTime(() -> shown() instanceof BonusTimerDialog);
        // texts joins visible text views with '|', so this matches the title and the amount in
        // consecutive views.
        assertTrue(texts(shown().getWindow().getDecorView()).contains("定时红包|0.3元|"));
        tap(shown().getWindow().getDecorView(), "看视频领取");
        waitInTime(() -> toast().contains("领取成功"));

        // The reward-info request carries the scene "timerSceneRewardRpVideo#1". The get-reward
        // request sends back the rewardSign t1 from that answer.
        assertEquals("timerSceneRewardRpVideo#1", new JSONObject(body("/app/api/wz/app/value/reward-info")).getString("sceneParam"));
        assertEquals("t1", new JSONObject(body("/app/api/wz/app/value/get-reward")).getString("rewardSign"));
        // Only onSuccess ran, and the dialog has closed after the reward.
        assertEquals(Arrays.asList("success"), events);
        assertFalse(shown().isShowing());
    }

    @Test
    public void exitDialogShowsTodaysEarningsAndItsExitButtonTellsTheCaller() throws Exception {
        // The dialog shows today's amount and gold from this answer, with the 元 and 金币 suffixes
        // added.
        answer(data.getRoot(), "app/api/wz/app/app_logout", "{\"todayGetAmount\":\"1.2\",\"todayGetGold\":\"300\"}");

        DialogApi.getInstance().showExitDialog(activity, new Exit());
        waitInTime(() -> shown() instanceof ExitDialog);
        assertEquals("1.2元", text(R.id.tv_amount));
        assertEquals("300金币", text(R.id.tv_gold));
        // Clicking the exit view calls exit() once and dismisses the dialog.
        shown().findViewById(R.id.tv_exit).performClick();

        assertEquals(Arrays.asList("exit"), events);
        assertFalse(shown().isShowing());
    }

    @Test
    public void queuedDialogsShowOneAfterAnotherAndOneWhoseActivityEndedIsDropped() throws Exception {
        // Three dialogs are queued: two on the main activity, and one on another activity that is
        // finished before its turn.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyDialog privacy = DialogApi.getInstance().showPrivacyDialog(activity, null);
        PermissionDialog permission = DialogApi.getInstance().showPermissionDialog(activity, null);
        PermissionDialog ofEnded = DialogApi.getInstance().showPermissionDialog(other, null);
        // Only the first queued dialog shows, and the second waits behind it.
        waitInTime(privacy::isShowing);
        assertFalse(permission.isShowing());

        // Finishing other before privacy closes means the third dialog's activity has ended by the
        // time the queue reaches it.
        other.finish();
        privacy.dismiss();
        waitInTime(permission::isShowing);
        assertTrue(permission.isShowing());
        permission.dismiss();
        // settle lets the queue pass the third dialog, which never shows, so the latest dialog
        // stays the permission one.
        settle();

        assertFalse(ofEnded.isShowing());
        assertSame(permission, shown());
    }

    @Test
    public void rewardNoticeWithoutARewardReportsNullAndShowsTheLimitToastOnceADay() throws Exception {
        Activity ended = Robolectric.buildActivity(Activity.class).setup().get();
        ended.finish();
        // Both calls report null: one from the ended activity, one because no answer is served
        // yet. Only one notice request reaches the server.
        DialogApi.getInstance().showRewardNoticeDialog(ended, "s0", new Notices(true));
        DialogApi.getInstance().showRewardNoticeDialog(activity, "s1", new Notices(true));
        waitInTime(() -> events.size() == 2);
        assertEquals(Arrays.asList(null, null), events);
        assertEquals(1, server.getRequests().stream().filter(r -> r.path.equals("/" + NOTICE)).count());

        // The first limited answer shows the limit toast. The repeat with the same scene, after
        // ShadowToast.reset, shows none.
        answer(data.getRoot(), NOTICE, "{\"limitFlag\":1}");
        DialogApi.getInstance().showRewardNoticeDialog(activity, "s2", new Notices(true));
        waitInTime(() -> events.size() == 3);
        assertEquals("今日奖励已达上限|", toast());
        ShadowToast.reset();
        DialogApi.getInstance().showRewardNoticeDialog(activity, "s2", new Notices(true));
        waitInTime(() -> events.size() == 4);
        assertEquals("", toast());

        answer(data.getRoot(), NOTICE, "{\"rewardTitle\":\"奖励\",\"btnDesc\":\"领取\",\"rewardSign\":\"s\"}");
        // Notices(false) makes onNoticeResult return false, so the bean is reported and no dialog
        // shows.
        DialogApi.getInstance().showRewardNoticeDialog(activity, "s3", new Notices(false));
        waitInTime(() -> events.size() == 5);
        settle();
        assertTrue(events.get(4) instanceof RewardNoticeBean);
        assertNull(shown());
    }

    @Test
    public void timerBonusAndExitFailuresReleaseTheCallerWithoutADialog() throws Exception {
        Activity ended = Robolectric.buildActivity(Activity.class).setup().get();
        ended.finish();
        // The three calls finish in any order, so their events are sorted before the comparison.
        // Between them they give one skip, one fail with the reward-info message, and one exit,
        // and no dialog shows.
        DialogApi.getInstance().showTimerBonus(ended, new Bonus(), 1);
        DialogApi.getInstance().showTimerBonus(activity, new Bonus(), 1);
        DialogApi.getInstance().showExitDialog(activity, new Exit());
        waitInTime(() -> events.size() == 3);

        assertEquals(Arrays.asList("exit", "fail 获取奖励信息失败", "skip"), sorted(events));
        assertNull(shown());
    }

    /**
     * Sorts by String.valueOf, so null and non-string events compare too. The copy leaves the list
     * passed in untouched.
     */
    private static List<Object> sorted(List<Object> list) {
        List<Object> copy = new ArrayList<>(list);
        copy.sort((a, b) -> String.valueOf(a).compareTo(String.valueOf(b)));
        return copy;
    }

    private static Dialog shown() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Returns an empty string when no dialog or no such view exists, so the waits can test length
     * without null checks.
     */
    private static String text(int id) {
        TextView view = shown() == null ? null : shown().findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /**
     * Returns the first recorded body on path. When none was made, it throws an AssertionError
     * that names the path.
     */
    private String body(String path) {
        for (PlatformApiServer.Request request : server.getRequests()) {
            if (request.path.equals(path)) {
                return request.body;
            }
        }
        throw new AssertionError("no request to " + path);
    }

    /**
     * Records each callback into events. show is what onNoticeResult returns, letting the dialog
     * show or stopping it.
     */
    private class Notices implements DialogManager.OnRewardNoticeDialogCallback {
        private final boolean show;

        Notices(boolean show) {
            this.show = show;
        }

        @Override
        public void onDialogDismiss() {
            events.add("dismiss");
        }

        @Override
        public void onReward(BonusResultBean bean) {
            events.add(bean);
        }

        @Override
        public boolean onNoticeResult(RewardNoticeBean bean) {
            events.add(bean);
            return show;
        }
    }

    /**
     * Turns each bonus outcome into a string in events, with the fail message appended.
     */
    private class Bonus implements DialogApi.BonusCallback {
        @Override
        public void onSkip() {
            events.add("skip");
        }

        @Override
        public void onSuccess() {
            events.add("success");
        }

        @Override
        public void onFail(String msg) {
            events.add("fail " + msg);
        }
    }

    /**
     * Records which exit dialog button reached the caller.
     */
    private class Exit implements ExitDialog.OnExitCallback {
        @Override
        public void exit() {
            events.add("exit");
        }

        @Override
        public void cancel() {
            events.add("cancel");
        }
    }
}
