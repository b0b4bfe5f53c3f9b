/*
 * Launch screen that gets privacy consent and runtime permissions if needed, starts SDK
 * initialization, shows up to two splash ads, runs an app update check and then opens the game's
 * home activity. Every step runs as a message on one main-looper Handler. GOTO_TYPE_2 checks
 * consent and permissions, GOTO_TYPE_0 starts init and the ads, GOTO_TYPE_1 or JUMP_SPLASH ends
 * the ad stage, and GOTO_TYPE_3 runs the update check, whose completion starts the home activity.
 * The hasSkipSplash flag lets the ad stage end only once. The hasFinishAd flag lets the
 * init-success callback resume the flow when the ads finish before init does.
 */
package com.selsanix.cocos.creator.bridge.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hz.ad.ads.HZSplashAd;
import com.hz.ad.sdk.api.splash.OnHZSplashListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.wzsdk.common.base.activity.BaseActivity;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.dialog.PermissionDialog;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.hz.wzsdk.core.ui.dialog.PrivacyDialog;
import com.hz.wzsdk.core.ui.dialog.login.LoginCheckBlackDialog;
import com.hz.wzsdk.ui.ui.dialog.CommonFailTipsDialog;
import com.hzappwz.wzsdkzip.R;

import java.util.ArrayList;
import java.util.List;

public class HZWzSplashActivity extends BaseActivity {

    /**
     * Public static value that this class only reads, in a log line in goWallowPage; nothing here
     * assigns it.
     */
    public static String mIsFirst;

    private static final int GOTO_TYPE_0 = 200; // 初始化SDK并展示开屏广告
    private static final int GOTO_TYPE_1 = 201; // 跳转游戏首页面
    private static final int GOTO_TYPE_2 = 202; // 申请权限
    private static final int GOTO_TYPE_3 = 203; // 检查app升级情况
    /**
     * Handled exactly like GOTO_TYPE_1. It is posted with a 5 second delay before each ad load as
     * a timeout, and removed when that ad reports loaded or load failed.
     */
    private static final int JUMP_SPLASH = 204; // 开启跳转页-防超时定时器
    private FrameLayout adContainer;

    /**
     * Static, so it is shared by every instance and outlives the activity. It is written only
     * through setLastSplashShowTime and read by isNeedShowSplash.
     */
    private static long lastShowTime;    // 上次展示的时间;

    private Handler mHandler;

    private PrivacyDialog privacyDialog;    // 显示权限弹窗
    private PermissionDialog permissionDialog;    // 权限申请
    private PermissionRefuseDialog mPermissionRefuseDialog;    // 单纯拒绝权限弹出
    private boolean mAllPermission;    // 是否全部权限开启
    private int mRequestCode; // 权限请求字段

    /**
     * Set by the first GOTO_TYPE_1 or JUMP_SPLASH to arrive. Later ones, such as a stale timeout
     * after a show failure, then return at once, so goWallowPage runs at most once per instance.
     */
    private boolean hasSkipSplash; // 是否跳转到首页面

    /**
     * Read by initListener.onSuccess. If init finishes after the ad stage, it is the only thing
     * left to schedule the update check.
     */
    private boolean hasFinishAd; // 开屏广告是否已经关闭
    /**
     * 60 * 1000 ms, so a splash counts as recent for one minute.
     */
    private static final long SPLASH_SHOW_INTERVAL = 60 * 1000;
    private TextView mTvTitle;

    private RxTimerUtils mRxTimerUtils;

    /**
     * Permissions passed to the settings page in refusePermission and checked again in
     * onActivityResult.
     */
    private final List<String> deniedPermission = new ArrayList<>();   // 不授予的权限
    private HZSplashAd splashAd; // 第一个开屏广告
    private HZSplashAd splashAd2; // 第二个开屏广告

    /**
     * Only stored by setSplashCallback; this class never invokes it.
     */
    private static SplashCallback sCallback;

    public static void setLastSplashShowTime(long lastShowTime) {
        HZWzSplashActivity.lastShowTime = lastShowTime;
    }

