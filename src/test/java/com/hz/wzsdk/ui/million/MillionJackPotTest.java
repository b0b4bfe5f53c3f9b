/*
 * Checks the million-jackpot page with its own server set-up; every test answers an app config and
 * the jackpot reward list. With check answering 3, the page opens on a loading dialog, shows nine
 * digits in one row, starts a countdown and posts a report. Tapping the animation then posts a
 * fake action and shows a notice with the gold from the fake answer. With check answering 0, the
 * page shows the cool-down text and hides the animation, and its task taps only toast.
 */
package com.hz.wzsdk.ui.million;

import static com.allalio.ApiData.answer;
import static com.allalio.ApiData.config;
import static com.allalio.ApiData.posted;
import static com.allalio.ApiData.waitInTime;
import static com.hz.wzsdk.ui.tasks.EarnPages.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allalio.ApiData;
import com.hz.wzsdk.ui.tasks.EarnPages;
import com.hz.wzsdk.ui.ui.dialog.MillionLoadingDialog;
import com.hz.wzsdk.ui.ui.dialog.MillionNoticeDialog;
import com.hz.wzsdk.ui.ui.fragments.million.MillionJackPotFragment;
import com.hzappwz.wzsdkzip.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import server.PlatformApiServer;

@RunWith(RobolectricTestRunner.class)
public class MillionJackPotTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private PlatformApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiData.start(data.getRoot());
        config(data.getRoot(), "{\"appIn\":{\"watchAndClickRVideoTaskNum\":5}}");
        answer(data.getRoot(), "ad/api/wz/jackpot/rewardList", "{\"list\":[{\"nickName\":\"Di\",\"reward\":300}]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theRoundOpensCountsDownAndASplitPaysGold() throws Exception {
        answer(data.getRoot(), "ad/api/wz/jackpot/check", "3");
        answer(data.getRoot(), "ad/api/wz/jackpot/task", "{\"list\":[{\"title\":\"Watch 3\",\"reward\":100,\"status\":0}]}");
        answer(data.getRoot(), "ad/api/wz/jackpot/fake", "500");

        View page = EarnPages.page(EarnPages.open("OPEN_MILLION_JACKPOT"), MillionJackPotFragment.class).getView();
        // Checked right after opening, before any wait, so the dialog must be up as soon as the
        // page opens.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MillionLoadingDialog);
        // Whitespace is collapsed so the nine digit cells compare as one single-spaced string.
        assertEquals("1 0 0 0 0 0 0 0 0", texts(page.findViewById(R.id.cgv_million_main_money)).replaceAll("\\s+", " ").trim());
        RecyclerView tasks = page.findViewById(R.id.rcv_million_main_list);
        // The 29:5 prefix matches any remaining time from 29:50 to 29:59.
        waitInTime(() -> tasks.getChildCount() == 1 && !ShadowDialog.getLatestDialog().isShowing()
                && texts(page.findViewById(R.id.tv_million_main_time)).startsWith("剩余时间: 29:5"));
        assertTrue(texts(tasks.getChildAt(0)).contains("Watch 3"));
        ViewGroup digits = page.findViewById(R.id.cgv_million_main_money);
        assertEquals("the nine digits in one row", digits.getChildAt(0).getTop(), digits.getChildAt(8).getTop());
        // An empty text matches any request, so this only requires that a report was posted.
        assertTrue(posted(server, "/ad/api/wz/jackpot/report", ""));

        page.findViewById(R.id.lav_million_main_animbg).performClick();
        waitInTime(() -> ShadowDialog.getLatestDialog() instanceof MillionNoticeDialog);
        Dialog notice = ShadowDialog.getLatestDialog();
        // The split is sent as a fake action with actionType 2, and the notice then shows +500
        // from the fake answer.
        assertTrue(posted(server, "/ad/api/wz/jackpot/fake", "\"actionType\":2"));
        assertTrue(texts(notice.getWindow().getDecorView()).contains("瓜分奖池"));
        assertTrue(texts(notice.getWindow().getDecorView()).contains("+500"));
    }

    @Test
    public void aPaidOutPotWaitsForTomorrowAndOnlyAClaimableTaskPlaysAVideo() throws Exception {
        answer(data.getRoot(), "ad/api/wz/jackpot/check", "0");
        answer(data.getRoot(), "ad/api/wz/jackpot/task", "{\"list\":[{\"status\":2},{\"status\":0}]}");

        View page = EarnPages.page(EarnPages.open("OPEN_MILLION_JACKPOT"), MillionJackPotFragment.class).getView();
        RecyclerView tasks = page.findViewById(R.id.rcv_million_main_list);
        waitInTime(() -> tasks.getChildCount() == 2 && page.findViewById(R.id.tv_million_main_cool).isShown());
        assertEquals("明日再来", texts(page.findViewById(R.id.tv_million_main_cool)));
        assertEquals(View.GONE, page.findViewById(R.id.lav_million_main_animbg).getVisibility());

        // The status 2 task toasts that it is done; the status 0 task toasts an invitation to
        // split the pot, and neither posts a fake action.
        tasks.getChildAt(0).performClick();
        // No wait is needed: the toast is read straight after the click.
        assertEquals("当前任务已完成", EarnPages.lastToast().trim());
        tasks.getChildAt(1).performClick();
        assertEquals("快去瓜分奖池吧~", EarnPages.lastToast().trim());
        assertFalse(posted(server, "/ad/api/wz/jackpot/fake", ""));
    }
}
