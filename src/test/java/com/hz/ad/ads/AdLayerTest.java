/*
 * Drives the SDK's splash and reward video ads end to end against the platform API server that
 * ApiData starts, in a plain Robolectric activity. Recorder listeners append the name of each
 * callback to a shared events list. Each test overrides one callback to act, such as showing the
 * ad once it has loaded, then waits with waitInTime, whose moving looper clock lets the ad's timed
 * steps run out. The tests check the exact order of callbacks, that statistics are posted and that
 * an empty id fails the load.
 */
package com.hz.ad.ads;

import static com.allalio.ApiData.waitInTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.allalio.ApiData;
import com.hz.ad.sdk.api.reward.OnHZRewardVideoListener;
import com.hz.ad.sdk.api.splash.OnHZSplashListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.wzsdk.core.ad.AdConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.PlatformApiServer;

@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private PlatformApiServer server;
    private Activity activity;
    /**
     * The recorders fill this in callback order and the tests check it as a whole, so any extra
     * callback fails a test.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ApiData.start(data.getRoot());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void splashWithTheConfiguredIdLoadsShowsIntoTheContainerAndCloses() throws Exception {
        final FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        final HZSplashAd splash = new HZSplashAd(activity, AdConfig.mAdConfigBean.getSplashID(), "splash_test");
        // The override replaces the recorder's own method, so it records "loaded" itself before
        // showing the splash in the container.
        splash.setListener(new SplashRecorder() {
            @Override
            public void onSplashLoaded(boolean isCache) {
                events.add("loaded");
                splash.show(container);
            }
        });

        splash.load();
        waitInTime(() -> events.contains("closed"));

        // Comparing the exact list also shows that no skip, click or failure callback came.
        assertEquals(Arrays.asList("loaded", "shown", "closed"), events);
    }

    @Test
    public void rewardVideoCallsBackInOrderAndPostsItsStatistics() throws Exception {
        final HZRewardVideoAd video = new HZRewardVideoAd(activity, AdConfig.mAdConfigBean.getRewardID(), "reward_test", 0);
        video.setListener(new RewardRecorder() {
            @Override
            public void onRewardVideoLoaded() {
                events.add("loaded");
                video.show(activity, "reward_test");
            }
        });

        video.load();
        // Waiting on both conditions keeps the statistics check from racing the close callback.
        waitInTime(() -> events.contains("closed") && statisticsArrived());

        // Removing the first "complete", if there is one, leaves its presence and position
        // unchecked, since only shown, reward and closed are ordered.
        events.remove("complete");
        assertEquals(Arrays.asList("loaded", "shown", "reward", "closed"), events);
        assertTrue(statisticsArrived());
    }

    @Test
    public void emptyIdReachesLoadFailedWithAnError() throws Exception {
        final List<HZAdError> errors = new ArrayList<>();
        // An empty ad id is expected to end in exactly one load failure.
        HZRewardVideoAd video = new HZRewardVideoAd(activity, "", "reward_test", 0);
        video.setListener(new RewardRecorder() {
            @Override
            public void onRewardVideoLoadFailed(HZAdError error) {
                errors.add(error);
            }
        });

        video.load();
        waitInTime(() -> !errors.isEmpty());

        assertEquals(1, errors.size());
        // The overridden failure callback records into errors, not events, so an empty events list
        // means no other callback, such as loaded, came.
        assertTrue(events.isEmpty());
    }

    /**
     * Statistics count as arrived once an ad-act-stat request body contains "reward_test", the
     * name the video was created and shown with.
     */
    private boolean statisticsArrived() {
        for (PlatformApiServer.Request request : server.getRequests()) {
            if (request.path.equals("/ad/api/wz/pad/v2/ad-act-stat") && request.body.contains("reward_test")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records every splash callback by name; tests subclass it to act on one callback.
     */
    private class SplashRecorder implements OnHZSplashListener {
        @Override
        public void onSplashLoaded(boolean isCache) {
            events.add("loaded");
        }

        @Override
        public void onSplashLoadFailed(HZAdError error) {
            events.add("loadFailed");
        }

        @Override
        public void onSplashShown(HZAdInfo info) {
            events.add("shown");
        }

        @Override
        public void onSplashShowFailed(HZAdError error) {
            events.add("showFailed");
        }

        @Override
        public void onSplashClicked() {
            events.add("clicked");
        }

        @Override
        public void onSplashSkip() {
            events.add("skip");
        }

        @Override
        public void onSplashClosed() {
            events.add("closed");
        }
    }

    /**
     * Records every reward video callback by name, including playError, which the reward test's
     * expected order does not allow.
     */
    private class RewardRecorder implements OnHZRewardVideoListener {
        @Override
        public void onRewardVideoLoaded() {
            events.add("loaded");
        }

        @Override
        public void onRewardVideoLoadFailed(HZAdError error) {
            events.add("loadFailed");
        }

        @Override
        public void onRewardVideoShown(HZAdInfo info) {
            events.add("shown");
        }

        @Override
        public void onRewardVideoShowFailed(HZAdError error) {
            events.add("showFailed");
        }

        @Override
        public void onRewardVideoPlayComplete() {
            events.add("complete");
        }

        @Override
        public void onRewardVideoPlayError() {
            events.add("playError");
        }

        @Override
        public void onRewardVideoClicked() {
            events.add("clicked");
        }

        @Override
        public void onReward() {
            events.add("reward");
        }

        @Override
        public void onRewardVideoClosed() {
            events.add("closed");
        }
    }
}
