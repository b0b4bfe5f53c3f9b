/*
 * Tests of the withdrawal page, opened through LaunchApi, built on the helpers of
 * EarnPageTestBase. openPage stores the page and its option grid in fields. answerPage stores the
 * user info and a two-option config. withdraw taps the button and waits for a given outcome. The
 * tests check how the options are shown and which option is sent, the dialog or toast for each
 * apply answer, and the reload after a failed load.
 */
package com.hz.wzsdk.ui.withdrawal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.TextView;

import com.hz.wzsdk.core.api.LaunchApi;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean.WithdrawalModeBean;
import com.hz.wzsdk.core.ui.dialog.EarnWithdrawalSuccessDialog;
import com.hz.wzsdk.ui.earn.EarnPageTestBase;
import com.hz.wzsdk.ui.ui.dialog.WithdrawalFailedReasonDialog;
import com.hz.wzsdk.ui.ui.dialog.WithdrawalPoorDialog;
import com.hz.wzsdk.ui.ui.dialog.WithdrawalSuccessDialog;
import com.hz.wzsdk.ui.ui.fragments.withdrawal.WithdrawalFragment;
import com.hzappwz.wzsdkzip.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WithdrawalPageTest extends EarnPageTestBase {

    private static final String USER = "user/api/wz/user/user-info";
    private static final String CONFIG = "app/api/wz/app/withdraw/cfg";
    private static final String APPLY = "user/api/wz/user/withdraw/apply";

    /**
     * Both fields are set by openPage and read by every test after it.
     */
    private WithdrawalFragment page;
    private GridView grid;

    private void openPage() throws Exception {
        page = open(WithdrawalFragment.class, a -> LaunchApi.getInstance().startWz(a, LaunchApi.LaunchEnum.WITHDRAWAL));
        grid = page.getView().findViewById(R.id.gv_grade);
    }

    private void answerPage() throws Exception {
        answer(USER, "{\"gold\":12345,\"amount\":2.5,\"wxBind\":1,\"nickName\":\"Tom\"}");
        // In the JSON, the rule text holds a backslash followed by "n", and the page shows it as a
        // real line break, as the tips assertion below expects. The config lists the 5 option
        // before the 0.3 option.
        answer(CONFIG, "{\"rule\":\"one\\\\ntwo\",\"list\":[{\"withdrawId\":7,\"amount\":5,\"isAssign\":1},"
                + "{\"withdrawId\":3,\"amount\":0.3,\"isAssign\":1}]}");
    }

    /**
     * Closes the dialog shown, taps the withdraw button (taps within a second of each other count as one)
     * and tells whether the outcome came.
     */
    private boolean withdraw(Callable<Boolean> outcome) throws Exception {
        // The dialog from the previous outcome is closed before the next tap.
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        // The sleep also runs on the first call, so each call takes at least a second.
        Thread.sleep(1000);
        page.getView().findViewById(R.id.btn_withdrawal).performClick();
        waitFor(outcome);
        return outcome.call();
    }

    @Test
    public void pageShowsTheUserAndTheOptionsAndWithdrawsTheChosenOne() throws Exception {
        answerPage();
        answer(APPLY, "{\"isNeedCheck\":1,\"showAmount\":\"0.30\"}");
        openPage();
        waitFor(() -> grid.getCount() == 2 && showsText(page.getView(), "Tom"));

        assertTrue(showsText(page.getView(), "Tom"));
        // The grid lists the options by amount, 0.3 before 5, which reverses the config's order.
        assertEquals(0.3f, ((WithdrawalModeBean) grid.getItemAtPosition(0)).getAmount(), 0f);
        assertEquals(5f, ((WithdrawalModeBean) grid.getItemAtPosition(1)).getAmount(), 0f);
        assertEquals("one\ntwo", ((TextView) page.getView().findViewById(R.id.tv_tips)).getText().toString());
        // Tapping position 0 selects the 0.3 option, so the apply request sends withdrawId 3.
        grid.performItemClick(grid, 0, 0);

        assertTrue(withdraw(() -> ShadowDialog.getLatestDialog() instanceof WithdrawalSuccessDialog));
        assertEquals(3, bodies(APPLY).get(0).getInt("withdrawId"));
        // After a successful apply the config is loaded a second time.
        waitFor(() -> bodies(CONFIG).size() == 2);
        assertEquals(2, bodies(CONFIG).size());
    }

    @Test
    public void eachWithdrawalAnswerTakesItsOwnPath() throws Exception {
        answerPage();
        openPage();
        waitFor(() -> grid.getCount() == 2);

        // Each apply answer leads to its own result. isNeedCheck 0 opens
        // EarnWithdrawalSuccessDialog, code 600012 opens the poor dialog, code 500 opens the
        // failed-reason dialog, and code 600013 only shows its message as a toast.
        answer(APPLY, "{\"isNeedCheck\":0,\"showAmount\":\"5\"}");
        assertTrue(withdraw(() -> ShadowDialog.getLatestDialog() instanceof EarnWithdrawalSuccessDialog));
        answerError(APPLY, "600012", "poor");
        assertTrue(withdraw(() -> ShadowDialog.getLatestDialog() instanceof WithdrawalPoorDialog));
        answerError(APPLY, "500", "refused");
        assertTrue(withdraw(() -> ShadowDialog.getLatestDialog() instanceof WithdrawalFailedReasonDialog));
        answerError(APPLY, "600013", "too often");
        assertTrue(withdraw(() -> "too often".equals(lastToast())));
        // The latest dialog is the one withdraw dismissed, and the toast case opens none.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With no option tapped, the first apply sends withdrawId 7, the 5 option.
        assertEquals(7, bodies(APPLY).get(0).getInt("withdrawId"));
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndATapOnItLoadsAgain() throws Exception {
        // With no user info stored the load fails, so the error view shows and the grid stays
        // empty.
        answer(CONFIG, "{\"list\":[{\"withdrawId\":3,\"amount\":0.3,\"isAssign\":1}]}");
        openPage();
        waitFor(() -> showsText(page.getView(), "加载失败，点击重试"));
        assertTrue(showsText(page.getView(), "加载失败，点击重试"));
        assertEquals(0, grid.getCount());

        // Stores the missing answers before the retry tap, so the reload fills both options.
        answerPage();
        findText(page.getView(), "加载失败，点击重试").performClick();
        waitFor(() -> grid.getCount() == 2);

        assertEquals(2, grid.getCount());
        assertFalse(showsText(page.getView(), "加载失败，点击重试"));
    }
}
