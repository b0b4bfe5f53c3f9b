/*
 * Keeps the settings shared by the whole process in one instance created at class load. The values
 * are set through init and the two setters, and read from anywhere. HzVoiceAd checks the voice
 * flag before it loads. StatQueue reads its preferences through getContext, so init has to run
 * before any statistics are kept.
 */
package com.hz.ad.sdk;

import android.content.Context;

/**
 * What HZAdSdk was initialised with: the application context, the mediation SDK the ads load through, and
 * whether the voice and novel ads were set up.
 */
public class SDKContext {
    public static final String MEDIA_TOP_ON = "MEDIA_TOP_ON";
    public static final String MEDIA_GRO_MORE = "MEDIA_GRO_MORE";

    private static final SDKContext instance = new SDKContext();

    private Context mContext;
    private String mMedia;
    private boolean mVoiceInit;
    private boolean mNovelInit;

    public static SDKContext getInstance() {
        return instance;
    }

    public void init(Context context, String media) {
        // Stores the application context rather than the one passed in, so a passed activity is
        // not held by this process-wide instance.
        mContext = context.getApplicationContext();
        mMedia = media;
    }

    public Context getContext() {
        return mContext;
    }

    public String getMedia() {
        return mMedia;
    }

    /**
     * The constant is compared first, so a null media before init gives false instead of throwing.
     */
    public boolean isTopOn() {
        return MEDIA_TOP_ON.equals(mMedia);
    }

    public boolean isGroMore() {
        return MEDIA_GRO_MORE.equals(mMedia);
    }

    public boolean isVoiceInit() {
        return mVoiceInit;
    }

    public void setVoiceInit(boolean voiceInit) {
        mVoiceInit = voiceInit;
    }

    public boolean isNovelInit() {
        return mNovelInit;
    }

    public void setNovelInit(boolean novelInit) {
        mNovelInit = novelInit;
    }
}
