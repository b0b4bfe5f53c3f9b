/*
 * Signs the SDK user in with the platform and binds WeChat and Alipay accounts to that user. A
 * one-click login runs from login through the Umeng verify helper's token callbacks into
 * verifyLogin, which sends the token to the platform and then stores the returned user token and a
 * login flag in the preferences. loginAuth chains login, wxAuth and bindWechat, so WeChat is bound
 * only after a login succeeds. authAliPay fetches an authorisation url, opens it in the Alipay app
 * and stores the listener in static state; when the same activity resumes after it was paused,
 * checkAliPayBind reads the user info again. The login flag, the cached sUmConfig and the pending
 * sAliPayListener are the state shared across calls.
 */
package com.hz.wzsdk.core.bll.login.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.ActivityLifecycleHelper;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.login.config.FullPortConfig;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.share.HZUMAuthListener;
import com.hz.wzsdk.core.share.HZUMShare;
import com.umeng.umverify.UMResultCode;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in of the SDK user with the platform: one-click phone login (Umeng verify), WeChat
 * authorisation and Alipay binding. A login keeps the platform's token and a login flag in the
 * preferences.
 */
public class HZWzLogin {

    /**
     * Preference key of the login flag. setLogin writes true only after the platform accepts a
     * one-click token, and logout writes false. isLogin defaults to false, so a fresh install
     * counts as logged out.
     */
    private static final String SP_IS_LOGIN = "hz_wz_is_login";
    /**
     * Timeout handed to getLoginToken while it fetches the one-click token.
     */
    private static final int LOGIN_TOKEN_TIMEOUT = 5000;

    /**
     * Built once by getUmConfig and reused for the rest of the process; the method is synchronized
     * so two threads cannot each build one.
     */
    private static UmConfig sUmConfig;

    /**
     * The sign-in keys of the app, from the manifest meta-data WX_APP_ID and UM_VERIFY_SECRET.
     */
    public static synchronized UmConfig getUmConfig() {
        if (sUmConfig == null) {
            UmConfig config = new UmConfig();
            config.wechat.appId = AppUtils.getStringValueInMetaData("WX_APP_ID");
            config.verifySecret = AppUtils.getStringValueInMetaData("UM_VERIFY_SECRET");
            sUmConfig = config;
        }
        return sUmConfig;
    }

    public static boolean isLogin() {
        return SPUtils.getBoolean(SP_IS_LOGIN, false);
    }

    private static void setLogin(boolean login) {
        SPUtils.putBoolean(SP_IS_LOGIN, login);
    }

