/*
 * Loads the ad placement configuration once from bundled assets into the shared static
 * mAdConfigBean, which BannerAd and FullVideo read for their default placement IDs. The plain JSON
 * asset is parsed first. If the AES-encrypted asset is also present, its decrypted JSON is parsed
 * afterwards and replaces the first result.
 */
package com.hz.wzsdk.core.ad;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.hz.lib.xutil.security.AesUtils;
import com.hz.sdk.core.utils.AssetsUtils;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.entity.AdConfigBean;

public class AdConfig {
    private static boolean mIsInit = false;
    public static AdConfigBean mAdConfigBean;

    public static void init(Application application) {
        if (mIsInit)
            return;

        // The flag is set before any asset is read, so a repeat call returns early even when both
        // assets were empty and mAdConfigBean stayed null.
        mIsInit = true;
        String adConfigData = AssetsUtils.getDataFromAsset(application.getApplicationContext(), "hz_ad_config.json");
        if (!TextUtils.isEmpty(adConfigData)) {
            mAdConfigBean = GsonUtils.fromJson(adConfigData, AdConfigBean.class);
            Log.e("pgaipc" + "Init" + "AdConfig", "init success");
        }

        String adConfigSignData = AssetsUtils.getDataFromAsset(application.getApplicationContext(), "hz_ad_config_sign.json");
        if (!TextUtils.isEmpty(adConfigSignData)) {
            String adConfigSignDecode = AesUtils.decrypt(adConfigSignData, HttpParamsUtil.getInitConfigKey());
            Log.e("pgaipc" + "Init" + "AdConfigsign", "init success");
            // This overwrites the bean parsed from the plain asset, so the encrypted asset wins
            // when both files exist.
            mAdConfigBean = GsonUtils.fromJson(adConfigSignDecode, AdConfigBean.class);
            Log.e("pgaipc" + "Init" + "AdConfigsign", "init success");
        }
    }
}
