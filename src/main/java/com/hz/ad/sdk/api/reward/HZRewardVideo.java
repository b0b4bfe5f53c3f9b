/*
 * Like the full-screen video interface, plus isVaild, a validity flag kept apart from isLoaded;
 * the show overloads optionally take an activity and the app's place id.
 */
package com.hz.ad.sdk.api.reward;

import android.app.Activity;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.warpper.OnHZRewardVideoWarpperListener;

/**
 * A reward video ad of one mediation SDK.
 */
public interface HZRewardVideo {
    void setListener(OnHZRewardVideoWarpperListener listener);

    void load();

    boolean isLoaded();

    boolean isVaild();

    void show();

    void show(String hzPlaceId);

    void show(Activity activity);

    void show(Activity activity, String hzPlaceId);

    HZAdInfo getHzAdInfo();

    void destroy();
}
