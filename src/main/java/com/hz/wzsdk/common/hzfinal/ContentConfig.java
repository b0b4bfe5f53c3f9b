package com.hz.wzsdk.common.hzfinal;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hz.sdk.core.utils.AssetsUtils;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.LogUtils;

/**
 * The SDK's fixed configuration, read by {@link #init} from the asset {@value #CONFIG_ASSET}:
 * "final_config" (preference keys, event tags, ad locations, reward keys, URLs) into
 * {@link #mBaseFinalBean}, "tt_config" (ids of the content and task SDKs) into
 * {@link #mTTConfigBean}, and the keys of the request parameters.
 */
public class ContentConfig {

    public static final String CONFIG_ASSET = "hz_final_config.json";

    public static BaseFinalBean mBaseFinalBean;
    public static TTConfigBean mTTConfigBean;

    private static int wz_sdk_type;
    private static String sHttpKey;
    private static String sInitConfigKey;

    public static void init(Context context) {
        String text = AssetsUtils.getDataFromAsset(context, CONFIG_ASSET);
        // Without the asset nothing is set: both beans stay null and the key getters return null,
        // not "".
        if (text == null) {
            LogUtils.e("ContentConfig", "missing asset " + CONFIG_ASSET);
            return;
        }
        // Text that is not a JSON object throws here, and init does not catch it.
        JsonObject root = JsonParser.parseString(text).getAsJsonObject();
        JsonObject finalConfig = root.getAsJsonObject("final_config");
        // final_config must be present, and wz_sdk_version and wz_sdk_cooperate_type must be
        // numbers in it, or the calls below throw.
        mBaseFinalBean = GsonUtils.getGson().fromJson(finalConfig, BaseFinalBean.class);
        // The version and the cooperation type are static in the bean, which Gson leaves out.
        mBaseFinalBean.setWz_sdk_version(finalConfig.get("wz_sdk_version").getAsInt());
        mBaseFinalBean.setWz_sdk_cooperate_type(finalConfig.get("wz_sdk_cooperate_type").getAsInt());
        mTTConfigBean = GsonUtils.getGson().fromJson(root.get("tt_config"), TTConfigBean.class);
        // After a successful init, missing or null keys read as "", never null.
        sHttpKey = string(root.get("http_key"));
        sInitConfigKey = string(root.get("init_config_key"));
    }

    private static String string(JsonElement element) {
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    /**
     * How the SDK is run: 0 in its single activity, or the type set through WZSDK.setSdkType
     * (WZSDK.FULL, WZSDK.FLOAT).
     */
    public static int getWz_sdk_type() {
        // 0 until setWz_sdk_type is called.
        return wz_sdk_type;
    }

    public static void setWz_sdk_type(int type) {
        wz_sdk_type = type;
    }

    /**
     * Key of the values that requests send encrypted.
     */
    public static String getHttpKey() {
        return sHttpKey;
    }

    /**
     * Key of the hidden ad configuration, as configured.
     */
    public static String getInitConfigKey() {
        return sInitConfigKey;
    }
}
