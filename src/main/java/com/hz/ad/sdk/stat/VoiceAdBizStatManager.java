package com.hz.ad.sdk.stat;

import com.hz.ad.sdk.stat.bean.AdBizInfo;

/**
 * Sends the voice ad behaviour records, each with its tag id, icpm and load time.
 */
public class VoiceAdBizStatManager extends StatQueue<AdBizInfo> {
    private static final VoiceAdBizStatManager instance = new VoiceAdBizStatManager();

    private VoiceAdBizStatManager() {
        // Kept apart from the ordinary behaviour records, under its own path and preferences key.
        super("/ad/api/wz/pad/v2/voice-act-stat", AdBizInfo.class);
    }

    public static VoiceAdBizStatManager getInstance() {
        return instance;
    }
}