    /**
     * Logs the user in with the one-click phone login; a logged-in user gets onSuccess at once. The
     * listener may be null.
     */
    public static void login(final Activity activity, final OnUserLoginListener listener) {
        // A logged-in user gets no login page and no request; loginAuth relies on this to go
        // straight on to the WeChat authorisation.
        if (isLogin()) {
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        // A one-element array, because the anonymous listener must reach the helper to close its
        // page, and the helper is only assigned after getInstance returns.
        final UMVerifyHelper[] helper = new UMVerifyHelper[1];
        helper[0] = UMVerifyHelper.getInstance(activity, new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                UMTokenRet tokenRet = UMTokenRet.fromJson(ret);
                // Only a success code carries a token; any other code returns here without closing
                // the page or calling the listener.
                if (tokenRet == null || !UMResultCode.CODE_GET_TOKEN_SUCCESS.equals(tokenRet.getCode())) {
                    return;
                }
                // The page is closed before the platform request, so the user is not left on it
                // while the platform answers.
                helper[0].quitLoginPage();
                verifyLogin(tokenRet.getToken(), listener);
            }

            @Override
            public void onTokenFailed(String ret) {
                helper[0].quitLoginPage();
                UMTokenRet tokenRet = UMTokenRet.fromJson(ret);
                if (listener != null) {
                    // Falls back to the fixed message when the result cannot be parsed or carries
                    // no message.
                    listener.onFail(tokenRet == null || TextUtils.isEmpty(tokenRet.getMsg()) ? "登录失败" : tokenRet.getMsg());
                }
            }
        });
        // The secret must be set and the page configured before getLoginToken shows the page, so
        // these three steps keep this order.
        helper[0].setAuthSDKInfo(getUmConfig().verifySecret);
        new FullPortConfig(activity, helper[0]).configAuthPage();
        helper[0].getLoginToken(activity, LOGIN_TOKEN_TIMEOUT);
    }

    /**
     * Hands the one-click token to the platform, which logs the phone's user in and answers the
     * user's token.
     */
    private static void verifyLogin(String verifyToken, final OnUserLoginListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", verifyToken);
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                .phoneVerifyLogin(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                // A reply with its error flag set is a failure even though the request itself
                // succeeded; the platform's message goes to onFail.
                if (result.getError()) {
                    if (listener != null) {
                        listener.onFail(result.getMsg());
                    }
                    return;
                }
                LoginBean bean = result.getJavaBean(LoginBean.class);
                // The token is stored only when present, while the flag below is set for every
                // reply without an error.
                if (bean != null && !TextUtils.isEmpty(bean.token)) {
                    HZParameter.setToken(bean.token);
                }
                setLogin(true);
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                if (listener != null) {
                    listener.onFail(errorMsg);
                }
            }
        });
    }

    /**
     * Logs the user in when needed (onLoginSuccess), then binds the user's WeChat through a WeChat
     * authorisation (onAuthSuccess).
     */
    public static void loginAuth(final Activity activity, final OnLoginAuthListener listener) {
        // The listener is not null-checked anywhere in this chain, so it must be given. Callbacks
        // arrive as onLoginSuccess, then either onAuthSuccess, onFail or onCancel.
        login(activity, new OnUserLoginListener() {
            @Override
            public void onSuccess() {
                listener.onLoginSuccess();
                wxAuth(activity, listener);
            }

            @Override
            public void onFail(String msg) {
                listener.onFail(msg);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            // The listener has no visitor callback, so a visitor is reported as a cancel.
            @Override
            public void onVisitor() {
                listener.onCancel();
            }
        });
    }

    private static void wxAuth(Activity activity, final OnLoginAuthListener listener) {
        // Dereferences the loaded base config, so ContentConfig.mBaseFinalBean must be set before
        // a WeChat authorisation or a logout.
        final int wechat = ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat();
        HZUMShare.authorize(activity, wechat, new HZUMAuthListener() {
            @Override
            public void onStart(int loginPlat, int operationType) {
            }

            @Override
            public void onComplete(int loginPlat, int operationType, Map<String, String> data) {
                // The authorisation's "code" entry is all that reaches the platform.
                bindWechat(data.get("code"), listener);
            }

            @Override
            public void onError(int loginPlat, int operationType, Throwable error) {
                listener.onFail(error.getMessage());
            }

            @Override
            public void onCancel(int loginPlat, int operationType) {
                listener.onCancel();
            }
        });
    }

    private static void bindWechat(String code, final OnLoginAuthListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                .bindWechat(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                if (result.getError()) {
                    listener.onFail(result.getMsg());
                } else {
                    listener.onAuthSuccess();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                listener.onFail(errorMsg);
            }
        });
    }

    private static OnBindAliPayListener sAliPayListener;

    /**
     * Binds the user's Alipay account: the platform answers the Alipay authorisation url, which
     * opens in the Alipay app; the platform binds the account when the user grants it there. Back
     * in the app, the refreshed user info tells whether the binding took place.
     */
    public static void authAliPay(final Activity activity, final OnBindAliPayListener listener) {
        // Without the Alipay app installed, the call fails at once and no request is made.
        if (!AppUtils.isInstallApp("com.eg.android.AlipayGphone")) {
            listener.onAliPayAuthFail("您当前未安装支付宝，请安装后再试");
            return;
        }
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                .getAlipayAuthInfo(HttpParamsUtil.getHttpParams(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                // An error reply and a reply without a url both end in onAliPayAuthFail; only an
                // error reply passes on the platform's message.
                AliPayAuthBean bean = result.getError() ? null : result.getJavaBean(AliPayAuthBean.class);
                if (bean == null || TextUtils.isEmpty(bean.authUrl)) {
                    listener.onAliPayAuthFail(result.getError() ? result.getMsg() : "获取支付宝授权信息失败");
                    return;
                }
                try {
                    // The url is encoded because it travels as a query value inside the Alipay
                    // uri. UTF-8 is always supported, but the encoder's checked exception must
                    // still be caught.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?appId=20000067&url="
                            + URLEncoder.encode(bean.authUrl, "UTF-8")));
                    // Registered before startActivity, so the pause caused by leaving for Alipay
                    // is already watched.
                    waitAliPayReturn(activity, listener);
                    activity.startActivity(intent);
                } catch (UnsupportedEncodingException | RuntimeException e) {
                    // Dropping the pending listener keeps a later resume from starting a binding
                    // check for a launch that failed.
                    sAliPayListener = null;
                    listener.onAliPayAuthFail("打开支付宝失败");
                }
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                listener.onAliPayAuthFail(errorMsg);
            }
        });
    }

    private static void waitAliPayReturn(final Activity activity, OnBindAliPayListener listener) {
        // Static, so only one binding waits at a time; a second call replaces the first listener.
        sAliPayListener = listener;
        XUtil.getActivityLifecycleHelper().addTask("HZWzLogin.aliPay", new ActivityLifecycleHelper.ActivityLifeCallback() {
            // Set once the activity pauses, so only a resume after leaving for Alipay counts, not
            // one that comes before.
            private boolean left;

            @Override
            public void onCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onStarted(Activity a) {
            }

            @Override
            public void onResumed(Activity a) {
                // Reacts only to the same activity, only after it has left, and only while a
                // listener is still pending.
                if (a != activity || !left || sAliPayListener == null) {
                    return;
                }
                final OnBindAliPayListener l = sAliPayListener;
                // Cleared before the check, so later resumes do nothing and each authAliPay leads
                // to at most one check.
                sAliPayListener = null;
                checkAliPayBind(l);
            }

            @Override
            public void onPaused(Activity a) {
                if (a == activity) {
                    left = true;
                }
            }

            @Override
            public void onStopped(Activity a) {
            }

            @Override
            public void onDestroyed(Activity a) {
            }
        });
    }

    /**
     * Reads the user info anew; its Alipay binding tells whether the binding took place.
     */
    private static void checkAliPayBind(final OnBindAliPayListener listener) {
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                .getUserInfo(HttpParamsUtil.getHttpParams(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                MineInfo mineInfo = result.getError() ? null : result.getJavaBean(MineInfo.class);
                if (mineInfo == null) {
                    listener.onBindAliPayFail(result.getError() ? result.getMsg() : "支付宝绑定失败");
                    return;
                }
                // The refreshed info is handed to the dispatcher whether or not the binding took
                // place.
                MineInfoDispatcher.getInstance().dispatchMineInfo(mineInfo);
                // A value of 1 means bound; any other value is reported as a cancel, since the
                // user came back without a binding.
                if (mineInfo.getAlipayBind() == 1) {
                    listener.onBindAliPaySuccess();
                } else {
                    listener.onAliPayAuthCancel();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                listener.onBindAliPayFail(errorMsg);
            }
        });
    }

    /**
     * The user's sign-in ends on this device: the platform token, the login flag and the WeChat
     * authorisation go.
     */
    public static void logout() {
        // An empty token replaces the user's token, and the flag turns false, so the next login
        // shows the page again.
        HZParameter.setToken("");
        setLogin(false);
        HZUMShare.deleteOauth(null, ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat(), null);
    }

    /**
     * Data of the phone-login reply; only its token is read.
     */
    private static class LoginBean {
        String token;
    }

    private static class AliPayAuthBean {
        String authUrl;
    }

    /**
     * Holds the manifest values read by getUmConfig; wechat is final, so only its appId can
     * change.
     */
    public static class UmConfig {
        public final Platform wechat = new Platform();
        public String verifySecret;
    }

    public static class Platform {
        public String appId;
    }

    /**
     * Within this class, login only ever calls onSuccess and onFail.
     */
    public interface OnUserLoginListener {
        void onSuccess();

        void onFail(String msg);

        void onCancel();

        /**
         * The user went on as a visitor, without logging in.
         */
        void onVisitor();
    }

    public interface OnLoginAuthListener {
        void onLoginSuccess();

        void onAuthSuccess();

        void onFail(String msg);

        void onCancel();
    }

    /**
     * onAliPayAuthFail comes before the user leaves for Alipay; after the return, the check ends
     * in onBindAliPaySuccess, onAliPayAuthCancel or onBindAliPayFail.
     */
    public interface OnBindAliPayListener {
        void onAliPayAuthCancel();

        void onBindAliPaySuccess();

        void onAliPayAuthFail(String msg);

        void onBindAliPayFail(String msg);
    }
}
