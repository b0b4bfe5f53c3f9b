/*
 * Shows the reward notice through DialogApi, whose content comes from the reward-notice answer
 * written by notice(), and taps its single button. preCondType 2 with button text goes through a
 * video and then the get-reward claim. Type 3 opens the share panel. An empty button text makes a
 * plain button that only closes the dialog. The callback records, in order, the notice bean, any
 * reward bean and the dismissal. tapButton spaces taps more than three seconds apart, because the
 * button ignores quicker ones.
 */
package com.hz.wzsdk.core.ui;

import static com.allalio.ApiData.answer;
import static com.allalio.ApiData.config;
import static com.allalio.ApiData.settle;
import static com.allalio.ApiData.waitInTime;
import static com.hz.wzsdk.core.api.ScreenKit.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.allalio.ApiData;
import com.hz.wzsdk.core.ad.NativeExpressPrelaodAd;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.ScreenKit;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.ui.dialog.RewardNoticeDialog;
import com.hz.wzsdk.core.ui.dialog.ShareDialog;
import com.hzappwz.wzsdkzip.R;

import java.time.Duration;
import java.util.ArrayList;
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
import server.PlatformApiServer;

/** The reward notice's button: a second reward through a reward video, a share, or a plain claim. */
@RunWith(RobolectricTestRunner.class)
public class RewardNoticeDialogTest {

    /**
     * Recorded request paths start with "/". substring(1) gives the form used to register the
     * answer.
     */
    private static final String CLAIM = "/app/api/wz/app/value/get-reward";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private PlatformApiServer server;
    private Activity activity;
    /**
     * Holds strings and beans alike, so the assertions can check both the order and the payload.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * Static so the three-second gap also holds across tests, since JUnit creates a new instance
     * for each test.
     */
    private static long lastTap;

    @Before
    public void setUp() throws Exception {
        server = ApiData.start(data.getRoot());
        // Every media source is an 800 ms clip with no preparation delay, so the reward video
        // finishes quickly.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The dynamic configuration allows one reward video in each round of the video rotation.
        config(data.getRoot(), "{\"appIn\":{\"watchAndClickRVideoTaskNum\":1}}");
    }

    @After
    public void tearDown() {
        ApiData.closeDialogs();
        server.stop();
    }

    @Test
    public void videoButtonClaimsTheSecondRewardAfterTheVideoAndTellsTheCaller() throws Exception {
        answer(data.getRoot(), CLAIM.substring(1), "{\"currencyType\":1,\"showRewardGold\":\"500\"}");
        Dialog dialog = notice(2, "看视频翻倍");

        tapButton(dialog);
        waitInTime(() -> events.contains("dismiss"));

        // The claim carries the rewardSign "n1" from the notice answer.
        assertEquals("n1", new JSONObject(body(CLAIM)).getString("rewardSign"));
        assertEquals("VIDEO", new JSONObject(body("/app/api/wz/task/report")).getString("taskKey"));
        // Index 1, because onNoticeResult adds the notice bean first and the reward bean comes
        // second.
        assertEquals("500", ((BonusResultBean) events.get(1)).getShowRewardGold());
        assertTrue(toast(), toast().contains("+500金币"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failedShareAndFailedClaimPayNothingAndAPlainButtonOnlyCloses() throws Exception {
        // No share config is answered here, so the share fails, and the notice must stay open.
        Dialog share = notice(3, "分享再领");
        tapButton(share);
        waitInTime(() -> toast().contains("分享失败"));
        assertTrue(share.isShowing());
        share.dismiss();

        Dialog video = notice(2, "看视频翻倍");
        tapButton(video);
        // No claim answer is registered, so the claim request fails. settle lets its handling
        // finish before checking that the notice stayed open.
        waitInTime(() -> server.getRequests().stream().anyMatch(r -> r.path.equals(CLAIM)));
        settle();
        assertTrue(video.isShowing());
        video.dismiss();

        Dialog plain = notice(2, "");
        // An empty btnDesc turns the button into "直接领取".
        assertEquals("直接领取", ((TextView) plain.findViewById(R.id.tv_earn_again)).getText().toString());
        tapButton(plain);
        assertFalse(plain.isShowing());
        // The single claim comes from the video step. The plain button sends none.
        assertEquals(1, server.getRequests().stream().filter(r -> r.path.equals(CLAIM)).count());
        assertFalse(events.stream().anyMatch(e -> e instanceof BonusResultBean));
    }

    @Test
    public void shareButtonShowsTheSharePanelOverTheNotice() throws Exception {
        answer(data.getRoot(), "app/api/wz/app/share/cfg", "{\"appId\":5,\"shareUrl\":\"https://s.example/i\",\"shareTitle\":\"Play\"}");
        Dialog notice = notice(3, "分享再领");
        tapButton(notice);
        waitInTime(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);

        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The share panel opens over the notice without dismissing it.
        assertTrue(notice.isShowing());
    }

    @Test
    public void aFeedAdOfThePoolShowsUnderTheNotice() throws Exception {
        // The game activity fills the pool of feed ads when it is created.
        NativeExpressPrelaodAd.instance.onCreate(activity);
        notice(2, "");
        // An ad stat with placeId pop_bottom and a showNum field shows that a feed ad from the
        // pool was displayed under the notice.
        waitInTime(() -> server.getRequests().stream().anyMatch(r -> r.path.equals("/ad/api/wz/pad/v2/ad-act-stat")
                && r.body.contains("\"placeId\":\"pop_bottom\"") && r.body.contains("showNum")));

        assertTrue(server.getRequests().stream().anyMatch(r -> r.path.equals("/ad/api/wz/pad/v2/ad-act-stat")
                && r.body.contains("\"placeId\":\"pop_bottom\"") && r.body.contains("showNum")));
    }

    /** Taps the notice's button; the button drops a tap within 3 s of the last tap on a button of its id. */
    private static void tapButton(Dialog dialog) throws Exception {
        // Example: if the last tap was 1000 ms ago, this sleeps 2100 ms. A first tap, with lastTap
        // 0, does not sleep at all.
        Thread.sleep(Math.max(0, lastTap + 3100 - System.currentTimeMillis()));
        // Also moves the main looper's clock past the gap, so the debounce is passed whether it
        // reads real time or the looper's time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        dialog.findViewById(R.id.ll_witch_video).performClick();
        lastTap = System.currentTimeMillis();
    }

    /** Shows a reward notice of the condition type and button text, as the SDK does after a task. */
    private Dialog notice(int preCondType, String btnDesc) throws Exception {
        answer(data.getRoot(), "app/api/wz/app/value/reward-notice", "{\"rewardTitle\":\"任务完成\",\"btnDesc\":\"" + btnDesc
                + "\",\"preCondType\":" + preCondType + ",\"currencyType\":1,\"gold\":1500,\"rewardGold\":500,\"rewardSign\":\"n1\"}");
        // The latest dialog before the call, so the wait below only ends when a new
        // RewardNoticeDialog appears.
        final Dialog before = ShadowDialog.getLatestDialog();
        DialogApi.getInstance().showRewardNoticeDialog(activity, "task_done", new DialogManager.OnRewardNoticeDialogCallback() {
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
                return true;
            }
        });
        waitInTime(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof RewardNoticeDialog);
        return ShadowDialog.getLatestDialog();
    }

    private String body(String path) {
        for (PlatformApiServer.Request request : server.getRequests()) {
            if (request.path.equals(path)) {
                return request.body;
            }
        }
        // Fails the test outright when no request reached the path, rather than returning null.
        throw new AssertionError("no request to " + path);
    }
}
