/*
 * Shows the details page for one game: whether it can be played, its reward tasks split into tabs,
 * the player's linked account, favourite and share actions, and a download or browser button.
 * Loading starts in getCheckData, which runs a check request on a background worker. onGameCheck
 * or onGameCheckFailed then calls getGameData, and onGameDetailsResult fills the views. The swipe
 * and refresh controls repeat that same chain, with isRefresh blocking overlapping runs. pageIndex
 * keeps the chosen tab across a reload, and hideAllLoading ends each run.
 */
package com.hz.mobile.game.sdk.ui.fragments.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.mobile.game.sdk.IView.game.IGameDetailsView;
import com.hz.mobile.game.sdk.entity.common.SubTaskGroup;
import com.hz.mobile.game.sdk.entity.game.GameCheckBean;
import com.hz.mobile.game.sdk.entity.game.GameDetailsBean;
import com.hz.mobile.game.sdk.presenter.game.GameDetailsPresenter;
import com.hz.mobile.game.sdk.ui.adapter.game.GameUserInfoAdapter;
import com.hz.mobile.game.sdk.ui.dialog.GameFinishTaskDialog;
import com.hz.mobile.game.sdk.ui.dialog.GameSyncRemindDialog;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.NativeExpressTask;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.download.DownloadStatus;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.HZShareListener;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.view.AppDownloadButton;
import com.hzappwz.wzsdkzip.R;

import java.util.List;

/**
 * Presenter callbacks arrive through IGameDetailsView. Click handlers either call the presenter
 * directly or restart the check-then-details chain.
 */
public class GameGameDetailsFragment extends BaseCoreFragment implements IGameDetailsView {
    private CustomToolBar toolBar;
    private ImageView ivAppIcon;
    private TextView tvAppName, tvAppPeriod, tvAppSize, tvAppReward;
    private MultipleTextView mtvTotalPlay;
    private SlidingTabLayout slideTab;
    private TabPagerAdapter mTabPagerAdapter;
    private LinearLayout llCollect, llShare;
    private ImageView ivCollect;
    /**
     * 1 means collected and anything else means not collected. A click flips it before the request
     * is sent, and every details result overwrites it with the value from the server.
     */
    private int mFavStatus = 0; //默认未收藏
    private AppDownloadButton adbDownload;
    private int adId;
    private Button btnToWeb;
    private String downUrl;
    private int downType;

    /**
     * Set to true by onGameCheck and to false by onGameCheckFailed.
     */
    private boolean isRelease;
    private View icGameContent, icGameInfo, icGameBottom;
    private TextView tvDayPre, tvDaySuf, tvErrorBtn;

    private FrameLayout flAd;
    private NativeExpressTask mNativeExpressTask;
    private View icGameError,icKefuline;
    private TextView ctvError;
    private GameFinishTaskDialog mFinishTaskDialog;
    /**
     * True from initView until the first details result arrives. It makes the installed-app sync
     * reminder run only once per view creation.
     */
    private boolean isFirstDetailsData;

    private ImageView mIvAccountImg;
    private TextView mTvAccountInfo;
    private LinearLayout mLlKefu;
    private LinearLayout mLlRefresh;
    private LinearLayout mLlRuleHide;
    private LinearLayout mLlRuleShow;
    private LinearLayout mLlRuleHideBtn;
    private LinearLayout mLlRuleShowBtn;
    private ImageView mIvDownloadExplain;
    private RecyclerView rcvUserInfo;
    private GameUserInfoAdapter mUserInfoAdapter;
    private LinearLayout mLlUserinfo;

    private GameDetailsBean mGameDetailsBean;
    private LinearLayout mLlRange;
    private TextView mTvRangeDesc;
    private TextView mTvRangeDescMore;
    public static String MGAMESYNCDIALOG = "MGAME_SYNC_DIALOG";
    private GameSyncRemindDialog mSyncRemindDialog;
    private SwipeRefreshLayout swipe;
    /**
     * Set when a swipe or refresh click starts a reload and cleared in hideAllLoading. While it is
     * set, further refresh requests are ignored.
     */
    private boolean isRefresh;
    private GameCheckBean mGameCheckBean;
    private RelativeLayout rlForHiding;
    /**
     * Restored in displayGameTask, and reset to 0 when the reloaded task list has fewer tabs than
     * this index.
     */
    private int pageIndex;   // 刷新前界面的切页位置

    @InjectPresenter
    private GameDetailsPresenter mPresenter;
    private static final String AD_ID = "adId";

