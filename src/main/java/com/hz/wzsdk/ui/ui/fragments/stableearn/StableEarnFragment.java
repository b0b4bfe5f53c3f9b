/*
 * Shows an embedded H5 earning page in an X5 WebView and backs it with native helpers. On the
 * first remote-data load it shows a loading view and calls loadUrl, which appends a channel id, a
 * user id and an uppercase MD5 sign to a fixed base address. The loading view is hidden when the
 * page finishes, when any load error arrives, or by a 5-second fallback timer. Page file choosers
 * open the system image picker under request code 1234, and onActivityResult hands the pick back.
 * Image saving asks for storage permission, downloads or reuses a cached path, then saves, opens
 * an external scanner or decodes a QR code into the clipboard.
 */
package com.hz.wzsdk.ui.ui.fragments.stableearn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import com.czhj.sdk.common.utils.Md5Util;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hz.lib.xui.utils.StatusBarUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.system.ClipboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.FileDownUtils;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.utils.analyze.AnalyzeBitmapUtil;
import com.hz.wzsdk.common.utils.analyze.AnalyzeCallback;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.hz.wzsdk.core.ui.view.NodeHeadView;
import com.hz.wzsdk.core.web.CustomWebChromeClient;
import com.hzappwz.wzsdkzip.R;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.umcrash.UMCrash;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lifecycle hooks come from BaseCoreFragment: initView and initListener wire the WebView, and
 * onFirstLoadRemoteData starts the first load.
 */
public class StableEarnFragment extends BaseCoreFragment {

    private WebView mWebView;
    private RelativeLayout mAdContainer;
    /**
     * When true, the back-text event received in onEvent no longer pops this fragment.
     */
    public boolean isRootWebView = false;
    /**
     * Cleared in onPageFinished and onReceivedError; while true, a finished page hides the error
     * view once more.
     */
    private boolean mIsReload;
    /**
     * Set on the first main-frame host-lookup failure and never cleared here, so that retry
     * happens at most once per fragment instance.
     */
    private boolean mHostRetried;
    /**
     * Fallback timer, re-armed by each loadUrl and cancelled by page finish, errors and onDestroy.
     */
    private RxTimerUtils dismissTimer;

    /**
     * Pending chooser callbacks from the page, kept until onActivityResult answers and clears
     * them; only the one the WebView supplied is non-null.
     */
    protected ValueCallback<Uri> uploadFile;
    protected ValueCallback<Uri[]> uploadFiles;

    /**
     * Last permission list the user refused permanently, filled in saveImgLoc's denial branch.
     */
    private List<String> denyPermissions = new ArrayList<>();

    private PermissionRefuseDialog mPermissionRefuseDialog;
    private AnalyzeBitmapUtil mAnalyzeBitmapUtil;
    //已下载的图片
    private Map<String, String> mDownloadImage = new HashMap<>();
    private NodeHeadView mNhvView;

    /**
     * Base page address that loadUrl extends with the query string; it is also the tag sent with
     * crash-library custom logs.
     */
    private static String XSEARN = "https://h5.earn-partner.example/#/?";

    /**
     * Factory that attaches an empty argument bundle; the page needs no arguments because loadUrl
     * reads everything from shared config and user info.
     */
    public static StableEarnFragment newInstance() {
        Bundle bundle = new Bundle();
        StableEarnFragment fragment = new StableEarnFragment();
        fragment.addSupportArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stable_earn;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setDarkMode(_mActivity);
        dismissTimer = RxTimerUtils.get();
        mWebView = (WebView) findViewById(R.id.web_view);
        mAdContainer = (RelativeLayout) findViewById(R.id.ad_container);
        mNhvView = (NodeHeadView)findViewById(R.id.nhv_head);
        mNhvView.initLocal(R.drawable.icon_stable_earn_icon, "稳稳赚", new NodeHeadView.OnNodeHeadViewClick() {
            @Override
            public void onClose() {
                pop();
            }

            @Override
            public void onShareSuccess() {

            }

            @Override
            public void onShareFail(String errCode) {

            }
        });
        initWebViewSetting();

    }

    @Override
    protected void initData() {
        // Created here rather than at field time because it needs mContext; the long-click handler
        // and readQrImage both depend on it.
        mAnalyzeBitmapUtil = new AnalyzeBitmapUtil(mContext);
    }

    @Override
    public void onSupportVisible(boolean isVisible) {
        super.onSupportVisible(isVisible);
    }

