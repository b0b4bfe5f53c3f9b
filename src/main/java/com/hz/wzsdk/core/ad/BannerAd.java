/*
 * Wraps HZBannerAd behind one shared instance that checks a chain of gates, then loads a banner
 * and forwards its callbacks to the caller's listener. showAd stores the target container and
 * listener in fields that the later callbacks read, so events always go to the most recent
 * accepted request. On load it swaps the new banner view into the container and destroys the ad
 * previously kept in the container's tag. On close it empties the container, collapses it to zero
 * size and GONE, and remembers the old size so the next successful load restores it.
 */
package com.hz.wzsdk.core.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.hz.ad.ads.HZBannerAd;
import com.hz.ad.sdk.api.banner.OnHZBannerListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * @fileName: BannerAd
 * @Desc: 横幅广告
 */
public class BannerAd implements OnHZBannerListener {
    private static BannerAd instance = new BannerAd();

    private BannerAd() {
    }

    public static BannerAd getInstance() {
        return instance;
    }

    /**
     * Overwritten on every showAd call that passes its checks; all callbacks forward to whichever
     * listener was set last.
     */
    private OnHZBannerListener mListener;
    private ViewGroup adContainer;
    private HZBannerAd mBannerAd;
    // 关闭前容器的宽高，用于再次加载时恢复
    private final Map<ViewGroup, int[]> mClosedSizes = new WeakHashMap<>();

    /**
     * Uses the configured banner ID; this throws NullPointerException if AdConfig.init has not
     * produced a config, since mAdConfigBean is then null.
     */
    public void showAd(Activity activity, ViewGroup container, String otherId, OnHZBannerListener listener) {
        showAd(activity, container, AdConfig.mAdConfigBean.getBannerID(), otherId, listener);
    }

    /**
     * @param activity  上下文
     * @param container 广告显示容器
     * @param placeId   广告ID
     * @param hzPlaceId 自定义广告ID
     * @param listener  监听
     */
    public void showAd(Activity activity, ViewGroup container,
                       String placeId, String hzPlaceId, OnHZBannerListener listener) {
        // Checks run in a fixed order and stop at the first failure: empty ID, risk disable,
        // blacklist, eCPM cap. Each failure calls the given listener's onBannerLoadFailed
        // synchronously with code "0000" and leaves the stored container, listener and ad
        // untouched.
        if (TextUtils.isEmpty(placeId)) {
            if (listener != null) {
                listener.onBannerLoadFailed(new HZAdError("0000", "Banner广告点ID为空", "", ""));
            }

            return;
        }

        if (RiskManager.getInstance().appInOtherAdDisable()) {
            if (listener != null) {
                listener.onBannerLoadFailed(new HZAdError("0000", "风控不允许展示", "", ""));
            }

            return;
        }

        if (QuickManager.INSTANCE.banAd == 1) {
            LogUtils.d("黑名单禁止展示广告");
            if (listener != null) {
                listener.onBannerLoadFailed(new HZAdError("0000", "黑名单禁止展示广告", "", ""));
            }

            return;
        }

        if (RiskManager.getInstance().isReachECPMLimit()) {
            LogUtils.d("ecpm达到上限");
            if (listener != null) {
                listener.onBannerLoadFailed(new HZAdError("0000", "ecpm达到上限", "", ""));
            }

            return;
        }

        // Stored only after every check passes; onBannerLoaded and onBannerClosed act on this
        // container.
        adContainer = container;
        mListener = listener;

        // 初始化Banner
        mBannerAd = new HZBannerAd(activity, placeId, hzPlaceId);
        // 该操作必须放到load前
        mBannerAd.setListener(this);
        // 加载Banner广告
        mBannerAd.load();
    }


    @Override
    public void onBannerLoadFailed(HZAdError error) {
        LogUtils.d("Banner广告", "广告加载失败[onBannerLoadFailed]");

        if (mListener != null) {
            mListener.onBannerLoadFailed(error);
        }
    }

    @Override
    public void onBannerLoaded() {
        LogUtils.d("Banner广告", "广告加载成功[onBannerLoaded]");

        // 加载成功才能获取到Banner的View
        View bannerView = mBannerAd.getBannerView();
        // A null view returns silently: the listener gets no callback and the container keeps its
        // old content.
        if (bannerView == null) {
            return;
        }

        adContainer.removeAllViews();
        // 销毁容器上之前的Banner广告
        HZBannerAd hzBannerAd = (HZBannerAd) adContainer.getTag();
        if (hzBannerAd != null) {
            hzBannerAd.destroy();
        }
        adContainer.setTag(mBannerAd);
        // remove both reads and clears the remembered size. For example, a container closed at
        // 720x180 gets width 720 and height 180 back and becomes VISIBLE; a container that was
        // never closed keeps its current layout.
        int[] closedSize = mClosedSizes.remove(adContainer);
        if (closedSize != null) {
            adContainer.getLayoutParams().width = closedSize[0];
            adContainer.getLayoutParams().height = closedSize[1];
            adContainer.setVisibility(View.VISIBLE);
        }
        adContainer.addView(bannerView);

        if (mListener != null) {
            mListener.onBannerLoaded();
        }
    }

    @Override
    public void onBannerShown(HZAdInfo adInfo) {
        LogUtils.d("Banner广告", "广告展示成功[onBannerShown]");

        if (mListener != null) {
            mListener.onBannerShown(adInfo);
        }
    }

    @Override
    public void onBannerClosed() {
        LogUtils.d("Banner广告", "广告关闭[onBannerClosed]");

        // 隐藏广告条
        if (adContainer != null) {
            // adContainer is null until a showAd call passes its checks, and the guard covers a
            // close arriving before that.
            adContainer.removeAllViews();
            // Only the first close stores the size, so a second close of an already collapsed
            // container cannot overwrite the real size with 0x0.
            if (!mClosedSizes.containsKey(adContainer)) {
                mClosedSizes.put(adContainer, new int[]{adContainer.getLayoutParams().width,
                        adContainer.getLayoutParams().height});
            }
            adContainer.getLayoutParams().height = 0;
            adContainer.getLayoutParams().width = 0;
            adContainer.setVisibility(View.GONE);
        }
        if (mListener != null) {
            mListener.onBannerClosed();
        }
    }

    @Override
    public void onBannerClicked() {
        LogUtils.d("Banner广告", "广告被点击[onBannerClicked]");

        if (mListener != null) {
            mListener.onBannerClicked();
        }
    }

    @Override
    public void onBannerShowFailed(HZAdError error) {
        LogUtils.d("Banner广告", "广告展示失败[onBannerShowFailed]");
        if (mListener != null) {
            mListener.onBannerShowFailed(error);
        }
    }

}
