/*
 * Holds process-wide SDK settings in static fields and runs a one-time startup that fills them and
 * starts collecting device identifiers. init stores the app id, channel id and context unless
 * already set, initialises parameters and registers the context with DeviceIdentifier. It then
 * requests the OAID and an smId, saving each result through DeviceIdConfig. The static setters
 * write the same fields init fills, so values set before init are kept.
 */
package com.hz.sdk.core;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.utils.DeviceIdConfig;
import com.hz.sdk.core.utils.OaidHelper;

public class SDKCore {
    public static String appId;
    public static String channelId;
    public static Context context;
    public static boolean isWzProduct = false;
    private static SDKCore instance;
    private boolean isInit;

    /**
     * Creates the single instance on first call; the method's own lock guards creation.
     */
    public static synchronized SDKCore getInstance() {
        if (instance == null) {
            synchronized (SDKCore.class) {
                instance = new SDKCore();
            }
        }


        return instance;
    }

    public void init(Context context, String appId, String channelId, String customId, boolean isWzProduct) {
        // Later calls return at once; the flag is set only after the native library loads, so a
        // load failure leaves init callable again.
        if (isInit) return;
        System.loadLibrary("msaoaidsec");
        isInit = true;

        // Values set earlier through setAppId or setChannelId win over these arguments.
        if (TextUtils.isEmpty(SDKCore.appId)) {
            SDKCore.appId = appId;
        }

        if (TextUtils.isEmpty(SDKCore.channelId)) {
            SDKCore.channelId = channelId;
        }

        if (SDKCore.context == null) {
            SDKCore.context = context;
        }

        SDKCore.isWzProduct = isWzProduct;

        //参数初始化
        HZParameter.initParameterInfo();


        // The stored context must be an Application, or this cast throws.
        DeviceIdentifier.register((Application) SDKCore.context);

        OaidHelper oaidHelper = new OaidHelper(new OaidHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(String oaid) {
                Log.d("SDKCore", "-----oaid : " + oaid);
                DeviceIdConfig.putOaid(oaid);
            }

            @Override
            public void CodeMessage(String message) {

            }
        });
        oaidHelper.getDeviceIds(SDKCore.context, true, false, false);

        // Main.getQueryID always runs on the main thread: directly when already there, otherwise
        // posted to the main looper.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Main.getQueryID(SDKCore.context, "", "", 1, new Listener() {
                @Override
                public void handler(String s) {
                    Log.d("SDKCore", "--------smId------" + s);

                    // Empty results are not stored.
                    if (!TextUtils.isEmpty(s)) {
                        DeviceIdConfig.setSmId(s);
                    }
                }
            });
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Main.getQueryID(SDKCore.context, "", "", 1, new Listener() {
                        @Override
                        public void handler(String s) {
                            Log.d("SDKCore", "--------smId------" + s);

                            if (!TextUtils.isEmpty(s)) {
                                DeviceIdConfig.setSmId(s);
                            }
                        }
                    });
                }
            });

        }

    }


    public static Context getContext() {
        return context;
    }

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String appId) {
        SDKCore.appId = appId;
    }

    public static void setChannelId(String channelId) {
        SDKCore.channelId = channelId;
    }

    public static String getChannelId() {
        return channelId;
    }

}