    /**
     * Static, so it holds the query string of the most recent loadUrl call across all instances of
     * this fragment.
     */
    private static StringBuffer mParams;

    /**
     * Builds the signed address and starts loading it. Example: channel "c1", key "k" and user
     * "u9" give MD5 of "c1-k:sdkUserId=u9&" in upper case as sign, and the query becomes
     * channelId=c1&userId=u9&sign=<that>&showRanking=false.
     */
    private void loadUrl() {
        StringBuffer appendToken = new StringBuffer();
        appendToken.append(ContentConfig.mBaseFinalBean.getStable_earn_channel());
        appendToken.append("-");
        appendToken.append(ContentConfig.mBaseFinalBean.getStable_earn_secretkey());
        appendToken.append(":sdkUserId=");
        appendToken.append(MineInfoDispatcher.getInstance().getMinInfo().getChUuid());
        appendToken.append("&");
        // The secret key goes into the sign only and never into the query, so the server must
        // rebuild the same string to check it.
        String sign = Md5Util.md5(appendToken.toString()).toUpperCase();

        mParams = new StringBuffer();
        mParams.append("channelId=")
                .append(ContentConfig.mBaseFinalBean.getStable_earn_channel()).append("&userId=")
                .append(MineInfoDispatcher.getInstance().getMinInfo().getChUuid()).append("&sign=").append(sign)
                .append("&showRanking=false");


        Log.e("pgaipcstableearn", "<WebView1> load url: " +XSEARN+mParams.toString());
        mWebView.loadUrl(XSEARN+mParams.toString());
        // Cancelling first stops an earlier timer (for example, from the host-lookup retry) from
        // firing in the middle of this load.
        dismissTimer.cancel();
        // If no finish or error callback arrives within 5000 ms, the loading view is hidden anyway
        // so the screen is not stuck.
        dismissTimer.timer(5000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                //隐藏loading
                hideLoading();
                hideLoading(null);
            }

            @Override
            public void onComplete() {
            }
        });
    }


    @Override
    public void initListener() {
        super.initListener();

        // Downloads started by the page are ignored: the listener does nothing, so no file is
        // fetched.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            }
        });

        // Routes page file-chooser requests to the system image picker and forwards console
        // messages to the log.
        mWebView.setWebChromeClient(new CustomWebChromeClient(getContext()) {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.e("pgaipcstableearn", "onConsoleMessage--->" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadFile = valueCallback;
                Log.e("pgaipcstableearn", "openFileChooser--->");
                openFileChooseProcessLocal();

            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                uploadFiles = valueCallback;
                Log.e("pgaipcstableearn", "onShowFileChooser--->");
                openFileChooseProcessLocal();
                return true;
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(webView, request);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                hideLoading(null);
                //隐藏loading
                hideLoading();
                if (dismissTimer != null) {
                    dismissTimer.cancel();
                }

                hideErrorView();
                LogUtils.e("123===", "mIsReload=" + mIsReload);
                if (mIsReload) {
                    hideErrorView();
                    mIsReload = false;
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                sslErrorHandler.cancel();
                hideLoading(null);
                hideLoading();
                if (dismissTimer != null) {
                    dismissTimer.cancel();
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                hideLoading();
                hideLoading(null);
                if (dismissTimer != null) {
                    dismissTimer.cancel();
                }
                LogUtils.e("123===", "onReceivedError:" + error.getDescription());
                mIsReload = false;
                // Only a failed host lookup of the main page triggers one fresh load; every other
                // error leaves the page as it is.
                UMCrash.generateCustomLog(XSEARN, "onReceivedError");
                if(request.isForMainFrame() && !mHostRetried && "net::ERR_NAME_NOT_RESOLVED".equals(error.getDescription())){
                    mHostRetried = true;
                    // History is cleared before the reload so that back navigation cannot return
                    // to the failed entry.
                    mWebView.clearHistory();
                    loadUrl();
                }

            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                hideLoading();
                hideLoading(null);
                if (dismissTimer != null) {
                    dismissTimer.cancel();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String errorUrl) {
                super.onReceivedError(webView, i, s, errorUrl);
                hideLoading();
                hideLoading(null);
                if (dismissTimer != null) {
                    dismissTimer.cancel();
                }
            }
        });
        // Long-press handling on images is installed after the clients so that all listeners exist
        // before the first load.
        webViewLongClick();
    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showLoading(null);
        loadUrl();
    }

    /**
     * On a long press over an image or image link, the image URL from the hit-test result is
     * passed to the bitmap analyzer, whose result is only logged.
     */
    private void webViewLongClick() {
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
                //如果是图片类型或者是带有图片链接的类型
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.IMAGE_ANCHOR_TYPE) {
                    final String extra = hitTestResult.getExtra();
                    LogUtils.i("test", "webViewLongClick:" + extra);
                    mAnalyzeBitmapUtil.analyzeBitmap(extra, new AnalyzeCallback() {
                        @Override
                        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                            LogUtils.i("test", "onAnalyzeSuccess:" + result);

                        }

                        @Override
                        public void onAnalyzeFailed() {
                            LogUtils.i("test", "onAnalyzeFailed:");
                        }
                    });
                    // Returning false in both branches leaves the long press unconsumed, so
                    // default WebView handling still runs.
                    return false;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        StatusBarUtils.setLightMode(_mActivity);
        super.onDestroy();
        if (null != dismissTimer) {
            dismissTimer.cancel();
        }
        if (null != mWebView) {
            mWebView.removeAllViews();
            mWebView.clearCache(false);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        Log.e("pgaipcstableearn", "event--->" + event);
        if (event instanceof String) {
            if (TextUtils.equals(ResUtils.getString(R.string.hzwz_text_back), (String) event) && ! isRootWebView) {
                pop();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSetting() {
        WebSettings mSettings = mWebView.getSettings();
        //添加js调用,可以和h5交换数据
        mSettings.setJavaScriptEnabled(true);
        mSettings.setLoadsImagesAutomatically(true);
        mSettings.setDefaultTextEncodingName("utf-8");
        mSettings.setAppCacheEnabled(false);
        mSettings.setDomStorageEnabled(true);
        mSettings.setUseWideViewPort(true);
        mSettings.setAllowFileAccess(true);
        mSettings.setSupportZoom(false);
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mSettings.setBlockNetworkImage(false);
        mSettings.setPluginState(WebSettings.PluginState.ON);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setBlockNetworkImage(false);
        mSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    /**
     * Hands a non-empty address to whatever app handles ACTION_VIEW; null or empty input is
     * ignored.
     */
    private void outH5(String str) {
        if (!TextUtils.isEmpty(str)) {
            Intent mIntent = new Intent();
            mIntent.setAction("android.intent.action.VIEW");
            mIntent.setData(Uri.parse(str));
            startActivity(mIntent);
        }
    }

    /**
     * Request code 1234 must match the check in onActivityResult, or the chooser callbacks are
     * never answered.
     */
    private void openFileChooseProcessLocal() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickIntent, 1234);
    }

    /**
     * Saves or processes an image; type "save" keeps the file, "wechatscan" opens an external
     * scanner screen, and "readqrimg" decodes a QR code into the clipboard.
     */
    public void saveImgLoc(final String url, final String type) {
        //检查权限
        final String[] checkPermission = PermissionUtils.getExternalStoragePermission(mContext);
        // When storage permission is already granted, the request is skipped and saveImageFile
        // runs at once.
        if (!XXPermissions.isGranted(mContext, checkPermission)) {
            XXPermissions.with(mContext)
                    .permission(checkPermission)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            saveImageFile(url, type);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // A plain denial does nothing; only a permanent one shows the dialog,
                            // whose confirm button opens the app permission settings.
                            if (never) {
                                //拒绝权限弹窗提示
                                denyPermissions = permissions;
                                mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog((Activity) mContext, "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                    @Override
                                    public void onIgnore() {
                                        mPermissionRefuseDialog.dismiss();
                                    }

                                    @Override
                                    public void onConfer() {
                                        mPermissionRefuseDialog.dismiss();
                                        //已被拒绝，则打开应用权限设置页面
                                        XXPermissions.startPermissionActivity(mContext, permissions);
                                    }
                                });
                            }
                        }
                    });
        } else {
            saveImageFile(url, type);
        }
    }

    /**
     * Checks the cache of earlier downloads first and acts on the cached path; otherwise it
     * downloads the URL and acts in the completed callback.
     */
    private void saveImageFile(String url, String type) {
        //先判断有没有保存过，已经保存地址缓存在本地，有就取本地
        String path = mDownloadImage.get(url);
        if (!TextUtils.isEmpty(path)) {
            // With a cached path, "save" only logs because the file already exists; an unknown
            // type does nothing.
            if ("save".equals(type)) {
                Log.e("pgaipcjsandroid", "图片保存成功--->" + mDownloadImage.get(url));
            } else if ("wechatscan".equals(type)) {
                //拉起微信正扫
                toWeChatScanDirect();
            } else if ("readqrimg".equals(type)) {
                //识别二维码
                readQrImage(mDownloadImage.get(url));
            }
            return;
        }
        FileDownloadListener listener = new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Log.e("pgaipcjsandroid", "图片保存 pending --->" + task);

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void completed(final BaseDownloadTask task) {
                //发送广播
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(task.getPath()))));
                ToastUtils.toast("图片保存成功!");
                if ("save".equals(type)) {
                    ToastUtils.toast("图片保存成功!");
                    Log.e("pgaipcjsandroid", "图片保存成功--->" + task.getPath());
                } else if ("wechatscan".equals(type)) {
                    //拉起微信正扫
                    toWeChatScanDirect();
                } else if ("readqrimg".equals(type)) {
                    //识别二维码
                    readQrImage(task.getPath());
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Log.e("pgaipcjsandroid", "图片保存 paused--->" + soFarBytes + " --- " + totalBytes);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                Log.e("pgaipcjsandroid", "图片保存失败--->" + e);
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                Log.e("pgaipcjsandroid", "图片保存 warn --->" + task);

            }
        };
        // The download target comes from FileDownUtils.getDownPathByName, and all results arrive
        // through the listener above.
        FileDownUtils.startDownFile(url,
                FileDownUtils.getDownPathByName(), listener);
    }

    /**
     * 识别二维码并复制到剪切板
     *
     * @param path 图片路径
     */
    private void readQrImage(String path) {
        // A missing file ends the call silently, with no toast.
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        mAnalyzeBitmapUtil.analyzeBitmap(path, new AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                Log.e("pgaipcstableearn", "onAnalyzeSuccess:" + result);
                setClipboardData(result);
                ToastUtils.toast("已复制到剪切板!");
            }

            @Override
            public void onAnalyzeFailed() {
                Log.e("pgaipcstableearn", "onAnalyzeFailed:");
            }
        });
    }

    /**
     * Starts another app's launcher activity by explicit component with a scanner-shortcut extra;
     * NEW_TASK is set because the start goes through getContext(). Any failure, such as the app
     * not being installed, shows a toast asking the user to open the scanner by hand.
     */
    public void toWeChatScanDirect() {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI"));
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("android.intent.action.VIEW");
            getContext().startActivity(intent);
        } catch (Exception e) {
            ToastUtils.toast("调取微信失败，请手动打开微信扫一扫。");
            Log.e("pgaipc669", e + "");
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e("pgaipcstableearn", "onActivityResult --->" + requestCode + "  --  " + resultCode + "  --  " + intent);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1234) {
                if (null != uploadFile) {
                    Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (null != uploadFiles) {
                    Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                    // The multi-file callback always gets an array of one element, and that
                    // element is null when the intent had no data.
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (null != uploadFile) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (null != uploadFiles) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        if (mWebView.canGoBack()){
            mWebView.goBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    /**
     * 设置剪切板
     *
     * @param clipboardData 剪切板数据
     */
    @JavascriptInterface
    public void setClipboardData(String clipboardData) {
        Log.d("pgaipcjsandroid", " setClipboardData clipboardData--->" + clipboardData);
        ClipboardUtils.copyText(clipboardData);
    }

    /**
     * 获取剪切板
     */
    @JavascriptInterface
    public String getClipboardData() {
        Log.d("pgaipcjsandroid", " getClipboardData--->");
        return !TextUtils.isEmpty(ClipboardUtils.getText()) ? ClipboardUtils.getText().toString() : "";
    }

    @SuppressLint("NewApi")
    public static Uri getUri(Context context, Intent data) {
        Log.e("pgaipcstableearn", " getUri--->");
        Uri uri = data.getData();
        String type = data.getType();
        if (uri.getScheme().equals("file") && (type.contains("images/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                // If several rows match, the loop keeps the last _ID.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur
                            .getColumnIndex(MediaStore.Images.ImageColumns._ID));
                }
                // An index of 0 means no row matched, so the original URI is returned unchanged.
                if (index == 0) {
                    // do nothing
                } else {
                    Uri uri_temp = Uri
                            .parse("content://media/external/images/media/"
                                    + index);
                    if (uri_temp != null) {
                        uri = uri_temp;
                        Log.i("urishi", uri.toString());
                    }
                }
            }
        }
        return uri;
    }
}
