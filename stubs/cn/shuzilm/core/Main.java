/*
 * Stand-in for the shuzilm device-id SDK (cn.shuzilm.core.Main). getQueryID hands the listener a device
 * id on the main thread: a name-based UUID of Settings.Secure.ANDROID_ID, or a random UUID when the
 * device gives no ANDROID_ID; the id is kept in memory for the process. No server is asked.
 */
package cn.shuzilm.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Main {

    private static String sQueryId;

    public static void getQueryID(Context context, String channel, String message, int flag, final Listener listener) {
        final String id = queryId(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.handler(id);
            }
        });
    }

    private static synchronized String queryId(Context context) {
        if (sQueryId == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            sQueryId = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString()
                    : UUID.nameUUIDFromBytes(("shuzilm:" + androidId).getBytes(StandardCharsets.UTF_8)).toString();
        }
        return sQueryId;
    }
}
