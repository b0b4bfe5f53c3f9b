/*
 * Hosts a short-video feed and pays out watch rewards through notice dialogs. The feed is either a
 * KsContentPage fragment or a CpuAdView, chosen by the dynamic config's video type at start and
 * again on every network reconnect. Two reward paths share the isDialogShow flag and
 * AppEventManager's status. A one-shot RxJava timer (startTime) fires after rewardIntervalTime and
 * is re-armed from the dialog callbacks, while a play counter (watchNum) opens a count dialog
 * every rewardNum new videos. Visibility callbacks start and stop both the reward timer and a
 * per-second watch-time counter whose total is kept per day in SPUtils.
 */
package com.hz.video.sdk.video;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.stat.HZAdStat;
import com.hz.ad.sdk.type.HZAdType;
import com.hz.ad.sdk.type.NetworkType;
import com.hz.lib.xutil.common.NetworkChangeReceiver;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.utils.DateUtils;
import com.hz.sdk.core.utils.SPUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.ErrorTipsDialog;
import com.hz.wzsdk.core.ui.view.AddCustomServiceView;
import com.hzappwz.wzsdkzip.R;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoOldFragment extends BaseCoreFragment implements NetworkChangeReceiver.NetStateChangeObserver {

    private AddCustomServiceView video_logo;
    private FrameLayout video_layout;

    /**
     * Held weakly so pending dialogs do not pin the activity; showTimeDialog and showCountDialog
     * give up and release the app status once it is cleared.
     */
    private WeakReference<Activity> mActivity;
    /**
     * Guards startTime against arming a second timer. It is true from arming until the timer
     * fires, fails, or is disposed in a visibility callback.
     */
    private boolean hasStartTime = false;
    /**
     * New videos counted since the last count dialog was dismissed. It is compared modulo
     * rewardNum and reset to 0 only in the count dialog's onDialogDismiss.
     */
    private int watchNum;
    private int rewardNum;
    /**
     * Delay in milliseconds for the timer reward. It is re-read from config in onSupportVisible
     * only when no timer is pending.
     */
    private long rewardIntervalTime;
    private Disposable timeDis;
    /**
     * True from a successful notice result until that dialog is dismissed. While set, both the
     * timer path and the count path skip showing another dialog.
     */
    private boolean isDialogShow;
    /**
     * Videos counted in the current visible session. It is reset in onSupportVisible, reported
     * with event 25 when hidden, and sent as the suffix of the count dialog's key.
     */
    private int allwatchNum;
    private ErrorTipsDialog errorTipsDialog;
    private static final int CHANNEL_ID = 1094;

    private CpuAdView mCpuView;
    private CpuLpFontSize mDefaultCpuLpFontSize = CpuLpFontSize.REGULAR;
    private boolean isDarkMode = false;
    protected KsContentPage mKsContentPage;
    /**
     * Position of the last KsContentPage item that started playing; only a later start at a higher
     * position counts as a new video.
     */
    private int pageNum;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_old;
    }

    @Override
    protected void initView() {
        // Captured before the feed is built so the reward dialogs can later check whether the
        // activity is still alive.
        mActivity = new WeakReference<>(getActivity());
        // Registering here makes onConnect rebuild the feed after connectivity returns; onDestroy
        // unregisters it.
        NetworkUtils.addNetworkChangeObserver(this);
        video_logo = (AddCustomServiceView) findViewById(R.id.video_logo);
        video_layout = (FrameLayout) findViewById(R.id.video_layout);
        // Type 0, which is also the default when config is missing, uses the KsContentPage feed;
        // any other value uses CpuAdView.
        if (getVideoType() == 0) {
            showVideo();
        } else {
            showBdVideo();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Flushes the seconds watched in this session into the daily total before the reward timer
        // is torn down.
        stopVideoTimer();
        // Cancels the pending reward timer so it cannot fire while hidden. Clearing hasStartTime
        // lets the next onSupportVisible arm a fresh timer, which starts the full interval again
        // rather than resuming.
        if (timeDis != null) {
            timeDis.dispose();
            hasStartTime = false;
            timeDis = null;
        }
        if (mCpuView != null) {
            mCpuView.onPause();
        }
        // Closes event 24, which was opened in onSupportVisible, and logs event 25 with this
        // session's video count.
        DataApi.getInstance().addEventEndAction(24);
        DataApi.getInstance().addEventAction(25, String.valueOf(allwatchNum));
    }

    @Override
    public void onSupportVisible(boolean enabled) {
        super.onSupportVisible(enabled);
        // Starts the per-second watch counter before the reward timer so both cover the same
        // visible span.
        starVideoTimer();
        rewardNum = getRewardNum();
        // If a timer is still pending, it is disposed and restarted with the interval already
        // held. The config value is re-read only when nothing is pending, as after
        // onSupportInvisible.
        if (this.timeDis != null) {
            this.timeDis.dispose();
            hasStartTime = false;
            timeDis = null;
        } else {
            rewardIntervalTime = getRewardInterval();
        }
        startTime();
        if (mCpuView != null) {
            mCpuView.onResume();
        }
        DataApi.getInstance().addEventStartAction(24);
        // The count restarts for each visible session, matching the start event just logged.
        allwatchNum = 0;
    }

    /**
     * Walks dynamic config down to its video section and falls back to 180000 ms (three minutes)
     * when any level is null. A configured value is returned unchanged.
     */
    public long getRewardInterval() {
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
        long rewardIntervalTime = 180000;
        if (null != dynamic && null != dynamic.getAppIn()) {
            if (null != dynamic.getAppIn().getVideo()) {
                rewardIntervalTime = dynamic.getAppIn().getVideo().getRewardIntervalTime();
            }
        }
        return rewardIntervalTime;
    }

    /**
     * Defaults to 10 when the video config is missing. A configured 0 is later replaced by 10 at
     * the point of use.
     */
    public int getRewardNum() {
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
        int rewardNum = 10;
        if (null != dynamic && null != dynamic.getAppIn()) {
            if (null != dynamic.getAppIn().getVideo()) {
                rewardNum = dynamic.getAppIn().getVideo().getRewardNum();
            }
        }
        return rewardNum;
    }

    /**
     * Returns 0 when the video config is missing, which sends initView and onConnect to the
     * KsContentPage path.
     */
    public int getVideoType() {
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
        int videoType = 0;
        if (null != dynamic && null != dynamic.getAppIn()) {
            if (null != dynamic.getAppIn().getVideo()) {
                videoType = dynamic.getAppIn().getVideo().getVideoType();
            }
        }
        return videoType;
    }

    /**
     * Arms a single-shot reward timer; it does not repeat on its own. It is re-armed by onError,
     * by a dialog's null result, or by a dialog's dismissal.
     */
    private void startTime() {
        if (hasStartTime) {
            LogUtils.e("短视频定时", "已经开始计时了");
            return;
        }
        hasStartTime = true;
        LogUtils.e("短视频定时", "计时开始，间隔时间为：" + rewardIntervalTime);
        // The timer is subscribed on the io scheduler but observed on the main thread, because its
        // onNext opens a dialog.
        Observable
                .timer(rewardIntervalTime, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Keeping the Disposable lets the visibility callbacks cancel this timer.
                        timeDis = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // Cleared first so any later startTime call, such as one from a dialog
                        // callback, can arm a new timer.
                        hasStartTime = false;
                        LogUtils.e("短视频定时", "计时中，间隔时间为：" + rewardIntervalTime);
                        // A dialog is already up. Returning here leaves the timer unarmed until
                        // that dialog's dismissal calls startTime.
                        if (isDialogShow) {
                            LogUtils.e("短视频定时", "isDialogShow：" + isDialogShow);
                            return;
                        } else {
                            // Only an idle app shows the dialog at once, marking itself busy
                            // first; otherwise the reward is queued with AppEventManager for later
                            // delivery through onEventCallback.
                            if (AppEventManager.INSTANCE.isIdle()) {
                                LogUtils.e("短视频定时", "当前空闲状态，展示短视频定时奖励弹窗");
                                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.VIDEO_TIME_REWARD);
                                showTimeDialog();
                            } else {
                                LogUtils.e("短视频定时", "当前非空闲状态---" + AppEventManager.INSTANCE.getAppStatus() + "，加入事件队列");
                                AppEventManager.INSTANCE.addEvent(AppEventManager.AppEvent.VIDEO_TIME_REWARD);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // On failure the flag is reset and the timer is re-armed with the same
                        // interval, so an error never ends the timer loop.
                        hasStartTime = false;
                        LogUtils.e("短视频定时", "定时错误:" + e.getMessage());
                        startTime();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void showTimeDialog() {
        // If the activity is gone, the status is returned to IDLE so that queued events are not
        // blocked behind a dialog that never appears.
        if (null == mActivity || null == mActivity.get()) {
            LogUtils.e("短视频定时", "页面无效，无法展示短视频定时奖励弹窗");
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            return;
        }
        // The key is the config's videoSecond value followed by "#1". The result callback decides
        // whether the timer continues.
        DialogApi.getInstance().showRewardNoticeDialog(mActivity!=null? mActivity.get():getActivity(), ContentConfig.mBaseFinalBean.getRewardpoints().getVideoSecond() + "#1", 1, true, false, new DialogManager.OnRewardNoticeDialogCallback() {
            @Override
            public boolean onNoticeResult(RewardNoticeBean dialogData) {
                // Non-null data means the dialog is shown, so both reward paths pause. With null
                // data the status is released and the timer is re-armed at once.
                if (dialogData != null) {
                    LogUtils.e("短视频定时", "后台请求成功");
                    isDialogShow = true;
                } else {
                    LogUtils.e("短视频定时", "后台请求数据为空，继续计时");
                    isDialogShow = false;
                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                    startTime();
                }
                return true;
            }

            @Override
            public void onDialogDismiss() {
                // Clears the busy flag and the app status and re-arms the timer. startTime itself
                // ignores the call if a timer is already running.
                isDialogShow = false;
                LogUtils.e("短视频定时", "弹窗关闭");
                startTime();
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            }

            @Override
            public void onReward(BonusResultBean resultBean) {
                LogUtils.e("短视频定时", "奖励触发");
            }
        });
    }

    /**
     * Builds the KsContentPage feed 150 ms later on a Handler bound to the calling thread's
     * looper. Any previous content fragment is removed first so reconnects do not stack feeds in
     * video_layout.
     */
    private void showVideo() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mKsContentPage != null) {
                    getChildFragmentManager().beginTransaction().remove(mKsContentPage.getFragment()).commitNowAllowingStateLoss();
                }
                KsScene sceneTwo = new KsScene.Builder(ContentConfig.mTTConfigBean.getVideo().getContentId())
                        .needShowMiniWindow(false)
                        .build();
                mKsContentPage = KsAdSDK.getLoadManager().loadContentPage(sceneTwo);
                mKsContentPage.addPageLoadListener(new KsContentPage.OnPageLoadListener() {
                    @Override
                    public void onLoadStart(KsContentPage ksContentPage, int i) {
                        Log.d("ContentPage", "onLoadStart:" + i);
                    }

                    @Override
                    public void onLoadFinish(KsContentPage ksContentPage, int i) {
                        Log.d("ContentPage", "onLoadFinish:" + i);
                        // A successful load closes any error dialog left from an earlier failure.
                        if (errorTipsDialog != null && errorTipsDialog.isShowing()) {
                            errorTipsDialog.dismiss();
                        }
                    }

                    @Override
                    public void onLoadError(KsContentPage ksContentPage, String s) {
                        Log.d("ContentPage", "onLoadError:" + s);
                        // Load errors show the refresh dialog built in showErrorTipsDialog.
                        showErrorTipsDialog();
                    }
                });
                mKsContentPage.setPageListener(new KsContentPage.PageListener() {
                    @Override
                    public void onPageEnter(KsContentPage.ContentItem item) {
                        Log.d("ContentPage", "页面Enter:" + item);

                    }

                    @Override
                    public void onPageResume(KsContentPage.ContentItem item) {
                        Log.d("ContentPage", "页面Resume:" + item);
                    }

                    @Override
                    public void onPagePause(KsContentPage.ContentItem item) {
                        Log.d("ContentPage", "页面Pause" + item);
                    }

                    @Override
                    public void onPageLeave(KsContentPage.ContentItem item) {
                        Log.d("ContentPage", "页面Leave: " + item);
                    }
                });
                // Built once per feed load and shared by every video callback below, so all stats
                // for this page carry the same placement ids.
                HZAdInfo hzAdInfo = new HZAdInfo(String.valueOf(ContentConfig.mTTConfigBean.getVideo().getContentId()), HZAdType.DRAW.indexOf());
                hzAdInfo.setHzPlaceId(ContentConfig.mBaseFinalBean.getHzAdLocation().getDraw_video());
                hzAdInfo.setNetworkPlacementId(String.valueOf(ContentConfig.mTTConfigBean.getVideo().getContentId()));
                hzAdInfo.setNetworkType(NetworkType.KS);
                mKsContentPage.setVideoListener(new KsContentPage.VideoListener() {
                    @Override
                    public void onVideoPlayStart(KsContentPage.ContentItem item) {
                        // Playback while the fragment is not visible is neither counted nor
                        // reported.
                        if (!isSupportVisible()) {
                            return;
                        }
                        // Items with materialType 2 are reported to HZAdStat as draw-video shows.
                        if (item.materialType == 2) {
                            HZAdStat.addAdStat("drawvideo", hzAdInfo, "HZ_AD_STAT_NODE_SHOW", 0L);
                        }
                        Log.d("ContentPage", "视频PlayStart: " + item);
                        int currentPosition = item.position;
                        LogUtils.e("短视频定数","onDPPageChange:"+currentPosition);
                        // Only a forward move counts. For example, if pageNum is 3, a start at 4
                        // counts; scrolling back to 2 does not, but it sets pageNum to 2, so
                        // reaching 3 again counts again.
                        if(currentPosition >pageNum){
                            allwatchNum++;
                            watchNum++;
                            LogUtils.e("短视频定数","观看数量:"+watchNum+" 触发数量："+rewardNum);
                            // Replacing 0 with 10 keeps the modulo below from throwing an
                            // ArithmeticException.
                            if(rewardNum == 0){
                                rewardNum = 10;
                            }
                            // With rewardNum 10, the 10th new video since the last dismissal
                            // triggers the count dialog. Because watchNum is reset on dismissal,
                            // the next one comes 10 videos later.
                            if(watchNum % rewardNum == 0){
                                if(isDialogShow){
                                    LogUtils.e("短视频定数","isDialogShow:" +isDialogShow);
                                    // Returning here also skips the pageNum update at the end of
                                    // this method.
                                    return ;
                                }else{
                                    if(AppEventManager.INSTANCE.isIdle()){
                                        LogUtils.e("短视频定数","当前空闲状态，展示短视频次数奖励弹窗");
                                        // Marks the app busy before showing the dialog, the same
                                        // way the timer path does, so other events queue behind
                                        // it.
                                        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.VIDEO_COUNT_REWARD);
                                        showCountDialog();
                                    }else{
                                        LogUtils.e("短视频定数","当前非空闲状态---"+ AppEventManager.INSTANCE.getAppStatus()+"，加入事件队列");
                                        AppEventManager.INSTANCE.addEvent(AppEventManager.AppEvent.VIDEO_COUNT_REWARD);

                                    }
                                }
                            }
                        }
                        // Recorded for every start that passes the visibility check, including
                        // backward moves, so it always holds the latest position.
                        pageNum = currentPosition;

                    }

                    @Override
                    public void onVideoPlayPaused(KsContentPage.ContentItem item) {
                        Log.d("ContentPage", "视频PlayPaused: " + item);
                    }

                    @Override
                    public void onVideoPlayResume(KsContentPage.ContentItem item) {
                        Log.d("ContentPage", "视频PlayResume: " + item);
                    }

                    @Override
                    public void onVideoPlayCompleted(KsContentPage.ContentItem item) {
                        Log.d("ContentPage", "视频PlayCompleted: " + item);
                        // Items with materialType 2 are reported to HZAdStat as draw-video play
                        // completions.
                        if (item.materialType == 2) {
                            HZAdStat.addAdStat("drawvideo", hzAdInfo, "HZ_AD_STAT_NODE_PLAY_END", 0L);
                        }
                    }

                    @Override
                    public void onVideoPlayError(KsContentPage.ContentItem item, int what, int extra) {
                        Log.d("ContentPage", "视频PlayError: " + item);
                        // The player's what and extra codes are forwarded as the error pair for
                        // materialType 2 items only.
                        if (item.materialType == 2) {
                            HZAdStat.adError("drawvideo", hzAdInfo.getNetworkPlacementId(), "ks", hzAdInfo.getHzPlaceId(), new HZAdError(String.valueOf(what), String.valueOf(extra)));
                        }
                    }
                });
                Fragment fragment = mKsContentPage.getFragment();
                // commitNowAllowingStateLoss attaches the fragment synchronously, even if the
                // fragment's state has already been saved.
                getChildFragmentManager().beginTransaction().add(R.id.video_layout, fragment).commitNowAllowingStateLoss();
            }
        }, 150);
    }

    private void showErrorTipsDialog() {
        // A new dialog replaces the field each time. It is dismissed by onLoadFinish or
        // onLpContentStatus once content arrives.
        errorTipsDialog = new ErrorTipsDialog(mActivity.get());
        errorTipsDialog.setDialogText("遇到了点小问题，刷新下试试吧~","刷新");
        errorTipsDialog.setErrorTipsCallback(new ErrorTipsDialog.ErrorTipsCallback() {
            @Override
            public void clickBtn() {
                // The refresh button always rebuilds through showBdVideo, whichever video type the
                // feed was started with.
                errorTipsDialog.showProgress("刷新中");
                showBdVideo();
            }

        });
        errorTipsDialog.show();
    }

    /**
     * Builds the CpuAdView feed, destroying and removing any previous view first, and then removes
     * a previously shown KsContentPage fragment.
     */
    private void showBdVideo() {
        // The custom user id is the first 16 characters of the device id. Without a device id, it
        // is the first 16 hex digits of a random UUID with its dashes removed.
        String userId = HZParameter.getDeviceId();
        if (!TextUtils.isEmpty(userId)) {
            userId = userId.substring(0, 16);
        } else {
            userId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        }
        final CPUWebAdRequestParam adRequestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(mDefaultCpuLpFontSize) // Landing page font size
                .setLpDarkMode(isDarkMode) // Landing page dark mode
                .setCustomUserId(userId)
                .addExtra("locknews", "1")
                .build();
        final HZAdInfo hzAdInfo = new HZAdInfo(String.valueOf(ContentConfig.mTTConfigBean.getVideo().getContentId()), HZAdType.DRAW.indexOf());
        hzAdInfo.setHzPlaceId(ContentConfig.mBaseFinalBean.getHzAdLocation().getDraw_video());
        // The network placement id here is the novel AppSid, the same id used to construct the
        // CpuAdView below.
        hzAdInfo.setNetworkPlacementId(String.valueOf(ContentConfig.mTTConfigBean.getNovel().getAppSid()));
        hzAdInfo.setNetworkType(NetworkType.BAIDU);
        if (mCpuView != null) {
            // The previous view is destroyed before removal so a rebuild after reconnect or
            // refresh leaves only one CpuAdView in video_layout.
            mCpuView.onDestroy();
            video_layout.removeView(mCpuView);
        }
        mCpuView = new CpuAdView(mContext, ContentConfig.mTTConfigBean.getNovel().getAppSid(), CHANNEL_ID, adRequestParam, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String s) {
                Log.i(TAG, "loadDataError: " + s);
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "onAdClick: ");
                HZAdStat.addAdStat("drawvideo", hzAdInfo, "HZ_AD_STAT_NODE_CLICK", 0L);
            }

            @Override
            public void onAdImpression(String pageId) {
                Log.i(TAG, "onAdImpression: " + pageId);
                HZAdStat.addAdStat("drawvideo", hzAdInfo, "HZ_AD_STAT_NODE_SHOW", 0L);
            }

            @Override
            public void onContentClick() {
                Log.i(TAG, "onContentClick: ");
            }

            // Every content impression counts as a watched video; unlike the KsContentPage path,
            // there is no position check.
            @Override
            public void onContentImpression(String pageId) {
                Log.i(TAG, "onContentImpression: " + pageId);
                allwatchNum++;
                watchNum += 1;
                LogUtils.e("短视频定数", "观看数量:" + watchNum + " 触发数量：" + rewardNum);
                // Replacing 0 with 10 keeps the modulo below from dividing by zero.
                if (rewardNum == 0) {
                    rewardNum = 10;
                }
                if (watchNum % rewardNum == 0) {
                    if (isDialogShow) {
                        LogUtils.e("短视频定数", "isDialogShow:" + isDialogShow);
                        return;
                    } else {
                        if (AppEventManager.INSTANCE.isIdle()) {
                            LogUtils.e("短视频定数", "当前空闲状态，展示短视频次数奖励弹窗");
                            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.VIDEO_COUNT_REWARD);
                            showCountDialog();
                        } else {
                            LogUtils.e("短视频定数", "当前非空闲状态---" + AppEventManager.INSTANCE.getAppStatus() + "，加入事件队列");
                            AppEventManager.INSTANCE.addEvent(AppEventManager.AppEvent.VIDEO_COUNT_REWARD);

                        }
                    }
                }
            }

            @Override
            public void onLpContentStatus(Map<String, Object> map) {
                // Any status update means content is loading, so the error dialog is closed, its
                // timer is cancelled, and the field is cleared.
                if (errorTipsDialog != null && errorTipsDialog.isShowing()) {
                    errorTipsDialog.dismiss();
                    errorTipsDialog.cancelTimer();
                    errorTipsDialog = null;
                }
                if (map == null) {
                    return;
                }
                // Known keys are read and added to the log line only when they have the expected
                // type; missing or differently typed values are skipped.
                Object type = map.get("type");
                Object contentId = map.get("contentId");
                Object act = map.get("act");
                Object vduration = map.get("vduration");
                Object vprogress = map.get("vprogress");
                Object webContentH = map.get("webContentH");
                Object webScroolY = map.get("webScroolY");
                StringBuilder builder = new StringBuilder();
                if (type instanceof String) {
                    builder.append("type = ").append(type);
                }
                if (contentId instanceof String) {
                    builder.append(",contentId = ").append(contentId);
                }
                if (act instanceof String) {
                    builder.append(",act =  ").append(act);
                }
                if (vduration instanceof Integer) {
                    builder.append(",vduration =  ").append(vduration);
                }
                if (vprogress instanceof Integer) {
                    builder.append(",vprogress = ").append(vprogress);
                }
                if (webContentH instanceof Integer) {
                    builder.append(", webContentH = ").append(webContentH);
                }
                if (webScroolY instanceof Integer) {
                    builder.append(",webScroolY = ").append(webScroolY);
                }
                Log.d(TAG, "onLpCustomEventCallBack: " + builder.toString());
            }

            @Override
            public void onExitLp() {
                Log.d(TAG, "onExitLp: 退出sdk详情页");
            }
        });

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        video_layout.addView(mCpuView, layoutParams);
        // Request content data
        mCpuView.requestData();
        // The logo view is hidden only on this path; showVideo leaves it as it is.
        video_logo.setVisibility(View.GONE);
        // Remove the Kuaishou content page if it was shown before
        if (mKsContentPage != null) {
            try {
                // Pauses and stops the content fragment by hand before removing it. Any Throwable
                // is caught so a teardown failure cannot undo the CpuAdView that is already added.
                mKsContentPage.getFragment().onPause();
                mKsContentPage.getFragment().onStop();
                getChildFragmentManager().beginTransaction().remove(mKsContentPage.getFragment()).commitNowAllowingStateLoss();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private void showCountDialog() {
        // If the activity is gone, the status is returned to IDLE so the app is not left marked
        // busy.
        if (null == mActivity || null == mActivity.get()) {
            LogUtils.e("短视频定数", "页面无效，无法展示短视频次数奖励弹窗");
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            return;
        }
        // The key is the config's videoNum value, then "#", then the session count. For example,
        // an allwatchNum of 20 gives "<videoNum>#20".
        DialogApi.getInstance().showRewardNoticeDialog(mActivity!=null? mActivity.get():getActivity(), ContentConfig.mBaseFinalBean.getRewardpoints().getVideoNum() + "#" + allwatchNum, 1, true, false, new DialogManager.OnRewardNoticeDialogCallback() {
            @Override
            public boolean onNoticeResult(RewardNoticeBean dialogData) {
                if (dialogData != null) {
                    LogUtils.e("短视频定数", "后端请求数据成功");
                    isDialogShow = true;
                } else {
                    LogUtils.e("短视频定数", "后端请求数据失败");
                    isDialogShow = false;
                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                    // A failed request releases the status and makes sure the reward timer is
                    // running, since the timer may have stopped while waiting for a dialog.
                    if(!hasStartTime)
                    startTime();
                }
                return true;
            }

            @Override
            public void onDialogDismiss() {
                LogUtils.e("短视频定数", "弹窗关闭");
                isDialogShow = false;
                if(!hasStartTime)
                startTime();
                // Resets the count so the next count dialog needs another rewardNum new videos.
                watchNum = 0;
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            }

            @Override
            public void onReward(BonusResultBean resultBean) {
                LogUtils.e("短视频定数", "弹窗奖励");
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Seconds watched while visible. It is added to the stored daily total and zeroed in
     * stopVideoTimer.
     */
    int watchTime;


    Disposable watchTimedis;

    /**
     * Disposes any running counter first so only one interval ticks. Observable.interval emits on
     * RxJava's computation scheduler by default.
     */
    public void starVideoTimer() {
        if (watchTimedis != null) {
            watchTimedis.dispose();
        }
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        watchTimedis = d;
                    }

                    @Override
                    public void onNext(@NonNull Long along) {
                        watchTime++;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void stopVideoTimer() {
        if (watchTimedis != null) {
            watchTimedis.dispose();
        }
        // Adds to the stored total only if the stored day stamp is today. For example, a stored
        // 120 plus 45 seconds saves 165; on a new day, the stamp is reset to now and 45 is saved.
        boolean today = DateUtils.isToday(SPUtils.getInstance().getLong("video_day_time", 0));
        if (today) {
            int video_watch_time = SPUtils.getInstance().getInt("video_watch_time", 0);
            int watch = video_watch_time + watchTime;
            SPUtils.getInstance().put("video_watch_time", watch);
            watchTime = 0;
        } else {
            SPUtils.getInstance().put("video_day_time", System.currentTimeMillis());
            SPUtils.getInstance().put("video_watch_time", watchTime);
            watchTime = 0;

        }
    }

    public void download() {
        // Opens the quick-launch target named by these two constant strings through QuickManager.
        QuickManager.INSTANCE.startWithAndroid(mContext, "PRODUCT_DETAIL", "10017auto");
    }

    /**
     * Receives queued reward events on the main thread. Strings matching the config's dialog tags
     * show the matching dialog, and any other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public final void onEventCallback(Object event) {
        if (!(event instanceof String)) {
            return;
        }
        if (TextUtils.equals(ContentConfig.mBaseFinalBean.getEventBusTag().getShow_video_time_reward_dialog(), (String) event)) {
            // Sets the busy status before showing the dialog, as the idle path in startTime does.
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.VIDEO_TIME_REWARD);
            showTimeDialog();
        } else if (TextUtils.equals(ContentConfig.mBaseFinalBean.getEventBusTag().getShow_video_count_reward_dialog(), (String) event)) {
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.VIDEO_COUNT_REWARD);
            showCountDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the network observer, then drops this fragment's queued reward events so
        // AppEventManager no longer delivers them after destruction.
        NetworkUtils.removeNetworkChangeObserver(this);
        AppEventManager.INSTANCE.removeEvent(AppEventManager.AppEvent.VIDEO_TIME_REWARD);
        AppEventManager.INSTANCE.removeEvent(AppEventManager.AppEvent.VIDEO_COUNT_REWARD);
        if (mCpuView != null) {
            mCpuView.onDestroy();
        }
    }

    @Override
    public void onDisconnect() {

    }

    /**
     * Each reconnect re-reads the video type and rebuilds the feed, so a config change also takes
     * effect here.
     */
    @Override
    public void onConnect(boolean isWifi) {
        if (getVideoType() == 0) {
            showVideo();
        } else {
            showBdVideo();
        }
    }


}