    /**
     * The id is stored in the arguments bundle, and getCheckData and getGameData read it back on
     * each call instead of keeping a copy from here.
     */
    public static GameGameDetailsFragment newInstance(int adId) {
        GameGameDetailsFragment fragment = new GameGameDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(AD_ID, adId);
        fragment.addSupportArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_game_details;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Reset on every view creation, so a recreated view runs the install check once more.
        isFirstDetailsData = true;
        toolBar = findViewById(R.id.tool_bar);
        swipe = findViewById(R.id.swl);
        rlForHiding = findViewById(R.id.rl_for_loading);
        ivAppIcon = findViewById(R.id.iv_app_icon);
        tvAppName = findViewById(R.id.tv_app_name);
        tvAppPeriod = findViewById(R.id.tv_app_period);
        tvAppSize = findViewById(R.id.tv_app_size);
        mtvTotalPlay = findViewById(R.id.mtv_total_play);
        tvAppReward = findViewById(R.id.tv_app_reward);
        icKefuline = findViewById(R.id.ic_game_kefuline);
        slideTab = findViewById(R.id.stl);
        mViewPager = findViewById(R.id.ns_view_pager);
        // Passing false leaves swiping between task tabs turned on.
        mViewPager.setNoScroll(false);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setRangeDesc(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        llCollect = findViewById(R.id.ll_collect);
        llShare = findViewById(R.id.ll_share);
        ivCollect = findViewById(R.id.iv_collect);
        adbDownload = findViewById(R.id.adb);
        btnToWeb = findViewById(R.id.btn_to_web);
        icGameInfo = findViewById(R.id.ic_game_info);
        icGameContent = findViewById(R.id.ic_game_content);
        icGameBottom = findViewById(R.id.ic_game_bottom);
        tvDayPre = findViewById(R.id.tv_day_pre);
        tvDaySuf = findViewById(R.id.tv_day_suf);
        tvErrorBtn = findViewById(R.id.tv_error_btn);
        flAd = findViewById(R.id.fl_ad);
        icGameError = findViewById(R.id.ic_game_error);
        ctvError = findViewById(R.id.ctv_error);
        mIvAccountImg = findViewById(R.id.iv_mgame_detail_accountimg);
        mTvAccountInfo = findViewById(R.id.tv_mgame_detail_accountinfo);
        mLlKefu = findViewById(R.id.ll_mgame_detail_kefu);
        mLlRefresh = findViewById(R.id.ll_mgame_detail_refresh);
        mLlRuleHide = findViewById(R.id.ll_mgame_detail_rule_hide);
        mLlRuleShow = findViewById(R.id.ll_mgame_detail_rule_show);
        mLlRuleHideBtn = findViewById(R.id.ll_mgame_detail_rule_hide_btn);
        mLlRuleShowBtn = findViewById(R.id.ll_mgame_detail_rule_show_btn);
        mIvDownloadExplain = findViewById(R.id.iv_mgame_detail_download_explain);
        rcvUserInfo = findViewById(R.id.rcv_user_info);
        mLlUserinfo = findViewById(R.id.ll_mgame_detail_userinfo);
        mLlRange = findViewById(R.id.ll_game_content_range);
        mTvRangeDesc = findViewById(R.id.tv_game_content_range_desc);
        mTvRangeDescMore = findViewById(R.id.tv_game_content_range_descmore);

        // Both dialogs are created once per view and reused by later results.
        mFinishTaskDialog = new GameFinishTaskDialog(getActivity());
        mSyncRemindDialog = new GameSyncRemindDialog(getActivity());
        setAdaptation();
    }

    /**
     * 适配处理
     */
    public void setAdaptation() {
        View ic_space = findViewById(R.id.ic_space);
        if (ContentConfig.getWz_sdk_type() == 2) {
            ic_space.setVisibility(View.GONE);
            toolBar.setBgColor(R.color.hzwz_color_ffff);
            toolBar.setBackIconDrawable(R.drawable.ic_black_left_back);
            toolBar.setTitleColor(R.color.wz_mobile_1919);
        } else {
            ic_space.setVisibility(View.VISIBLE);
            toolBar.setBgColor(R.drawable.shape_gradient_red_bg);
            toolBar.setBackIconDrawable(R.drawable.ic_white_back);
            toolBar.setTitleColor(R.color.hzwz_color_ffff);
        }
    }

    @Override
    public void onSupportVisible(boolean isVisible) {
        super.onSupportVisible(isVisible);
        if (isVisible) {
            return;
        }
        if (adbDownload != null && DownloadStatus.INSTALLED.equals(adbDownload.getDownloadStatus())) {
            mSyncRemindDialog.setData(adId);
            return;
        }
        if (mGameDetailsBean != null && !TextUtils.isEmpty(mGameDetailsBean.getPackageName())) {
            if (AppUtils.isInstallApp(mGameDetailsBean.getPackageName())) {
                mSyncRemindDialog.setData(adId);
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        toolBar.setOnBackClickListener(v -> pop());
        // A swipe reruns the full check before the details, not the details alone, so account data
        // and the download address refresh as well. The current tab is saved first so
        // displayGameTask can return to it.
        swipe.setOnRefreshListener(() -> {
            if (!isRefresh) {
                isRefresh = true;
                swipe.setRefreshing(true);
                pageIndex = mViewPager.getCurrentItem();
                getCheckData();
            }
        });
        llCollect.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            // Example: 0 becomes 1, and 1 or any other value becomes 0. The new state is sent, and
            // the icon changes only when onCollectResult reports success.
            if (mFavStatus == 0) {
                mFavStatus = 1;
            } else {
                mFavStatus = 0;
            }
            mPresenter.collect(adId, mFavStatus);
        });
        // The two rule buttons swap the collapsed and expanded rule panels. Both keep the download
        // explanation image visible.
        mLlRuleHideBtn.setOnClickListener(v-> {
            mIvDownloadExplain.setVisibility(View.VISIBLE);
            mLlRuleHide.setVisibility(View.GONE);
            mLlRuleShow.setVisibility(View.VISIBLE);
        });
        mLlRuleShowBtn.setOnClickListener(v-> {
            mIvDownloadExplain.setVisibility(View.VISIBLE);
            mLlRuleHide.setVisibility(View.VISIBLE);
            mLlRuleShow.setVisibility(View.GONE);
        });
        llShare.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            mPresenter.share();
        });
        tvErrorBtn.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            mPresenter.getAnotherOne();
        });
        mLlKefu.setOnClickListener(v-> {
            // Opens the customer-service page through QuickManager's route key.
            QuickManager.INSTANCE.startWithAndroid(getContext(), "CUSTOMER_SERVICE");
        });
        // Same reload as the swipe gesture, with fast double clicks filtered out first.
        mLlRefresh.setOnClickListener(v-> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            if (!isRefresh) {
                isRefresh = true;
                swipe.setRefreshing(true);
                pageIndex = mViewPager.getCurrentItem();
                getCheckData();
            }
        });
        // This button is shown only when isDownloadApkUrl is false, so downUrl here is a non-empty
        // address that goes to a browser.
        btnToWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrowser(getContext(), downUrl);
            }
        });
    }

    /**
     * Builds an ACTION_VIEW intent for the address and starts it through a browser chooser. It
     * does so only when some activity can handle the intent; otherwise the click does nothing.
     */
    public void openBrowser(Context context, String downloadUrl) {
        final Uri uri = Uri.parse(downloadUrl);
        final Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(uri);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        }
    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showCoverLoading();
        getCheckData();
    }

    /**
     * Runs the check on a TaskManager worker. The outcome comes back through onGameCheck or
     * onGameCheckFailed, and both then call getGameData.
     */
    public void getCheckData() {
        adId = getSupportArguments().getInt(AD_ID);
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... params) {
                mPresenter.getGameCheck(adId);
            }
        });
    }

    /**
     * Requests the details on a worker, with the result delivered to onGameDetailsResult. It is
     * called after either check outcome and after a successful collect.
     */
    public void getGameData() {
        adId = getSupportArguments().getInt(AD_ID);
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... params) {
                mPresenter.getGameDetails(adId);
            }
        });
    }

    /**
     * With a bound account, the rule panels and explanation image are hidden and the account list
     * is shown, with a new adapter built on each call. Without one, the collapsed rule and
     * explanation image are shown and the list is hidden. Any exception is logged and swallowed,
     * so bad account data leaves the views as they were.
     */
    public void displayUserInfo() {
        try {
            if (mGameCheckBean == null) return;
            List<GameCheckBean.GameAccount> accounts = mGameCheckBean.getAccounts();
            if (mGameCheckBean.isBindAccount()) {
                mTvAccountInfo.setText("游戏账号已显示");
                mLlRuleHide.setVisibility(View.GONE);
                mLlRuleShow.setVisibility(View.GONE);
                mIvDownloadExplain.setVisibility(View.GONE);
                mLlUserinfo.setVisibility(View.VISIBLE);
                mUserInfoAdapter = new GameUserInfoAdapter();
                rcvUserInfo.setAdapter(mUserInfoAdapter);
                rcvUserInfo.setLayoutManager(new LinearLayoutManager(getContext()));
                mUserInfoAdapter.replaceAll(accounts);
            } else {
                mTvAccountInfo.setText("游戏账号未显示");
                mLlRuleHide.setVisibility(View.VISIBLE);
                mIvDownloadExplain.setVisibility(View.VISIBLE);
                mLlRuleShow.setVisibility(View.GONE);
                mLlUserinfo.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("pgaipc666", "数据异常---->" + e);
            e.printStackTrace();
        }
    }

    /**
     * One tab title is built per task group, in list order.
     */
    public void displayGameTask(List<SubTaskGroup> subTaskGroups) {
        String[] titles = new String[subTaskGroups.size()];
        for (int i = 0; i < subTaskGroups.size(); i++) {
            String name = subTaskGroups.get(i).getGroupName();
            titles[i] = name;
        }

        initChildFragments(subTaskGroups);
        // The adapter and the tab binding are created only on the first call. Later reloads keep
        // the first titles, and the existing child fragments are refreshed in place.
        if (mTabPagerAdapter == null) {
            mTabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), mFragments, titles);
            mViewPager.setAdapter(mTabPagerAdapter);
            slideTab.setViewPager(mViewPager);
        }
        // Keeps every task tab in memory, so refreshData in initChildFragments can reach fragments
        // that are off screen.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // Example: if the user was on tab 3 and the reload returns only 2 groups, the view falls
        // back to tab 0.
        if (pageIndex >= mFragments.size()) pageIndex = 0;
        setRangeDesc(pageIndex);
        slideTab.setCurrentTab(pageIndex);
        mViewPager.setCurrentItem(pageIndex);
    }

    private void setRangeDesc(int pos) {
        // The range row is hidden when there are no details, no groups, pos is past the last
        // group, or that group has an empty description.
        if (mGameDetailsBean == null || mGameDetailsBean.getSubtaskGroups() == null || mGameDetailsBean.getSubtaskGroups().size() <= pos
                || TextUtils.isEmpty(mGameDetailsBean.getSubtaskGroups().get(pos).getDescription())) {
            mLlRange.setVisibility(View.GONE);
            mTvRangeDescMore.setVisibility(View.GONE);
            return;
        }
        mLlRange.setVisibility(View.VISIBLE);
        mTvRangeDescMore.setVisibility(View.VISIBLE);
        // Example: a 20-character description goes into mTvRangeDescMore and clears mTvRangeDesc.
        // A 10-character one goes into mTvRangeDesc and hides the second view.
        if (mGameDetailsBean.getSubtaskGroups().get(pos).getDescription().length() > 16) {
            mTvRangeDescMore.setText(mGameDetailsBean.getSubtaskGroups().get(pos).getDescription());
            mTvRangeDesc.setText("");
            mTvRangeDescMore.setVisibility(View.VISIBLE);
        } else {
            mTvRangeDesc.setText(mGameDetailsBean.getSubtaskGroups().get(pos).getDescription());
            mTvRangeDescMore.setVisibility(View.GONE);
        }
    }

    public void initChildFragments(List<SubTaskGroup> subTaskGroups) {
        int size = subTaskGroups.size();
        // On the first build, one list fragment is created per group from its subtasks. On later
        // calls, the existing fragments receive new data by matching index.
        if (mFragments == null || mFragments.size() <= 0) {
            mFragments.clear();
            for (int i = 0; i < size; i++) {
                mFragments.add(GameGameDetailsListFragment.newInstance(subTaskGroups.get(i).getSubtasks()));
            }
        } else {
            for (int i = 0; i < size; i++) {
                // Each index is wrapped in its own try. A failure on one tab, including an index
                // beyond the existing fragments, is printed and the remaining tabs still refresh.
                try {
                    ((GameGameDetailsListFragment) mFragments.get(i)).refreshData(subTaskGroups.get(i).getSubtasks());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void showCoverLoading() {
        showLoading(null);
    }

    /**
     * Clears the cover layout plus every loading, empty and error state, then ends the
     * pull-to-refresh. Clearing isRefresh lets the next swipe or refresh click through.
     */
    public void hideAllLoading() {
        rlForHiding.setVisibility(View.GONE);
        hideLoading();
        hideLoading(null);
        hideLoading(rlForHiding);
        hideEmptyView();
        hideErrorView();
        isRefresh = false;
        swipe.setRefreshing(false);
    }

    @Override
    public void onGameCheck(GameCheckBean gameCheckBean) { // 可游玩
        // The check bean and download fields are stored before the details request, so
        // displayUserInfo and isDownloadApkUrl can use them when the details arrive.
        isRelease = true;
        mGameCheckBean = gameCheckBean;
        downUrl = gameCheckBean.getDownloadUrl();
        downType = gameCheckBean.getDownType();
        getGameData();
    }

    @Override
    public void onGameDetailsResult(GameDetailsBean gameDetailsBean) {
        // A null result returns early, so loading views stay up and isRefresh stays set.
        if (gameDetailsBean == null) return;
        mGameDetailsBean = gameDetailsBean;
        hideAllLoading();
        displayUserInfo();
        // The server's favourite state replaces any local toggle that has not been confirmed.
        mFavStatus = gameDetailsBean.getFavStatus();
        if (1 == gameDetailsBean.getFavStatus()) {
            ivCollect.setBackground(ResUtils.getDrawable(R.drawable.ic_game_collected));
        } else {
            ivCollect.setBackground(ResUtils.getDrawable(R.drawable.ic_game_like));
        }
        GlideUtils.with(getContext(), gameDetailsBean.getIconPath(), ivAppIcon, (int) ResUtils.getDimens(R.dimen.dp_13), R.drawable.ic_defult_icon);
        tvAppName.setText(gameDetailsBean.getAdName());
        tvAppPeriod.setText(gameDetailsBean.getIssueDesc());
        // Example: a package size of 35 is shown as "35MB".
        String size = gameDetailsBean.getPackageSize() + "MB";
        tvAppSize.setText(size);
        mtvTotalPlay.setContentText(gameDetailsBean.getTotalShowPlayNum());
        tvAppReward.setText(gameDetailsBean.getShowAmount());
        // Splits the remaining-days text into its first character and the rest. For example, "15"
        // becomes "1" and "5", and "120" becomes "1" and "20". A one-character value leaves both
        // views unchanged.
        if (gameDetailsBean.getRemainDays().length() >= 2) {
            tvDayPre.setText(gameDetailsBean.getRemainDays().substring(0, 1));
            tvDaySuf.setText(gameDetailsBean.getRemainDays().substring(1));
        }

        displayGameTask(gameDetailsBean.getSubtaskGroups());
        // Shown on every details result with a positive alert reward, including results that
        // follow a refresh or a collect.
        if (gameDetailsBean.getShowAlertReward() > 0) {
            mFinishTaskDialog.setData(gameDetailsBean.getShowAlertMsg(), gameDetailsBean.getShowAlertReward());
            mFinishTaskDialog.show();
        }

        // Chooses between the in-app download button and the browser button, based on downUrl and
        // downType from the last check.
        if (!isDownloadApkUrl()) {
            adbDownload.setVisibility(View.GONE);
            btnToWeb.setVisibility(View.VISIBLE);
        } else {
            adbDownload.setVisibility(View.VISIBLE);
            btnToWeb.setVisibility(View.GONE);
            // Passes the game id, package name, name, icon, downUrl and the last game id from
            // PutStatHelper, so the button can track download and install state.
            adbDownload.init(
                    1,
                    mGameDetailsBean.getId(),
                    mGameDetailsBean.getPackageName(),
                    -1, mGameDetailsBean.getAdName(),
                    mGameDetailsBean.getIconPath(),
                    downUrl,
                    PutStatHelper.get().getmLastGameId());
            // The installed-app sync reminder is checked only on the first details result after
            // view creation.
            if (isFirstDetailsData) {
                if (mGameDetailsBean != null && !TextUtils.isEmpty(mGameDetailsBean.getPackageName())) {
                    if (AppUtils.isInstallApp(mGameDetailsBean.getPackageName())) {
                        mSyncRemindDialog.setData(adId);
                    }
                }
            }
        }
        // Cleared after every result, so later reloads skip the first-result install check.
        isFirstDetailsData = false;
    }

    // 下载地址为空、下载类型为 0 或地址以 .apk 结尾时使用应用内下载按钮，否则跳转浏览器
    private boolean isDownloadApkUrl() {
        if (TextUtils.isEmpty(downUrl)) {
            return true;
        } else {
            return downType == 0 || downUrl.endsWith(".apk");
        }
    }

    @Override
    public void onShareResult(ShareConfigBean shareConfigBean) {
        // Without a config, a toast is shown and nothing is recorded. Otherwise a delayed
        // share-click stat keyed by the config's package name is recorded before sharing starts,
        // and only a successful share shows a toast.
        if (shareConfigBean == null) {
            ToastUtils.toast("未获取到分享配置");
            return;
        }
        // 分享点击统计
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.SHARE_CLICK.key, shareConfigBean.getPackageName());
        ShareManager.INSTANCE.share(getActivity(),
                ShareLoc.MGAME,
                shareConfigBean, new HZShareListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onResult() {
                        ToastUtils.toast("分享成功!");
                    }

                    @Override
                    public void onError(String errorMsg) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    public void onCollectResult(int favStatus, boolean collectState) {
        // A failed request returns without changing the icon. mFavStatus keeps its flipped value
        // until the next details result resets it.
        if (!collectState) {
            return;
        }
        // Reloads the details, so the favourite state and counts come back from the server.
        getGameData();
        if (favStatus == 1) {
            ivCollect.setBackground(ResUtils.getDrawable(R.drawable.ic_game_collected));
            ToastUtils.toast(R.string.hzwz_text_collect_success);
            // The reward key is the collect reward-points value, then "#", then adId. For example,
            // value K and ad 42 give "K#42".
            String mBusinessKey = ContentConfig.mBaseFinalBean.getRewardpoints().getCOLLECT() + "#" + adId;
            DialogApi.getInstance().showRewardNoticeDialog(getActivity(), mBusinessKey, 1, new DialogManager.OnRewardNoticeDialogCallback() {

                @Override
                public void onReward(BonusResultBean bonusResultBean) {

                }

                @Override
                public boolean onNoticeResult(RewardNoticeBean rewardNoticeBean) {
                    // Returns true only when the notice is not limited (limitFlag not 1) and the
                    // reward gold is above 0. A limited notice shows the limit toast, and a null
                    // notice returns false.
                    if (rewardNoticeBean != null && rewardNoticeBean.getLimitFlag() != 1) {
                        if (rewardNoticeBean.getRewardGold() > 0) {
                            return true;
                        }
                    } else {
                        if (rewardNoticeBean != null && rewardNoticeBean.getLimitFlag() == 1) {
                            ToastUtils.toast(getString(R.string.hzwz_text_reward_get_limit));
                        }
                    }
                    return false;
                }

                @Override
                public void onDialogDismiss() {

                }
            });
        } else {
            ivCollect.setBackground(ResUtils.getDrawable(R.drawable.ic_game_like));
            ToastUtils.toast(R.string.hzwz_text_uncollect_success);
        }
    }

    @Override
    public void onGameCheckFailed(String errorMsg) { // 不可游玩
        isRelease = false;
        loadAd();
        getGameData();
        icGameBottom.setVisibility(View.GONE);
        icGameContent.setVisibility(View.GONE);
        icGameInfo.setVisibility(View.GONE);
        icKefuline.setVisibility(View.GONE);
        icGameError.setVisibility(View.VISIBLE);
        ctvError.setText(errorMsg);
    }

    @Override
    public void onFreshResult(GameCheckBean gameCheckBean) {
        hideLoading();
        mGameCheckBean = gameCheckBean;
        displayUserInfo();
    }

    @Override
    public void onGetAnotherXad(int adId) {
        pop();
        PutStatHelper.get().enterToGameDetail(String.valueOf(adId),
                PutStatHelper.PutStatGameMenu.WZGAME_CHANGEGAME.index);
        QuickManager.INSTANCE.startWithAndroid(mContext, "GAME_GAME_DETAILS",
                String.valueOf(adId));
    }

    @Override
    public void onError(String error) {
        showErrorView(true);
    }

    /**
     * The ad task is built once, with the feed place id and up to 5 ads, and reused on later
     * calls. Each call shows ads into flAd at the page-bottom location, and mContext must be an
     * Activity because of the cast.
     */
    private void loadAd() {
        if (mNativeExpressTask == null) {
            mNativeExpressTask = new NativeExpressTask();
            mNativeExpressTask.placeId = AdConfig.mAdConfigBean.getFeedID();
            mNativeExpressTask.maxNum = 5;
        }
        mNativeExpressTask.showNativeExpress((Activity) mContext,
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPage_bottom_inner(), flAd);
    }
}
