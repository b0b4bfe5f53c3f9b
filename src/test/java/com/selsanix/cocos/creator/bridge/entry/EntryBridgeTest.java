/*
 * Calls the static methods of HZWzEntryJSBridge the way game script does, then checks what they
 * cause through Robolectric: intents that are started, which are built into a QuickActivity to
 * find its single page fragment; views that floats add to the game activity's window; and requests
 * that reach PlatformApiServer. Each test gets a new temporary data folder, a server answering
 * from it and a freshly set up Cocos2dxActivity for floats to attach to. The server is stopped
 * after each test.
 */
package com.selsanix.cocos.creator.bridge.entry;

import static com.allalio.ApiData.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import androidx.fragment.app.Fragment;

import com.allalio.ApiData;
import com.hz.bdnew.sdk.ui.fragments.BdNewMainFragment;
import com.hz.bqgame.sdk.ui.fragments.BqGameMainFragment;
import com.hz.mobile.game.sdk.ui.fragments.home.GameHomeFragment;
import com.hz.moko.sdk.ui.fragment.home.MokoHomeFragment;
import com.hz.novel.sdk.ui.fragments.NovelMainFragment;
import com.hz.video.sdk.VideoMainFragment;
import com.hz.wzearn.sdk.ui.fragment.home.EarnHallFragment;
import com.hz.wzsdk.core.bll.quick.QuickActivity;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.ui.fragments.home.HomeFragment;
import com.hz.wzsdk.ui.ui.fragments.withdrawal.WithdrawalFragment;
import com.selsanix.cocos.creator.bridge.HZWzEntryJSBridge;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import server.PlatformApiServer;

@RunWith(RobolectricTestRunner.class)
public class EntryBridgeTest {

    /**
     * The float type number that showFloat, setFloatPosition and removeFloat take; the value 99 in
     * a later test stands for a type the bridge does not know.
     */
    private static final int ENTRANCE = HZWzEntryHelper.FloatType.ENTRANCE.indexOf();

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private PlatformApiServer server;
    private ActivityController<Cocos2dxActivity> game;

    @Before
    public void setUp() throws Exception {
        // The server's answers come from this test's own temporary folder, so config written by
        // one test cannot reach the next.
        server = ApiData.start(data.getRoot());
        game = Robolectric.buildActivity(Cocos2dxActivity.class).setup();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void scriptOpensAnSdkPageInTheSdkActivity() {
        // A known page name should start QuickActivity with exactly one fragment, here a
        // WithdrawalFragment.
        HZWzEntryJSBridge.openWZSdk("WITHDRAWAL");

        assertTrue(pageOf(nextStarted()) instanceof WithdrawalFragment);
    }

    @Test
    public void scriptOpensTheSdkOnTheCullingTabOfItsHome() {
        // With no name, the test expects HomeFragment with an int-array path of exactly {1} under
        // QuickManager.KEY_PATH.
        HZWzEntryJSBridge.openWZSdk();

        Fragment page = pageOf(nextStarted());
        assertTrue(page instanceof HomeFragment);
        assertArrayEquals(new int[]{1}, page.getArguments().getIntArray(QuickManager.KEY_PATH));
    }

    @Test
    public void scriptOpensTheMainPagesOfTheContentModules() throws Exception {
        ApiData.config(data.getRoot(), "{}");
        String[] names = {"EARN_HALL", "NOVEL", "VIDEO", "BQGAME", "GAME", "MOKO", "NEWS"};
        Class<?>[] pages = {EarnHallFragment.class, NovelMainFragment.class, VideoMainFragment.class,
                BqGameMainFragment.class, GameHomeFragment.class, MokoHomeFragment.class, BdNewMainFragment.class};
        // names[i] is paired with pages[i] by index, so both arrays must keep the same length and
        // order.
        for (int i = 0; i < names.length; i++) {
            HZWzEntryJSBridge.openWZSdk(names[i]);
            ActivityController<QuickActivity> sdk = Robolectric.buildActivity(QuickActivity.class, nextStarted()).setup();
            // Advances the main looper's clock by one second, so tasks the page posts with a delay
            // of up to that run before its fragment is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(names[i], pages[i].isInstance(sdk.get().getSupportFragmentManager().getFragments().get(0)));
            // Each QuickActivity is destroyed before the next module opens, so every round starts
            // with none alive.
            sdk.pause().stop().destroy();
        }
    }

    @Test
    public void scriptShowsMovesAndRemovesAFloatOnTheGame() throws Exception {
        HZWzEntryJSBridge.showFloat(ENTRANCE);
        HZWzEntryJSBridge.setFloatPosition(ENTRANCE, 10, 20);
        idle();
        // The position is set before idling, so the single float must already carry x = 10 and y =
        // 20 in its window layout params.
        List<View> floats = floatsOn(game.get());
        assertEquals(1, floats.size());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) floats.get(0).getLayoutParams();
        assertEquals(10, params.x);
        assertEquals(20, params.y);

        HZWzEntryJSBridge.removeFloat(ENTRANCE);
        idle();
        assertTrue(floatsOn(game.get()).isEmpty());
    }

