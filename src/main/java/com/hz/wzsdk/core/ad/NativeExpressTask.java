/*
 * Loads a batch of feed ads for one slot (placeId) and places them into view groups the caller
 * passes in. Until a batch has arrived, or while the cache is empty, each showNativeExpress
 * request is queued as a Task and a single load is started. The load callback then works through
 * the queue, shuffling the batch and giving each empty container the next cached ad. Once loaded,
 * requests take an ad straight from the cache. Served ads move to a shown list so destroy can
 * release them along with unused ones, and closing an ad served from the queue clears isLoaded so
 * the next request queues a fresh load.
 */
package com.hz.wzsdk.core.ad;

import android.app.Activity;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import com.hz.ad.ads.HzInfoFlowAd;
import com.hz.ad.sdk.api.feed.HZFeedAd;
import com.hz.ad.sdk.api.feed.OnHZFeedListener;
import com.hz.ad.sdk.api.feed.OnHZFeedLoadListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.XUtil;
import com.hz.sdk.core.utils.ConvertUtils;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NativeExpressTask {

    /**
     * Given in dp; the constructor converts both to pixels for the instance's default size.
     */
    public static final int DEFAULT_WIDTH = 360; //默认加载的广告宽度
    public static final int DEFAULT_HEIGHT = 118; //默认加载的广告高度

    public int expectWidth = DEFAULT_WIDTH;  //期望广告的宽度
    public int expectHeight = DEFAULT_HEIGHT; //期望广告的高度
    /**
     * Passed to setAdCount, so a batch holds at most this many ads.
     */
    public int maxNum = 5; //单次请求的广告数量

    private static String TAG = NativeExpressTask.class.getSimpleName();

    /**
     * True from loadAd until either load callback, so requests arriving meanwhile only join tasks.
     */
    private boolean isLoading;//是否正在加载广告


    /**
     * Loaded ads not yet given to a container; index 0 is always the next one served.
     */
    private List<HZFeedAd> mNativeExpressList = new ArrayList<>();

    /**
     * Ads already handed out, kept so destroy can release them.
     */
    private List<HZFeedAd> mShownNativeExpressList = new ArrayList<>();

    /**
     * Requests waiting for a load; cleared after every load callback, success or failure.
     */
    private List<Task> tasks = new ArrayList<>();

    /**
     * Set when a load leaves unused ads in the cache, cleared when an ad served from the queue is
     * closed.
     */
    private boolean isLoaded;

    /**
     * Slot id for each new HzInfoFlowAd; needs to be set before the first show call triggers a
     * load.
     */
    public String placeId;

    public NativeExpressTask() {

        // Pixel sizes from the app context, used by every load until the Size overload replaces
        // them.
        expectWidth = ConvertUtils.dip2px(XUtil.getContext(), DEFAULT_WIDTH);
        expectHeight = ConvertUtils.dip2px(XUtil.getContext(), DEFAULT_HEIGHT);

    }

    /**
     * Each call makes a new loader with the current expected size; the loader itself is neither
     * kept nor destroyed here.
     */
    private void createAd(final Activity activity, String location) {
        final HzInfoFlowAd hzInfoFlowAd = new HzInfoFlowAd(activity, placeId, location);
        hzInfoFlowAd.setAdSize(expectWidth, expectHeight);
        hzInfoFlowAd.setListener(new OnHZFeedLoadListener() {

            @Override
            public void onFeedLoadFailed(HZAdError adError) {
                LogUtils.d(TAG, "onFeedLoadFailed==>" + adError.getErrorMsg());
                isLoading = false;

                // A failed load fails every queued request; nothing more happens until a later
                // show call queues again and retries.
                for (int i = 0; i < tasks.size(); i++) {
                    Task task = tasks.get(i);
                    if (task.callback != null) {
                        task.callback.onFail();
                    }
                }
                tasks.clear();

            }

            @Override
            public void onFeedLoaded(List<HZFeedAd> feedAdList) {
                LogUtils.d(TAG, "onFeedLoaded==>" + (feedAdList == null ? 0 : feedAdList.size()));
                if (feedAdList != null && feedAdList.size() != 0) {
                    // Shuffled before appending, so ads from this batch are served in random order
                    // after any older leftovers.
                    Collections.shuffle(feedAdList);
                    mNativeExpressList.addAll(feedAdList);
                }

                LogUtils.d(TAG, "onFeedLoaded  mNativeExpressList==>" + mNativeExpressList.size());


                for (int i = 0; i < tasks.size(); i++) {

                    Task task = tasks.get(i);

                    // Once the cache runs dry, every remaining task fails; for example, a batch of
                    // 2 with 3 queued empty containers serves the first two and fails the third.
                    if (mNativeExpressList.size() == 0) {
                        if (task.callback != null) {
                            task.callback.onFail();
                        }
                        continue;
                    }

                    if (task.viewGroup == null) {
                        continue;
                    }

                    // A container that already has a child is skipped and gets neither callback.
                    if (task.viewGroup.getChildCount() < 1) {
                        // A true result only means rendering was started; the view is attached
                        // later in onFeedRenderSuccess, so onSuccess can come before the ad
                        // appears.
                        boolean showAd = showAd(task, mNativeExpressList.get(0));
                        if (showAd) {
                            mShownNativeExpressList.add(mNativeExpressList.get(0));
                            mNativeExpressList.remove(0);

                            if (task.callback != null) {
                                task.callback.onSuccess();
                            }
                        } else {
                            // An ad that cannot be rendered is removed rather than offered to the
                            // next task.
                            mNativeExpressList.remove(0);
                            if (task.callback != null) {
                                task.callback.onFail();
                            }
                        }
                    }

                }

                tasks.clear();
                // The cache counts as loaded when it still holds unused ads after the queued
                // tasks are served; otherwise the next show call queues a task and triggers
                // another load.
                if (mNativeExpressList.size() > 0) {
                    isLoaded = true;
                }
                isLoading = false;

            }
        });

        hzInfoFlowAd.setAdCount(maxNum);
        hzInfoFlowAd.load();
    }


    /**
     * Rejects an ad with no view or with a view that already has a parent; otherwise it sets the
     * listener and starts render, leaving the attach to the render callback.
     */
    private boolean showAd(Task task, final HZFeedAd hzFeedAd) {
        if (hzFeedAd == null) {
            return false;
        }

        final View adView = hzFeedAd.getFeedView();
        if (adView == null) {
            return false;
        }

        if (adView.getParent() != null) {
            return false;
        }

        hzFeedAd.setListener(new OnHZFeedListener() {
            @Override
            public void onFeedShown(HZAdInfo hzAdInfo) {
                LogUtils.d(TAG, "onFeedShown==>");
            }

            @Override
            public void onFeedClosed() {
                LogUtils.d(TAG, "onFeedClosed==>");
                // The parent is the task's container, added in onFeedRenderSuccess.
                View adView = (View) hzFeedAd.getFeedView().getParent();
                if (adView != null) {
                    // 关闭时收起并隐藏广告容器
                    adView.getLayoutParams().height = 0;
                    adView.getLayoutParams().width = 0;
                    adView.setVisibility(View.GONE);
                    // Clearing isLoaded makes the next show call queue a new load even if the
                    // cache still holds ads.
                    isLoaded = false;
                }

            }

            @Override
            public void onFeedClicked() {
                LogUtils.d(TAG, "onFeedClicked==>");
            }

            @Override
            public void onFeedRenderSuccess(float width, float height) {

                LogUtils.d(TAG, "onFeedRenderSuccess==>");

                View finalAdView = hzFeedAd.getFeedView();
                // Attaches the ad to the container of the task it was picked for and makes a
                // hidden container visible again.
                task.viewGroup.addView(finalAdView);
                task.viewGroup.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFeedRenderFailed(HZAdError adError) {
                LogUtils.d(TAG, "onFeedRenderFailed==>");
            }
        });

        hzFeedAd.render();
        return true;
    }

    /**
     * isLoading is set after createAd has called load(), marking the request as in flight for
     * later show calls.
     */
    private void loadAd(Activity activity, String location) {
        createAd(activity, location);
        isLoading = true;
    }


    public void showNativeExpress(Activity activity, String location, ViewGroup viewGroup) {
        showNativeExpress(activity, location, viewGroup, 0, 0, null);
    }

    /**
     * Replaces the expected size for this and every later load of the instance; the values go to
     * setAdSize as given, with no dp conversion.
     */
    public void showNativeExpress(Activity activity, String location, Size size, ViewGroup viewGroup) {
        int width = size.getWidth();
        int height = size.getHeight();
        expectWidth = width;
        expectHeight = height;
        showNativeExpress(activity, location, viewGroup, 0, 0, null);
    }

    public void showNativeExpress(Activity activity, String location, ViewGroup viewGroup, int marginTop, int marginBottom) {
        showNativeExpress(activity, location, viewGroup, marginTop, marginBottom, null);
    }

    public void showNativeExpress(Activity activity, String location, ViewGroup viewGroup, OnNativeExpressCallback callback) {
        showNativeExpress(activity, location, viewGroup, 0, 0, callback);
    }

    /**
     * Each rejected request reports onFail when a callback is given; these checks run before any
     * queuing, so a refused request never starts a load.
     */
    public void showNativeExpress(Activity activity, String location, ViewGroup viewGroup, int marginTop, int marginBottom, OnNativeExpressCallback callback) {
        if (RiskManager.getInstance().appInOtherAdDisable()) {
            if (callback != null) {
                callback.onFail();
            }
            return;
        }

        if (QuickManager.INSTANCE.banAd == 1) {
            LogUtils.d("黑名单禁止展示广告");
            if (callback != null) {
                callback.onFail();
            }
            return;
        }

        if (viewGroup == null) {
            if (callback != null) {
                callback.onFail();
            }
            return;
        }

        if (RiskManager.getInstance().isReachECPMLimit()) {
            LogUtils.d("ecpm达到上限");
            if (callback != null) {
                callback.onFail();
            }
            return;
        }

        // Until loaded, or once the cache is empty, requests are queued and served when the load
        // callback arrives; a load already in flight gets no second request.
        if (!isLoaded || mNativeExpressList.size() == 0) {
            tasks.add(new Task(viewGroup, marginTop, marginBottom, callback));
            boolean loading = isLoading;
            if (!loading) {
                loadAd(activity, location);
            }
            return;
        }


        if (mNativeExpressList.size() == 0) {
            return;
        }

        // A container that already holds a child is left untouched, and no callback fires.
        if (viewGroup.getChildCount() >= 1) {
            return;
        }


        final HZFeedAd hzFeedAd = mNativeExpressList.get(0);
        if (hzFeedAd == null) {
            return;
        }

        // An ad whose view is missing or already attached leaves the cache, so that it does not
        // block the requests after it.
        final View adView = hzFeedAd.getFeedView();
        if (adView == null) {
            mNativeExpressList.remove(0);
            if (callback != null) {
                callback.onFail();
            }
            return;
        }

        if (adView.getParent() != null) {
            mNativeExpressList.remove(0);
            if (callback != null) {
                callback.onFail();
            }
            return;
        }

        // The cached ad view is attached here directly, with no render call or listener, and moves
        // to the shown list.
        viewGroup.addView(adView);
        viewGroup.setVisibility(View.VISIBLE);
        mShownNativeExpressList.add(mNativeExpressList.get(0));
        mNativeExpressList.remove(0);
        if (callback != null) {
            callback.onSuccess();
        }
    }


    /**
     * Releases every shown and cached ad; queued tasks and the lists themselves are left as they
     * are.
     */
    public void destroy() {

        for (HZFeedAd hzFeedAd : mShownNativeExpressList) {
            hzFeedAd.destroy();
        }

        for (HZFeedAd hzFeedAd : mNativeExpressList) {
            hzFeedAd.destroy();
        }

    }

    /**
     * One queued request: the target container, its margins and the optional callback.
     */
    public class Task {
        public ViewGroup viewGroup;
        public int marginTop;
        public int marginBottom;
        public OnNativeExpressCallback callback;

        public Task(ViewGroup viewGroup, int marginTop, int marginBottom, OnNativeExpressCallback callback) {
            this.viewGroup = viewGroup;
            this.callback = callback;
            this.marginTop = marginTop;
            this.marginBottom = marginBottom;
        }
    }


    public interface OnNativeExpressCallback {
        void onSuccess();

        void onFail();
    }

}
