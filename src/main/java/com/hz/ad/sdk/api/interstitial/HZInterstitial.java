/*
 * Same shape as the full-screen video interface: a listener, load, an isLoaded check and four show
 * overloads that optionally take an activity and the app's place id.
 */
package com.hz.ad.sdk.api.interstitial;

import android.app.Activity;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.warpper.OnHZInterstitialWarpperListener;

/**
 * An interstitial ad of one mediation SDK.
 */
public interface HZInterstitial {
    void setListener(OnHZInterstitialWarpperListener listener);

    void load();

    boolean isLoaded();

    void show();

    void show(String hzPlaceId);

    void show(Activity activity);

    void show(Activity activity, String hzPlaceId);

    HZAdInfo getHzAdInfo();

    void destroy();
}
