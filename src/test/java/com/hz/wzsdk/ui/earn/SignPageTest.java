/*
 * Exercises the sign-in page and BottomSignView against the sign config and get-reward answers.
 * Each page test opens MoreSignFragment the way the host does, waits for its day list, then taps
 * today's cell. The config's todaySignStatus decides whether that tap posts a reward or only
 * toasts that today is done. A claimed reward must carry the config's signCfgId and be followed by
 * a second config request, and a failing reload hides the sign section. BottomSignView is built on
 * a bare activity and fed parsed configs directly, without opening a page.
 */
package com.hz.wzsdk.ui.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.assets.SignListBean;
import com.hz.wzsdk.ui.ui.fragments.earn.MoreSignFragment;
import com.hz.wzsdk.ui.ui.view.BottomSignView;
import com.hzappwz.wzsdkzip.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SignPageTest extends EarnPageTestBase {

    /**
     * Paths are written without the leading slash; bodies adds it when reading the requests the
     * server recorded.
     */
    private static final String CONFIG = "app/api/wz/activity/sign/v2/config";
    private static final String REWARD = "app/api/wz/activity/sign/v2/get-reward";

    private MoreSignFragment page;
    private RecyclerView days;

    /** Today (todayNum 2) is reward 12, between rewards 11 and 13. */
    private static String config(int todaySignStatus) {
        // Only todaySignStatus varies: the claiming tests pass 2 and the already-signed test
        // passes 3. signCfgId 12 is the value the reward post must carry, and the one task
        // condition gives the task list its single titled row.
        return "{\"signCfgId\":12,\"todaySignStatus\":" + todaySignStatus + ",\"rewards\":["
                + "{\"id\":11,\"todayNum\":0,\"receiveType\":1,\"showRewardAmount\":\"0.1\"},"
                + "{\"id\":12,\"todayNum\":2,\"receiveType\":1,\"showRewardAmount\":\"0.3\"},"
                + "{\"id\":13,\"todayNum\":0,\"receiveType\":1,\"showRewardAmount\":\"0.5\"}],"
                + "\"signConds\":[{\"taskKey\":\"k1\",\"title\":\"Watch a video\",\"status\":2}]}";
    }

    @Before
    public void loggedIn() {
        // Set before each test, ahead of any page reading it, so every test here runs as a
        // logged-in user.
        SPUtils.putBoolean("hz_wz_is_login", true);
    }

    private void openPage() throws Exception {
        page = open(MoreSignFragment.class, a -> QuickManager.INSTANCE.startWithAndroid(a, "OPEN_MORE_SIGN"));
        days = page.getView().findViewById(R.id.rv_sign_list);
        // Five cells mean the list is bound; a config without rewards must not go through here, as
        // its count stays 0.
        waitFor(() -> days.getAdapter().getItemCount() == 5);
    }

    /** Taps today, the centre of the five days shown. */
    private void tapToday() {
        // With todayNum 2 on reward 12, between rewards 11 and 13, the tests expect today at
        // position 2 of the five cells.
        days.findViewHolderForAdapterPosition(2).itemView.performClick();
    }

    @Test
    public void listShowsTheDaysAroundTodayAndSigningPostsTodaysRewardAndReloads() throws Exception {
        answer(CONFIG, config(2));
        answer(REWARD, "{\"showRewardAmount\":\"0.3\"}");
        openPage();

        assertEquals(5, days.getAdapter().getItemCount());
        assertTrue(showsText(page.getView(), "Watch a video"));
        tapToday();
        // Waits on both conditions, since the toast and the reload's second config request need
        // not arrive together.
        waitFor(() -> "0.3元已存入余额，请查收!~".equals(lastToast()) && bodies(CONFIG).size() == 2);

        assertEquals(12, bodies(REWARD).get(0).getInt("signCfgId"));
        assertEquals("0.3元已存入余额，请查收!~", lastToast());
        assertEquals(2, bodies(CONFIG).size());
    }

    @Test
    public void signedTodayHidesTheTasksAndATapOnlySaysSo() throws Exception {
        answer(CONFIG, config(3));
        openPage();

        assertEquals(View.GONE, page.getView().findViewById(R.id.rv_sign_task).getVisibility());
        assertEquals(page.getString(R.string.hzwz_text_sign_task_sign),
                ((TextView) page.getView().findViewById(R.id.ctv_layout_earn_sign_task_title)).getText().toString());
        tapToday();
        waitFor(() -> page.getString(R.string.hzwz_tips_today_sign_complete).equals(lastToast()));

        assertEquals(page.getString(R.string.hzwz_tips_today_sign_complete), lastToast());
        assertTrue(bodies(REWARD).isEmpty());
    }

    @Test
    public void aRefusedRewardIsToldAndTheReloadedPageHidesASectionItCannotLoad() throws Exception {
        answer(CONFIG, config(2));
        // The reward post fails with this code and message, and that message itself is what the
        // toast must show.
        answerError(REWARD, "700001", "signed on another device");
        openPage();

        // Switched after the page has loaded, so only the reload that follows the tap fails, and
        // after it layout_sign is expected GONE.
        answerError(CONFIG, "500", "busy");
        tapToday();
        waitFor(() -> page.getView().findViewById(R.id.layout_sign).getVisibility() == View.GONE);

        assertEquals("signed on another device", lastToast());
        assertEquals(View.GONE, page.getView().findViewById(R.id.layout_sign).getVisibility());
    }

    @Test
    public void aConfigWithoutRewardsStillOpensThePageWithItsTasks() throws Exception {
        answer(CONFIG, "{\"signCfgId\":12,\"todaySignStatus\":2,"
                + "\"signConds\":[{\"taskKey\":\"k1\",\"title\":\"Watch a video\",\"status\":2}]}");
        // Opened without openPage, whose wait for five day cells could never succeed with this
        // config.
        page = open(MoreSignFragment.class, a -> QuickManager.INSTANCE.startWithAndroid(a, "OPEN_MORE_SIGN"));
        waitFor(() -> showsText(page.getView(), "Watch a video"));

        assertTrue(showsText(page.getView(), "Watch a video"));
        assertEquals(0, ((RecyclerView) page.getView().findViewById(R.id.rv_sign_list)).getAdapter().getItemCount());
    }

    @Test
    public void bottomSignViewClaimsTodaysRewardOrSaysItIsClaimed() throws Exception {
        answer(REWARD, "{\"showRewardAmount\":\"0.3\"}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomSignView view = new BottomSignView(activity);
        view.setActivity(activity);
        activity.setContentView(view);
        TextView button = view.findViewById(R.id.btn_get);

        // refreshData takes a SignListBean parsed by the SDK's Gson from the same config JSON the
        // page tests serve.
        view.refreshData(GsonUtils.getGson().fromJson(config(2), SignListBean.class));
        assertEquals("领取0.3" + activity.getString(R.string.hzwz_text_yuan), button.getText().toString());
        button.performClick();
        waitFor(() -> "0.3元已存入余额，请查收!~".equals(lastToast()));
        assertEquals(12, bodies(REWARD).get(0).getInt("signCfgId"));
        assertEquals("0.3元已存入余额，请查收!~", lastToast());

        // After a status-3 refresh the same button reads as claimed, and a tap adds no second
        // reward post, so the body count stays 1.
        view.refreshData(GsonUtils.getGson().fromJson(config(3), SignListBean.class));
        assertEquals("已领取", button.getText().toString());
        Thread.sleep(1000);
        button.performClick();
        waitFor(() -> activity.getString(R.string.hzwz_tips_today_sign_complete).equals(lastToast()));
        assertEquals(activity.getString(R.string.hzwz_tips_today_sign_complete), lastToast());
        assertEquals(1, bodies(REWARD).size());
    }
}
