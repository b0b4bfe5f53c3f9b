/*
 * Stand-in for JPush's JPushInterface (push SDK). init records the call and reads the app key that the
 * manifest gives as meta-data JPUSH_APPKEY; with a key the device counts as registered under a
 * registration id made once per process, without one no id is given. setAlias is only accepted.
 * Nothing is sent to a push server and nothing is shown.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.UUID;

public class JPushInterface {

    private static boolean sInit;
    private static String sAppKey;
    private static String sRegistrationId = "";

    public static synchronized void init(Context context) {
        sInit = true;
        sAppKey = readAppKey(context);
        if (!TextUtils.isEmpty(sAppKey) && TextUtils.isEmpty(sRegistrationId)) {
            sRegistrationId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    /**
     * Empty in this stub; the real JPush sends the alias to its server and reports the outcome to
     * a receiver.
     */
    public static synchronized void setAlias(Context context, int sequence, String alias) {
    }

    /**
     * Empty until init has run with an app key.
     */
    public static synchronized String getRegistrationID(Context context) {
        return sRegistrationId;
    }

    public static synchronized boolean isInit() {
        return sInit;
    }

    private static String readAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("JPUSH_APPKEY");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
