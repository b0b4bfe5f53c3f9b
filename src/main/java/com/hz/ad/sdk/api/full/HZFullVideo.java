/*
 * The listener, load and isLoaded sit alongside four show overloads, which optionally take the
 * activity to show in and the app's place id; getHzAdInfo returns the ad's placement info.
 */
package com.hz.ad.sdk.api.full;

import android.app.Activity;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.warpper.OnHZFullVideoWarpperListener;

/**
 * A full-screen video ad of one mediation SDK.
 */
public interface HZFullVideo {
    void setListener(OnHZFullVideoWarpperListener listener);

    void load();

    boolean isLoaded();

    void show();

    void show(String hzPlaceId);

    void show(Activity activity);

    void show(Activity activity, String hzPlaceId);

    HZAdInfo getHzAdInfo();

    void destroy();
}
