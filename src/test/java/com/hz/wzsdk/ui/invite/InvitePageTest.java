/*
 * Checks the invite page opened through LaunchApi's INVITE launch, with the invite and share
 * configs either answered or left unanswered. The figures come from the invite config, and the
 * share area only appears once the share config loads. A WeChat share then posts a share stat and
 * hands the share link to ShareAction. Login is checked on the tap: without it a LoginDialog opens
 * and no stat is posted.
 */
package com.hz.wzsdk.ui.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.core.api.LaunchApi;
import com.hz.wzsdk.ui.earn.EarnPageTestBase;
import com.hz.wzsdk.ui.ui.dialog.LoginDialog;
import com.hz.wzsdk.ui.ui.fragments.invite.InviteFragment;
import com.hzappwz.wzsdkzip.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class InvitePageTest extends EarnPageTestBase {

    private static final String CONFIG = "app/api/wz/activity/invite/cfg";
    private static final String SHARE = "app/api/wz/activity/inviteAct/share/cfg";
    private static final String SHARE_STAT = "app/api/wz/app/share/stat";

    private InviteFragment page;

    private void openPage() throws Exception {
        page = open(InviteFragment.class, a -> LaunchApi.getInstance().startWz(a, LaunchApi.LaunchEnum.INVITE));
    }

    private String text(int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    private void answerPage() throws Exception {
        // rewardAmount 1.5 and remainAmount 2 are expected as 1.50元 and 2.00元, and
        // taskRewardAmount 8.8 inside the 8.80元 slogan. The two task entries are expected as two
        // reward list items.
        answer(CONFIG, "{\"inviteNum\":3,\"rewardAmount\":1.5,\"remainAmount\":2,\"taskRewardAmount\":8.8,"
                + "\"userRewardMax\":1,\"taskList\":[{\"taskName\":\"first\"},{\"taskName\":\"second\"}]}");
        answer(SHARE, "{\"appId\":42,\"title\":\"Join\",\"shareUrl\":\"http://share.example/i/1\"}");
    }

    @Test
    public void inviteInfoShowsAndASharePostsItsStatAndSharesTheInviteLink() throws Exception {
        // Only this test sets the login flag; the next one relies on it being unset.
        SPUtils.putBoolean("hz_wz_is_login", true);
        answerPage();
        openPage();
        final View shares = page.getView().findViewById(R.id.ll_share_area);
        waitFor(() -> "3人".equals(text(R.id.tv_invite_my_apprent_people)) && shares.getVisibility() == View.VISIBLE);

        assertEquals("3人", text(R.id.tv_invite_my_apprent_people));
        assertEquals("1.50元", text(R.id.tv_invite_my_apprent_already_earned));
        assertEquals("2.00元", text(R.id.tv_invite_my_apprent_to_be_earn));
        assertEquals("邀好友赚8.80元", text(R.id.tv_invite_newer_rewards));
        assertEquals(2, ((RecyclerView) page.getView().findViewById(R.id.cgv_invite_red_reward_list)).getAdapter().getItemCount());
        page.getView().findViewById(R.id.ll_share_wx).performClick();
        waitFor(() -> "分享成功!".equals(lastToast()) && !bodies(SHARE_STAT).isEmpty());

        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastPlatform());
        assertEquals("http://share.example/i/1", ((UMWeb) ShareAction.getLastMedia()).getUrl());
        // The share config's appId 42 is posted back as targetAppId.
        assertEquals(42, bodies(SHARE_STAT).get(0).getInt("targetAppId"));
    }

    @Test
    public void withoutLoginAShareTapAsksToLogInAndSharesNothing() throws Exception {
        answerPage();
        openPage();
        waitFor(() -> page.getView().findViewById(R.id.ll_share_area).getVisibility() == View.VISIBLE);

        page.getView().findViewById(R.id.ll_share_wx).performClick();
        // There is no state to wait for, so settle lets any pending answer land before checking
        // that nothing was posted.
        settle();

        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertTrue(bodies(SHARE_STAT).isEmpty());
    }

    @Test
    public void failedConfigsLeaveTheFiguresEmptyAndTheSharesHidden() throws Exception {
        // No answers are written, so both config requests fail; the wait makes sure each was sent
        // once, and settle lets their failures land.
        openPage();
        waitFor(() -> bodies(CONFIG).size() == 1 && bodies(SHARE).size() == 1);
        settle();

        // Left unfilled, the people count lacks its 人 suffix.
        assertFalse(text(R.id.tv_invite_my_apprent_people).endsWith("人"));
        assertEquals(View.GONE, page.getView().findViewById(R.id.ll_share_area).getVisibility());
    }
}
