/*
 * Posts a single ongoing, low-importance notification for the app and can remove it again. create
 * must run first, because it stores the NotificationManager in the static field that
 * clearNotification reads; clearing before any create does nothing. Calling create again posts
 * under the same id, which replaces the entry instead of adding a second one.
 */
package com.hz.wzsdk.common.widget;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * The app's resident notification: an ongoing entry titled with the app's name that opens the
 * app when tapped.
 */
public class LiveNotification {
    private static final int NOTIFICATION_ID = 10086;
    private static final String CHANNEL_ID = "hzwz_live";
    private static NotificationManager sManager;

    public static void create(Context context) {
        Context app = context.getApplicationContext();
        ApplicationInfo info = app.getApplicationInfo();
        CharSequence name = info.loadLabel(app.getPackageManager());
        sManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8 (O); creating a channel whose id already
        // exists does not add another.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW));
        }
        // FLAG_IMMUTABLE is required from Android 12. FLAG_UPDATE_CURRENT updates an existing
        // PendingIntent with request code 0 instead of creating another.
        PendingIntent open = PendingIntent.getActivity(app, 0,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // If the app declares no icon, the platform default icon is used, because a notification
        // needs a small icon. setOngoing stops the user from swiping the entry away.
        sManager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(app, CHANNEL_ID)
                .setSmallIcon(info.icon != 0 ? info.icon : android.R.drawable.sym_def_app_icon)
                .setContentTitle(name)
                .setContentIntent(open)
                .setOngoing(true)
                .build());
    }

    public static void clearNotification() {
        if (sManager != null) {
            sManager.cancel(NOTIFICATION_ID);
        }
    }
}
