package com.hz.wzsdk.core.bll;

import com.hz.sdk.core.api.HZParameter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the current user's info for the whole SDK. A dispatch replaces it and posts it to the
 * subscribers of the EventBus (an empty MineInfo when it is null); null means there is no user
 * (logged out).
 */
public class MineInfoDispatcher {

    private static final String TAG = "MineInfoDispatcher";

    private static final MineInfoDispatcher INSTANCE = new MineInfoDispatcher();

    /**
     * Volatile, so readers on any thread see the last dispatched info.
     */
    private volatile MineInfo mMineInfo;

    private MineInfoDispatcher() {
    }

    public static MineInfoDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * The last dispatched user info, or null before the first one and after a logout.
     */
    public MineInfo getMinInfo() {
        return mMineInfo;
    }

    public void dispatchMineInfo(MineInfo mineInfo) {
        // Stored before posting, so a subscriber that calls getMinInfo in its handler sees the new
        // value.
        mMineInfo = mineInfo;
        // On null, HZParameter and QuickManager keep the ids of the last user.
        if (mineInfo != null) {
            HZParameter.setMemberId(mineInfo.getMemberId());
            QuickManager.setUserID(mineInfo.getUserId());
        }
        // EventBus cannot post null, so a logout is posted as an empty MineInfo.
        EventBus.getDefault().post(mineInfo != null ? mineInfo : new MineInfo());
    }

    /**
     * Loads the user info from the server and dispatches it.
     */
    public void updateAndDispatchMineInfo() {
        updateAndDispatchMineInfo(null);
    }

    /**
     * Loads the user info from the server and dispatches it; the callback then gets the new info,
     * or the failure message when the info could not be had (nothing is dispatched then).
     */
    public void updateAndDispatchMineInfo(final OnDispatchCallback callback) {
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                .getUserInfo(HttpParamsUtil.getHttpParams(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                // An error answer and a missing bean both count as failure. The current info
                // stays, and nothing is posted.
                MineInfo mineInfo = result.getError() ? null : result.getJavaBean(MineInfo.class);
                if (mineInfo == null) {
                    // The callback gets the server message, or "mineInfo is null" when the bean is
                    // missing.
                    String msg = result.getError() ? result.getMsg() : "mineInfo is null";
                    LogUtils.e(TAG, "user-info: " + msg);
                    if (callback != null) {
                        callback.onDispatchFailed(msg);
                    }
                    return;
                }
                // Dispatched before the callback runs, so the callback and getMinInfo agree.
                dispatchMineInfo(mineInfo);
                if (callback != null) {
                    callback.onDispatched(mineInfo);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                LogUtils.e(TAG, "user-info failed: " + errorMsg);
                if (callback != null) {
                    callback.onDispatchFailed(errorMsg);
                }
            }
        });
    }

    /**
     * onDispatched is the only abstract method, so this can be a lambda. onDispatchFailed is
     * optional.
     */
    public interface OnDispatchCallback {
        void onDispatched(MineInfo mineInfo);

        /**
         * The user info could not be had; ignored unless overridden.
         */
        default void onDispatchFailed(String msg) {
        }
    }
}
