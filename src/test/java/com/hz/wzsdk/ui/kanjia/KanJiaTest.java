/*
 * Checks the cut-price page with its own server set-up: an app config and a user info with wx
 * bound are answered before each test. Whether cutting is allowed depends on the check call's
 * code, which allowJoin writes as a full response; code 0 hides the cut button and 0000 shows it.
 * A cut posts the reward request, toasts, updates the progress and opens the withdrawal dialog.
 * When the reward answer sets allWithdrawFlag, the dialog offers the whole sum and the
 * all-withdrawal view shows.
 */
package com.hz.wzsdk.ui.kanjia;

import static com.allalio.ApiData.answer;
import static com.allalio.ApiData.config;
import static com.allalio.ApiData.posted;
import static com.allalio.ApiData.waitInTime;
import static com.hz.wzsdk.ui.tasks.EarnPages.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allalio.ApiData;
import com.hz.wzsdk.core.bll.quick.QuickActivity;
import com.hz.wzsdk.ui.tasks.EarnPages;
import com.hz.wzsdk.ui.ui.dialog.KanJiaWithdrawalDialog;
import com.hz.wzsdk.ui.ui.fragments.kanjia.KanJiaFragment;
import com.hzappwz.wzsdkzip.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
public class KanJiaTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private PlatformApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiData.start(data.getRoot());
        // Answered once for both tests: an app config and a user info with wx bound.
        config(data.getRoot(), "{\"appIn\":{\"watchAndClickRVideoTaskNum\":5}}");
        answer(data.getRoot(), "user/api/wz/user/user-info", "{\"memberId\":\"m1\",\"wxBind\":1}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pageShowsTheCutProgressAndACutIsPaidAndOffersProgress() throws Exception {
        allowJoin("0000");
        answer(data.getRoot(), "app/api/cutDown/enterDetail", "{\"alreadyWithdrawMoney\":10,\"availableAmount\":20,"
                + "\"rewardNum\":2,\"list\":[{\"nickName\":\"Bo\",\"withdrawMoney\":5}]}");
        answer(data.getRoot(), "app/api/cutDown/reward", "{\"reward\":0.5,\"rewardNum\":3,\"alreadyWithdrawMoney\":10,"
                + "\"availableAmount\":20.5}");

        QuickActivity host = EarnPages.open("OPEN_KANJIA_KING");
        View page = EarnPages.page(host, KanJiaFragment.class).getView();
        TextView progress = page.findViewById(R.id.mtv_fragment_kanjia_progresstext);
        RecyclerView records = page.findViewById(R.id.rcv_fragment_kanjia_withdrawal_record);
        // Waits for the single record row and the cut button, so the detail answer has been
        // applied before the figures are checked.
        waitInTime(() -> records.getChildCount() == 1 && page.findViewById(R.id.iv_fragment_kanjia_cutbtn).isShown());
        assertTrue(texts(progress).contains("14.889"));
        assertEquals(1489, ((ProgressBar) page.findViewById(R.id.pb_fragment_kanjia_progress)).getProgress());
        assertTrue(texts(records.getChildAt(0)).contains("Bo"));

        page.findViewById(R.id.iv_fragment_kanjia_cutbtn).performClick();
        waitInTime(() -> ShadowDialog.getLatestDialog() instanceof KanJiaWithdrawalDialog);

        // The reward request must have gone out with uuid in its body.
        assertTrue(posted(server, "/app/api/cutDown/reward", "uuid"));
        assertTrue(EarnPages.lastToast().contains("砍价成功"));
        // The progress text moves on from its first figure once the reward answer is applied.
        assertTrue(texts(progress).contains("18.73"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("4.343%"));
    }

    @Test
    public void onlyCode0000AllowsCuttingAndAFullHundredOffersTheWholeWithdrawal() throws Exception {
        // A check code of 0 yields the cool-down text and a hidden cut button.
        allowJoin("0");
        answer(data.getRoot(), "app/api/cutDown/enterDetail", "{\"alreadyWithdrawMoney\":40,\"availableAmount\":59.5,\"rewardNum\":30}");
        View refused = EarnPages.page(EarnPages.open("OPEN_KANJIA_KING"), KanJiaFragment.class).getView();
        waitInTime(() -> refused.findViewById(R.id.tv_fragment_kanjia_all_cooling).isShown());
        assertEquals("明日再来", ((TextView) refused.findViewById(R.id.tv_fragment_kanjia_all_cooling)).getText().toString());
        assertEquals(View.GONE, refused.findViewById(R.id.iv_fragment_kanjia_cutbtn).getVisibility());

        // The check is rewritten and the page opened a second time; the earlier enterDetail
        // answer, with 40 already withdrawn, still applies.
        allowJoin("0000");
        // allWithdrawFlag 1 in the reward answer goes with the dialog offering 100元 and the
        // all-withdrawal view showing.
        answer(data.getRoot(), "app/api/cutDown/reward", "{\"reward\":0.5,\"rewardNum\":31,\"alreadyWithdrawMoney\":40,"
                + "\"availableAmount\":60,\"allWithdrawFlag\":1}");
        View page = EarnPages.page(EarnPages.open("OPEN_KANJIA_KING"), KanJiaFragment.class).getView();
        waitInTime(() -> texts(page.findViewById(R.id.mtv_fragment_kanjia_already_withdrawal)).contains("40.0"));
        page.findViewById(R.id.iv_fragment_kanjia_cutbtn).performClick();
        waitInTime(() -> ShadowDialog.getLatestDialog() instanceof KanJiaWithdrawalDialog);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("100元"));
        assertTrue(texts(page.findViewById(R.id.mtv_fragment_kanjia_progresstext)).contains("100"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_fragment_kanjia_all_withdrawal).getVisibility());

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_diaolog_kanjia_withdrawal_wx).performClick();
        // Nothing answers the withdraw path, so the toast carries the server's own text for it.
        waitInTime(() -> EarnPages.lastToast().contains("no data for /app/api/cutDown/withdraw"));
        assertTrue(EarnPages.lastToast().contains("no data for /app/api/cutDown/withdraw"));
    }

    private void allowJoin(String code) throws Exception {
        // The answer file is the path plus .json under the data folder; its parent folders are
        // created because this may be the first file written there.
        File file = new File(data.getRoot(), "app/api/cutDown/check.json");
        file.getParentFile().mkdirs();
        // Written whole, with error false and msg ok, so the code is exactly the one passed in.
        Files.write(file.toPath(), ("{\"error\":false,\"code\":\"" + code + "\",\"msg\":\"ok\"}").getBytes(StandardCharsets.UTF_8));
    }
}
