package com.hz.wzsdk.core.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in authorisation through WeChat, the only sign-in platform of the SDK. An authorisation
 * sends WeChat an auth request; WeChat answers the app's WeChat entry activity, which hands the
 * answer to {@link #onWxResp}. A granted authorisation is kept until {@link #deleteOauth}.
 */
public class HZUMShare {

    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_DELETE = 1;

    private static final String SP_WX_AUTHORIZED = "hz_um_wx_authorized";
    private static final String AUTH_STATE = "hz_wz_wx_auth";

    /**
     * Only one authorisation waits at a time. A new authorize replaces the listener of an
     * unanswered one, and that earlier listener then hears nothing more.
     */
    private static HZUMAuthListener sPendingListener;
    private static int sPendingPlat;

    /**
     * Asks WeChat to authorise the app (scope snsapi_userinfo). The listener hears onStart, then
     * onComplete with the auth "code", onCancel or onError once WeChat answers; without WeChat, or
     * without a WeChat app id, it hears onError at once.
     */
    public static synchronized void authorize(Activity activity, int loginPlat, HZUMAuthListener listener) {
        String appId = HZWzLogin.getUmConfig().wechat.appId;
        if (TextUtils.isEmpty(appId)) {
            listener.onError(loginPlat, ACTION_AUTHORIZE, new IllegalStateException("未配置微信AppId"));
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
        if (!api.isWXAppInstalled()) {
            listener.onError(loginPlat, ACTION_AUTHORIZE, new IllegalStateException("您当前未安装微信，请安装后再试"));
            return;
        }
        api.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = AUTH_STATE;
        // The listener is stored before the request goes out, so onWxResp finds it once WeChat
        // answers.
        sPendingListener = listener;
        sPendingPlat = loginPlat;
        listener.onStart(loginPlat, ACTION_AUTHORIZE);
        if (!api.sendReq(req)) {
            // A failed send means no answer will come, so the pending listener is cleared here. It
            // hears onError after its onStart.
            sPendingListener = null;
            listener.onError(loginPlat, ACTION_AUTHORIZE, new IllegalStateException("微信授权请求失败"));
        }
    }

    /**
     * WeChat's answer to {@link #authorize}, handed on by the app's WeChat entry activity. Answers
     * of other requests are left alone.
     */
    public static void onWxResp(BaseResp resp) {
        // The state check keeps auth answers that carry another state away from the listener.
        if (!(resp instanceof SendAuth.Resp) || !AUTH_STATE.equals(((SendAuth.Resp) resp).state)) {
            return;
        }
        HZUMAuthListener listener;
        int plat;
        // The listener is taken and cleared under the class lock, so a second answer finds null
        // and is dropped. The listener itself is called outside the lock.
        synchronized (HZUMShare.class) {
            listener = sPendingListener;
            plat = sPendingPlat;
            sPendingListener = null;
        }
        if (listener == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The flag is set before onComplete, so isAuthorize already answers true inside the
            // listener.
            SPUtils.putBoolean(SP_WX_AUTHORIZED, true);
            Map<String, String> data = new HashMap<>();
            data.put("code", ((SendAuth.Resp) resp).code);
            listener.onComplete(plat, ACTION_AUTHORIZE, data);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onCancel(plat, ACTION_AUTHORIZE);
        } else {
            listener.onError(plat, ACTION_AUTHORIZE, new IllegalStateException(resp.errStr));
        }
    }

    /**
     * Whether the WeChat authorisation is held. WeChat is the only platform, whatever code the
     * caller names it by.
     */
    public static boolean isAuthorize(Activity activity, int loginPlat) {
        // Neither activity nor loginPlat is read. The stored flag alone answers, and it is false
        // until an authorisation succeeds.
        return SPUtils.getBoolean(SP_WX_AUTHORIZED, false);
    }

    /**
     * Drops the held WeChat authorisation; the listener hears onComplete with no data.
     */
    public static void deleteOauth(Activity activity, int loginPlat, HZUMAuthListener listener) {
        // Only the local flag is cleared. onComplete follows at once, on the caller's thread.
        SPUtils.putBoolean(SP_WX_AUTHORIZED, false);
        if (listener != null) {
            listener.onComplete(loginPlat, ACTION_DELETE, new HashMap<String, String>());
        }
    }

    /**
     * WeChat answers through its entry activity, not through activity results, so there is
     * nothing to hand on.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * The pending authorisation lives in this class, not in the activity, so there is no state to
     * save.
     */
    public static void onSaveInstanceState(Activity activity, Bundle outState) {
    }
}