    /**
     * Takes the absolute difference, so a clock set backwards still counts as elapsed time.
     * Example: last shown at t, asked at t + 30 s gives 30000 > 60000, false; asked at t + 61 s
     * gives true.
     */
    public static boolean isNeedShowSplash() {
        long old = Math.abs(System.currentTimeMillis() - lastShowTime);
        return old > SPLASH_SHOW_INTERVAL;
    }

    public static void setSplashCallback(SplashCallback callback) {
        sCallback = callback;
    }

    public interface SplashCallback {
        // 首页面打开的回调;
        void onGranted();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout is set again in goWallowPage, which rebuilds the view tree once the ad
        // stage ends.
        setContentView(R.layout.hz_activity_wallow2);
        adContainer = findViewById(R.id.adContainer);
        mTvTitle= findViewById(R.id.tv_title);

        String channelId = HZParameter.getChannelId();
        // Uses the channel id from HZParameter, or WZSDK.mChannelId when that is null or empty.
        channelId = TextUtils.isEmpty(channelId) ? WZSDK.mChannelId : channelId;

        // Channel ids with this prefix get an empty title; every other channel shows the platform
        // title text.
        if (channelId.startsWith("10150")){
            mTvTitle.setText("");
        } else {
            mTvTitle.setText("玩赚平台旗下游戏");
        }
        // Starts the whole flow; nothing else in onCreate sends the first message.
        initHandle();
    }

