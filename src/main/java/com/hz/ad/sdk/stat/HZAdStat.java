/*
 * Collects ad statistics events from the SDK and turns each one into a bean that it hands to one
 * of several singleton stat managers, away from the caller's thread. The business, voice,
 * platform-fill and global-fill methods each build an AdBizInfo inside a Worker queued with
 * executeBizSingleTask. The two error methods build an AdErrorInfo and queue it with
 * executeSingleTask. init must run after SDKContext holds a Context: it starts the business and
 * voice managers on the thread pool and registers a connectivity receiver that asks the business
 * manager to send its pending events whenever the network is reported connected.
 */
package com.hz.ad.sdk.stat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.hz.ad.sdk.SDKContext;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.stat.bean.AdBizInfo;
import com.hz.ad.sdk.stat.bean.AdErrorInfo;
import com.hz.sdk.core.SDKCore;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.NetworkUtils;

import java.util.Random;

public class HZAdStat {

    /**
     * 监听网络状态
     */
    private BroadcastReceiver mBroadcastReceiver;

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and returns the same
     * object every time.
     */
    private static HZAdStat instance = new HZAdStat();

    public static HZAdStat getInstance() {
        return instance;
    }
    /**
     * The two manager inits are only queued on the pool, so they may not have run yet when init
     * returns, while the receiver is registered before init returns.
     */
    public void init(){
        TaskManager.getInstance().runOnThreadPool(new Worker() {
            @Override
            public void work(Object... objects) {
                AdBizStatManager.getInstance().init();
                VoiceAdBizStatManager.getInstance().init();
            }
        });

        registerReceiver();
    }

