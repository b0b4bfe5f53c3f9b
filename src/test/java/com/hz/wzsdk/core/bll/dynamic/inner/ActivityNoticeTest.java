/*
 * Tests the activity notices that InnerActivityManager starts over the game activity. RxJava's
 * computation scheduler is replaced by a TestScheduler, so the tests move time by hand. Each test
 * serves an activitynotificationbar config, marks the app idle, starts the first timer and
 * advances the clock. It then checks the notice float or the task-list requests the server
 * recorded.
 */
package com.hz.wzsdk.core.bll.dynamic.inner;

import static com.allalio.ApiData.answer;
import static com.allalio.ApiData.config;
import static com.allalio.ApiData.floatShown;
import static com.allalio.ApiData.settle;
import static com.allalio.ApiData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hz.wzsdk.core.bll.AppEventManager;
import com.hzappwz.wzsdkzip.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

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
import server.PlatformApiServer;

/** The in-app activity notices that the game activity starts. */
@RunWith(RobolectricTestRunner.class)
public class ActivityNoticeTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private PlatformApiServer server;
    /**
     * A virtual clock: work on the computation scheduler runs only when advanceTimeBy moves it.
     */
    private final TestScheduler clock = new TestScheduler();
    private Cocos2dxActivity game;

    @Before
    public void setUp() throws Exception {
        server = new PlatformApiServer(data.getRoot());
        // Started at the app's base_url, so the SDK's requests reach this server.
        server.start(RuntimeEnvironment.getApplication().getString(R.string.base_url));
        // From here on, every computation scheduler asked for is the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        game = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        game.finish();
        // Resetting removes the scheduler handler, so later tests get real schedulers.
        RxJavaPlugins.reset();
        server.stop();
    }

    @Test
    public void theFirstNoticeShowsOverTheGameTwoMinutesAfterItStarts() throws Exception {
        config(data.getRoot(), "{\"appIn\":{\"activitynotificationbar\":{\"activityNotificationBarRemindTime\":60000,"
                + "\"activityNotificationBarMaxNum\":3,\"activityNotificationBarTime\":5000,\"topicScheme\":[{\"schemeNum\":6}]}}}");
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);

        // What the game activity starts behind its signature check.
        InnerActivityManager.getInstance().startFirstTimer(game);
        // 110 seconds is short of two minutes, so nothing shows yet. Eleven more reach 121 and the
        // notice appears.
        clock.advanceTimeBy(110, TimeUnit.SECONDS);
        // Idling the main looper runs what the timer posted to it before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(noticeShown());

        clock.advanceTimeBy(11, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(noticeShown());
    }

    @Test
    public void taskNoticesWithNoTaskToTellAskForTheTaskListOnceEachAndLeaveTheAppIdle() throws Exception {
        config(data.getRoot(), "{\"appIn\":{\"activitynotificationbar\":{\"activityNotificationBarRemindTime\":60000,"
                + "\"activityNotificationBarMaxNum\":3,\"activityNotificationBarTime\":5000,"
                + "\"topicScheme\":[{\"schemeNum\":1},{\"schemeNum\":2}]}}}");
        // An empty task list answer gives these notices nothing to tell.
        answer(data.getRoot(), "app/api/wz/task/v2/list", "{}");
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);

        InnerActivityManager.getInstance().startFirstTimer(game);
        clock.advanceTimeBy(121, TimeUnit.SECONDS);
        // Stops once the app is idle again after at least one ask, or once more than two asks show
        // a repeat.
        waitFor(() -> AppEventManager.INSTANCE.isIdle() && taskListAsks() > 0 || taskListAsks() > 2);
        // settle lets any further asks land before the count is checked.
        settle();

        // Two schemes, two asks: each scheme asks once and none asks again.
        assertEquals(2, taskListAsks());
        assertTrue(AppEventManager.INSTANCE.isIdle());
    }

    private long taskListAsks() {
        return server.getRequests().stream().filter(r -> r.path.equals("/app/api/wz/task/v2/list")).count();
    }

    /**
     * Whether the float with the notice image is on screen.
     */
    private static boolean noticeShown() {
        return floatShown(R.id.hzwz_core_notice_image);
    }
}
