/*
 * Splash ad of one mediation SDK; unlike the other formats, it shows into a container view group,
 * and setLocalExtra hands it a map of extra values.
 */
package com.hz.ad.sdk.api.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.warpper.OnHZSplashWarpperListener;

import java.util.Map;

/**
 * A splash ad of one mediation SDK.
 */
public interface HZSplash {
    void setListener(OnHZSplashWarpperListener listener);

    void setLocalExtra(Map<String, Object> localExtra);

    void load();

    boolean isLoaded();

    void show(ViewGroup adContainer);

    void show(ViewGroup adContainer, String hzPlaceId);

    void show(Activity activity, ViewGroup adContainer, String hzPlaceId);

    HZAdInfo getHzAdInfo();

    void destroy();
}
