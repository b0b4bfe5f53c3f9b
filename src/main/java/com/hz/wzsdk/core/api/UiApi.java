/*
 * Builds the SDK's floating windows, each a BaseWindow subclass, for a host Activity and returns
 * them to the caller. Each builder places its window at a fixed offset taken from dimension
 * resources, and most wire a tap to open an SDK page through LaunchApi. One lazily created
 * instance, reached through getInstance, serves all callers. buildNewRedFloat and buildRedFloat
 * first check the risk manager, the dynamic config or the static config, and return null when one
 * of those checks says the window should not appear, so callers must handle a null result.
 */
package com.hz.wzsdk.core.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.core.utils.ScreenUtils;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.core.bll.ConfigManager;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.window.BdNewNoticeWindowView;
import com.hz.wzsdk.core.ui.window.BqGameNoticeWindowView;
import com.hz.wzsdk.core.ui.window.FloatDownLoadWindowView;
import com.hz.wzsdk.core.ui.window.FloatEarnWindowView;
import com.hz.wzsdk.core.ui.window.FloatExchangeWindowView;
import com.hz.wzsdk.core.ui.window.FloatInviteWindowView;
import com.hz.wzsdk.core.ui.window.FloatNewRedWindowView;
import com.hz.wzsdk.core.ui.window.FloatOneWindowView;
import com.hz.wzsdk.core.ui.window.FloatSignWindowView;
import com.hz.wzsdk.core.ui.window.FloatWithdrawalWindowView;
import com.hz.wzsdk.core.ui.window.NovelNoticeWindowView;
import com.hz.wzsdk.core.ui.window.TaskNoticeWindow;
import com.hz.wzsdk.core.ui.window.TianJiangWindowView;
import com.hz.wzsdk.core.ui.window.red.FloatRedWindowView;
import com.hzappwz.wzsdkzip.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sdk的交互接口
 */
public class UiApi {

    /**
     * Each constant pairs an int index with a string key. RED and FLOAT_RED both use index 4, so
     * only the key tells those two apart.
     */
    public enum FloatEnum {
        EXCHANGE(0, "EXCHANGE"),
        INVITE(1, "INVITE"),
        WITHDRAWAL(2, "WITHDRAWAL"),
        ONE(3, "ONE"),
        RED(4, "RED"),
        FLOAT_RED(4, "FLOAT_RED"),
        HOME(5, "HOME"),
        EARN_APP(6, "EARN_APP"),
        EARN_GAME(7, "EARN_GAME"),
        EARN_FAST(8, "EARN_FAST"),
        FLOAT_NEW_RED(9, "FLOAT_NEW_RED"),
        ;

        private FloatEnum(int i, String key) {
            this.i = i;
            this.key = key;
        }

        private int i;

        private String key;
    }

    /**
     * The first call creates the instance and later calls return that same object. The null check
     * has no locking.
     */
    public static UiApi getInstance() {
        if (mInstance == null) {
            mInstance = new UiApi();
        }
        return mInstance;
    }

    private static UiApi mInstance;

    private UiApi() {

    }

    private Map<String, BaseWindow> floatWindowViewMap = new LinkedHashMap<>();

