/*
 * Drives the earn-more home page: task boxes earned by finished tasks, the money bag and the task
 * list on a tab. Each test registers answers, opens the fragment with a config of 3 tasks per box,
 * and then checks the text shown, toasts, dialogs and the recorded requests.
 */
package com.hz.moko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.hz.moko.sdk.ui.fragment.home.MokoHomeFragment;
import com.hz.video.ContentPageTestBase;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.core.ui.dialog.RewardNoticeDialog;
import com.hzappwz.wzsdkzip.R;

import org.junit.Test;

public class MokoHomePageTest extends ContentPageTestBase {

    private static final String NOTICE = "/app/api/wz/app/value/reward-notice";
    private static final String CFG = "/app/api/wz/activity/crazyEarn/cfg";

    private View page;

    private void openPage() throws Exception {
        // questboxNum 3 is the number of finished tasks per task box.
        config("{\"appIn\":{\"watchAndClickRVideoTaskNum\":5},\"wzcrazyapp\":{\"wzcrazyapp\":{\"questboxNum\":3,\"moneyBoxNeed\":2}}}");
        page = open(new MokoHomeFragment()).getView();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void finishedTasksEarnBoxesAndAnEarnedBoxIsOpenedForItsReward() throws Exception {
        // 7 finished tasks at 3 per box earn 2 boxes, and 1 already taken leaves *1. The progress
        // toward the next box is 7 mod 3 = 1, shown as 1/3.
        answer(CFG, "{\"taskFinishNum\":7,\"taskRpReceiveNum\":1,\"videoRpNum\":0}");
        answer("/app/api/wz/activity/crazyEarn/record", "{}");
        answer(NOTICE, "{\"rewardTitle\":\"t\",\"currencyType\":2,\"showRewardAmount\":\"0.2\"}");
        openPage();
        waitFor(() -> "*1".equals(text(R.id.tv_moko_header_task_treasure_digit)));
        assertEquals("进度 1/3", text(R.id.tv_moko_header_task_progress));

        page.findViewById(R.id.ll_moko_header_task_main).performClick();
        waitFor(() -> showing() instanceof RewardNoticeDialog);

        assertTrue(sent(NOTICE).contains("crazyEarnGiftReward#1"));
        // Opening the box records it with type 1 along with the reward request.
        assertTrue(sent("/app/api/wz/activity/crazyEarn/record").contains("\"type\":1"));
    }

    @Test
    public void aBagShortOfItsCostAndATaskBoxNotYetEarnedOnlySaySo() throws Exception {
        answer("/app/api/wz/activity/crazyEarn/bagCfg", "{\"taskReceiveAmount\":5,\"bagReceiveNum\":2}");
        // 2 finished tasks are fewer than the 3 a box needs, so clicking the task box only shows a
        // toast.
        answer(CFG, "{\"taskFinishNum\":2}");
        openPage();
        waitFor(() -> text(R.id.tv_moko_video_fd_countdown).startsWith("再赚"));

        page.findViewById(R.id.ll_moko_video_fd).performClick();
        assertEquals("再赚1元即可开启福袋", toastText());
        page.findViewById(R.id.ll_moko_header_task_main).performClick();

        assertEquals("您还有红包，去做任务赚红包吧~", toastText());
        assertEquals(0, count(NOTICE));
    }

    @Test
    public void aTabShowsItsTasksFromTheServerOnceTheTaskSdkHasStarted() throws Exception {
        // Every permission the SDK lists is granted, so the task SDK can start and the tab loads
        // its list from the server.
        shadowOf(app).grantPermissions(PermissionUtils.getAllPermission(app));
        answer("/user/api/wz/user/user-info", "{\"devId\":\"d1\"}");
        answer("/app/api/wz/activity/crazyEarn/taskList", "{\"list\":[{\"title\":\"Try an app\",\"status\":1}]}");
        openPage();
        waitFor(() -> findText(page, "Try an app") != null);

        assertTrue(findText(page, "Try an app") != null);
        // The first tab asks for its task list with the type shown on that tab.
        assertTrue(sent("/app/api/wz/activity/crazyEarn/taskList").contains("\"type\":\"全部\""));
    }
}
