package com.hz.wzsdk.core.bll.dynamic;

import android.text.TextUtils;

import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;

import org.greenrobot.eventbus.EventBus;

/**
 * The dynamic configuration of the platform (app/v3/cfg). {@link #preInit} takes the copy kept
 * from the last run, {@link #init} asks the server; a new configuration is kept, stored and posted
 * on the EventBus for the parts that follow it.
 */
public class DynamicManager {

    private static final String TAG = "DynamicManager";
    private static final String SP_DYNAMIC_CONFIG = "sp_wz_dynamic_config";

    private static final DynamicManager INSTANCE = new DynamicManager();

    /**
     * Volatile, because preInit, the network callback and readers may run on different threads.
     */
    private volatile NewDynamicConfig mDynamic;

    private DynamicManager() {
    }

    public static DynamicManager getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the configuration stored by the last run, so it is there before the server answers.
     */
    public void preInit() {
        String json = SPUtils.getString(SP_DYNAMIC_CONFIG, "");
        // The stored copy is taken only while memory is empty, so it cannot overwrite a server
        // answer that came first.
        if (!TextUtils.isEmpty(json) && mDynamic == null) {
            // May leave the field null if the stored JSON does not parse.
            mDynamic = GsonUtils.fromJson(json, NewDynamicConfig.class);
        }
    }

    /**
     * Asks the server for the configuration.
     */
    public void init() {
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                .getDynamicCfg(HttpParamsUtil.getHttpParams(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                // An error answer keeps the current config and posts nothing.
                if (result.getError()) {
                    LogUtils.e(TAG, "dynamic cfg: " + result.getMsg());
                    return;
                }
                NewDynamicConfig config = result.getJavaBean(NewDynamicConfig.class);
                if (config == null) {
                    return;
                }
                // Order: memory, then store, then post, so subscribers already see the new value
                // through getDynamic.
                mDynamic = config;
                SPUtils.putString(SP_DYNAMIC_CONFIG, GsonUtils.toJson(config));
                // Posted only for a server answer. The copy taken in preInit is never posted.
                EventBus.getDefault().post(config);
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                LogUtils.e(TAG, "dynamic cfg failed: " + errorMsg);
            }
        });
    }

    /**
     * The current configuration, or null when none has been had yet.
     */
    public NewDynamicConfig getDynamic() {
        return mDynamic;
    }

    /**
     * Number of list items between two feed ads, 0 when not configured.
     */
    public int getFeedAdIntervalNum() {
        // Read into a local once, so both checks and the value come from the same config even if
        // init replaces it meanwhile.
        NewDynamicConfig config = mDynamic;
        if (config == null || config.getAppIn() == null) {
            return 0;
        }
        return config.getAppIn().getItemIntervalNum();
    }

    /**
     * The mis-touch settings, or null when there is no configuration.
     */
    public NewDynamicConfig.MistakeTouchConf getMistakeTouchConf() {
        NewDynamicConfig config = mDynamic;
        if (config == null || config.getAppIn() == null) {
            return null;
        }
        return config.getAppIn().getMistakeTouchConf();
    }
}
