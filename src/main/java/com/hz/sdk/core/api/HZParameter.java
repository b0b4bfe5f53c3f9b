package com.hz.sdk.core.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.hz.sdk.core.SDKCore;
import com.hz.sdk.core.utils.ActivityLifecycleUtils;
import com.hz.sdk.core.utils.DeviceIdConfig;
import com.hz.sdk.core.utils.SPUtils;

import java.security.MessageDigest;

/**
 * The app's parameters as the platform requests carry them: ids, token, member, SDK type and
 * version, device ids.
 */
public class HZParameter {

    private static final String KEY_TOKEN = "hz_token";
    private static final String KEY_INVITE_CODE = "hz_invite_code";
    /**
     * The expected SHA-1 of the hardened release's signing certificate; none is configured.
     */
    private static final String APP_REAL_SHA1 = "";

    /**
     * volatile so a token set or reloaded on one thread is seen on the others; null means not
     * loaded yet.
     */
    private static volatile String sToken;
    /**
     * Starts as "", so callers never get null before a member is set.
     */
    private static volatile String sMemberId = "";
    /**
     * These three values are held only in memory and are 0 until set in each process.
     */
    private static int sWzSdkType;
    private static int sWzSdkCooperateType;
    private static int sWzSdkVersion;

    /**
     * Loads the stored token and starts the activity tracking of the core utilities; needs
     * SDKCore's context.
     */
    public static void initParameterInfo() {
        // Without SDKCore's context nothing is loaded here; getToken loads the token on first use.
        if (SDKCore.getContext() == null) {
            return;
        }
        sToken = SPUtils.getInstance().getString(KEY_TOKEN, "");
        // Called for its side effect: the first getInstance registers the activity callbacks.
        ActivityLifecycleUtils.getInstance();
    }

    public static String getAppId() {
        return SDKCore.getAppId();
    }

    public static void setAppId(String appId) {
        SDKCore.setAppId(appId);
    }

    public static String getChannelId() {
        return SDKCore.getChannelId();
    }

    public static String getToken() {
        // null only before the first load; a stored empty token gives "" and is not read again.
        if (sToken == null) {
            sToken = SPUtils.getInstance().getString(KEY_TOKEN, "");
        }
        return sToken;
    }

    public static void setToken(String token) {
        // The in-memory copy is updated first, so getToken returns the new value at once.
        sToken = token;
        SPUtils.getInstance().put(KEY_TOKEN, token);
    }

    /**
     * Reloads the token from the preference file, so a token stored by another process of the app
     * is taken up.
     */
    public static void refreshToken() {
        Context context = SDKCore.getContext();
        if (context == null) {
            return;
        }
        // MODE_MULTI_PROCESS makes the file be read again. The default argument getToken() runs
        // first, so the current token is kept when none is stored.
        sToken = context.getSharedPreferences(SPUtils.SP_NAME, Context.MODE_MULTI_PROCESS).getString(KEY_TOKEN, getToken());
    }

    public static String getMemberId() {
        return sMemberId;
    }

    public static void setMemberId(String memberId) {
        sMemberId = memberId;
    }

    public static String getInviteCode() {
        return SPUtils.getInstance().getString(KEY_INVITE_CODE, "");
    }

    public static void setInviteCode(String inviteCode) {
        SPUtils.getInstance().put(KEY_INVITE_CODE, inviteCode);
    }

    public static int getWzSdkType() {
        return sWzSdkType;
    }

    public static void setWzSdkType(int type) {
        sWzSdkType = type;
    }

    public static int getWzSdkCooperateType() {
        return sWzSdkCooperateType;
    }

    public static void setWzSdkCooperateType(int type) {
        sWzSdkCooperateType = type;
    }

    public static int getWzSdkVersion() {
        return sWzSdkVersion;
    }

    public static void setWzSdkVersion(int version) {
        sWzSdkVersion = version;
    }

    public static String getDeviceId() {
        return DeviceIdConfig.getDeviceId();
    }

    public static String getOaid() {
        return DeviceIdConfig.getOaid();
    }

    /**
     * The first IMEI, or "" when the system does not give it to this app.
     */
    public static String getImei1(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getImei exists from API 26; older systems give the IMEI through getDeviceId.
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei(0) : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static int getSDKVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The configured SHA-1 of the app's signing certificate that the app's signature must match.
     */
    public static String getAppRealSha1() {
        return APP_REAL_SHA1;
    }

    /**
     * The SHA-1 of the package's first signing certificate as upper-case hex pairs joined by ':',
     * or "" when it cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static String getAppSignatureSHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // With no signatures nothing can be hashed.
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            // Only the first certificate is hashed. SHA-1 gives 20 bytes, so the result is 20
            // pairs and 19 colons: 59 characters.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // b & 0xFF turns the signed byte into 0..255, so -1 prints as "FF".
                sb.append(String.format("%02X", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
