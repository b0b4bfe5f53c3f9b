/*
 * Keeps a shared pool of pre-rendered feed ads and hands them to containers that ask for one.
 * onCreate binds the singleton to an activity and starts a load. Each loaded ad with a view is
 * rendered, and it joins the pool only once rendering succeeds, which then fills any container
 * still waiting. showAd either attaches a pooled ad at once or records the container as waiting in
 * mShownAds, and each successful attach takes one ad from the pool and asks for a refill. Loads
 * are skipped while one is running, while the pool holds LOAD_VALVE or more ads, or when the risk,
 * ban or eCPM checks refuse.
 */
package com.hz.wzsdk.core.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.hz.ad.ads.HzInfoFlowAd;
import com.hz.ad.sdk.api.feed.HZFeedAd;
import com.hz.ad.sdk.api.feed.OnHZFeedListener;
import com.hz.ad.sdk.api.feed.OnHZFeedLoadListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.common.logger.Logger;
import com.hz.lib.xutil.display.ScreenUtils;
import com.hz.sdk.core.utils.ConvertUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 信息流广告预加载管理
 */
public enum NativeExpressPrelaodAd {

    /**
     * Single shared instance: the pool, the waiting containers and the bound activity are
     * process-wide, so a later onCreate replaces the activity used for every following load.
     */
    instance;

    public static final int DEFAULT_WIDTH = 340; //默认加载的广告宽度
    public static final int DEFAULT_HEIGHT = 112; //默认加载的广告高度

    public int expectWidth = DEFAULT_WIDTH;  //期望广告的宽度
    public int expectHeight = DEFAULT_HEIGHT; //期望广告的高度
    public int maxNum = 5; //单次请求的广告数量

    /**
     * Set just before load() and cleared in both load callbacks, so a second loadAd while a
     * request is out returns early.
     */
    private boolean isLoading;//是否正在加载广告
    /**
     * Holds only ads whose render succeeded; addAdToViewGroup takes from the head, so ads are
     * served in the order their renders finished.
     */
    private ConcurrentLinkedQueue<HZFeedAd> mCachedAds = new ConcurrentLinkedQueue<>(); //广告缓存池
    /**
     * Containers keyed by their hashCode: an AdTask with no feedAd marks a container still waiting
     * for an ad, and one with feedAd records what it got. A second showAd on the same container
     * overwrites its entry.
     */
    private ConcurrentHashMap<Integer, AdTask> mShownAds = new ConcurrentHashMap<>();
    public static final int LOAD_VALVE = 3; //加载广告 临界值
    public static String TAG = NativeExpressPrelaodAd.class.getSimpleName();
    private Activity mActivity; //页面

    /**
     * Needs to run before showAd can load anything, since loadAd refuses to run without a live
     * activity.
     */
    public void onCreate(Activity activity) {
        mActivity = activity;
        Logger.wTag(TAG, "页面创建：" + mActivity.getClass().getSimpleName());
        tryLoadAd();
    }


    private void tryLoadAd() {
        Logger.dTag(TAG, "尝试加载广告");
        // With the threshold of 3, a pool of 2 triggers a load of up to maxNum (5) more ads, while
        // 3 or more skips it.
        if (mCachedAds.size() >= LOAD_VALVE) {
            Logger.dTag(TAG, "广告充足，不需要加载广告");
            return;
        }
        Logger.dTag(TAG, "检测到广告不足，准备加载广告");
        loadAd();
    }

    private void loadAd() {
        if (RiskManager.getInstance().appInOtherAdDisable()) {
            Logger.wTag(TAG, "风控 不允许展示广告");
            return;
        }

        if (QuickManager.INSTANCE.banAd == 1) {
            LogUtils.d("黑名单禁止展示广告");
            return;
        }

        if (RiskManager.getInstance().isReachECPMLimit()) {
            LogUtils.d("ecpm达到上限");
            return;
        }

        if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing()) {
            Logger.wTag(TAG, "activity无效，不加载广告");
            return;
        }
        if (isLoading) {
            Logger.wTag(TAG, "广告正在加载中...");
            return;
        }

