package com.hz.wzsdk.core.bll;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Permission tasks: runtime permissions, and the system settings pages for notifications, the
 * floating window and battery optimisation.
 */
public class PermissionsTask {

    private static final String TAG = "PermissionsTask";

    /**
     * Set when the notification settings were opened, so the return from them can be reported.
     */
    private static volatile boolean isOpenNotification = false;

    /**
     * Holds the refusal dialog shown last. Its buttons dismiss it through this field.
     */
    private static PermissionRefuseDialog sRefuseDialog;

    /**
     * Stays true after startNotificationSetting until setIsOpenNotification(false) is called.
     * Nothing in this class clears it.
     */
    public static boolean isIsOpenNotification() {
        return isOpenNotification;
    }

    public static void setIsOpenNotification(boolean open) {
        isOpenNotification = open;
    }

    /**
     * Asks for the device information and storage permissions.
     */
    public static void checkFileAndPhonePermission(Activity activity, OnPermissionCallback callback) {
        // The tip is shown only when a permission was refused for good.
        checkPermissions(activity, PermissionUtils.getAllPermission(activity),
                "请打开获取设备信息和文件读写权限，否则将无法使用此功能！", callback);
    }

    /**
     * Asks for the permissions; the callback hears the grant. When the user refused for good, the
     * refusal dialog shows the tip and can open the app's permission settings.
     */
    public static void checkPermissions(final Activity activity, String[] permissions, final String tip,
                                        final OnPermissionCallback callback) {
        XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                // callback must not be null; a null one throws on the first result.
                callback.onGranted(granted, all);
            }

            @Override
            public void onDenied(final List<String> denied, boolean never) {
                // The caller hears every denial, whether or not a dialog follows.
                callback.onDenied(denied, never);
                // Only a permanent refusal gets the dialog. A finishing activity gets none,
                // because a dialog cannot attach to it.
                if (!never || activity.isFinishing()) {
                    return;
                }
                sRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(activity, tip,
                        new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                            @Override
                            public void onIgnore() {
                                sRefuseDialog.dismiss();
                            }

                            @Override
                            public void onConfer() {
                                sRefuseDialog.dismiss();
                                // Opens the app's permission page for the denied permissions. The
                                // outcome is not reported back here.
                                XXPermissions.startPermissionActivity(activity, denied);
                            }
                        });
            }
        });
    }

    /**
     * Opens the app's notification settings and marks that it did.
     */
    public static void startNotificationSetting(Context context) {
        Intent intent;
        // ACTION_APP_NOTIFICATION_SETTINGS with EXTRA_APP_PACKAGE exists from Android O (API 26).
        // Older versions get the app details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        startSettings(context, intent);
        // Set even when the page could not be opened, because startSettings logs that failure
        // instead of throwing.
        isOpenNotification = true;
    }

    /**
     * Opens the settings page where the app may be allowed to draw over other apps.
     */
    public static void startAlertWindow(FragmentActivity activity) {
        // This action exists from API 23. On older systems no activity handles it, and
        // startSettings only logs the failure.
        startSettings(activity, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    /**
     * Asks the system to leave the app out of battery optimisation.
     */
    public static void startPowerOptimize(Context context) {
        startSettings(context, new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }

    private static void startSettings(Context context, Intent intent) {
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(TAG, "cannot open settings " + intent.getAction(), e);
        }
    }

    /**
     * Reports the permission task as done under the task key.
     */
    public static void report(String taskKey, CommonObserver<ResultBean> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put("num", 0);
        map.put("taskKey", taskKey);
        // The observer gets the raw answer; no error is checked here.
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                .reportReward(HttpParamsUtil.getHttpParams(map)), observer);
    }
}
