package com.hz.ad.sdk.api.banner;

import android.view.View;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.warpper.OnHZBannerWarpperListener;

/**
 * A banner ad of one mediation SDK; its view can be had once it has loaded.
 */
public interface HZBanner {
    /**
     * The wrapper listener reports each event to the statistics before the app hears of it.
     */
    void setListener(OnHZBannerWarpperListener listener);

    void load();

    View getBannerView();

    HZAdInfo getHzAdInfo();

    void destroy();
}
