/*
 * Stand-in for Kuaishou's KsAdSDK: hands out the load manager that builds content pages.
 */
package com.kwad.sdk.api;

public class KsAdSDK {
    private static final KsLoadManager sLoadManager = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return sLoadManager;
    }
}
