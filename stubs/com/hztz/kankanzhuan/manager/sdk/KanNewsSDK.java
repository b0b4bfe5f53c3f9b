/*
 * Stand-in for the "kan news, earn" SDK (KanNewsSDK). init and startKanNewActivity are only accepted: the
 * real SDK opens its news page on a start with a non-empty user id and app key; this stand-in opens nothing.
 */
package com.hztz.kankanzhuan.manager.sdk;

import android.app.Application;
import android.content.Context;

public class KanNewsSDK {

    private static final KanNewsSDK INSTANCE = new KanNewsSDK();

    public static void init(Application application) {
    }

    public static KanNewsSDK getInstance() {
        return INSTANCE;
    }

    public synchronized void startKanNewActivity(Context context, String userId, String appKey, String title,
                                                 boolean showBack, boolean fullScreen) {
    }
}