        // Sizes the ad at 85% of the screen width, capped at 85% of 375dp on screens 400dp or
        // wider, with height at 7/18 of the width. Example: a 1000px screen narrower than 400dp
        // gives width 850 and height (int) 330.55 = 330.
        if (ScreenUtils.getScreenWidth() >= ConvertUtils.dip2px(mActivity, 400)) {
            expectWidth = (int) (ConvertUtils.dip2px(mActivity, 375) * 0.85);
            expectHeight = (int) (expectWidth * 0.3888888888888889);
        } else {
            expectWidth = (int) (ScreenUtils.getScreenWidth() * 0.85);
            expectHeight = (int) (expectWidth * 0.3888888888888889);
        }
        // A new loader per request; it is destroyed in both callbacks once its ads have been
        // handed on.
        final HzInfoFlowAd hzInfoFlowAd = new HzInfoFlowAd(mActivity, AdConfig.mAdConfigBean.getFeedDialogID(), ContentConfig.mBaseFinalBean.getHzAdLocation().getPop_bottom());
        hzInfoFlowAd.setAdSize(expectWidth, expectHeight);
        hzInfoFlowAd.setListener(new OnHZFeedLoadListener() {
            @Override
            public void onFeedLoadFailed(HZAdError adError) {

                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.INFO_AD_FAIL.key, "");
                Logger.dTag(TAG, "广告加载失败：" + adError.getErrorMsg());
                isLoading = false;
                hzInfoFlowAd.destroy();
            }

            @Override
            public void onFeedLoaded(List<HZFeedAd> feedAdList) {
                Logger.dTag(TAG, "广告加载成功：" + feedAdList.size() + "个信息流广告");
                // Ads without a view are dropped here; the rest reach the pool only later, from
                // their render callback.
                for (HZFeedAd feedAd : feedAdList) {
                    if (feedAd.getFeedView() == null) {
                        continue;
                    }
                    renderAd(feedAd);
                }
                hzInfoFlowAd.destroy();
                isLoading = false;
            }
        });
        hzInfoFlowAd.setAdCount(maxNum);
        isLoading = true;
        hzInfoFlowAd.load();
    }

    // 渲染广告
    private void renderAd(final HZFeedAd ad) {
        ad.setListener(new OnHZFeedListener() {
            @Override
            public void onFeedShown(HZAdInfo hzAdInfo) {

            }

            @Override
            public void onFeedClicked() {

            }

            @Override
            public void onFeedClosed() {
                Logger.dTag(TAG, "广告点击关闭");
                // The parent is the container the ad was added to in addAdToViewGroup; that
                // container's entry in mShownAds is left as it is.
                View adView = (View) ad.getFeedView().getParent();
                if (adView != null) {
                    // 关闭时收起并隐藏广告容器
                    adView.getLayoutParams().height = 0;
                    adView.getLayoutParams().width = 0;
                    adView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFeedRenderFailed(HZAdError adError) {
                Logger.dTag(TAG, "广告渲染失败");
            }

            @Override
            public void onFeedRenderSuccess(float width, float height) {
                Logger.dTag(TAG, "广告渲染成功,加入队列");
                // Only now does the ad count toward the pool, and any container still waiting is
                // served at once.
                mCachedAds.add(ad);
                tryAddAdToViewGroup();
            }
        });
        ad.render();
    }

    /**
     * Counts ready ads that are rendered but not yet assigned, not those already attached.
     */
    public int getAdSize() {
        return mCachedAds.size();
    }


    /**
     * Pairs a container with the ad it received; feedAd stays null while the container is waiting.
     */
    public class AdTask {
        ViewGroup viewGroup;
        HZFeedAd feedAd;

        public AdTask(ViewGroup v) {
            this.viewGroup = v;
        }

        public AdTask(ViewGroup v, HZFeedAd feedAd) {
            this.viewGroup = v;
            this.feedAd = feedAd;
        }
    }

    /**
     * Serves waiting containers in map iteration order; once the pool is empty, addAdToViewGroup
     * returns and the rest keep waiting for the next render.
     */
    private void tryAddAdToViewGroup() {
        for (Map.Entry<Integer, AdTask> entry : mShownAds.entrySet()) {
            AdTask task = entry.getValue();
            if (task.feedAd == null) {
                ViewGroup v = task.viewGroup;
                addAdToViewGroup(v);
            }
        }
    }

    /**
     * Synchronized so two callers cannot poll and attach from the pool at the same time; an empty
     * pool leaves the container unchanged and starts no load.
     */
    private synchronized void addAdToViewGroup(ViewGroup v) {
        HZFeedAd ad = mCachedAds.poll();
        if (ad == null) {
            return;
        }
        v.addView(ad.getFeedView());
        // Replaces the waiting entry under the same key, so tryAddAdToViewGroup will not serve
        // this container again.
        mShownAds.put(v.hashCode(), new AdTask(v, ad));
        // The tag is expected to hold the OnAdShown set by showAd; a null tag skips the notice.
        Object tag = v.getTag();
        if (tag != null) {
            ((OnAdShown) tag).onShown();
        }
        tryLoadAd(); // 查漏
    }

    public void showAd(final ViewGroup v, final OnAdShown listener) {
        if (v == null) {
            Logger.wTag(TAG, "展示广告失败：广告容器为null");
            return;
        }
        // 展示回调通过容器的 tag 传递
        v.setTag(listener);
        // An empty pool parks the container as waiting and starts a load; the render callback
        // later attaches the ad and fires the listener.
        if (mCachedAds.size() == 0) {
            mShownAds.put(v.hashCode(), new AdTask(v));
            tryLoadAd();
        } else {
            addAdToViewGroup(v);
        }
    }

    /**
     * Stops the container from being served further; it does not destroy an ad already attached to
     * it.
     */
    public void destroy(ViewGroup v) {
        mShownAds.remove(v.hashCode());
    }

    /**
     * 监听外部 展示广告
     */
    public interface OnAdShown {
        void onShown();
    }
}
