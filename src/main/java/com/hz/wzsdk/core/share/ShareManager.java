/*
 * Runs the share flow as an enum singleton: it fetches a share config from the server, shows a
 * share panel, and hands the chosen channel to the clipboard, a QR code screen or the social share
 * SDK. The activity, listener, pause time and chosen channel are kept in fields shared between
 * share and the lifecycle callback registered in the constructor. For the copy-link and WeChat
 * channels, the outcome is inferred from that callback. When the tracked activity pauses, the time
 * is recorded; when it resumes, an absence under 5 seconds counts as a cancel and a longer one as
 * a completed share with a reward notice. QQ and QZone results come through the SDK's own onResult
 * instead, and each new share overwrites the shared fields, so only one share is tracked at a
 * time.
 */
package com.hz.wzsdk.core.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.ActivityLifecycleHelper;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.ActivityLifecycleUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.umeng.share.UMShareWrapper;
import com.hz.wzsdk.common.umeng.share.media.WebMedia;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.ui.dialog.InviteQrcodeDialog;
import com.hz.wzsdk.core.ui.dialog.ShareDialog;
import com.hzappwz.wzsdkzip.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public enum ShareManager {
    INSTANCE;

    /**
     * Held weakly so a finished activity can be collected. The lifecycle callback ignores all
     * events while this is null or cleared.
     */
    private WeakReference<Activity> mCurActivity;
    private HZShareListener mShareListener;
    /**
     * Set when the tracked activity pauses, and read and reset to 0 when it resumes.
     */
    private long mShareStartTime;
    /**
     * Channel picked in the panel. Only the url, wechat and wechat-circle values make onResumed
     * notify the listener.
     */
    private int shareType = 0;

    ShareManager() {
        init();
    }

    private void init() {
        // Registered once under the key "share" when the enum constant is built, so it fires for
        // every activity in the app; the checks below narrow it to the tracked one.
        XUtil.getActivityLifecycleHelper().addTask("share", new ActivityLifecycleHelper.ActivityLifeCallback() {
            @Override
            public void onCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onStarted(Activity activity) {

            }

            @Override
            public void onResumed(Activity activity) {
                if (mCurActivity == null || mCurActivity.get() == null) {
                    return;
                }
                // Matching is by class name, so another instance of the same activity class also
                // passes.
                if (!TextUtils.equals(activity.getClass().getName(), mCurActivity.get().getClass().getName())) {
                    return;
                }
                // Example: paused at t and resumed at t+3000 gives 3000 < 5000, a cancel; resumed
                // at t+8000 gives a result and a reward notice.
                if (System.currentTimeMillis() - mShareStartTime < 5000) {
                    //当运行到此代码时，说明应用没有分享出去
                    if (mShareListener != null && (shareType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_url()
                            || shareType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat()
                            || shareType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat_circle())) {
                        // QR and QQ picks reach neither listener call here, but still clear the
                        // tracked fields below.
                        mShareListener.onCancel();
                    }
                } else {
                    //分享回调
                    if (mShareListener != null && (shareType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_url()
                            || shareType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat()
                            || shareType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat_circle())) {
                        mShareListener.onResult();

                        // The reward key is the SHARE reward point joined with "#" to the host app
                        // id. The SDK path in share builds it from the config's app id instead.
                        DialogManager.getInstance().showRewardNoticeDialog(activity,
                                ContentConfig.mBaseFinalBean.getRewardpoints().getSHARE() + "#" + HZParameter.getAppId(),
                                1,
                                new DialogManager.OnRewardNoticeDialogCallback() {
                                    @Override
                                    public void onReward(BonusResultBean bonusResultBean) {

                                    }

                                    @Override
                                    public boolean onNoticeResult(RewardNoticeBean rewardNoticeBean) {
                                        // Returns true only when a notice came back, limitFlag is
                                        // not 1 and rewardGold is above 0. A limitFlag of 1 shows
                                        // the limit toast and returns false.
                                        if (rewardNoticeBean != null) {
                                            if (rewardNoticeBean.getLimitFlag() == 1) {
                                                ToastUtils.toast(R.string.hzwz_text_reward_get_limit);
                                                return false;
                                            }
                                            return rewardNoticeBean.getRewardGold() > 0;
                                        }
                                        return false;
                                    }

                                    @Override
                                    public void onDialogDismiss() {

                                    }
                                });
                    }
                }

                // Clearing these on any resume of the tracked activity, whether cancel or result,
                // ends tracking for this share, so later resumes do nothing.
                mCurActivity = null;
                mShareStartTime = 0;
                mShareListener = null;
            }

            @Override
            public void onPaused(Activity activity) {
                if (mCurActivity == null || mCurActivity.get() == null) {
                    return;
                }
                if (!TextUtils.equals(activity.getClass().getName(), mCurActivity.get().getClass().getName())) {
                    return;
                }
                // Leaving the activity, for example for the WeChat app, starts the clock that
                // onResumed measures. The listener hears onStart on every such pause while
                // tracking is active.
                mShareStartTime = System.currentTimeMillis();
                if (mShareListener != null) {
                    mShareListener.onStart();
                }
            }

            @Override
            public void onStopped(Activity activity) {

            }

            @Override
            public void onDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Shares at ShareLoc.UNKNOWN for the host app id.
     */
    public void share(Activity activity, HZShareListener listener) {
        share(activity, ShareLoc.UNKNOWN, listener);
    }

    public void share(Activity activity, ShareLoc loc, HZShareListener listener) {
        share(activity, HZParameter.getAppId(), loc, listener);
    }

    public void share(Activity activity, String appId, ShareLoc shareLoc, HZShareListener listener) {
        // The config request starts from a TaskManager worker. A failure, an error result or an
        // empty config all reach the listener as the same onError message, and a usable config
        // continues into the four-argument share.
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("shareAppId", appId);
                // loc is sent as the location's index, the same value later appended to the share
                // URL.
                map.put("loc", shareLoc.indexOf());
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE
                        .getService(CoreService.class)
                        .wzShare(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        if (!resultBean.getError()) {
                            ShareConfigBean bean = resultBean.getJavaBean(ShareConfigBean.class);
                            if (bean != null) {
                                share(activity, shareLoc, bean, listener);
                            } else {
                                if (listener != null) {
                                    listener.onError("未获取到分享配置");
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.onError("未获取到分享配置");
                            }
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        if (listener != null) {
                            listener.onError("未获取到分享配置");
                        }
                    }
                });
            }
        });
    }


    /**
     * Returns without telling the listener when the config or the activity is null, or when the
     * URL base is empty or the text "null". The activity and listener are stored after the URL
     * check, so an early return does not store them.
     */
    public void share(Activity activity, ShareLoc shareLoc, ShareConfigBean shareConfigBean, HZShareListener listener) {
        if (shareConfigBean == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        // The statistic is sent before the URL checks, so it is recorded even when the method then
        // returns early.
        shareStat(shareLoc, shareConfigBean.getAppId());
        String shareUrl;
        String shareUrlTemp = shareConfigBean.getShareUrl();
        // Example with index 3: "h/p?a=1" becomes "h/p?a=1&loc=3", "h/p" becomes "h/p?loc=3", and
        // "?a=1" has an empty part before the "?" and stops here.
        if (shareUrlTemp.contains("?")) {
            String[] strs = shareUrlTemp.split("\\?");
            if (TextUtils.isEmpty(strs[0]) || "null".equals(strs[0])) {
                return;
            }
            shareUrl = shareUrlTemp + "&loc=" + shareLoc.indexOf();
        } else {
            if (TextUtils.isEmpty(shareUrlTemp) || "null".equals(shareUrlTemp)) {
                return;
            }
            shareUrl = shareUrlTemp + "?loc=" + shareLoc.indexOf();
        }
        mCurActivity = new WeakReference<>(activity);
        mShareListener = listener;
        // The config is updated in place, so every channel below, including the QR dialog and the
        // JSON for the invite screen, uses the URL carrying loc.
        shareConfigBean.setShareUrl(shareUrl);
        String title = shareConfigBean.getShareTitle();
        String desc = shareConfigBean.getShareDesc();

        if (!TextUtils.isEmpty(desc)) {
            // Turns literal backslash-n pairs from the server into real line breaks for the panel.
            desc = desc.replace("\\n", "\n");
        }
        // The panel reports the pick through the callback below. Its onCancel does nothing, so
        // closing the panel leaves the stored activity and listener in place until the next
        // matching resume.
        ShareDialog shareDialog = new ShareDialog(activity, title, desc);
        shareDialog.setShareOperateCallback(new ShareDialog.OnShareDialogOperateCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onShare(int shareMediaType) {
                // Stored for onResumed, which uses it to decide whether to report a cancel or a
                // result.
                shareType = shareMediaType;
                if (shareMediaType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_url()) {
                    // Copy-link channel: the clipboard gets the config desc plus the URL, and the
                    // outcome then comes from the resume timing.
                    setClipboardData(activity, shareConfigBean.getDesc(), shareConfigBean.getShareUrl());
                } else if (shareMediaType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qrcode()) {
                    // The Invitation location opens the scan screen with the whole config as JSON;
                    // other locations show the QR dialog over the activity.
                    if (shareLoc == ShareLoc.Invitation) {
                        /*邀请跳转官方二维码专用分享页*/
                        QuickManager.INSTANCE.startWithAndroid(activity, "INVITE_FRIENDS_SCAN", GsonUtils.toJson(shareConfigBean));
                    } else {
                        InviteQrcodeDialog inviteQrcodeDialog = new InviteQrcodeDialog(activity);
                        inviteQrcodeDialog.setShareConfigBean(shareConfigBean);
                        inviteQrcodeDialog.show();
                    }
                } else {
                    WebMedia webMedia = new WebMedia();
                    webMedia.title = shareConfigBean.getTitle();
                    webMedia.thumb = shareConfigBean.getIconPath();
                    webMedia.desc = shareConfigBean.getDesc();
                    webMedia.webUrl = shareConfigBean.getShareUrl();
                    // WEIXIN is the default, so any channel type not matched below is shared to
                    // WeChat.
                    SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
                    if (shareMediaType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat()) {
                        share_media = SHARE_MEDIA.WEIXIN;
                    } else if (shareMediaType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat_circle()) {
                        share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                    } else if (shareMediaType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qq()) {
                        share_media = SHARE_MEDIA.QQ;
                    } else if (shareMediaType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qzone()) {
                        share_media = SHARE_MEDIA.QZONE;
                    }
                    UMShareWrapper.share(activity, share_media, webMedia, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            Log.d("ShareLog", "onStart ===>" + share_media);
                            // Closes the panel as soon as the SDK starts the share.
                            if (shareDialog != null) {
                                shareDialog.dismiss();
                            }
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            String rewardStr = ContentConfig.mBaseFinalBean.getRewardpoints().getSHARE() + "#" + shareConfigBean.getAppId();
                            Log.d("ShareLog", "onResult ===>" + rewardStr + " --- " + shareLoc);
                            // For the GAME location only the listener hears the result, whatever
                            // the channel, and no reward notice is shown here.
                            if (shareLoc == ShareLoc.GAME) {
                                if (listener != null) {
                                    Log.d("ShareLog", "onResult ===>" + ActivityLifecycleUtils.getInstance().getTopActivity().getClass().getName());
                                    Log.d("ShareLog", "cur activity ===>" + activity.getClass().getName());
                                    listener.onResult();
                                }
                                return;
                            }

                            if (SHARE_MEDIA.WEIXIN == share_media ||
                                    SHARE_MEDIA.WEIXIN_CIRCLE == share_media) {
                                /**
                                 * 微信分享的奖励依赖resume回调，此处不处理
                                 */
                            } else {
                                // QQ, QZone and any other non-WeChat channel reach this branch. It
                                // tells the listener and shows a reward notice with the same
                                // acceptance rule as the resume path.
                                if (listener != null) {
                                    listener.onResult();
                                }
                                DialogManager.getInstance().showRewardNoticeDialog(activity,
                                        rewardStr,
                                        1,
                                        new DialogManager.OnRewardNoticeDialogCallback() {
                                            @Override
                                            public void onReward(BonusResultBean bonusResultBean) {
                                            }

                                            @Override
                                            public boolean onNoticeResult(RewardNoticeBean rewardNoticeBean) {
                                                if (rewardNoticeBean != null) {
                                                    if (rewardNoticeBean.getLimitFlag() == 1) {
                                                        ToastUtils.toast(R.string.hzwz_text_reward_get_limit);
                                                        return false;
                                                    }
                                                    return rewardNoticeBean.getRewardGold() > 0;
                                                }
                                                return false;
                                            }

                                            @Override
                                            public void onDialogDismiss() {

                                            }
                                        });
                            }
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            Log.d("ShareLog", "onError ===>" + share_media + " throwable ===>" + throwable.getMessage());
                            // Only the toast text depends on the channel; the listener is not told
                            // of the error.
                            if (SHARE_MEDIA.WEIXIN.equals(share_media) || (SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)) || (SHARE_MEDIA.WEIXIN_FAVORITE.equals(share_media))) {
                                ToastUtils.toast("分享失败，检查微信是否登录，稍后重试~");
                            } else if (SHARE_MEDIA.QZONE.equals(share_media) || (SHARE_MEDIA.QQ.equals(share_media))) {
                                ToastUtils.toast("分享失败，检查QQ是否登录，稍后重试~");
                            } else {
                                ToastUtils.toast("分享失败，检查是否登录，稍后重试~");
                            }

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            Log.d("ShareLog", "onCancel ===>" + share_media);
                        }
                    });
                }
            }

        });
        // The panel shows at once, over the dialog that asked for it.
        DialogQueueManager.INSTANCE.addTask(activity, shareDialog, false);


    }

    /**
     * Example: content "Join me" and link "h/p?loc=3" give "Join me h/p?loc=3", while empty
     * content gives the link alone. Any exception is caught and dropped, and then no toast
     * appears.
     */
    private void setClipboardData(Activity activity, String content, String link) {
        try {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            if (!TextUtils.isEmpty(content)) {
                content = content + " " + link;
            } else {
                content = link;
            }
            ClipData mClipData = ClipData.newPlainText("text", content);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            ToastUtils.toast("内容已复制，赶紧去分享吧！", 0);
        } catch (Throwable t) {

        }
    }

    /**
     * Fire-and-forget statistic with opt fixed at 1. Every callback is empty, so neither success
     * nor failure is acted on.
     */
    public void shareStat(ShareLoc shareLoc, int targetAppId) {
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("loc", shareLoc.indexOf());
                map.put("opt", 1);
                map.put("targetAppId", targetAppId);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE
                        .getService(CoreService.class)
                        .wzShareStat(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ResultBean resultBean) {
                    }

                    @Override
                    public void onFail(String message) {
                    }
                });
            }
        });
    }

    /**
     * Shares a local image file directly, using the same file as its thumbnail. This skips the
     * config fetch, the panel and the lifecycle tracking. Outcomes are only logged, and any
     * exception is printed.
     */
    public void shareImage(Activity activity, String path, SHARE_MEDIA share_media) {
        try {
            UMImage image = new UMImage(activity, new File(path));//本地文件
            image.setThumb(new UMImage(activity, new File(path)));
            new ShareAction(activity).withMedia(image)
                    .setPlatform(share_media)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            Log.d("ShareLog", "onCancel ===>" + share_media);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            Log.d("ShareLog", "onError ===>" + throwable.getMessage());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            Log.d("ShareLog", "onCancel ===>" + share_media);
                        }
                    })
                    .share();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
