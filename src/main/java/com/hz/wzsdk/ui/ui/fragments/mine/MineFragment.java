/*
 * A personal-centre page that shows the user's header, level badge, cash and gold balances,
 * quick-entry shortcuts, a banner and a feed ad. initView binds the views and sets up the
 * adapters, and initListener wires refresh and click handling. onFirstLoadRemoteData and
 * pull-to-refresh both go through getData, which loads the ad and asks MinePresenter for page
 * data, the banner and the message dot. The results come back through the IMineView callbacks.
 * onMinePageDataResult passes the MineInfo to MineInfoDispatcher, and the avatar, name, ids and
 * balances are only filled when a MineInfo reaches onEvent. The ad task is created on first use
 * and released in onDestroy.
 */
package com.hz.wzsdk.ui.ui.fragments.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.CustomGridView;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.NativeExpressTask;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.core.ui.dialog.MineGradleTipsDialog;
import com.hz.wzsdk.ui.IView.mine.IMineView;
import com.hz.wzsdk.ui.presenter.mine.MinePresenter;
import com.hz.wzsdk.ui.ui.adapter.mine.MineCommonUseAdapter;
import com.hz.wzsdk.ui.ui.adapter.mine.MineQuickTopAdapter;
import com.hz.wzsdk.ui.ui.fragments.MainHeaderFragment;
import com.hzappwz.wzsdkzip.R;

public class MineFragment extends MainHeaderFragment implements IMineView {
    // 用户信息部分
    private ImageView mIvAvatar;
    private ColourTextView mCtvUserName;
    private ColourTextView mCtvUserId;
    private ColourTextView mCtvLine;
    private ColourTextView mCtvMasterId;
    // 会员特权
    private LinearLayout mLlMineGradle;
    private ImageView mIvMineGradleTips;
    private TextView mTvMineGradleName;
    // 设置
    private ImageView mIvSetting;
    // 消息
    private RelativeLayout mRlMessage;
    private ImageView mIvMessageDot;
    // 我的资产
    private TextView mTvCashExchange;
    private ColourTextView mCtvCash;
    private ImageView mIvCheckPending;
    private TextView mTvGoldExchange;
    private ColourTextView mCtvGold;

    // 快捷入口
    private RecyclerView mRvQuickTop;
    private ImageView mIvQuickMid;
    private CustomGridView mCgvQuickBottom;
    private LinearLayout mLlQuickBottom;
    private SwipeRefreshLayout mRefreshLayout;

    private FrameLayout ad;//广告


    /**
     * Adapter for the horizontal top shortcut row, which shows at most five entries.
     */
    private MineQuickTopAdapter mTopAdapter;
    /**
     * Adapter for the grid of commonly used entries below the banner.
     */
    private MineCommonUseAdapter mMineCommonUseAdapter;
    @InjectPresenter
    private MinePresenter mPresenter;
    /**
     * First entry of the last banner result. It stays null until a non-empty banner list arrives,
     * and while it is null, clicking the banner does nothing.
     */
    private FuncInletListBean.FuncInletBean mMineBanner;

    /**
     * Created lazily by loadAd and reused on every refresh, so each refresh shows into the same
     * container through the same task.
     */
    private NativeExpressTask mNativeExpressTask;//广告

