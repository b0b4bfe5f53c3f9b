package com.hz.wzsdk.core.entity;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.LogUtils;

/**
 * Answer of the platform API: an error flag, a message, an error code (JSON key "code", which
 * CommonObserver reads from toString()) and the data, which {@link #getJavaBean} reads as the type
 * the caller expects.
 */
public class ResultBean {

    private boolean error;
    private String msg;
    /**
     * Renaming the field is safe; the JSON key stays "code".
     */
    @SerializedName("code")
    private String errCode;
    /**
     * Kept as raw JSON so one class serves every answer; getJavaBean converts it once the type is
     * known.
     */
    private JsonElement data;

    public boolean getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public String getErrCode() {
        return errCode;
    }

    /**
     * The data as an object of the class, or null when there is none or it does not fit.
     */
    public <T> T getJavaBean(Class<T> cls) {
        // A missing key and an explicit JSON null both give null, not a default object.
        if (data == null || data.isJsonNull()) {
            return null;
        }
        try {
            return GsonUtils.getGson().fromJson(data, cls);
        } catch (RuntimeException e) {
            LogUtils.e("ResultBean", "data is not " + cls.getSimpleName() + ": " + e);
            return null;
        }
    }

    /**
     * The answer as JSON text.
     */
    @Override
    public String toString() {
        return GsonUtils.toJson(this);
    }
}
