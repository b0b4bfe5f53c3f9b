/*
 * Checks the culling tab of the home page with its own server set-up instead of EarnPageTestBase,
 * calling ApiData's static helpers with the data folder. One test launches through LaunchApi from
 * a plain activity and builds the QuickActivity that activity started; the others go through
 * EarnPages.open. Between them they cover the entry grid, the recommendation block, and the
 * header's reaction to a null user dispatch. They also cover the cap on entries, the error view
 * when user info fails, and the play-list reward tip.
 */
package com.hz.wzsdk.ui.home;

import static com.allalio.ApiData.answer;
import static com.allalio.ApiData.waitInTime;
import static com.hz.wzsdk.ui.tasks.EarnPages.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allalio.ApiData;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.wzsdk.core.api.LaunchApi;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.quick.QuickActivity;
import com.hz.wzsdk.ui.tasks.EarnPages;
import com.hz.wzsdk.ui.ui.fragments.home.HomeFragment;
import com.hz.wzsdk.ui.ui.fragments.home.culling.CullingFragment;
import com.hzappwz.wzsdkzip.R;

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
public class HomeCullingTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private PlatformApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiData.start(data.getRoot());
        // Every test starts with user info answered; the entry-cap test deletes this answer file
        // to make the request fail.
        answer(data.getRoot(), "user/api/wz/user/user-info", "{\"userName\":\"Ann\",\"userId\":\"u7\"}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launchApiOpensHomeOnTheCullingTabWithItsEntriesAndRecommendations() throws Exception {
        answer(data.getRoot(), "app/api/wz/enter/list", "{\"funcList\":[{\"title\":\"Shake\",\"funcType\":2,\"funcOpt\":\"OPEN_SHAKE_ACT\"}]}");
        answer(data.getRoot(), "app/api/wz/app/rec-list", "{\"list\":[{\"appName\":\"Puzzle\"}]}");

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        LaunchApi.getInstance().startWzSingle(game, LaunchApi.LaunchEnum.CULLING);
        // The host is built from the intent the launcher activity started, which is how
        // LaunchApi's call reaches the page.
        QuickActivity host = Robolectric.buildActivity(QuickActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        waitInTime(() -> EarnPages.page(host, CullingFragment.class) != null);
        View page = EarnPages.page(host, CullingFragment.class).getView();
        RecyclerView quick = page.findViewById(R.id.rv_culling_quick);
        // Waits for one bound entry and the recommendation block, both filled from the two answers
        // above.
        waitInTime(() -> quick.getChildCount() == 1 && page.findViewById(R.id.layout_recommond).isShown());

        // Item 1 of the home pager is expected to be the culling tab when launched with CULLING.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) EarnPages.page(host, HomeFragment.class).getView()
                .findViewById(R.id.nsv_home)).getCurrentItem());
        assertEquals("Shake", texts(quick.getChildAt(0)).trim());
        assertTrue(texts(page.findViewById(R.id.layout_recommond)).contains("Puzzle"));

        // a logout's dispatch clears the header
        waitInTime(() -> "Ann".equals(((TextView) page.findViewById(R.id.tv_username)).getText().toString()));
        // A null dispatch clears the user name and user id synchronously, so the assertions below
        // run without waiting.
        MineInfoDispatcher.getInstance().dispatchMineInfo(null);
        assertEquals("", ((TextView) page.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("", ((TextView) page.findViewById(R.id.ctv_userid)).getText().toString());
    }

    @Test
    public void aClaimedJackpotLeavesTheEntriesAndPastFifteenTheLastCellIsMore() throws Exception {
        // Answers are JSON files named after the path under the data folder; removing this one
        // makes user info fail, so the page shows its retry text.
        new java.io.File(data.getRoot(), "user/api/wz/user/user-info.json").delete();
        // Marks the jackpot as claimed for today, so its entry is left out and E1 becomes the
        // first cell.
        TodaySpUtils.putBoolean("OPEN_MILLION_JACKPOT", true);
        StringBuilder entries = new StringBuilder("{\"funcList\":[{\"title\":\"Pot\",\"funcOpt\":\"OPEN_MILLION_JACKPOT\"}");
        // With the pot entry dropped, 16 entries remain; the grid holds 15, and a cell showing the
        // more text is expected once position 14 is bound.
        for (int i = 1; i <= 16; i++) {
            entries.append(",{\"title\":\"E").append(i).append("\"}");
        }
        answer(data.getRoot(), "app/api/wz/enter/list", entries + "]}");

        QuickActivity host = EarnPages.open("HOME_CULLING");
        waitInTime(() -> EarnPages.page(host, CullingFragment.class) != null);
        View page = EarnPages.page(host, CullingFragment.class).getView();
        RecyclerView quick = page.findViewById(R.id.rv_culling_quick);
        waitInTime(() -> quick.getAdapter().getItemCount() > 0 && EarnPages.shown(page, "加载失败，点击重试") != null);

        assertEquals(15, quick.getAdapter().getItemCount());
        assertEquals("E1", texts(quick.getChildAt(0)).trim());
        // Scrolling binds position 14, the fifteenth cell, before its text is searched.
        quick.scrollToPosition(14);
        waitInTime(() -> EarnPages.shown(quick, "更多") != null);
        assertTrue(EarnPages.shown(quick, "更多") != null);
        assertTrue(EarnPages.shown(page, "加载失败，点击重试") != null);
    }

    @Test
    public void aShortRewardTipOfThePlayListShowsOnThePage() throws Exception {
        answer(data.getRoot(), "app/api/wz/app/v2/playing-list", "{\"rewardTip\":\"Play for 1 yuan\"}");

        QuickActivity host = EarnPages.open("HOME_CULLING");
        waitInTime(() -> EarnPages.page(host, CullingFragment.class) != null);
        View page = EarnPages.page(host, CullingFragment.class).getView();
        waitInTime(() -> EarnPages.shown(page, "Play for 1 yuan") != null);

        assertTrue(EarnPages.shown(page, "Play for 1 yuan") != null);
    }
}