    /**
     * 监听网络状态
     */
    private void registerReceiver() {
        // Returning here keeps a repeated init call from registering a second receiver.
        if (mBroadcastReceiver != null) {
            return;
        }
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Connectivity broadcasts arrive on both connect and disconnect, so sending is
                // attempted only when NetworkUtils reports a connection.
                if (NetworkUtils.isNetConnect(context)) {
                    trySendStatInfo();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registers with the Context held by SDKContext, so that context must already be set when
        // init is called.
        SDKContext.getInstance().getContext().registerReceiver(mBroadcastReceiver, intentFilter);
    }

    /**
     * 添加业务统计数据
     *
     * @param adType  类型
     * @param info    广告信息
     */
    public static void addAdStat(final String adType, final HZAdInfo info, final String actionType,final long loadedTime) {
        // The three values passed to the Worker constructor come back in work as objects[0] to
        // objects[2] in the same order, so the casts below depend on that order; loadedTime is
        // captured from the enclosing method instead.
        TaskManager.getInstance().executeBizSingleTask(new Worker(adType, info, actionType) {
            @Override
            public void work(Object... objects) {
                String adTypeInfo = (String) objects[0];
                HZAdInfo adInfo = (HZAdInfo) objects[1];
                String actionTypeInfo = (String) objects[2];
                AdBizInfo adBizInfo = new AdBizInfo();
                // createType encodes the media string with the codes documented on AdBizInfo:
                // "MEDIA_GRO_MORE" gives 2, "MEDIA_TOP_ON" gives 1, and any other value gives 0.
                if(SDKContext.getInstance().getMedia().equals("MEDIA_GRO_MORE")){
                    adBizInfo.createType = 2;
                }else if(SDKContext.getInstance().getMedia().equals("MEDIA_TOP_ON")){
                    adBizInfo.createType = 1;
                }else {
                    adBizInfo.createType = 0;
                }
                adBizInfo.adType = adTypeInfo;
                // A null adInfo still produces an event: every ad-derived field falls back to "",
                // and only adType, appId, actionType, loadTime and createType carry data.
                adBizInfo.adId = adInfo != null ? adInfo.getNetworkPlacementId() : "";
                adBizInfo.adpId = adInfo != null ? adInfo.getPlaceId():"";
                adBizInfo.placeId = adInfo != null ? adInfo.getHzPlaceId() : "";
                adBizInfo.adShowId = adInfo != null ? adInfo.getShowId() : "";
                // Integer.parseInt throws NumberFormatException when the app id is not a decimal
                // integer, and the rest of this work then does not run, so no event is queued.
                adBizInfo.appId = Integer.parseInt(SDKCore.getAppId());
                // Both adInfo and its network type are checked, so a missing network type also
                // gives "".
                adBizInfo.adProviderKey = adInfo != null && adInfo.getNetworkType() != null ? adInfo.getNetworkType().getName() : "";
                adBizInfo.ecpm = adInfo != null ? adInfo.getEcpm() : "";
                adBizInfo.actionType = actionTypeInfo;
                adBizInfo.loadTime = loadedTime;
                adBizInfo.uuid = adInfo != null ? adInfo.getUuid() : "";
                // Hands the event to the business manager, whose pending events trySendStatInfo
                // asks it to send.
                AdBizStatManager.getInstance().request(adBizInfo);
            }
        });
    }
    /**
     * Voice-ad variant: it fills icpm and tagId, leaves adShowId, adProviderKey, uuid and
     * createType unset, and routes the event to VoiceAdBizStatManager. Here adId takes the place
     * id rather than the network placement id.
     */
    public static void addVoiceAdStat(final HZAdInfo hzAdInfo, final String actionType,final String tagId,final long loadedTime) {
        TaskManager.getInstance().executeBizSingleTask(new Worker(hzAdInfo, actionType,tagId) {
            @Override
            public void work(Object... objects) {
                HZAdInfo hzAdInfo = (HZAdInfo) objects[0];
                String actionType = (String) objects[1];
                String tagId = (String) objects[2];
                AdBizInfo adBizInfo = new AdBizInfo();
                // Without an ad object, the type falls back to the literal "13".
                adBizInfo.adType = hzAdInfo != null ? String.valueOf(hzAdInfo.getAdType()) : "13";
                adBizInfo.adId = hzAdInfo != null ? hzAdInfo.getPlaceId() : "";
                adBizInfo.adpId = hzAdInfo != null ? hzAdInfo.getPlaceId() : "";
                adBizInfo.placeId = hzAdInfo != null ? hzAdInfo.getHzPlaceId() : "";
                adBizInfo.appId = Integer.parseInt(SDKCore.getAppId());
                adBizInfo.ecpm = hzAdInfo != null ? hzAdInfo.getEcpm() : "";
                adBizInfo.icpm = hzAdInfo != null ? hzAdInfo.getIcpm() : "";
                adBizInfo.actionType = actionType;
                adBizInfo.tagId = tagId;
                // A load time above 60000 is replaced by a random whole number of seconds in
                // milliseconds: nextInt(40) returns 0 to 39, so a draw of 25 gives 25000. Values
                // up to and including 60000 pass through unchanged.
                adBizInfo.loadTime = loadedTime>60000 ? new Random().nextInt(40)*1000L :loadedTime;
                VoiceAdBizStatManager.getInstance().request(adBizInfo);
            }
        });
    }

    /**
     * 添加平台填充率统计
     *
     * @param adType     类型
     * @param hzAdInfo   广告对象
     * @param actionType 事件
     */
    public static void addPlatAdStat(final String adType, final HZAdInfo hzAdInfo, final String actionType) {
        // Platform fill events carry only the type, ids, show id and action, and they go to
        // AdPlatFillStatManager. hzAdInfo is dereferenced without a null check, so it must not be
        // null.
        TaskManager.getInstance().executeBizSingleTask(new Worker(adType, hzAdInfo, actionType) {
            @Override
            public void work(Object... objects) {
                String adType = (String) objects[0];
                HZAdInfo adInfo = (HZAdInfo) objects[1];
                String actionType = (String) objects[2];
                AdBizInfo adBizInfo = new AdBizInfo();
                adBizInfo.adType = adType;
                adBizInfo.adId = adInfo.getNetworkPlacementId();
                adBizInfo.placeId = adInfo.getHzPlaceId();
                adBizInfo.adShowId = adInfo.getShowId();
                adBizInfo.actionType = actionType;
                AdPlatFillStatManager.getInstance().request(adBizInfo);
            }
        });
    }

    /**
     * 添加全局填充率统计
     *
     * @param adType     广告类型
     * @param placeId    广告位id
     * @param actionType 点位名称
     */
    public static void addGlobalAdStat(final String adType, final String placeId, final String actionType) {
        // Global fill events need no ad object: only the type, place id and action are sent to
        // AdGlobalFillStatManager.
        TaskManager.getInstance().executeBizSingleTask(new Worker(adType, placeId, actionType) {
            @Override
            public void work(Object... objects) {
                String adType = (String) objects[0];
                String placeId = (String) objects[1];
                String actionType = (String) objects[2];
                AdBizInfo adBizInfo = new AdBizInfo();
                adBizInfo.adType = adType;
                adBizInfo.placeId = placeId;
                adBizInfo.actionType = actionType;
                AdGlobalFillStatManager.getInstance().request(adBizInfo);
            }
        });
    }

    /**
     * 广告展示次数曝光
     *
     * @param type   广告类型
     * @param hzAdInfo 广告元素
     * @deprecated
     */
    @Deprecated
    public static void adShowStat(int type, final HZAdInfo hzAdInfo) {

    }

    /**
     * 广告平台上报错误统计
     *
     * @param adSpaceType 广告类型 标题，选项
     * @param adp         广告平台key
     * @param adSource    广告平台
     * @param hzAdError   错误
     */
    public static void adError(final String adSpaceType, final String adp, final String adSource, final String placeId, final HZAdError hzAdError) {
        // Error reports use executeSingleTask rather than the business queue used by the methods
        // above.
        TaskManager.getInstance().executeSingleTask(new Worker(adSpaceType, adp, adSource, placeId, hzAdError) {
            @Override
            public void work(Object... objects) {
                String adSpaceType = (String) objects[0];
                String adp = (String) objects[1];
                String adSource = (String) objects[2];
                String placeId = (String) objects[3];
                HZAdError error = (HZAdError) objects[4];
                AdErrorInfo adErrorInfo = new AdErrorInfo();
                adErrorInfo.errorCode = hzAdError.getErrorCode();
                // The message puts adp, adSpaceType and adSource on separate lines, followed by
                // the text returned by the error's printStackTrace.
                adErrorInfo.errorMsg = "adp:" + adp + "\n" + "adSpaceType:" +
                        adSpaceType + "\n" + "adSource:" + adSource + "\n" + error.printStackTrace();
                adErrorInfo.placeId = placeId;
                adErrorInfo.adp = adp;
                adErrorInfo.adSpaceType = adSpaceType;
                adErrorInfo.adSource = adSource;
                // adError passes 0 here and voiceAdError passes 1 as the first argument to the
                // same manager.
                AdErrorManager.getInstance().request(0, adErrorInfo);
            }
        });
    }
    /**
     * Unlike adError, this sets errorType and uses the error's own message text, and it leaves
     * adSpaceType and adSource unset.
     */
    public static void voiceAdError(final String errorType, final String adp,  final String placeId,final HZAdError HZAdError) {
        TaskManager.getInstance().executeSingleTask(new Worker(errorType, adp, placeId, HZAdError) {
            @Override
            public void work(Object... objects) {
                String errorType = (String) objects[0];
                String adp = (String) objects[1];
                String placeId = (String) objects[2];
                HZAdError error = (HZAdError) objects[3];
                AdErrorInfo adErrorInfo = new AdErrorInfo();
                adErrorInfo.errorType = errorType;
                adErrorInfo.errorCode = error.getErrorCode();
                adErrorInfo.errorMsg = error.getErrorMsg();
                adErrorInfo.placeId = placeId;
                adErrorInfo.adp = adp;
                AdErrorManager.getInstance().request(1, adErrorInfo);
            }
        });
    }

    /**
     * 尝试发送任务
     */
    public static void trySendStatInfo() {
        /**
         * 业务日志
         */
        AdBizStatManager.getInstance().trySendStatInfo();
    }

    /**
     * Show-count upload is handed entirely to AdShowStatManager; nothing in this class calls it,
     * so callers decide when it runs.
     */
    public static void uploadAdShow() {
        AdShowStatManager.getInstance().upload();
    }
}
