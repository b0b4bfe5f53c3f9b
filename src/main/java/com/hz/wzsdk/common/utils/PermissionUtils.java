package com.hz.wzsdk.common.utils;

import android.Manifest;
import android.content.Context;
import android.os.Build;

/**
 * The runtime permissions the SDK asks for.
 */
public class PermissionUtils {

    /**
     * Everything asked for at start: the device information and the storage.
     */
    public static String[] getAllPermission(Context context) {
        String[] storage = getExternalStoragePermission(context);
        // One slot more than the storage permissions, for READ_PHONE_STATE, which always comes
        // first. That gives 3 entries below Android 13 and 2 from it on.
        String[] all = new String[storage.length + 1];
        all[0] = Manifest.permission.READ_PHONE_STATE;
        System.arraycopy(storage, 0, all, 1, storage.length);
        return all;
    }

    /**
     * Reading and saving images: the media images permission on Android 13 and later for apps
     * targeting it, the external storage permissions before.
     */
    public static String[] getExternalStoragePermission(Context context) {
        // Both checks are needed: READ_MEDIA_IMAGES exists only from API 33, and an app targeting
        // a lower level still uses the storage permissions there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