    @Override
    protected int getChildLayoutId() {
        return R.layout.fragment_mine;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        super.initView();
        mIvAvatar = findChildViewById(R.id.iv_avatar);
        mCtvUserName = findChildViewById(R.id.ctv_username);
        mCtvUserId = findChildViewById(R.id.ctv_uid);
        mCtvLine = findChildViewById(R.id.ctv_line);
        mCtvMasterId = findChildViewById(R.id.ctv_master_id);
        mIvSetting = findChildViewById(R.id.iv_setting);
        mRlMessage = findChildViewById(R.id.rl_message);
        mIvMessageDot = findChildViewById(R.id.iv_message_dot);
        mTvCashExchange = findChildViewById(R.id.tv_cash_exchange);
        mCtvCash = findChildViewById(R.id.ctv_cash);
        mTvGoldExchange = findChildViewById(R.id.tv_gold_exchange);
        mCtvGold = findChildViewById(R.id.ctv_gold);
        mRvQuickTop = findChildViewById(R.id.rv_quick_top);
        mIvQuickMid = findChildViewById(R.id.iv_quick_mid);
        mCgvQuickBottom = findChildViewById(R.id.cgv_quick_bottom);
        mMineCommonUseAdapter = new MineCommonUseAdapter(getActivity());
        mCgvQuickBottom.setAdapter(mMineCommonUseAdapter);
        mLlQuickBottom = findChildViewById(R.id.ll_quick_bottom);
        mIvCheckPending = findChildViewById(R.id.iv_check_pending);
        mRefreshLayout = findChildViewById(R.id.mine_swipe);
        ad = findChildViewById(R.id.mine_ad_container);
        // These three use findViewById rather than findChildViewById, unlike the other views bound
        // here.
        mLlMineGradle = findViewById(R.id.ll_mine_gradle);
        mTvMineGradleName = findViewById(R.id.tv_mine_gradle_name);
        mIvMineGradleTips = findViewById(R.id.iv_mine_gradle_tips);

        mTopAdapter = new MineQuickTopAdapter();
        // Despite the variable name, this is a plain LinearLayoutManager made horizontal, so the
        // top shortcuts form a single scrolling row.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(mContext);
        // 横向滑动
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvQuickTop.setLayoutManager(gridLayoutManager);
        mRvQuickTop.setAdapter(mTopAdapter);
        mRvQuickTop.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 第一个item不需要设置左边距
                if (parent.getChildPosition(view) == 0) {
                    return;
                }
                // item宽度
                int itemWidth = view.getLayoutParams().width;
                // item左右边距相同,根据rv总宽度除以每个item总宽度得倒剩余宽度
                int itemCount = parent.getAdapter().getItemCount();
                // Splits the row width left over after all items into equal gaps and puts one gap
                // to the left of every item except the first. For example, a 1000 px list with
                // five 150 px items gives (1000 - 750) / 4 = 62 px, with integer division dropping
                // the remainder. With a single item only position 0 exists, so the early return
                // means the division by itemCount - 1 is never reached.
                outRect.left = (parent.getWidth() - (itemWidth * itemCount)) / (itemCount - 1);
            }
        });
    }

    /**
     * Shows a native express ad into the ad container at the page-bottom location from the content
     * config. The placement id comes from the feed id in AdConfig, and the task may return up to
     * five ads.
     */
    private void loadAd() {
        if (mNativeExpressTask == null) {
            mNativeExpressTask = new NativeExpressTask();
            mNativeExpressTask.placeId = AdConfig.mAdConfigBean.getFeedID();
            mNativeExpressTask.maxNum = 5;
        }
        mNativeExpressTask.showNativeExpress((Activity) mContext, ContentConfig.mBaseFinalBean.getHzAdLocation().getPage_bottom_inner(), ad);
    }


    @Override
    protected void initListener() {
        super.initListener();
        // Pull-to-refresh reruns the full load. Each result callback calls setRefreshing(false) to
        // stop the spinner, whether it succeeds or fails.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // Both shortcut lists report a statistic keyed by the item title before launching the
        // item. The top row uses MY_BAR_CLICK and the grid uses MY_BAR_MORE_CLICK, so the two
        // sources can be told apart.
        mTopAdapter.setOnItemClickListener((view, data, position) -> {
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.MY_BAR_CLICK.key, data.getTitle());
            QuickManager.INSTANCE.start(getActivity(), data.getFuncType(), data.getFuncOpt(), data.getFuncParam());
        });
        mMineCommonUseAdapter.setOnItemClickListener((view, data, position) -> {
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.MY_BAR_MORE_CLICK.key, data.getTitle());
            QuickManager.INSTANCE.start(getActivity(), data.getFuncType(), data.getFuncOpt(), data.getFuncParam());
        });
        // All of these plain clicks are routed to onClick below, which matches them by view id.
        mIvSetting.setOnClickListener(this);
        mRlMessage.setOnClickListener(this);
        mTvCashExchange.setOnClickListener(this);
        mTvGoldExchange.setOnClickListener(this);
        mIvQuickMid.setOnClickListener(this);
        mIvAvatar.setOnClickListener(this);
    }

    @Override
    public void onSupportVisible(boolean visible) {
        super.onSupportVisible(visible);
        // Only the message dot is refreshed here, and only when the fragment reports that it is
        // not visible.
        if (!visible) {
            mPresenter.getMessagePoint();
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean hasSpace() {
        return true;
    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // showLoading(null) is paired with hideLoading(null) in both the success and error
        // callbacks, so the first load always clears its own indicator.
        showLoading(null);
        getData();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Tapping the avatar does nothing for an authorised user. Otherwise it starts the WeChat
        // binding flow, and on success it shows loading and reloads the page so the bound
        // account's data appears. A failure only shows a toast with the returned message.
        if (view.getId() == R.id.iv_avatar) {
            if (LoginApi.getInstance().isAuth()) {
                return;
            } else {
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "OPERATE_BIND_WECHAT", "", new QuickManager.OnQuicklistener() {
                    @Override
                    public void onSuccess(String data) {
                        showLoading();
                        getData();
                    }

                    @Override
                    public void onFail(String code, String message) {
                        ToastUtils.toast(message);
                    }

                    // The video callbacks are part of the shared listener interface and have no
                    // role in binding, so they are left empty.
                    @Override
                    public void onVideoClose() {

                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }

                    @Override
                    public void onRewardVideoShown(HZAdInfo hzAdInfo) {

                    }
                });
            }
        }
        // Each target is checked with its own if. A view id matches at most one of them, so only
        // one action runs per click.
        if (view.getId() == R.id.iv_setting) {
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "SETTING");
        }
        if (view.getId() == R.id.rl_message) {
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.MESSAGE_SHOW.key, "");
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "MESSAGE_OFFICIAL_YI");
        }
        if (view.getId() == R.id.iv_quick_mid) {
            // The banner target is only known after onMineBannerResult has stored it, so a click
            // before the banner loads is ignored.
            if (mMineBanner == null) {
                return;
            }
            QuickManager.INSTANCE.start(getActivity(), mMineBanner.getFuncType(), mMineBanner.getFuncOpt(), mMineBanner.getFuncParam());
        }
        if (view.getId() == R.id.tv_cash_exchange) {
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "WITHDRAWAL", "");
        }
        if (view.getId() == R.id.tv_gold_exchange) {
            // The gold page statistic carries the mine-page source value, so the visit is counted
            // as coming from here.
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.GOLD_PAGE_SHOW.key, DelayPutStatHelper.get().GOLD_PAGE_SHOW_MINE);
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "GOLD_EXCHANGE");
        }
    }

    /**
     * The dialog is built before the check, but it is only shown while an activity is attached and
     * not finishing. This avoids showing a window for a dying activity.
     */
    private void showGradleTipsDialog(String levelDesc) {
        MineGradleTipsDialog mineGradleTipsDialog = new MineGradleTipsDialog(_mActivity, levelDesc);
        if (getActivity() != null && !getActivity().isFinishing()) {
            mineGradleTipsDialog.show();
        }
    }

    private void getData() {
        // The four requests are handed to TaskManager as one Worker. Their results arrive later,
        // in any order, through onMinePageDataResult or onMinePageError, onMineBannerResult and
        // showPoint.
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... params) {
                loadAd();
                mPresenter.getMinePageData();
                mPresenter.getMineBanner();
                mPresenter.getMessagePoint();
            }
        });
    }


    /**
     * Required by IMineView. The header fields are updated through onEvent instead.
     */
    @Override
    public void onMineInfoResult(MineInfo info) {

    }

    @Override
    public void onMineBannerResult(FuncInletListBean.FuncInletBeanList bannerList) {
        // A null result, a null list or an empty list all hide the banner image. Otherwise only
        // the first entry is shown, loaded with a 7dp corner dimension and a default icon as the
        // placeholder.
        if (bannerList == null || bannerList.getFuncList() == null || bannerList.getFuncList().size() == 0) {
            mIvQuickMid.setVisibility(View.GONE);
            return;
        }
        mMineBanner = bannerList.getFuncList().get(0);
        mIvQuickMid.setVisibility(View.VISIBLE);
        GlideUtils.with(mContext, mMineBanner.getIconPath(), mIvQuickMid, (int) ResUtils.getDimens(R.dimen.dp_7), R.drawable.ic_default_icon_2);
    }

    @Override
    public void showPoint(boolean isShow) {
        if (isShow) {
            mIvMessageDot.setVisibility(View.VISIBLE);
        } else {
            mIvMessageDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMinePageDataResult(MineInfo mineInfo, FuncInletListBean.FuncInletBeanList topFunction, FuncInletListBean.FuncInletBeanList midFunction) {
        // Both hideLoading overloads are called, which covers both the initial showLoading(null)
        // and the showLoading() from the avatar flow.
        hideLoading();
        hideLoading(null);
        hideErrorView();
        mRefreshLayout.setRefreshing(false);

        // 会员特权
        if (mineInfo.getUserLevelName() != null) {
            mLlMineGradle.setVisibility(View.VISIBLE);
            mTvMineGradleName.setText(mineInfo.getUserLevelName());
            mIvMineGradleTips.setOnClickListener(view -> showGradleTipsDialog(mineInfo.getLevelDesc()));
        } else {
            mLlMineGradle.setVisibility(View.GONE);
        }

        // The dispatcher receives every successful result. The header and balances only change
        // when a MineInfo reaches onEvent.
        MineInfoDispatcher.getInstance().dispatchMineInfo(mineInfo);
        // 快速入口底部常用入口
        if (midFunction == null || midFunction.getFuncList() == null || midFunction.getFuncList().size() == 0) {
            mLlQuickBottom.setVisibility(View.GONE);
        } else {
            mLlQuickBottom.setVisibility(View.VISIBLE);
            mMineCommonUseAdapter.replaceAll(midFunction.getFuncList());
        }
        // 快速入口顶部入口
        if (topFunction == null || topFunction.getFuncList() == null || topFunction.getFuncList().size() == 0) {
            mRvQuickTop.setVisibility(View.GONE);
        } else {
            mRvQuickTop.setVisibility(View.VISIBLE);
            // The top row takes at most the first five entries. For example, seven entries show
            // entries 0 to 4, and three entries show all three.
            if (topFunction.getFuncList().size() > 5) {
                mTopAdapter.replaceAll(topFunction.getFuncList().subList(0, 5));
            } else {
                mTopAdapter.replaceAll(topFunction.getFuncList());
            }

        }

    }

    @Override
    public void onMinePageError() {
        hideLoading();
        hideLoading(null);
        // The error view replaces the content, and the refresh spinner is stopped so the user can
        // pull to try again.
        showErrorView();
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Fills the header and asset area from a MineInfo. Cash and gold are shown through
     * String.valueOf without any formatting, and the level row repeats the same rule used in
     * onMinePageDataResult.
     */
    private void updateMineInfo(MineInfo mineInfo) {
        GlideUtils.with(mContext, mineInfo.getAvatar(), mIvAvatar, -1, R.drawable.ic_setting_avatar);
        mCtvUserName.setText(mineInfo.getUserName());
        mCtvUserId.setText(mineInfo.getUserId());
        // The master id and its separator line are shown or hidden together, so no separator is
        // left hanging when the user has no master id.
        if (TextUtils.isEmpty(mineInfo.getMasterId())) {
            mCtvMasterId.setVisibility(View.GONE);
            mCtvLine.setVisibility(View.GONE);
        } else {
            mCtvMasterId.setVisibility(View.VISIBLE);
            mCtvLine.setVisibility(View.VISIBLE);
            mCtvMasterId.setText(mineInfo.getMasterId());
        }
        // The pending-check icon only appears when the pending amount is strictly positive. A
        // value of zero or below hides it.
        if (mineInfo.getCheckAmount() > 0) {
            mIvCheckPending.setVisibility(View.VISIBLE);
        } else {
            mIvCheckPending.setVisibility(View.GONE);
        }

        mCtvCash.setText(String.valueOf(mineInfo.getAmount()));
        mCtvGold.setText(String.valueOf(mineInfo.getGold()));
        if (mineInfo.getUserLevelName() != null) {
            mLlMineGradle.setVisibility(View.VISIBLE);
            mTvMineGradleName.setText(mineInfo.getUserLevelName());
            mIvMineGradleTips.setOnClickListener(view -> showGradleTipsDialog(mineInfo.getLevelDesc()));
        } else {
            mLlMineGradle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Only MineInfo events update this page. All other events go through the parent's handling
        // alone.
        if (event instanceof MineInfo) {
            updateMineInfo((MineInfo) event);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad task only exists if loadAd ran at least once, so it is released only in that
        // case.
        if (mNativeExpressTask != null) {
            mNativeExpressTask.destroy();
        }
    }
}
