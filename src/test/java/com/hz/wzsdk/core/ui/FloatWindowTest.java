/*
 * Builds UiApi's floating windows on a plain activity and checks them through
 * WindowManagerGlobal's list of window views, picking the float by the text it shows. The dynamic
 * configuration is written through config and can be replaced in a test. The static configuration
 * comes from the commonCfg answer once ConfigManager re-initialises. Timers such as the novel
 * rounds run on the main looper, so idleFor advances them without real waiting.
 */
package com.hz.wzsdk.core.ui;

import static com.allalio.ApiData.answer;
import static com.allalio.ApiData.config;
import static com.allalio.ApiData.waitInTime;
import static com.hz.wzsdk.core.api.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.allalio.ApiData;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.core.api.ScreenKit;
import com.hz.wzsdk.core.api.UiApi;
import com.hz.wzsdk.core.bll.ConfigManager;
import com.hz.wzsdk.core.bll.quick.QuickActivity;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.RewardNoticeDialog;
import com.hzappwz.wzsdkzip.R;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** UiApi's floating windows on an activity. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {

    /**
     * Kept with a leading slash to match recorded request paths. substring(1) turns it back into
     * the form answers are registered under.
     */
    private static final String NOTICE = "/app/api/wz/app/value/reward-notice";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private PlatformApiServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = ApiData.start(data.getRoot());
        // Every media source plays as an 800 ms clip with no preparation delay, so any video
        // started under test ends quickly.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The default dynamic configuration has no novel section, which leaves the novel float
        // hidden in the last test.
        dynamic("{\"watchAndClickRVideoTaskNum\":1}");
    }

    @After
    public void tearDown() {
        // Dialogs are closed before the server stops, so none is left open.
        ApiData.closeDialogs();
        server.stop();
    }

    @Test
    public void redFloatIsAddedToTheActivityItsTapOpensTheSdkPageAndItHidesAndGoes() throws Exception {
        BaseWindow red = UiApi.getInstance().buildRedFloat(activity);
        red.show();
        waitInTime(() -> windowShowing("赚钱") != null);
        View view = windowShowing("赚钱");
        assertNotNull(view);
        assertTrue(red.isShown());

        view.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuickActivity.class.getName(), started.getComponent().getClassName());
        // The tap opens QuickActivity with HOME_CULLING as the function option.
        assertEquals("HOME_CULLING", started.getStringExtra(QuickManager.KEY_FUNC_OPT));

        red.hide();
        // Hiding keeps the view in the window list but makes it GONE. After remove, windowShowing
        // no longer finds it.
        assertEquals(View.GONE, view.getVisibility());
        red.show();
        assertTrue(red.isShown());
        red.remove();
        assertFalse(red.isShown());
        assertNull(windowShowing("赚钱"));
    }

    @Test
    public void novelNoticeAsksForTheRewardAtTheEndOfEachRoundAndItsTapDoublesItThroughAVideo() throws Exception {
        // A 1000 ms interval makes the first reward round end quickly, and one video reward is
        // allowed.
        dynamic("{\"watchAndClickRVideoTaskNum\":1,\"novel\":{\"notifyRewardIntervalTime\":1000,\"videoRewardNum\":1}}");
        answer(data.getRoot(), NOTICE.substring(1), "{\"rewardTitle\":\"阅读奖励\",\"currencyType\":1,\"rewardGold\":50,\"gold\":550}");

        BaseWindow novel = UiApi.getInstance().buildNovelFloat(activity);
        novel.show();
        waitInTime(() -> texts(windowShowing("可领红包")).contains("可领红包"));
        // The first reward-notice request at the end of a round carries scene NovelTimeReward#1.
        assertEquals("NovelTimeReward#1", new JSONObject(server.getRequests().stream()
                .filter(r -> r.path.equals(NOTICE)).findFirst().get().body).getString("sceneParam"));

        windowShowing("可领红包").performClick();
        waitInTime(() -> ShadowDialog.getLatestDialog() instanceof RewardNoticeDialog);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The tap goes through a video and then asks for the reward again with scene
        // NOVELREADVIEDOREWARD#1.
        assertTrue(server.getRequests().stream().anyMatch(r -> r.path.equals(NOTICE) && r.body.contains("NOVELREADVIEDOREWARD#1")));
    }

    @Test
    public void aRemovedNovelNoticeStopsCountingItsRounds() throws Exception {
        dynamic("{\"watchAndClickRVideoTaskNum\":1,\"novel\":{\"notifyRewardIntervalTime\":5000,\"videoRewardNum\":3}}");
        answer(data.getRoot(), NOTICE.substring(1), "{\"rewardTitle\":\"阅读奖励\",\"currencyType\":1,\"rewardGold\":50,\"gold\":550}");
        // The window views that exist before the float is shown, so that the float's view can be
        // found as the one new view.
        List<View> others = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        BaseWindow novel = UiApi.getInstance().buildNovelFloat(activity);
        novel.show();
        View view = WindowManagerGlobal.getInstance().getWindowViews().stream().filter(v -> !others.contains(v)).findFirst().get();
        // "+50金币" appears once the notice answer's rewardGold of 50 has been shown.
        waitInTime(() -> texts(view).contains("+50金币"));
        TextView rounds = view.findViewById(R.id.tv_novel_countdown);

        novel.remove();
        String counted = rounds.getText().toString();
        // Six seconds is more than the 5000 ms interval, so an unchanged countdown shows the
        // removed float's timer has stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals(counted, rounds.getText().toString());
    }

    @Test
    public void configurationCanKeepTheFloatsAway() throws Exception {
        BaseWindow novel = UiApi.getInstance().buildNovelFloat(activity);
        novel.show();
        // Under the default dynamic configuration, without a novel section, the novel float does
        // not appear.
        assertFalse(novel.isShown());

        answer(data.getRoot(), "app/api/wz/commonCfg", "{\"showRedFloat\":false}");
        ConfigManager.getInstance().init();
        waitInTime(() -> !ConfigManager.getInstance().getStaticConfig().isShowRedFloat());
        // showRedFloat false blocks only the new red float. The older red float is still built.
        assertNull(UiApi.getInstance().buildNewRedFloat(activity));
        assertNotNull(UiApi.getInstance().buildRedFloat(activity));

        dynamic("{\"game\":{\"isSDKEnter\":0}}");
        // isSDKEnter 0 in the game section blocks the older red float as well.
        assertNull(UiApi.getInstance().buildRedFloat(activity));
    }

    /** Gives the app the dynamic configuration whose appIn part is appIn. */
    private void dynamic(String appIn) throws Exception {
        config(data.getRoot(), "{\"appIn\":" + appIn + "}");
    }

    /** The visible floating window view that shows text, or null. */
    private static View windowShowing(String text) {
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            // Hidden or removed views can still sit in the global list, so only visible, attached
            // views count.
            if (view.getVisibility() == View.VISIBLE && view.isAttachedToWindow() && texts(view).contains(text)) {
                return view;
            }
        }
        return null;
    }
}
