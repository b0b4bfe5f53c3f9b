/*
 * Tests of the invite rank board, reached from the invite page's rank entry, built on the answer,
 * bodies, waitFor and showsText helpers of EarnPageTestBase. openBoard opens the board and stores
 * the ranks page, which the tests use to find the tab pager and the spinner. The tests check the
 * rows shown, the empty view and the request body sent for each period chosen.
 */
package com.hz.wzsdk.ui.ranks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.hz.wzsdk.core.api.LaunchApi;
import com.hz.wzsdk.ui.earn.EarnPageTestBase;
import com.hz.wzsdk.ui.ui.fragments.invite.InviteFragment;
import com.hz.wzsdk.ui.ui.fragments.ranks.RanksFragment;
import com.hz.wzsdk.ui.ui.fragments.ranks.rank.InviteRankListFragment;
import com.hzappwz.wzsdkzip.R;

import org.json.JSONObject;
import org.junit.Test;

public class InviteRankPageTest extends EarnPageTestBase {

    /**
     * Server path of the rank list. It is used both to store answers and to read back the bodies
     * that were posted.
     */
    private static final String RANK = "app/api/wz/activity/inviteRank/rank";

    /**
     * Builds a list answer with count rows. Row i has rank i, nickName "user"+i, inviteNum 10-i
     * and showReward i, and only rows after the first get a leading comma. For example, rows(2)
     * gives user1 with 9 invites and user2 with 8.
     */
    private static String rows(int count) {
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            rows.append(i > 1 ? "," : "").append("{\"rank\":").append(i).append(",\"nickName\":\"user").append(i)
                    .append("\",\"inviteNum\":").append(10 - i).append(",\"showReward\":\"").append(i).append("\"}");
        }
        return "{\"list\":[" + rows + "]}";
    }

    /**
     * Set by openBoard. The first test reads its pager to check the tab.
     */
    private RanksFragment ranks;

    /** Opens the invite page and, from its rank entry, the rank page, which shows the invite board. */
    private InviteRankListFragment openBoard() throws Exception {
        InviteFragment invite = open(InviteFragment.class, a -> LaunchApi.getInstance().startWz(a, LaunchApi.LaunchEnum.INVITE));
        // The SDK drops a page start within 300 ms of the one before, which opened the invite page.
        settle();
        invite.getView().findViewById(R.id.iv_invite).performClick();
        ranks = showStarted(invite.getActivity(), RanksFragment.class);
        final ViewPager tabs = ranks.getView().findViewById(R.id.nsv_ranks);
        // The board fragment may exist before its tab is selected and shown, so the wait needs the
        // pager on tab 4 and the board visible to the user.
        waitFor(() -> {
            InviteRankListFragment board = find(ranks.getChildFragmentManager(), InviteRankListFragment.class);
            return tabs.getCurrentItem() == 4 && board != null && board.isSupportVisible();
        });
        // The board found inside the wait is local to the lambda, so it is looked up again here.
        return find(ranks.getChildFragmentManager(), InviteRankListFragment.class);
    }

    @Test
    public void theInviteEntryOpensTheRanksOnTheInviteBoardAndItsListLoads() throws Exception {
        answer(RANK, rows(3));
        InviteRankListFragment board = openBoard();
        final View list = board.getView().findViewById(R.id.rcv);
        waitFor(() -> showsText(list, "user3"));

        assertTrue(showsText(list, "user1") && showsText(list, "user3"));
        assertEquals(4, ((ViewPager) ranks.getView().findViewById(R.id.nsv_ranks)).getCurrentItem());
        // The first load asks for page 1, type 1 and group 0.
        JSONObject body = bodies(RANK).get(0);
        assertEquals(1, body.getInt("pageNum"));
        assertEquals(1, body.getInt("type"));
        assertEquals(0, body.getInt("groupType"));
    }

    @Test
    public void aShortOrFailedListShowsTheEmptyViewAndAPeriodChoiceReloadsWithItsGroup() throws Exception {
        // With two rows the board shows its empty text, while three rows are listed.
        answer(RANK, rows(2));
        InviteRankListFragment board = openBoard();
        waitFor(() -> showsText(board.getView(), "暂无数据"));
        assertTrue(showsText(board.getView(), "暂无数据"));

        answer(RANK, rows(3));
        ((Spinner) board.getParentFragment().getView().findViewById(R.id.spinner)).setSelection(2);
        waitFor(() -> showsText(board.getView(), "user3"));
        // Choosing spinner position 2 reloads the board and sends groupType 2 in the newest
        // request.
        assertEquals(2, bodies(RANK).get(bodies(RANK).size() - 1).getInt("groupType"));
        assertTrue(showsText(board.getView(), "user3") && !showsText(board.getView(), "暂无数据"));

        // A failed answer, read after choosing position 3, brings the empty text back even though
        // rows were listed before.
        answerError(RANK, "500", "busy");
        ((Spinner) board.getParentFragment().getView().findViewById(R.id.spinner)).setSelection(3);
        waitFor(() -> showsText(board.getView(), "暂无数据"));
        assertTrue(showsText(board.getView(), "暂无数据"));
    }
}