    @Test
    public void floatsAreOnePerKnownTypeAndPagesNeedAName() throws Exception {
        // Two shows of the same type, one show of an unknown type, a remove and a show again must
        // leave exactly one float, and an empty page name must start no activity.
        HZWzEntryJSBridge.showFloat(ENTRANCE);
        HZWzEntryJSBridge.showFloat(ENTRANCE);
        HZWzEntryJSBridge.showFloat(99);
        HZWzEntryJSBridge.removeFloat(ENTRANCE);
        HZWzEntryJSBridge.showFloat(ENTRANCE);
        HZWzEntryJSBridge.openWZSdk("");
        idle();

        assertEquals(1, floatsOn(game.get()).size());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void floatsFollowTheGameWhenItsActivityIsMadeAnew() throws Exception {
        HZWzEntryJSBridge.showFloat(ENTRANCE);
        idle();
        // The first activity is destroyed and a new one built; the later showFloat must put its
        // float on the new activity.
        game.pause().stop().destroy();
        Activity again = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();

        HZWzEntryJSBridge.showFloat(ENTRANCE);
        idle();

        assertEquals(1, floatsOn(again).size());
    }

    @Test
    public void everySecondPageChangeShowsThePageAdOfTheDynamicConfig() throws Exception {
        // With intervalNum 2, the first page change posts no ad stat and the second does; idle is
        // enough to show the absence, while the post is waited for with ApiData.waitFor.
        ApiData.config(data.getRoot(), "{\"appIn\":{\"page\":{\"intervalNum\":2,\"showInterstitialAdNum\":1}}}");

        HZWzEntryJSBridge.addPageChangeTimes();
        idle();
        assertFalse(pageAdStat());
        HZWzEntryJSBridge.addPageChangeTimes();
        waitFor(this::pageAdStat);
        assertTrue(pageAdStat());
    }

    private boolean pageAdStat() {
        return ApiData.posted(server, "/ad/api/wz/pad/v2/ad-act-stat", "\"placeId\":\"page_switch\"");
    }

    private static Intent nextStarted() {
        // Robolectric removes the intent it returns, so each call gives the next started activity
        // and null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Fragment pageOf(Intent intent) {
        assertEquals(QuickActivity.class.getName(), intent.getComponent().getClassName());
        QuickActivity activity = Robolectric.buildActivity(QuickActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        // Exactly one fragment is expected; a second fragment would fail here rather than hide
        // behind get(0).
        assertEquals(1, pages.size());
        return pages.get(0);
    }

    /** The views that floats added to the activity's window manager. */
    private static List<View> floatsOn(Activity activity) {
        // Walks every root view WindowManagerGlobal holds and keeps those whose context is the
        // activity, other than the activity's own decor view; with one float shown the roots are
        // the decor and the float, giving a list of one.
        List<View> views = new ArrayList<>();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View view = windows.getRootView(name);
            if (view != activity.getWindow().getDecorView() && view.getContext() == activity) {
                views.add(view);
            }
        }
        return views;
    }

    /**
     * Ten rounds of idling with 20 ms sleeps, about 200 ms in all, give work on other threads time
     * to post back to the main looper, which a single idle would return before.
     */
    private static void idle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

}
