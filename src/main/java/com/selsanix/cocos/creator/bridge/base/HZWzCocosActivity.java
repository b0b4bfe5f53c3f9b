/*
 * Hosts the Cocos game as an Android activity and ties its lifecycle, network and input events to
 * the SDK layer and the game's JavaScript. On creation it registers itself as a network observer
 * and runs a signing-certificate check that can end the process. It then schedules the entrance
 * float for one second later and starts banner, timed-ad and preload work. Resume, pause, connect
 * and disconnect feed start and end actions to DataApi, and connectivity is also reported to
 * script as 0, 1 or 2. The back key first calls window.onBack() in script, then shows an exit
 * dialog that finishes the activity on confirm.
 */
package com.selsanix.cocos.creator.bridge.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.hz.bridge.cocoscreator.HZCommonJSBridge;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NetworkChangeReceiver;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.wzsdk.core.ad.HzAdApi;
import com.hz.wzsdk.core.ad.NativeExpressPrelaodAd;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.dynamic.inner.InnerActivityManager;
import com.hz.wzsdk.core.bll.dynamic.inner.InnerForceAdManager;
import com.hz.wzsdk.core.share.HZUMShare;
import com.hz.wzsdk.core.ui.dialog.ExitDialog;
import com.selsanix.cocos.creator.bridge.HZWzEntryJSBridge;
import com.selsanix.cocos.creator.bridge.ad.CCBanner;
import com.selsanix.cocos.creator.bridge.entry.HZWzEntryHelper;
import com.selsanix.cocos.creator.bridge.utils.JSPluginUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.greenrobot.eventbus.EventBus;

public class HZWzCocosActivity extends Cocos2dxActivity implements NetworkChangeReceiver.NetStateChangeObserver {

    /**
     * Message code used only by mHandler to trigger the delayed float; onCreate sends it once.
     */
    private final int WHAT_SHOW_FLOAT = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        NetworkUtils.addNetworkChangeObserver(this);

        handleInit(getApplicationContext());

        // Queued on the main looper so that handleMessage asks the bridge for the ENTRANCE float
        // (index 0) about one second after creation.
        mHandler.sendEmptyMessageDelayed(WHAT_SHOW_FLOAT, 1000);

        CCBanner.init(this);
        InnerForceAdManager.getInstance().startTimerAd(this);
        InnerActivityManager.getInstance().startFirstTimer(this);

        NativeExpressPrelaodAd.instance.onCreate(this);

        HzAdApi.getInstance().preloadAds(this);
    }

    /**
     * Compares the expected SHA-1 from HZParameter with the one computed from this package's
     * signature. An empty value on either side, or any mismatch, finishes all activities and exits
     * the process. An expected value equal to the fixed literal skips the comparison entirely.
     */
    private void handleInit(Context context) {
        // 加固 sha 值
        String verifySha = HZParameter.getAppRealSha1();
        if (!TextUtils.isEmpty(verifySha) && verifySha.equals("258369")) {
            return;
        }
        String packageSha = HZParameter.getAppSignatureSHA1(context);
        if (TextUtils.isEmpty(verifySha)
                || TextUtils.isEmpty(packageSha)
                || !TextUtils.equals(verifySha, packageSha)) {
            XUtil.getActivityLifecycleHelper().finishAllActivity();
            System.exit(0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onResume() {
        super.onResume();
        // A session start is recorded only while a network is available, so an offline resume
        // records nothing; onConnect records the start once the network returns.
        boolean isNetWork = NetworkUtils.isNetworkAvailable();
        if (isNetWork) {
            DataApi.getInstance().addEventStartAction(1);
        }

    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume: the end action is recorded only if the device is online at pause time.
        boolean isNetWork = NetworkUtils.isNetworkAvailable();
        if (isNetWork) {
            DataApi.getInstance().addEventEndAction(1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        HZUMShare.onActivityResult(this, requestCode, resultCode, data);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        HZUMShare.onSaveInstanceState(this, outState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        NetworkChangeReceiver.unRegisterObserver(this);
    }

    /**
     * Runs handleMessage on the looper it is created on, which is the main thread when the
     * activity builds it, so showFloat is invoked from there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == WHAT_SHOW_FLOAT) {
                HZWzEntryJSBridge.showFloat(HZWzEntryHelper.FloatType.ENTRANCE.indexOf());
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Quick repeated back presses are swallowed, with the hash of a fixed string as the
            // fast-click key. True is still returned, so the superclass never receives the back
            // key.
            boolean isFastClick = ClickUtils.isFastDoubleClick("exit dialog fast".hashCode());
            if (!isFastClick) {
                onBack();
                // cancel is empty, so dismissing the dialog leaves the game running; only exit
                // finishes this activity.
                DialogApi.getInstance().showExitDialog(this, new ExitDialog.OnExitCallback() {
                    @Override
                    public void exit() {
                        HZWzCocosActivity.this.finish();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static, so it can be called without an instance; it evaluates window.onBack() in the game's
     * JavaScript context.
     */
    public static void onBack() {
        JSPluginUtil.evalString("window.onBack();");
    }

    @Override
    public void onDisconnect() {
        // 0 means disconnected, while onConnect sends 2 for Wi-Fi and 1 otherwise. A disconnect
        // also records an end action, as onPause does.
        HZCommonJSBridge.onNetworkChanged(0);
        DataApi.getInstance().addEventEndAction(1);
    }

    @Override
    public void onConnect(boolean isWiFi) {
        DataApi.getInstance().addEventStartAction(1);
        HZCommonJSBridge.onNetworkChanged(isWiFi ? 2 : 1);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of each gesture is logged and posted as a string event on the
        // default EventBus; the event always continues to the superclass.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Log.e("MotionEvent", "MotionEvent.ACTION_DOWN");
            EventBus.getDefault().post("activity_touch_window");
        }
        return super.dispatchTouchEvent(ev);
    }
}
