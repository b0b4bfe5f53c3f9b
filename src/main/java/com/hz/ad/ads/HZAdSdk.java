package com.hz.ad.ads;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATSDK;
import com.hz.ad.sdk.SDKContext;
import com.hz.ad.sdk.gromore.GMAdManagerHolder;
import com.hz.ad.sdk.stat.HZAdStat;
import com.hz.sdk.core.utils.LogUtils;

/**
 * Starts the ad layer: the mediation SDK named by media (SDKContext.MEDIA_TOP_ON or MEDIA_GRO_MORE), which every
 * ad then loads through, and the ad statistics.
 */
public class HZAdSdk {

    public static void init(Context context, String media, String appId, String appKey) {
        LogUtils.d("HZAdSdk init media:" + media + " appId:" + appId);
        // SDKContext must know the media before the checks below and before any ad is built,
        // because each ad picks its SDK from it.
        SDKContext.getInstance().init(context, media);
        // A media that is neither TopOn nor GroMore initialises no SDK, and ads then fail with
        // NO_MEDIATION.
        if (SDKContext.getInstance().isTopOn()) {
            ATSDK.init(context, appId, appKey);
        } else if (SDKContext.getInstance().isGroMore()) {
            GMAdManagerHolder.init(context, appId);
        }
        HZAdStat.getInstance().init();
    }

    /**
     * Voice ads play through the mediation SDK's reward video and need an app id and key.
     */
    public static void initVoiceAd(Context context, String appId, String appKey) {
        // This only records whether both ids are present; the context and the ids go no further
        // here.
        SDKContext.getInstance().setVoiceInit(!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey));
    }

    /**
     * Novel ads play through the mediation SDK's reward video and need an app id.
     */
    public static void initNovel(Context context, String appId) {
        SDKContext.getInstance().setNovelInit(!TextUtils.isEmpty(appId));
    }
}
