/*
 * Exposes native actions to script in a WebView and returns simple values to it. Methods marked as
 * JavaScript interfaces open native or in-app web screens, launch other apps through URL schemes,
 * read and write the clipboard, hand out the token, uid and common request parameters, share,
 * request storage permission to save images, and show login and reward dialogs. Either constructor
 * stores the WebView's context and a weak reference to the host Activity. Several methods cast
 * that context to Activity. Outcomes that arrive later go back to the page through invokeJSCode,
 * and some actions are posted to the default EventBus as plain strings.
 */
package com.hz.wzsdk.core.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.system.ClipboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.wzsdk.common.fragmentation.SupportFragment;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.ImageUtils;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.utils.WZParameterUtils;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dynamic.inner.InnerActivityManager;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.HZUMShare;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.hzappwz.wzsdkzip.R;
import com.tencent.smtt.sdk.ValueCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JsAndroidCallbackApiNormal {

    /**
     * The WebView that supplies the context for launching intents and on which script callbacks
     * are evaluated.
     */
    private WebView x5WebBaseView;
    /**
     * Set only by the fragment constructor; when non-null, taskGoBack pops this fragment instead
     * of finishing the activity.
     */
    private SupportFragment mSupportFragment;
    /**
     * Held weakly so the bridge does not keep the host Activity alive; get() can return null once
     * it is collected, and only closeRedBooks, toNavTab and taskGoBack check for that.
     */
    private WeakReference<Activity> mActivity;
    private static final String TAG = "JsCallbackUtils";
    /**
     * Taken from the WebView, not from the Activity argument; shareWebUrl, bindPhone, wechatAuth
     * and isWechatAuth cast it to Activity, so they need the WebView to have been built with an
     * Activity context.
     */
    private Context context;
    /**
     * Replaced with the permission list whenever a request is reported as permanently denied, in
     * either checkPermission or saveImg.
     */
    private List<String> denyPermissions = new ArrayList<>();
    /**
     * Holds the latest refuse dialog so its own button callbacks can dismiss it; a second
     * permanent denial overwrites the reference.
     */
    private PermissionRefuseDialog mPermissionRefuseDialog;


    /**
     * Used when the page lives directly in an Activity; mSupportFragment stays null, so taskGoBack
     * finishes the activity.
     */
    public JsAndroidCallbackApiNormal(WebView x5WebBaseView, Activity activity) {
        this.x5WebBaseView = x5WebBaseView;
        this.mActivity = new WeakReference<>(activity);
        this.context = x5WebBaseView.getContext();
    }

    /**
     * The host activity is read from the fragment once, here, so the fragment should already be
     * attached when the bridge is built.
     */
    public JsAndroidCallbackApiNormal(WebView x5WebBaseView, SupportFragment supportFragment) {
        this.x5WebBaseView = x5WebBaseView;
        this.mSupportFragment = supportFragment;
        this.mActivity = new WeakReference<>(supportFragment.getActivity());
        this.context = x5WebBaseView.getContext();
    }

    /**
     * web跳轉原生頁面
     */
    @JavascriptInterface
    public void startWzPage(int funcType, String funcOpt, String funcParam) {
        try {
            // Any exception below is caught and only printed, so the page gets no sign of failure.
            LogUtils.d(TAG,"startWzPage----functype: " + funcType + ", funcopt: " + funcOpt + ", funcparam: " + funcParam);
            // For PRODUCT_DETAIL the parameter must be a numeric product id: "42" records a detail
            // entry for pid 42 at the home strategy location, while "abc" throws
            // NumberFormatException and skips the navigation as well.
            if ("PRODUCT_DETAIL".equals(funcOpt)) {
                int pid = Integer.parseInt(funcParam);
                PutStatHelper.get().enterToDetail(pid, PutStatHelper.PutStatLocationEnumNew.LOC_HOME_EARM_STRATEGY.index);
            }
            // Runs for every option, including PRODUCT_DETAIL once its stat has been recorded.
            QuickManager.INSTANCE.start(context, funcType, funcOpt, funcParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加群
     * @param key
     */
    @JavascriptInterface
    public void openQQGroup(String key) {
        // The group key is appended unchanged to the end of a fixed, already URL-encoded scheme
        // URL; NEW_TASK lets the start work from a non-Activity context.
        Intent intent = new Intent();
        intent.setData(Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Starting throws when no installed app handles the scheme, and that case is reported
            // as an unsupported client version.
            ToastUtils.toast(R.string.hzwz_tips_qq_version_not_support);
        }

    }

    /**
     * 聯繫客服
     * @param qq
     */
    @JavascriptInterface
    public void startQQ(String qq) {
        try {
            // The number is appended as the uin query value; if no app handles the scheme, the
            // exception leads to a not-installed toast.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;//uin是发送过去的qq号码
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast(R.string.hzwz_tips_qq_not_installed);
        }
    }

    /**
     * 獲取token
     * @return
     */
    @JavascriptInterface
    public String getUserToken() {
        // Any Throwable, not only Exception, is swallowed so the page always receives a string; an
        // empty string means no token could be read.
        try {
            return HZParameter.getToken();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * web获取公共参数
     * @return
     */
    @JavascriptInterface
    public String getParams(String signType) {
        try {

            // signType is forwarded unchanged; on any error the page receives an empty string
            // rather than an exception.
            return HttpParamsUtil.getHttpParamsForWeb(signType);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * web获取uid
     * @return
     */
    @JavascriptInterface
    public String getUid() {
        try {

            return WZParameterUtils.getUId();
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * h5网页跳转
     * @param url
     */
    @JavascriptInterface
    public void openWeb(String url) {
        // Null or empty input stops here with a toast; any other text, including "undefined",
        // opens the in-app web screen.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.toast(R.string.hzwz_tips_link_empty);
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void Browser(String toUrl) {
        System.out.println("--------Browser-----------" + toUrl);
        // The literal text "undefined" is rejected along with null and empty, and in those cases
        // nothing is reported to the page.
        if (!TextUtils.isEmpty(toUrl) && !"undefined".equals(toUrl)) {
            Uri uri = Uri.parse(toUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            return;
        }
    }

    /**
     * 網頁上點击分享
     */
    @JavascriptInterface
    public void shareNative() {
        // Passing null makes shareWebUrl use the share call without a bean, so ShareManager
        // decides the content.
        shareWebUrl(null);
    }

    /**
     * With a null bean only the H5 location is passed; otherwise the bean from shareToWechat
     * supplies title, description, image and URL.
     */
    public void shareWebUrl(ShareConfigBean bean) {
        if (bean == null) {
            ShareManager.INSTANCE.share((Activity) context, ShareLoc.H5 , null);
        } else {
            ShareManager.INSTANCE.share((Activity) context, ShareLoc.H5, bean ,null);
        }
    }

    @JavascriptInterface
    public void downloadImage(String url) {
        Log.d("pgaipcjsandroid", " getClipboardData--->");
    }

    /**
     * Asks for storage permissions only when they are not all granted already; a grant triggers
     * nothing further here. Only a permanent denial shows the refuse dialog.
     */
    public void checkPermission() {
        String[] permissions = PermissionUtils.getExternalStoragePermission(context);
        if (!XXPermissions.isGranted(context, permissions)) {
            XXPermissions.with(context).permission(permissions).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {

                }

                /**
                 * 权限被永久拒绝时，提示用户去设置页开启
                 * @param permissions
                 * @param never
                 */
                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // never is true only for a permanent denial; an ordinary refusal shows nothing
                    // and can be requested again later.
                    if (never) {
                        denyPermissions = permissions;
                        mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(mActivity.get(), "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                            @Override
                            public void onIgnore() {
                                mPermissionRefuseDialog.dismiss();
                            }

                            @Override
                            public void onConfer() {
                                mPermissionRefuseDialog.dismiss();
                                // Opens the system settings page for exactly the permissions that
                                // were denied.
                                XXPermissions.startPermissionActivity((Context) context, permissions);
                            }
                        });

                    }
                }
            });
        }
    }

    public void downloadImage(List<String> urls) {
        if (urls == null || urls.size() == 0) {
            return;
        }
    }

    /**
     * 获取剪切板
     */
    @JavascriptInterface
    public String getClipboardData() {
        Log.d("pgaipcjsandroid", " getClipboardData--->");
        // getText is read twice, once to test and once to convert; a null or empty clipboard
        // yields an empty string.
        if (!TextUtils.isEmpty(ClipboardUtils.getText())) {

            return ClipboardUtils.getText().toString();
        }
        return "";
    }

    /**
     * 设置剪切板
     * @param clipboardData
     */
    @JavascriptInterface
    public void setClipboardData(String clipboardData) {
        Log.d("pgaipcjsandroid", " setClipboardData clipboardData--->" + clipboardData);
        ClipboardUtils.copyText(clipboardData);
    }

    /**
     * 是否安装对应的app
     */
    @JavascriptInterface
    public boolean isInstallApk(String packName) {
        Log.d("pgaipcjsandroid", " isInstallApk packName--->" + packName);
        // An empty or null package name returns false without querying installed apps.
        if (!TextUtils.isEmpty(packName)) {
            return AppUtils.isInstallApp(packName);
        }

        return false;
    }

    /**
     * 打开对应的app
     */
    @JavascriptInterface
    public void openInstallApk(String packName) {
        Log.d("pgaipcjsandroid", " openInstallApk packName--->" + packName);
        if (!TextUtils.isEmpty(packName)) {
            AppUtils.launchApp(packName);
        }
    }

    @JavascriptInterface
    public void closeRedBooks() {
        // Returns quietly when the activity has already been collected, so a late call from the
        // page is harmless.
        if (mActivity == null || mActivity.get() == null) {
            return;
        }

        Log.d("pgaipcjsandroid", mActivity.get() + "  --->");
        mActivity.get().finish();
    }


    /**
     * 启动app内的web页面
     * @param title
     * @param url
     */
    @JavascriptInterface
    public void toNativeWeb(String title, String url) {
        // Unlike openWeb, there is no empty check; the title goes in as the "title" extra next to
        // "url".
        LogUtils.e("<WEBVIEW测试> toNativeWeb, title: " + title + ", url: " + url);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void contractCustomer(String wxKF) {
        // The argument is used as a URL and opened in the in-app web screen.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", wxKF);
        context.startActivity(intent);
    }

    /**
     * 任务按钮状态
     * @param taskBtnVisible
     */
    @JavascriptInterface
    public void taskBtnVisible(String taskBtnVisible) {
        // The raw string itself is the event, so subscribers receive a String and must tell it
        // apart from the other String events posted here, such as "showRecPopupDialog" and
        // "recBindStatus".
        EventBus.getDefault().post(taskBtnVisible);
    }

    @JavascriptInterface
    public void toast(String toastStr) {
        ToastUtils.toast(toastStr);
    }

    /**
     * 检测跳转页面类型
     * @param modType
     * @return
     */
    private boolean checkModType(int modType) {
        // Accepts only the four mod types read from the loaded config, and toNavTab drops any
        // other type. The config bean must be loaded before this runs.
        if (modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_show()
                || modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android()
                || modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_mine_url()
                || modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_other_url()) {
            return true;
        }
        return false;
    }

    /**
     * 调用js代码
     * @param jsCode
     */
    private void invokeJSCode(final String jsCode) {
        // JavascriptInterface methods are called off the main thread, while evaluateJavascript
        // must run on the UI thread, so the call is posted there. The returned value is ignored.
        mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                x5WebBaseView.evaluateJavascript(jsCode, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
    }

    /**
     * web切换tab
     */
    @JavascriptInterface
    public void toNavTab(final int modType, final String modOpt, final String modParams) {
        // Checks the type, the option and the activity in turn and returns silently at the first
        // failure, so the page gets no callback in those cases.
        LogUtils.d("modType:" + modType + "   modOpt:" + modOpt + "   modParams:" + modParams);

        if (!checkModType(modType)) {
            return;
        }

        if (TextUtils.isEmpty(modOpt))
            return;

        if (mActivity == null || mActivity.get() == null) {
            return;
        }

        // QuickManager is started on the UI thread with the activity itself, not the WebView
        // context.
        mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QuickManager.INSTANCE.start(mActivity.get(), modType, modOpt, modParams, new QuickManager.OnQuicklistener() {
                    @Override
                    public void onSuccess(String json) {
                        // The json text is placed between single quotes in the call, e.g. json
                        // {"a":1} gives javascript:onSuccess('{"a":1}').
                        invokeJSCode("javascript:onSuccess('" + json + "')");
                    }

                    @Override
                    public void onFail(String errCode, String errMessage) {
                        // Both values are quoted the same way, e.g. codes "1001" and "timeout"
                        // give javascript:onFail('1001','timeout').
                        invokeJSCode("javascript:onFail('" + errCode + "','" + errMessage + "')");
                    }

                    @Override
                    public void onVideoClose() {
                        invokeJSCode("javascript:onVideoClose()");
                    }

                    @Override
                    public void onRewardVideoShown(HZAdInfo adInfo) {

                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }
                });
            }
        });

    }


    /**
     * 跳转activity
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        // Any Throwable is swallowed, so a failed start is silent; extras are copied only when a
        // bundle is given.
        try {
            Intent intent = new Intent();
            intent.setClass(context, clz);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
        } catch (Throwable e) {
        }
    }

    /**
     * 跳转activity
     */
    public void startActivity(Class<?> clz) {
        // Same as the Bundle overload but with no extras.
        try {
            Intent intent = new Intent();
            intent.setClass(context, clz);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable e) {
        }
    }

    /**
     * 退出
     */
    @JavascriptInterface
    public void taskGoBack() {
        // The activity is finished only if it is neither finishing nor destroyed, so the repeated
        // calls that showRewardNotice can make do not finish it twice.
        if (mSupportFragment != null) {
            mSupportFragment.pop();
        } else {
            if (mActivity != null && mActivity.get() != null && !mActivity.get().isFinishing() && !mActivity.get().isDestroyed()) {
                mActivity.get().finish();
            }
        }


    }

    /**
     * 字段解释：莊園氣泡彈窗
     */
    @JavascriptInterface
    public void showRecPopupDialog() {
        // Posts a fixed String event; the page gets nothing back.
        EventBus.getDefault().post("showRecPopupDialog");
    }

    /**
     * 字段解释：登录
     */
    @JavascriptInterface
    public void bindPhone() {
        // Login starts with no listener, so the page receives no result callback.
        HZWzLogin.login((Activity) context, null);
    }

    /**
     * 字段解释：客服弹窗
     */
    @JavascriptInterface
    public void qqCustomer(String qq) {
        // Delegates so that the installation check and the fallback toast apply.
        skipToQQ(qq);
    }

    /**
     * 跳转至qq
     */
    private void skipToQQ(String qq) {
        // Two checks apply: the package scan first, and then resolveActivity.
        if (isQQClientAvailable()) {
            Uri uri = Uri.parse("mqqwpa://im/chat?chat_type=crm&uin=" + qq + "&version=1&src_type=web&web_src=http:://wpa.b.qq.com");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            // startActivity is called only when some activity accepts the URI; if none does,
            // nothing happens and no toast is shown.
            if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                context.startActivity(intent);
            }
        } else {
            ToastUtils.toast(R.string.hzwz_tips_qq_version_not_support);
            ;
        }
    }

    /**
     * 判斷當前是否安裝QQ
     */
    private boolean isQQClientAvailable() {
        // Scans every installed package and stops at the first match, so the cost grows with the
        // number of installed apps.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // Matches by substring, so any package whose name contains this text also counts
                // as installed.
                if (pn.contains("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 字段解释：分享微信连接
     */
    @JavascriptInterface
    public void shareWeChatLink(String shareUrl, String imgPath, String title, String content) {
        // Null, empty or "undefined" URLs end the call silently, as in Browser.
        if (TextUtils.isEmpty(shareUrl) || "undefined".equals(shareUrl)) {
            return;
        }


        shareToWechat(shareUrl, imgPath, title, content);

    }

    /**
     * The page's content argument becomes the bean's description; the other three map to fields of
     * the same meaning.
     */
    private void shareToWechat(String shareUrl, String imgPath, String title, String content) {
        ShareConfigBean bean = new ShareConfigBean();
        bean.setTitle(title);
        bean.setDesc(content);
        bean.setImgPath(imgPath);
        bean.setShareUrl(shareUrl);
        shareWebUrl(bean);
    }

    /**
     * 字段解释：复制
     */
    @JavascriptInterface
    public void copyWebText(String content) {
        // Unlike setClipboardData, this goes to the system ClipboardManager directly under a fixed
        // label and always ends with a success toast.
        String value = content;
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", value);
        clipboard.setPrimaryClip(clip);
        ToastUtils.toast(R.string.hzwz_tips_copy_success);

    }

    /**
     * h5調取微信AUTH
     */
    @JavascriptInterface
    public void wechatAuth() {
        // The login flow is started on the UI thread; each outcome below is reported to the page
        // by its own script function.
        mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HZWzLogin.loginAuth((Activity) context, new HZWzLogin.OnLoginAuthListener() {

                    @Override
                    public void onLoginSuccess() {
                        // A successful login only posts the mine-config update tag and does not
                        // call back into the page.
                        EventBus.getDefault().post(ContentConfig.mBaseFinalBean.getEventBusTag().getUpdate_mine_config());
                    }

                    @Override
                    public void onAuthSuccess() {
                        // The bind-status event is posted before the page is told, so native
                        // listeners react first.
                        EventBus.getDefault().post("recBindStatus");
                        invokeJSCode("javascript:onWxAuthSuccess()");
                    }

                    @Override
                    public void onCancel() {
                        invokeJSCode("javascript:onWxAuthCancel()");
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.toast(msg);
                        // The message is shown as a toast and also passed to the page, quoted like
                        // the arguments in toNavTab.
                        invokeJSCode("javascript:onWxAuthFail('" + msg + "')");
                    }
                });
            }
        });
    }

    /**
     * h5判斷用戶是否已授權
     */
    @JavascriptInterface
    public int isWechatAuth() {
        // Turns the boolean check into 1 or 0 for the page.
        if (HZUMShare.isAuthorize((Activity) context, 1000)) {
            return 1;
        }
        return 0;
    }

    /**
     * 领取奖励弹窗
     *
     * @param msg
     */
    @JavascriptInterface
    public void showRewardNotice(String msg) {
        // The reward notice dialog is shown over the activity, and the page is closed afterwards
        // through taskGoBack.
        LogUtils.d(TAG,"showRewardNotice----" + msg);
        DialogApi.getInstance().showRewardNoticeDialog(mActivity.get(), false, msg, 1, new DialogManager.OnRewardNoticeDialogCallback() {
            // On dismiss, taskGoBack runs after a 500 ms timer instead of at once.
            @Override
            public void onDialogDismiss() {
                //延时后再关闭
                RxTimerUtils.get().timer(500, new RxTimerUtils.OnRxTimer() {
                    @Override
                    public void doNext(long number) {
                        taskGoBack();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


            }

            @Override
            public void onReward(BonusResultBean data) {

            }

            // A bean with limitFlag other than 1 returns true, e.g. 0. A null bean or limitFlag 1
            // gives a toast, marks today as not to be shown, closes the page and returns false.
            @Override
            public boolean onNoticeResult(RewardNoticeBean resultBean) {
                //额度等限制判断
                if (resultBean != null && resultBean.getLimitFlag() != 1) {
                    return true;
                }

                // A null resultBean also reaches this point, because the check above needs a
                // non-null bean.
                ToastUtils.toast("来晚了~奖励已发完了，明天再试吧~");

                //标记今天不在弹窗
                InnerActivityManager.getInstance().saveTodayNotShow();

                //直接调用web关闭页面
                taskGoBack();
                return false;
            }
        });
    }

    /**
     * 檢查是否禁用item
     *
     * @param itemId 对应字段itemid,itemId
     */

    @JavascriptInterface
    public boolean isItemDisabled(String itemId) {
        // Delegates to RiskManager with the id unchanged.
        LogUtils.d(TAG,"isItemDisabled----" + itemId);
        return RiskManager.getInstance().isItemDisabled(itemId);
    }


    /**
     * 保存图片
     */

    @JavascriptInterface
    public void saveImg(String url) {
        // Saving happens directly when the permissions are already granted, and otherwise only
        // from onGranted; unlike checkPermission, the activity is used here, not the WebView
        // context.
        String[] permissions = PermissionUtils.getExternalStoragePermission(mActivity.get());
        if (!XXPermissions.isGranted(mActivity.get(), permissions)) {
            XXPermissions.with(mActivity.get()).permission(permissions).request(new OnPermissionCallback() {

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // Runs whatever the all flag is.
                    saveImageFile(url);
                }

                /**
                 * 权限被永久拒绝时，提示用户去设置页开启
                 * @param permissions
                 * @param never
                 */
                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (never) {
                        denyPermissions = permissions;
                        mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(mActivity.get(), "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                            @Override
                            public void onIgnore() {
                                mPermissionRefuseDialog.dismiss();
                            }

                            @Override
                            public void onConfer() {
                                mPermissionRefuseDialog.dismiss();
                                XXPermissions.startPermissionActivity(mActivity.get(), permissions);
                            }
                        });

                    }
                }
            });

        } else {
            // The permissions are already granted, so the image is saved without asking.
            saveImageFile(url);
        }
    }

  /*
  保存图片到本地
   */

    private void saveImageFile(String url) {
        // The bitmap is loaded from the URL and then written to a file; the outcome is only
        // logged, and the page is never told whether the save worked.
        boolean issa = ImageUtils.saveFile(mActivity.get(), ImageUtils.getBitmap(url));
        if (issa) {
            Log.e("pgaipcjsandroid", "图片保存成功--->" + issa);
        } else {
            Log.e("pgaipcjsandroid", "图片保存失败--->" + issa);
        }
    }

    /**
     * 读二维码
     */
    @JavascriptInterface
    public void readQrImg(String url) {
        Log.e("pgaipcjsandroid", "url--->" + url);

    }



    /**
     * 清除缓存
     */
    @JavascriptInterface
    public void clearCache() {

    }

    /**
     * 打开文档
     */
    @JavascriptInterface
    public void openReader(String path, String fileName) {
    }

}
