package com.hz.wzsdk.core.api;

import android.app.Activity;
import android.app.Application;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.share.HZUMShare;

/**
 * Public login API of the SDK: the login and WeChat-authorisation state of the user and the login
 * calls, over {@link HZWzLogin}.
 */
public class LoginApi {

    private static final LoginApi INSTANCE = new LoginApi();

    /**
     * Volatile, so a value written by one thread is seen by the next read on another.
     */
    private volatile boolean isAuth;

    private LoginApi() {
    }

    public static LoginApi getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the WeChat authorisation kept by the last run, the answer of {@link #isAuth} until
     * there is user info.
     */
    public void initLogin(Application application) {
        // Read once here. Later answers come from user info, or from the authorisation and logout
        // calls in this class.
        isAuth = HZUMShare.isAuthorize(null, ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat());
    }

    public boolean isLogin() {
        return HZWzLogin.isLogin();
    }

    /**
     * Whether the user's WeChat is bound: by the current user info when there is one, else by the
     * kept WeChat authorisation.
     */
    public boolean isAuth() {
        MineInfo mineInfo = MineInfoDispatcher.getInstance().getMinInfo();
        if (mineInfo != null) {
            // User info wins and also updates the kept flag: wxBind 1 means bound, any other value
            // means not bound.
            isAuth = mineInfo.getWxBind() == 1;
        }
        return isAuth;
    }

    public void login(Activity activity, HZWzLogin.OnUserLoginListener listener) {
        HZWzLogin.login(activity, listener);
    }

    /**
     * Logs in; the callback hears whether the user is logged in afterwards.
     */
    public void login(Activity activity, final OnLoginResultCallback callback) {
        // Fail, cancel and visitor all report false, so a visitor session counts as not logged in.
        HZWzLogin.login(activity, new HZWzLogin.OnUserLoginListener() {
            @Override
            public void onSuccess() {
                callback.onResult(true);
            }

            @Override
            public void onFail(String msg) {
                callback.onResult(false);
            }

            @Override
            public void onCancel() {
                callback.onResult(false);
            }

            @Override
            public void onVisitor() {
                callback.onResult(false);
            }
        });
    }

    /**
     * Logs in when needed and binds the user's WeChat.
     */
    public void loginAndWxAuth(Activity activity, final HZWzLogin.OnLoginAuthListener listener) {
        HZWzLogin.loginAuth(activity, new HZWzLogin.OnLoginAuthListener() {
            @Override
            public void onLoginSuccess() {
                listener.onLoginSuccess();
            }

            @Override
            public void onAuthSuccess() {
                // Set before the listener runs so it sees isAuth() as true, unless user info says
                // otherwise.
                isAuth = true;
                listener.onAuthSuccess();
            }

            @Override
            public void onFail(String msg) {
                listener.onFail(msg);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    /**
     * Ends the user's session: the platform is told, the kept login and authorisation go.
     */
    public void logout() {
        // The request is not waited for. Local logout follows at once, and a failed request is
        // only logged.
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                .logout(HttpParamsUtil.getHttpParams(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                LogUtils.e("LoginApi", "logout failed: " + errorMsg);
            }
        });
        HZWzLogin.logout();
        // Cleared so isAuth() answers false until user info or a new authorisation says otherwise.
        isAuth = false;
    }

    public interface OnLoginResultCallback {
        void onResult(boolean isLogin);
    }
}