    private NovelNoticeWindowView mNovelNoticeWindowView;
    /**
     * Returns null in three cases: the risk manager disables "noNewRedPacket", the dynamic game
     * config holds isSDKEnter equal to 0, or the static config has the red float turned off. An
     * exception while reading either config is printed and swallowed, and the window is still
     * built. For example, if getStaticConfig() throws, a FloatNewRedWindowView is returned anyway.
     */
    public BaseWindow buildNewRedFloat(Activity activity) {
        if (RiskManager.getInstance().isItemDisabled("noNewRedPacket")) {
            LogUtils.e("风控不允许展示新人红包悬浮球");
            return null;
        }
        try {
            NewDynamicConfig dynamicConfig = DynamicManager.getInstance().getDynamic();
            // The outer condition guards the getAppIn and getGame chain. Only a present isSDKEnter
            // whose value reads as 0 stops the build. A missing key or any other number falls
            // through to the static-config check.
            if (dynamicConfig != null && dynamicConfig.getAppIn() != null && dynamicConfig.getAppIn().getGame() != null) {
                if (dynamicConfig.getAppIn().getGame() != null && dynamicConfig.getAppIn().getGame().has("isSDKEnter") && dynamicConfig.getAppIn().getGame().get("isSDKEnter").getAsInt() == 0) {
                    return null;
                }
            }
            if (!ConfigManager.getInstance().getStaticConfig().isShowRedFloat()) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FloatNewRedWindowView redFloat = new FloatNewRedWindowView(activity);
        redFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click first records the NEW_GIFT_CLICK stat with an empty extra value, then
                // opens the NOVICE_RED page. This listener has no fast-double-click guard, unlike
                // the left-side floats below.
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.NEW_GIFT_CLICK.key, "");
                LaunchApi.getInstance().startWz(activity, LaunchApi.LaunchEnum.NOVICE_RED);
            }
        });
        // x is the screen width minus dp_99 in pixels, so the window sits that far in from the
        // right edge. With a 1080 px wide screen and dp_99 resolving to 297 px, x is 783. y is
        // dp_315, truncated to int.
        redFloat.setPosition(ScreenUtils.getScreenWidth(activity) - activity.getResources().getDimensionPixelSize(R.dimen.dp_99), (int) ResUtils.getDimens(R.dimen.dp_315));
        return redFloat;
    }

    public BaseWindow buildDownLoadFloat(Activity activity) {
        FloatDownLoadWindowView floatDownLoadWindowView = new FloatDownLoadWindowView(activity);
        // The listener body is empty, so tapping this window triggers nothing from here.
        floatDownLoadWindowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Despite its name, this value is the default display's width in pixels. The window is
        // then placed dp_56 in from the right edge and dp_560 down.
        int screenHeight = ((WindowManager)activity.getBaseContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        floatDownLoadWindowView.setPosition(screenHeight - ((int)ResUtils.getDimens(R.dimen.dp_56)), (int)ResUtils.getDimens(R.dimen.dp_560));
        return floatDownLoadWindowView;
    }

    /**
     * Applies only the isSDKEnter gate. There is no risk-manager or static-config check here.
     * Config read errors are printed and the window is still built.
     */
    public BaseWindow buildRedFloat(Activity activity) {
        try {
            NewDynamicConfig dynamicConfig = DynamicManager.getInstance().getDynamic();
            if (dynamicConfig != null && dynamicConfig.getAppIn() != null && dynamicConfig.getAppIn().getGame() != null) {
                if (dynamicConfig.getAppIn().getGame() != null && dynamicConfig.getAppIn().getGame().has("isSDKEnter") && dynamicConfig.getAppIn().getGame().get("isSDKEnter").getAsInt() == 0) {
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        FloatRedWindowView floatRed = new FloatRedWindowView(activity);
        // x of 0 pins the window to the left edge, dp_150 down.
        floatRed.setPosition(0, (int)ResUtils.getDimens(R.dimen.dp_150));
        // onFuncJump is left empty, so this callback takes no action when invoked.
        floatRed.setOnRedWindowViewClickListener(new FloatRedWindowView.OnRedWindowViewClickCallback() {
            @Override
            public void onFuncJump(View view) {

            }
        });
        return floatRed;
    }

    /**
     * No click handling is attached here. The window is placed dp_66 in from the right edge using
     * the display width, and dp_120 down.
     */
    public BaseWindow buildBqGameFloat(Activity activity) {
        BqGameNoticeWindowView bqGameNoticeWindowView = new BqGameNoticeWindowView(activity);
        int screenHeight = ((WindowManager)activity.getBaseContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        bqGameNoticeWindowView.setPosition(screenHeight - ((int)ResUtils.getDimens(R.dimen.dp_66)), (int)ResUtils.getDimens(R.dimen.dp_120));
        return bqGameNoticeWindowView;
    }

    /**
     * desc goes straight to the view's constructor. The x offset matches the BqGame window, but
     * this one sits lower, at dp_240.
     */
    public BaseWindow buildTianJiangFloat(Activity activity, String desc) {
        TianJiangWindowView bqGameNoticeWindowView = new TianJiangWindowView(activity, desc);
        int screenHeight = ((WindowManager)activity.getBaseContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        bqGameNoticeWindowView.setPosition(screenHeight - ((int)ResUtils.getDimens(R.dimen.dp_66)), (int)ResUtils.getDimens(R.dimen.dp_240));
        return bqGameNoticeWindowView;
    }

    /**
     * The window is placed dp_200 in from the right edge and dp_10 from the top.
     */
    public BaseWindow buildNovelFloat(Activity activity) {
        NovelNoticeWindowView novelNoticeWindowView = new NovelNoticeWindowView(activity);
        int screenHeight = ((WindowManager)activity.getBaseContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        novelNoticeWindowView.setPosition(screenHeight - ((int)ResUtils.getDimens(R.dimen.dp_200)), (int)ResUtils.getDimens(R.dimen.dp_10));
        return novelNoticeWindowView;
    }

    /**
     * Holds the window from the most recent buildBdNewFloat call. Each call replaces it.
     */
    private BdNewNoticeWindowView mBdNewWindowView;

    public void setmBdNewWindowView(BdNewNoticeWindowView mBdNewWindowView) {
    }

    /**
     * Creates a new view on every call and stores it in mBdNewWindowView before positioning it
     * dp_86 in from the right edge and dp_500 down.
     */
    public BaseWindow buildBdNewFloat(Activity activity) {
        mBdNewWindowView = new BdNewNoticeWindowView(activity);
        WindowManager wm = (WindowManager)activity.getBaseContext().getSystemService(Context.WINDOW_SERVICE);
        int screenHeight = wm.getDefaultDisplay().getWidth();
        mBdNewWindowView.setPosition(screenHeight - ((int)ResUtils.getDimens(R.dimen.dp_86)), (int)ResUtils.getDimens(R.dimen.dp_500));
        return mBdNewWindowView;
    }

    /**
     * The left-edge floats (earn, withdrawal, exchange, invite, one and sign) all sit at x 0 and
     * differ only in their y resource and target page. Earn is at dp_380 and opens the PRODUCT
     * page.
     */
    public BaseWindow buildEarnFloat(Activity activity) {
        FloatEarnWindowView floatEarnWindowView = new FloatEarnWindowView(activity);
        floatEarnWindowView.setPosition(0, (int)ResUtils.getDimens(R.dimen.dp_380));
        floatEarnWindowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickUtils.isFastDoubleClick returns true for a rapid repeat tap on the same
                // view. That tap is dropped, so the page is not launched twice.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                LaunchApi.getInstance().startWz(activity, LaunchApi.LaunchEnum.PRODUCT);
            }
        });
        return floatEarnWindowView;
    }

    /**
     * Placed at dp_250 on the left edge. A tap opens the WITHDRAWAL page, with repeat taps
     * dropped.
     */
    public BaseWindow buildWithdrawalFloat(Activity activity) {
        FloatWithdrawalWindowView floatWithdrawalWindowView = new FloatWithdrawalWindowView(activity);
        floatWithdrawalWindowView.setPosition(0, (int)ResUtils.getDimens(R.dimen.dp_250));
        floatWithdrawalWindowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                LaunchApi.getInstance().startWz(activity, LaunchApi.LaunchEnum.WITHDRAWAL);
            }
        });
        return floatWithdrawalWindowView;
    }

    /**
     * Placed at dp_315 on the left edge, the same height as the new-red float, which sits on the
     * right. A tap opens the EXCHANGE page.
     */
    public BaseWindow buildExchangeFloat(Activity activity) {
        FloatExchangeWindowView floatExchangeWindowView = new FloatExchangeWindowView(activity);
        floatExchangeWindowView.setPosition(0, (int)ResUtils.getDimens(R.dimen.dp_315));
        floatExchangeWindowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                LaunchApi.getInstance().startWz(activity, LaunchApi.LaunchEnum.EXCHANGE);
            }
        });
        return floatExchangeWindowView;
    }

    /**
     * Placed at dp_445 on the left edge. A tap opens the INVITE page.
     */
    public BaseWindow buildInviteFloat(Activity activity) {
        FloatInviteWindowView floatInviteWindowView = new FloatInviteWindowView(activity);
        floatInviteWindowView.setPosition(0, (int)ResUtils.getDimens(R.dimen.dp_445));
        floatInviteWindowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                LaunchApi.getInstance().startWz(activity, LaunchApi.LaunchEnum.INVITE);
            }
        });
        return floatInviteWindowView;
    }

    /**
     * Still fully functional: it builds the window at dp_510 on the left edge and launches the ONE
     * page on tap.
     */
    @Deprecated
    public BaseWindow buildOneFloat(Activity activity) {
        FloatOneWindowView floatOneWindowView = new FloatOneWindowView(activity);
        floatOneWindowView.setPosition(0, (int)ResUtils.getDimens(R.dimen.dp_510));
        floatOneWindowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                LaunchApi.getInstance().startWz(activity, LaunchApi.LaunchEnum.ONE);
            }
        });
        return floatOneWindowView;
    }

    /**
     * Placed at dp_185 on the left edge. A tap opens the TO_EARN page rather than a sign-specific
     * one.
     */
    public BaseWindow buildSignFloat(Activity activity) {
        FloatSignWindowView floatSignWindowView = new FloatSignWindowView(activity);
        floatSignWindowView.setPosition(0, (int)ResUtils.getDimens(R.dimen.dp_185));
        floatSignWindowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                LaunchApi.getInstance().startWz(activity, LaunchApi.LaunchEnum.TO_EARN);
            }
        });
        return floatSignWindowView;
    }

    /**
     * showTime is passed unchanged to the TaskNoticeWindow constructor. Unlike the other builders,
     * no position or click listener is set here.
     */
    public TaskNoticeWindow buildTaskNoticeWindow(Activity activity, long showTime) {
        return new TaskNoticeWindow(activity, showTime);
    }

    /**
     * Callback that hands a built BaseWindow to the caller through onSuccess.
     */
    public interface OnPermissionListener {

        public void onSuccess(BaseWindow baseWindow);

    }

}