    /**
     * Shared by WZSDK.init in the GOTO_TYPE_0 step and by WZSDK.initDevice in the retry dialog, so
     * both paths resume the flow the same way.
     */
    private WZSDK.IWZSDKInitListener initListener = new WZSDK.IWZSDKInitListener() {
        @Override
        public void onSuccess() {
            // When the ads are still running, success does nothing here. goWallowPage later sees
            // WZSDK.isInitSuccess and schedules the update check itself.
            if (hasFinishAd) {
                // Runs on the UI thread because the callback's thread is not assumed here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.sendEmptyMessageDelayed(GOTO_TYPE_3, 1000);
                    }
                });
            }
        }

        @Override
        public void onFail(final String errorMsg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An exact match on this error text opens the blacklist login dialog; any
                    // other failure opens the retry dialog.
                    if ("禁止登录".equals(errorMsg)) {
                        new LoginCheckBlackDialog(HZWzSplashActivity.this).show();
                    } else {
                        showInitErrorDialog("设备异常,请点击重试!");
                    }
                }
            });
        }
    };

    /**
     * Builds the Handler only once, then picks the first step after 500 ms. Stored consent plus
     * noForceAccess goes straight to init and ads; otherwise the consent and permission check
     * runs.
     */
    private void initHandle() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Init and the first ad load start together; the ad path does not wait for
                    // init to succeed.
                    if (msg.what == GOTO_TYPE_0) {
                        /**因为闪屏页面直接跳转游戏,此时是没有进行过sdk初始化的*/
                        WZSDK.init(getApplication(), initListener);
                        showSplash();
                    } else if (msg.what == GOTO_TYPE_1 || msg.what == JUMP_SPLASH) {
                        // The title is hidden before the guard, so even a duplicate message leaves
                        // it hidden.
                        mTvTitle.setVisibility(View.GONE);
                        if (hasSkipSplash) {
                            return;
                        }
                        hasSkipSplash = true;
                        goWallowPage();
                    } else if (msg.what == GOTO_TYPE_2) {
                        checkWzEnvironment();
                    } else if (msg.what == GOTO_TYPE_3) {
                        checkUpdate();
                    }
                }
            };
        }
        if (SPUtils.getBoolean(ContentConfig.mBaseFinalBean.getSpConstants().getSp_has_agree_protocol(), false)
                && RiskManager.getInstance().noForceAccess()) {
            mHandler.sendEmptyMessageDelayed(GOTO_TYPE_0, 500);
        } else {
            mHandler.sendEmptyMessageDelayed(GOTO_TYPE_2, 500);
        }
    }

    private void showInitErrorDialog(String msg) {
        // Retry calls WZSDK.initDevice, not WZSDK.init, with the same initListener, so a later
        // success or failure is handled just as on the first attempt.
        CommonFailTipsDialog dialog = new CommonFailTipsDialog(HZWzSplashActivity.this, "提示", msg, "重试");
        dialog.setClickCallback(new CommonFailTipsDialog.ClickCallback() {
            @Override
            public void onClickBtn() {
                WZSDK.initDevice(getApplication(), initListener);
            }
        });
        dialog.show();
    }

    /**
     * Returns without any message if adContainer is null, so in that case the flow does not go on
     * from here.
     */
    private void showSplash() {
        if (adContainer == null) {
            return;
        }
        /**判断应用是否禁止开屏广告*/
        if (RiskManager.getInstance().appInOtherAdDisable()) {
            // When the risk manager disables app-open ads, the ad stage ends at once and no load
            // or timeout is started.
            mHandler.sendEmptyMessage(GOTO_TYPE_1); // 跳转游戏首页面
            return;
        }

        /**判断第一次是否需要开启开屏广告*/
        NewDynamicConfig dynamicConfig = DataApi.getInstance().getDynamicConfig();
        // AppConf-openScreenConf-doubleSplash
        if (dynamicConfig != null && dynamicConfig.getAppIn() != null && dynamicConfig.getAppIn().getOpenScreenConf().getDoubleSplash() < 1) {
            // doubleSplash below 1, for example 0, means no splash ads. A null config or a null
            // appIn skips this check, so both ads may be shown.
            mHandler.sendEmptyMessage(GOTO_TYPE_1); // 跳转游戏首页面
            return;
        }
        /**防止展示超时*/
        mHandler.sendEmptyMessageDelayed(JUMP_SPLASH, 5 * 1000);
        /** 展示第一个开屏广告*/
        splashAd = new HZSplashAd(HZWzSplashActivity.this, AdConfig.mAdConfigBean.getSplashID(), ContentConfig.mBaseFinalBean.getHzAdLocation().getSplash_interval(), AdConfig.mAdConfigBean.getDefaultSplashConfig());
        splashAd.setListener(new OnHZSplashListener() {
            @Override
            public void onSplashLoaded(boolean isCache) {
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.START_PAGE_FIRST.key, "启动游戏APP，展示第一个开屏广告", true);
                LogUtils.e("[开屏广告], onAdLoaded");
                // The timeout is cleared once the ad is loaded, so the 5 seconds cannot cut off an
                // ad that is on screen.
                mHandler.removeMessages(JUMP_SPLASH);
                splashAd.show(adContainer);
            }

            @Override
            public void onSplashLoadFailed(HZAdError hzAdError) {
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.START_PAGE_FIRST.key, "启动游戏APP，展示第一个开屏广告失败", true);
                LogUtils.e("[开屏广告], onSplashLoadFailed, hzAdError: " + hzAdError.getErrorMsg());
                mHandler.removeMessages(JUMP_SPLASH);
                mHandler.sendEmptyMessage(GOTO_TYPE_1); // 跳转游戏首页面;
            }

            @Override
            public void onSplashShowFailed(HZAdError hzAdError) {
                // The timeout is not removed here; if it fires later, hasSkipSplash makes it a
                // no-op.
                mHandler.sendEmptyMessage(GOTO_TYPE_1); // 跳转游戏首页面;
            }

            @Override
            public void onSplashShown(HZAdInfo hzAdInfo) {
                LogUtils.e("[开屏广告], onSplashShown");
                mTvTitle.setVisibility(View.GONE);
            }

            @Override
            public void onSplashClicked() {
                LogUtils.e("[开屏广告], onSplashClicked");
            }

            @Override
            public void onSplashClosed() {
                // Also reached through onSplashSkip. It frees the first ad, then decides whether a
                // second one follows.
                LogUtils.e("[开屏广告], onAdDismiss ===>" + splashAd2);
                mTvTitle.setVisibility(View.GONE);
                if (splashAd != null) {
                    splashAd.destroy();
                }
                /**判断第二次是否需要开启开屏广告*/
                NewDynamicConfig dynamicConfig = DataApi.getInstance().getDynamicConfig();
                // doubleSplash below 2 allows only one ad. Example: 1 passes the first check (1 <
                // 1 is false) but stops here (1 < 2 is true). A value of 2 or more, or a missing
                // config, loads the second ad.
                if (dynamicConfig != null && dynamicConfig.getAppIn() != null && dynamicConfig.getAppIn().getOpenScreenConf().getDoubleSplash() < 2) {
                    mHandler.sendEmptyMessage(GOTO_TYPE_1); // 跳转游戏首页面
                    return;
                }

                // Kept invisible while the second ad loads, and made visible again in its
                // onSplashLoaded.
                adContainer.setVisibility(View.INVISIBLE);

                // A fresh 5 second timeout is armed for this load, separate from the one cleared
                // for the first ad.
                splashAd2 = new HZSplashAd(HZWzSplashActivity.this, AdConfig.mAdConfigBean.getSplashID(), ContentConfig.mBaseFinalBean.getHzAdLocation().getSplash_second(), AdConfig.mAdConfigBean.getDefaultSplashConfig());
                //防止展示超时
                mHandler.sendEmptyMessageDelayed(JUMP_SPLASH, 5 * 1000);
                splashAd2.setListener(new OnHZSplashListener() {
                    @Override
                    public void onSplashLoaded(boolean isCache) {
                        LogUtils.e("[开屏广告2], onSplashLoaded");
                        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.START_PAGE_SECOND.key, "启动游戏APP，展示第二个开屏广告", true);
                        adContainer.setVisibility(View.VISIBLE);
                        mHandler.removeMessages(JUMP_SPLASH);
                        splashAd2.show(adContainer);

                    }

                    @Override
                    public void onSplashLoadFailed(HZAdError hzAdError) {
                        LogUtils.e("[开屏广告2], onSplashLoadFailed：" + hzAdError.getErrorMsg());
                        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.START_PAGE_SECOND.key, "启动游戏APP，展示第二个开屏广告失败", true);
                        mHandler.removeMessages(JUMP_SPLASH);
                        mHandler.sendEmptyMessage(GOTO_TYPE_1); // 跳转游戏首页面;
                    }

                    @Override
                    public void onSplashShowFailed(HZAdError hzAdError) {
                        mHandler.sendEmptyMessage(GOTO_TYPE_1); // 跳转游戏首页面;
                    }

                    @Override
                    public void onSplashShown(HZAdInfo hzAdInfo) {
                        LogUtils.e("[开屏广告2], onSplashShown");
                        mTvTitle.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSplashClicked() {
                        LogUtils.e("[开屏广告2], onSplashClicked");
                    }

                    @Override
                    public void onSplashClosed() {
                        LogUtils.e("[开屏广告2], onSplashClosed");
                        // Hiding the container before leaving keeps the closed ad's view off
                        // screen until goWallowPage resets the layout.
                        adContainer.setVisibility(View.INVISIBLE);
                        mHandler.sendEmptyMessage(GOTO_TYPE_1); // 跳转游戏首页面
                    }

                    @Override
                    public void onSplashSkip() {
                        // A skipped second ad is treated exactly as a closed one.
                        onSplashClosed();
                    }
                });
                splashAd2.load();
            }

            @Override
            public void onSplashSkip() {
                // A skipped first ad goes through the same close path, including the check for a
                // second ad.
                onSplashClosed();
            }
        });
        // Loading only begins here, after the listener is in place; every later step comes from
        // its callbacks.
        splashAd.load();
    }

    /**
     * Ends the ad stage. It cancels the timer, re-inflates the layout (which drops the ad views),
     * removes any pending GOTO_TYPE_2 and sets hasFinishAd. It schedules the update check 1 s
     * later only if init has already succeeded. Any exception is only logged, and the flow stops
     * there.
     */
    private void goWallowPage() {
        if (mRxTimerUtils != null) {
            mRxTimerUtils.cancel();
        }
        try {
            LogUtils.e("[开屏广告] goWallowPage HZWzSdk.isFirstSplash()==" + mIsFirst);
            setContentView(R.layout.hz_activity_wallow2); // 设置视图;
            mHandler.removeMessages(GOTO_TYPE_2);
            hasFinishAd = true; // 广告闪屏已经关闭;

            // SDK未初始化成功时, 由初始化成功回调继续流程;
            if (!WZSDK.isInitSuccess) {
                LogUtils.e("[开屏广告] WZSDK未初始化成功");
                return;
            }
            mHandler.sendEmptyMessageDelayed(GOTO_TYPE_3, 1 * 1000);// 检查APP升级;
        } catch (Throwable e) {
            LogUtils.e("[开屏广告] 跳转失败", e);
        }
    }

    private void goHomeActivity() {
        Log.e("pgaipc669", " goHomeActivity--- ");
        // Stores "1" under "login" in the guide-pages preference entry, marking the guide as
        // shown, before the activity switch.
        SPUtils.putString(ContentConfig.mBaseFinalBean.getSpConstants().getSp_guide_pages(), "login", "1"); // 已经显示过引导页面;
        // The home activity is looked up by class name at run time rather than referenced
        // directly.
        goHomeActivityTwo("org.cocos2dx.javascript.AppActivity");
    }

    /**
     * Tries the given class, then the sample MainActivity. It starts the activity and finishes
     * this one. If anything throws, the error is only logged and this activity stays open.
     */
    private void goHomeActivityTwo(String activityName) {
        try {
            Class<?> toActivity = checkAndGetHomeClass(activityName);
            if (toActivity == null) {
                toActivity = checkAndGetHomeClass("com.hzgame.wzsdk.simple.MainActivity");
            }
            startActivity(new Intent(HZWzSplashActivity.this, toActivity));
            finish();
        } catch (Throwable e) {
            LogUtils.e("[开屏广告] 跳转失败", e);
        }
    }

    /**
     * Returns null for any failure to load the class, so callers check for null instead of
     * catching.
     */
    private Class<?> checkAndGetHomeClass(String className) {
        try {
            return Class.forName(className);
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed, so the launch screen can't be left while the flow runs.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // 防止返回事件影响到启动页
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Four branches. Stored consent with every permission granted starts init. A dynamic config
     * with isPermission 0 goes straight to the system permission request, without showing dialogs
     * or storing consent. Missing consent shows the privacy dialog first. Otherwise only the
     * permission dialog is shown. This config comes from DynamicManager, not DataApi as in
     * showSplash.
     */
    private void checkWzEnvironment() {
        boolean allPermission = XXPermissions.isGranted(this, PermissionUtils.getAllPermission(this));
        LogUtils.e("[开屏广告] checkPermission ===>" + allPermission);
        /**此版本如果没有同过协议,不能直接走初始化接口*/
        if (SPUtils.getBoolean(ContentConfig.mBaseFinalBean.getSpConstants().getSp_has_agree_protocol(), false) && allPermission) {
            mHandler.sendEmptyMessage(GOTO_TYPE_0);
        } else {
            NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
            if (dynamic != null && dynamic.getAppIn() != null && dynamic.getAppIn().getIsPermission() == 0) {
                requestPermissions(PermissionUtils.getAllPermission(HZWzSplashActivity.this));
                return;
            }

            if (!SPUtils.getBoolean(ContentConfig.mBaseFinalBean.getSpConstants().getSp_has_agree_protocol(), false)) {
                privacyDialog = DialogApi.getInstance().showPrivacyDialog(this, new PrivacyDialog.OnPermissionCallback() {
                    @Override
                    public void onCancel() {
                        // Declining the privacy terms closes every tracked activity and ends the
                        // process.
                        XUtil.getActivityLifecycleHelper().finishAllActivity();
                        System.exit(0);
                    }

                    @Override
                    public void onOk() {
                        permissionDialog = DialogApi.getInstance().showPermissionDialog(HZWzSplashActivity.this, new PermissionDialog.OnPermissionCallback() {
                            @Override
                            public void onCancel() {
                                // Both buttons do the same thing. The dialog moves to the top of
                                // the window and stays visible while the system prompt runs; the
                                // permission callbacks dismiss it.
                                permissionDialog.getWindow().setGravity(Gravity.TOP);
                                requestPermissions(PermissionUtils.getAllPermission(HZWzSplashActivity.this));
                            }

                            @Override
                            public void onOk() {
                                permissionDialog.getWindow().setGravity(Gravity.TOP);
                                requestPermissions(PermissionUtils.getAllPermission(HZWzSplashActivity.this));
                            }
                        });
                        // Consent is saved as soon as the privacy dialog is accepted, before any
                        // permission result, so later launches skip the privacy dialog.
                        SPUtils.putBoolean(ContentConfig.mBaseFinalBean.getSpConstants().getSp_has_agree_protocol(), true);
                    }
                });
            } else {
                permissionDialog = DialogApi.getInstance().showPermissionDialog(this, new PermissionDialog.OnPermissionCallback() {
                    @Override
                    public void onCancel() {
                        permissionDialog.getWindow().setGravity(Gravity.TOP);
                        requestPermissions(PermissionUtils.getAllPermission(HZWzSplashActivity.this));
                    }

                    @Override
                    public void onOk() {
                        permissionDialog.getWindow().setGravity(Gravity.TOP);
                        requestPermissions(PermissionUtils.getAllPermission(HZWzSplashActivity.this));
                    }
                });
            }
        }
    }

    /**
     * Startup is never blocked on permissions. onGranted moves on only when all is true, and
     * onDenied always moves on, so either result can send GOTO_TYPE_0.
     */
    private void requestPermissions(String permission[]) {
        XXPermissions.with(this).permission(permission)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Stores the result; the request flow in this class does not read it back.
                        mAllPermission = all;
                        // 模拟弹框消失
                        if (permissionDialog != null && permissionDialog.isShowing()) {
                            permissionDialog.dismiss();
                        }

                        if (all) {
                            mHandler.sendEmptyMessage(GOTO_TYPE_0); // 初始化接口
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // 模拟弹框消失
                        if (permissionDialog != null && permissionDialog.isShowing()) {
                            permissionDialog.dismiss();
                        }

                        mHandler.sendEmptyMessage(GOTO_TYPE_0); // 初始化接口
                    }
                });
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        // Only onComplete acts. It starts the home activity, so the flow here goes on only when
        // the update dialog reports completion.
        DialogApi.getInstance().checkUpdate(HZWzSplashActivity.this, new DialogApi.OnCheckUpdateCallback() {
            @Override
            public void onUpdate() {

            }

            @Override
            public void onNoUpdate() {

            }

            @Override
            public void onCancelUpdate() {

            }

            @Override
            public void onComplete() {
                Log.e("pgaipc669", " onComplete--- ");
                goHomeActivity(); // 跳转到首页面;
            }
        });
    }


    /**
     * 单纯拒绝取消权限授权;
     */
    private void refusePermission() {
        // Ignore closes all activities and exits the process. Confer opens the permission settings
        // for deniedPermission, and the result comes back through onActivityResult.
        mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(this, new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
            @Override
            public void onIgnore() {
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                XUtil.getActivityLifecycleHelper().finishAllActivity();
                System.exit(0);
            }

            @Override
            public void onConfer() {
                XXPermissions.startPermissionActivity(HZWzSplashActivity.this, deniedPermission);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**获取到权限授予的回调*/
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1025 is handled. If the permissions are still missing, nothing is sent
        // and the activity keeps waiting.
        if (requestCode == 1025) {
            //校验权限结果
            mAllPermission = XXPermissions.isGranted(this, deniedPermission);
            if (mAllPermission) {
                // 模拟弹框消失
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                if (mPermissionRefuseDialog != null) {
                    mPermissionRefuseDialog.dismiss();
                }

                // Same step as after a normal grant: init plus splash ads.
                mHandler.sendEmptyMessage(GOTO_TYPE_0); // 初始化接口
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Frees both ads and clears every pending message, so no delayed step, such as a timeout
        // or update check, runs after destroy. It also dismisses open dialogs and cancels the
        // timer if one was set.
        super.onDestroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        if (splashAd2 != null) {
            splashAd2.destroy();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // 释放弹框;
        if (privacyDialog != null) {
            privacyDialog.dismiss();
        }
        if (mPermissionRefuseDialog != null) {
            mPermissionRefuseDialog.dismiss();
        }
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        if (mRxTimerUtils != null) {
            mRxTimerUtils.cancel();
        }
    }

}
