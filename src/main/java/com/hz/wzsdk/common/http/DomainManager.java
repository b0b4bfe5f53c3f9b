package com.hz.wzsdk.common.http;

import com.hz.wzsdk.common.hzfinal.ContentConfig;

/**
 * The domain of the platform API that requests go to, from the configured base URL.
 */
public class DomainManager {

    private static final DomainManager INSTANCE = new DomainManager();

    private volatile String mCurrentDomain;

    private DomainManager() {
    }

    public static DomainManager getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the API domain from the configuration (the base_url string resource).
     */
    public void init() {
        mCurrentDomain = stripSlash(ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain());
    }

    /**
     * The API domain without a trailing slash, for example "http://127.0.0.1:18080"; request paths
     * are appended to it.
     */
    public String getCurrentDomainName() {
        // Set on first use when init was not called; it is not re-read afterwards.
        if (mCurrentDomain == null) {
            init();
        }
        return mCurrentDomain;
    }

    private static String stripSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
