package com.hz.ad.sdk.stat.request;

import com.hz.sdk.core.json.JObject;
import com.hz.sdk.core.json.JSet;

/**
 * Posts a batch of statistics records, each as its JField values, to the given path.
 */
public class StatRequest<T extends JObject> extends BizStatBaseRequest<T> {
    private final String mAction;

    public StatRequest(JSet<T> sInfo, String action) {
        super(sInfo);
        mAction = action;
    }

    @Override
    public String getAction() {
        // The path the queue was made with, for example the voice error path for voice failures.
        return mAction;
    }
}
