package com.hz.wzsdk.core.bll;

import android.text.TextUtils;

import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;

import java.io.Serializable;

/**
 * The platform's common configuration (commonCfg). The last answer is kept in the preferences, so
 * {@link #getStaticConfig} has a value from the start of the process on; {@link #init} asks the
 * server for the current one.
 */
public class ConfigManager {

    private static final String TAG = "ConfigManager";
    private static final String SP_STATIC_CONFIG = "sp_wz_static_config";

    private static final ConfigManager INSTANCE = new ConfigManager();

    /**
     * Volatile, so the double-checked read in getStaticConfig only ever sees a fully built config.
     */
    private volatile StaticConfig mStaticConfig;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the server for the common configuration; a good answer replaces and stores the kept one.
     */
    public void init() {
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                .commonCfg(HttpParamsUtil.getHttpParams(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                // An error answer keeps the current config, both in memory and in the preferences.
                if (result.getError()) {
                    LogUtils.e(TAG, "commonCfg: " + result.getMsg());
                    return;
                }
                StaticConfig config = result.getJavaBean(StaticConfig.class);
                // A missing bean also keeps the current config.
                if (config != null) {
                    // Set in memory before it is stored. The stored JSON is read only while the
                    // memory copy is null, so that happens at most once per process.
                    mStaticConfig = config;
                    SPUtils.putString(SP_STATIC_CONFIG, GsonUtils.toJson(config));
                }
            }

            @Override
            public void onFail(String errorMsg) {
                // On failure the kept config stays as it was.
                super.onFail(errorMsg);
                LogUtils.e(TAG, "commonCfg failed: " + errorMsg);
            }
        });
    }

    /**
     * The kept configuration: the last server answer, else the stored one, else the defaults.
     */
    public StaticConfig getStaticConfig() {
        // Only the first caller reads the preferences. Later calls return the field without
        // locking.
        if (mStaticConfig == null) {
            synchronized (this) {
                if (mStaticConfig == null) {
                    String json = SPUtils.getString(SP_STATIC_CONFIG, "");
                    StaticConfig config = TextUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, StaticConfig.class);
                    // The result is never null. Empty stored JSON or a null parse gives the
                    // defaults: videoIntervalTime 0 and showRedFloat true.
                    mStaticConfig = config != null ? config : new StaticConfig();
                }
            }
        }
        return mStaticConfig;
    }

    /**
     * Serializable, and stored with Gson as JSON under SP_STATIC_CONFIG.
     */
    public static class StaticConfig implements Serializable {
        /**
         * Cool-down between two videos of one task, in milliseconds.
         */
        private long videoIntervalTime;
        /**
         * Whether the red-packet float may show.
         */
        private boolean showRedFloat = true;

        public long getVideoIntervalTime() {
            return videoIntervalTime;
        }

        public boolean isShowRedFloat() {
            return showRedFloat;
        }
    }
}
