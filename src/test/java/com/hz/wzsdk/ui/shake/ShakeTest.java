/*
 * Tests of the shake page against a local platform API server that answers from JSON stored under
 * a temporary folder. Each test opens the page through EarnPages.open with "OPEN_SHAKE_ACT" and
 * keeps the QuickActivity so that shake can deliver sensor events to its SensorManager. The tests
 * check the remaining count and the amount texts, the red-packet dialog and its reward request,
 * and the toasts and dialog that appear when no reward is paid.
 */
package com.hz.wzsdk.ui.shake;

import static com.allalio.ApiData.answer;
import static com.allalio.ApiData.config;
import static com.allalio.ApiData.posted;
import static com.allalio.ApiData.waitInTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import com.allalio.ApiData;
import com.hz.wzsdk.core.bll.quick.QuickActivity;
import com.hz.wzsdk.ui.tasks.EarnPages;
import com.hz.wzsdk.ui.ui.dialog.ShakeDialog;
import com.hz.wzsdk.ui.ui.fragments.shake.ShakeFragment;
import com.hzappwz.wzsdkzip.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import server.PlatformApiServer;

@RunWith(RobolectricTestRunner.class)
public class ShakeTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private PlatformApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiData.start(data.getRoot());
        config(data.getRoot(), "{\"appIn\":{\"watchAndClickRVideoTaskNum\":5}}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aShakeOpensTheRedPacketAndTheVideoPaysItIntoTheBalance() throws Exception {
        // The details answer gives a balance of 0.12, three shakes left and one winner row. The
        // page shows these as the remaining-count and amount texts below.
        answer(data.getRoot(), "app/api/yao/enterDetail", "{\"availableAmount\":0.12,\"remainNum\":3,"
                + "\"list\":[{\"nickName\":\"Ann\",\"reward\":0.5}]}");
        answer(data.getRoot(), "app/api/yao/check", "{}");
        answer(data.getRoot(), "app/api/yao/reward", "{}");

        QuickActivity host = EarnPages.open("OPEN_SHAKE_ACT");
        View page = EarnPages.page(host, ShakeFragment.class).getView();
        TextView remain = page.findViewById(R.id.tv_shake);
        waitInTime(() -> remain.getText().toString().contains("3"));
        assertEquals("今日剩余3次", remain.getText().toString());
        assertEquals("再赚0.18元即可提现", ((TextView) page.findViewById(R.id.tv_reward_again)).getText().toString());

        // The check answer is stored, so a shake opens the ShakeDialog.
        shake(host);
        waitInTime(() -> ShadowDialog.getLatestDialog() instanceof ShakeDialog);
        ShakeDialog dialog = (ShakeDialog) ShadowDialog.getLatestDialog();
        // The details answer is replaced before OK is tapped. The reload after the reward can then
        // show two shakes left, which is what the wait looks for.
        answer(data.getRoot(), "app/api/yao/enterDetail", "{\"availableAmount\":0.42,\"remainNum\":2,\"list\":[]}");
        dialog.findViewById(R.id.tv_ok).performClick();
        waitInTime(() -> remain.getText().toString().contains("2"));

        // The reward request must carry an "adp" field. The dialog closes and the tips animation
        // view becomes visible.
        assertTrue(posted(server, "/app/api/yao/reward", "adp"));
        assertFalse(dialog.isShowing());
        assertEquals("今日剩余2次", remain.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.lav_tips).getVisibility());
    }

    @Test
    public void noShakesLeftARefusedCheckAndALoggedOutWithdrawalPayNothing() throws Exception {
        // With zero shakes left, a shake produces only the daily-limit toast.
        answer(data.getRoot(), "app/api/yao/enterDetail", "{\"availableAmount\":0.5,\"remainNum\":0,\"list\":[]}");
        answer(data.getRoot(), "app/api/yao/check", "{}");
        QuickActivity host = EarnPages.open("OPEN_SHAKE_ACT");
        View page = EarnPages.page(host, ShakeFragment.class).getView();
        waitInTime(() -> ((TextView) page.findViewById(R.id.tv_shake)).getText().toString().contains("0"));

        shake(host);
        waitInTime(() -> EarnPages.lastToast().contains("今日奖励已达上限"));
        assertTrue(EarnPages.lastToast().contains("今日奖励已达上限"));
        // Once the check answer is deleted, the toast shows the server's "no data for" message.
        new java.io.File(data.getRoot(), "app/api/yao/check.json").delete();
        shake(host);
        waitInTime(() -> EarnPages.lastToast().contains("no data for /app/api/yao/check"));
        assertTrue(EarnPages.lastToast().contains("no data for /app/api/yao/check"));
        // Tapping withdraw while logged out opens the not-logged-in dialog instead of a
        // ShakeDialog, and no withdraw request is sent.
        page.findViewById(R.id.tv_withdrawal).performClick();
        waitInTime(() -> ShadowDialog.getLatestDialog() != null);

        assertTrue(EarnPages.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您还未登录会员"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShakeDialog);
        assertFalse(posted(server, "/app/api/yao/withdraw", ""));
    }

    /**
     * Sends a single accelerometer reading of {18, 0, 9.8} to every listener registered with the
     * host's shadowed SensorManager.
     */
    private static void shake(QuickActivity host) {
        ShadowSensorManager sensors = shadowOf((SensorManager) host.getSystemService(Context.SENSOR_SERVICE));
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{18, 0, 9.8f}).build());
    }
}
