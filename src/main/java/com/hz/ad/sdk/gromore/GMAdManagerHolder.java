/*
 * Starts the GroMore mediation SDK once per process and builds its configuration. init passes
 * through to doInit, which calls GMMediationAdSdk.initialize with the config from buildV2Config
 * only while the static flag is unset, then sets the flag. buildV2Config combines fixed segment
 * user data, the app name and debug state from AppUtils, the device's Android ID and a local
 * config read from the gromore_local_config.json asset through getJson. initUnitySdkBanner is a
 * separate entry for the SDK's Unity banner setup and does not touch the flag.
 */
package com.hz.ad.sdk.gromore;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.provider.Settings;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.hz.sdk.core.utils.AppUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class GMAdManagerHolder {

    /**
     * Set only after initialize returns, so a call that throws leaves it false and the next init
     * tries again.
     */
    private static boolean sInit;

    public static void init(Context context,String GMAppId) {
        doInit(context,GMAppId);
    }
    public static void initUnitySdkBanner(Activity context) {
        GMMediationAdSdk.initUnityForBanner(context);
    }
    private static void doInit(Context context, String GMAppmId) {
        if (!sInit) {
            GMMediationAdSdk.initialize(context, buildV2Config(context,GMAppmId));
            sInit = true;
        }
    }
    public static GMAdConfig buildV2Config(Context context, String GMAppmId) {
        GMConfigUserInfoForSegment userInfo = new GMConfigUserInfoForSegment();
        userInfo.setUserId("dev");
        userInfo.setGender("male");
        userInfo.setChannel("channel");
        userInfo.setSubChannel("sub-channel");
        userInfo.setAge(999);
        userInfo.setUserValueGroup("user-value-group");
        // Stays null if the asset text is not valid JSON, including when the file is missing and
        // getJson returns nothing; that null is then passed to setCustomLocalConfig.
        JSONObject jObj = null;
        try {
            jObj = new JSONObject(getJson("gromore_local_config.json", context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GMAdConfig build = new GMAdConfig.Builder()
                .setAppId(GMAppmId)
                .setAppName(AppUtils.getAppName(context))
                .setDebug(AppUtils.isAppDebug(context))
                .setPublisherDid(getAndroidId(context))
                .setOpenAdnTest(false)
                .setConfigUserInfoForSegment(userInfo)
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false)
                        .setTitleBarTheme(1)
                        .setAllowShowNotify(true)
                        .setAllowShowPageWhenScreenLock(true)
                        .setDirectDownloadNetworkType(4, 5)
                        .setIsUseTextureView(true)
                        .setNeedClearTaskReset()
                        .setKeywords("")
                        .build()
                )
                .setPrivacyConfig(new GMPrivacyConfig() {
                    // The privacy callbacks report no MAC address and allow phone-state access.
                    @Override
                    public String getMacAddress() {
                        return "";
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }
                })
                .setCustomLocalConfig(jObj)
                .build();
        return build;
    }

    /**
     * Returns null when the lookup throws, so the config builder may receive null as the publisher
     * id.
     */
    public static String getAndroidId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }catch (Exception e){
            e.printStackTrace();
        }

        return androidId;
    }

    /**
     * 读取asset目录下的文件。
     *
     * @return content
     */
    public static String getJson(String fileName, Context context) {
        // 将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        // On IOException the content read so far is returned, which is empty if the asset could
        // not be opened.
        try {
            // 获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            // 通过管理器打开文件并读取
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are joined without separators, which leaves JSON intact because line
                // breaks there are only whitespace.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
