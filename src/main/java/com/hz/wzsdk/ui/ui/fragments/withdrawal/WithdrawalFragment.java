/*
 * Shows the withdrawal screen: balances, a grid of withdrawal options, a withdraw button and the
 * recent withdrawal records. On first load it shows a spinner and asks WithdrawalPresenter, on a
 * background Worker, for the page data, the records and the withdrawal node list; the presenter
 * answers through the IWithdrawalView callbacks. Those callbacks fill the grid and the record
 * list, and redraw the button. User figures arrive as MineInfo events in onEvent and are kept in
 * mMineInfo, which the bind, failure and group-entry logic reads. The chosen option lives only as
 * the select flag inside mConfigBean's list, so the grid click, refreshWithdrawBtn and
 * withdrawal() must all read that list.
 */
package com.hz.wzsdk.ui.ui.fragments.withdrawal;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.RollingMultipleTextView;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean.WithdrawalModeBean;
import com.hz.wzsdk.core.entity.assets.WithdrawalNodeListBean;
import com.hz.wzsdk.core.entity.wjgroup.WanJiaGroupBean;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.ui.dialog.EarnWithdrawalSuccessDialog;
import com.hz.wzsdk.ui.IView.assets.IWithdrawalView;
import com.hz.wzsdk.ui.entity.assets.WithdrawalRecordListBean;
import com.hz.wzsdk.ui.entity.assets.WithdrawalRecordListBean.WithdrawalRecordBean;
import com.hz.wzsdk.ui.presenter.assets.WithdrawalPresenter;
import com.hz.wzsdk.ui.ui.adapter.withdrawal.WithdrawalModeGradAdapter;
import com.hz.wzsdk.ui.ui.adapter.withdrawal.WithdrawalRecordAdapter;
import com.hz.wzsdk.ui.ui.dialog.UserCoreGroupDescDialog;
import com.hz.wzsdk.ui.ui.dialog.WithdrawalFailedDialog;
import com.hz.wzsdk.ui.ui.dialog.WithdrawalFailedReasonDialog;
import com.hz.wzsdk.ui.ui.dialog.WithdrawalPoorDialog;
import com.hz.wzsdk.ui.ui.dialog.WithdrawalSuccessDialog;
import com.hz.wzsdk.ui.ui.fragments.MainHeaderFragment;
import com.hzappwz.wzsdkzip.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements IWithdrawalView so the injected presenter can push page data, records, node info,
 * withdrawal results and group info back into this screen.
 */
public class WithdrawalFragment extends MainHeaderFragment implements IWithdrawalView {

    private ViewGroup mMainView;    //主体布局
    private CustomToolBar mToolBar;
    private SwipeRefreshLayout mSwipe;
    private RollingMultipleTextView mRmtvCash;   //现金余额
    private RelativeLayout mBtnWithdrawal;   //提现按钮
    private ImageView ivWithDrawal; //提现按钮中图标
    private ViewGroup ivWithDrawalLayout;    //提现按钮中图标容器
    private TextView tvWithDrawal;  //提现按钮中文字
    private RollingMultipleTextView mRmtvAvailableAmount;   //可提现额度
    private RollingMultipleTextView mRmtvGold;  //金币数量
    private RollingMultipleTextView mRmtvWithdrawn; //已提现额度
    private GridView mGridView;
    private WithdrawalModeGradAdapter mAdapter;

    private LinearLayout mLlWxInfo; //微信信息布局
    private ImageView mIvArrow;
    private ColourTextView mCtvWxNick;  //微信昵称
    private TextView mTvTips;   //文字描述

    // 提现记录相关
    private RelativeLayout rlRecord;    //记录布局
    private WithdrawalRecordAdapter recordAdapter;
    private RecyclerView rcvRecord;
    private TextView tvMore; //更多
    private MultipleTextView mTvCheckPending;   //审核中的金额
    private TextView mTvCoreGroupClose;
    private RelativeLayout mRlCoreGroupMain;
    /**
     * Null until onWithdrawalNodeListResult receives non-null data; refreshWithdrawBtn and
     * withdrawal() treat null or an empty list as having no nodes.
     */
    private WithdrawalNodeListBean mNodeListBean;

    /**
     * Assigned only in onWithdrawalPageDataResult; its list items carry the select flag that marks
     * the chosen option, and the grid positions index into this same list.
     */
    private WithdrawalConfigBean mConfigBean;
    private WithdrawalModeBean mOneMoneyBean;
    /**
     * Null until the first MineInfo reaches onEvent; the bind click, the failure dialog choice and
     * showUserCoreDialog all check it before using it.
     */
    private MineInfo mMineInfo;
    private boolean mIsInitShow = false;

    @InjectPresenter
    private WithdrawalPresenter mPresenter;

    /**
     * Set only by onWanJiaDataSuccess; showUserCoreDialog returns early while this is null or has
     * no QR image.
     */
    private WanJiaGroupBean mWanJiaGroupBean;

    @Override
    protected int getChildLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void initView() {
        super.initView();
        mMainView = findChildViewById(R.id.main_view);
        mToolBar = findChildViewById(R.id.ctb_withdrawal);
        mSwipe = findChildViewById(R.id.srl_withdrawal);
        // Each rolling number view gets its number index and unit right after lookup, before
        // updateMineInfo first animates values into it.
        mRmtvCash = findChildViewById(R.id.rmtv_amount);
        mRmtvCash.setNumberIndex(1);
        mBtnWithdrawal = findChildViewById(R.id.btn_withdrawal);
        ivWithDrawal = findChildViewById(R.id.iv_withdrawal);
        ivWithDrawalLayout = findChildViewById(R.id.iv_withdrawal_layout);
        tvWithDrawal = findChildViewById(R.id.tv_withdrawal);
        mRmtvAvailableAmount = findChildViewById(R.id.ctv_available_amount);
        mRmtvAvailableAmount.setNumberIndex(1);
        mRmtvAvailableAmount.setUnit(2);
        mRmtvGold = findChildViewById(R.id.rmtv_gold);
        mRmtvGold.setNumberIndex(1);
        mRmtvGold.setUnit(0);
        mRmtvWithdrawn = findChildViewById(R.id.rmtv_withdrawn);
        mRmtvWithdrawn.setNumberIndex(1);
        mRmtvWithdrawn.setUnit(2);
        mRmtvCash.setUnit(2);


        mGridView = findChildViewById(R.id.gv_grade);
        mLlWxInfo = findChildViewById(R.id.ll_wx_info);
        mIvArrow = findChildViewById(R.id.iv_arrow);
        mCtvWxNick = findChildViewById(R.id.ctv_wx_nickname);
        mTvTips = findChildViewById(R.id.tv_tips);
        // A transparent selector removes the GridView's default highlight, so the chosen option is
        // shown only through the adapter drawing each item's select flag.
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The adapter starts empty and is filled only by replaceAll calls after page data arrives
        // or an option is tapped.
        mAdapter = new WithdrawalModeGradAdapter(getContext());
        mGridView.setAdapter(mAdapter);

        rlRecord = findChildViewById(R.id.rl_record);
        tvMore = findChildViewById(R.id.tv_more);
        rcvRecord = findChildViewById(R.id.rcv);
        // The record adapter is built with the Activity and holds ads, which onDestroy releases
        // through destroyAd.
        recordAdapter = new WithdrawalRecordAdapter(getActivity());
        rcvRecord.setAdapter(recordAdapter);
        rcvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        mTvCheckPending = findChildViewById(R.id.mtv_check_pending);
        mTvCoreGroupClose = findChildViewById(R.id.tv_coregroup_close);
        mRlCoreGroupMain = findChildViewById(R.id.rl_coregroup_main);

        // These three headings are looked up with findViewById and bolded by setting fake bold on
        // their TextPaint, not through a typeface.
        ColourTextView ctvDialogSelect = findViewById(R.id.ctv_select_money);
        TextPaint tpSelect = ctvDialogSelect.getPaint();
        tpSelect.setFakeBoldText(true);

        ColourTextView ctvWarmHit = findViewById(R.id.ctv_warm_hit);
        TextPaint textPaint = ctvWarmHit.getPaint();
        textPaint.setFakeBoldText(true);

        ColourTextView ctbWithdrawRecord = findViewById(R.id.ctb_wd_record);
        TextPaint tpRecords = ctbWithdrawRecord.getPaint();
        tpRecords.setFakeBoldText(true);
    }

    /**
     * 数据初始化
     */
    @Override
    protected void initData() {
        // Only the group info is requested here; the page data, records and node list are loaded
        // by onFirstLoadRemoteData and later refreshes.
        mPresenter.getWanJiaGroupInfo("0");
    }

    private void getData() {
        // The three presenter requests run one after another on a single background task; each
        // reports back through its own callback, not through this worker.
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... objects) {
                mPresenter.getWithdrawalPageData();
                mPresenter.getWithdrawalRecord();
                mPresenter.getNodeListConfig();
            }
        });

    }


    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // The loading cover stays on the main view until onWithdrawalPageDataResult or
        // onWithdrawalPageError hides it.
        showLoading(mMainView);
        getData();
    }

    @Override
    public void onSupportVisible(boolean isSupportVisible) {
        super.onSupportVisible(isSupportVisible);

        //进入「提现」页统计
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.MONEY_PAGE_SHOW.key, "", true);

        // Data is reloaded only on the branch where isSupportVisible is false.
        if (!isSupportVisible) {
            getData();
        }
    }


    /**
     * 事件监听
     */
    @Override
    protected void initListener() {
        super.initListener();
        // Tapping the withdrawn figure opens the same detail page as the "more" link on the
        // records section.
        mRmtvWithdrawn.setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(getContext(), "WITHDRAWA_DETAIL"));
        mGridView.setOnItemClickListener (new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes mConfigBean's list directly; this matches the grid because the
                // adapter was filled from that same list after it was sorted.
                WithdrawalModeBean bean = mConfigBean.getList().get(position);
                // A function-type option only navigates away; it never becomes the selected
                // option, so the existing select flags stay as they were.
                if (mPresenter.checkWithdrawalGradeIsFunc(bean)) {
                    QuickManager.INSTANCE.start(getActivity(), bean.getFuncType(), bean.getFuncOpt(), bean.getFuncParam());
                    return;
                }

                // Exactly one item ends up flagged, which is the flag withdrawal() looks for when
                // the button is pressed.
                for (int i = 0; i < mConfigBean.getList().size(); i++) {
                    if (i == position) {
                        mConfigBean.getList().get(i).setSelect(true);
                    } else {
                        mConfigBean.getList().get(i).setSelect(false);
                    }
                }
                mAdapter.replaceAll(mConfigBean.getList());
                // This quick label and background are drawn first; refreshWithdrawBtn just after
                // may replace them once node info is taken into account.
                if (bean.getIsAssign() == 2) {
                    ivWithDrawalLayout.setVisibility(View.VISIBLE);
                    GlideUtils.with(getActivity(), bean.getTarAppIconUrl(), ivWithDrawal, 4);
                    String str = AppUtils.isInstallApp(bean.getTargetAppPackageName()) ? "打开" : "下载";
                    tvWithDrawal.setText(str + bean.getTargetAppName() + "提现");
                    mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r20_bg_ff5656);
                } else {
                    ivWithDrawalLayout.setVisibility(View.GONE);
                    tvWithDrawal.setText("立即提现");
                    mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r20_bg);
                }
                refreshWithdrawBtn(bean);
            }
        });
        mToolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView ivBack) {
                pop();
            }
        });
        mToolBar.setOnRightClickListener(new CustomToolBar.OnRightClickListener() {
            @Override
            public void onClick(View iv) {
                QuickManager.INSTANCE.startWithAndroid(getContext(), "CUSTOMER_SERVICE");
            }
        });
        // A pull-to-refresh reloads all three data sets; the spinner is stopped only by the
        // page-data result or error callback.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener () {
            @Override
            public void onRefresh() {
                getData();

            }
        });
        // The withdraw button and the WeChat info row are handled by this fragment's onClick,
        // which tells them apart by view id.
        mBtnWithdrawal.setOnClickListener(this);

        mLlWxInfo.setOnClickListener(this);
        recordAdapter.setOnItemChildClickListener(R.id.iv_status, new RVAdapter.OnItemChildClickListener<WithdrawalRecordBean>() {
            @Override
            public void onItemChildClick(View view, WithdrawalRecordBean item, int position) {
                // The reason dialog opens only for records with status 1 or 3 and a non-empty
                // desc; taps on other records do nothing.
                if (item.getStatus() == 3 || item.getStatus() == 1) {
                    if (TextUtils.isEmpty(item.getDesc())) {
                        return;
                    }
                    WithdrawalFailedReasonDialog dialog = new WithdrawalFailedReasonDialog(getActivity(), item.getDesc());
                    // Dialogs go through DialogQueueManager, not show(), so they are queued behind
                    // any dialog already on screen.
                    DialogQueueManager.INSTANCE.addTask(getActivity(), dialog, true);
                }
            }
        });
        findChildViewById(R.id.tv_withdrawal_invite).setOnClickListener(this);
        tvMore.setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(getContext(), "WITHDRAWA_DETAIL"));

        mTvCoreGroupClose.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
        });

        mRlCoreGroupMain.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) return;
            // A tap re-runs the same checks as the automatic path, so the entry can hide itself
            // again, for example once the preference flag is set.
            showUserCoreDialog(false);
        });
    }

    /**
     * Chooses one of two looks for the button: plain "立即提现" on the default background, or an app
     * icon with an open or download label on the red background. Only the look changes here; the
     * action is decided separately in withdrawal().
     */
    private void refreshWithdrawBtn(WithdrawalModeBean bean) {
        if (bean.getIsAssign() == 2) {
            // Option with isAssign 2 and node type 1: while no node list is loaded or it is empty,
            // the option's own target app is shown, with "打开" if it is installed and "下载" if not.
            if (bean.getAppNodeType() != null && bean.getAppNodeType() == 1) {
                if (mNodeListBean == null || mNodeListBean.getList() == null || mNodeListBean.getList().size() <= 0) {
                    ivWithDrawalLayout.setVisibility(View.VISIBLE);
                    GlideUtils.with(getActivity(), bean.getTarAppIconUrl(), ivWithDrawal, 4);
                    String str = AppUtils.isInstallApp(bean.getTargetAppPackageName()) ? "打开" : "下载";
                    tvWithDrawal.setText(str + bean.getTargetAppName() + "提现");
                    mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r20_bg_ff5656);
                    return;
                }
                //当前包为微赚版
                if (ContentConfig.mBaseFinalBean.getWz_package_name().equals(mContext.getPackageName())) {
                    ivWithDrawalLayout.setVisibility(View.GONE);
                    tvWithDrawal.setText("立即提现");
                    mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r20_bg);
                    return;
                }
                // isExistPackage returns a non-empty name when the running package is one of the
                // nodes, and then the plain label is used as well.
                String packageName = mNodeListBean.isExistPackage(mContext.getPackageName());
                if (!TextUtils.isEmpty(packageName)) {
                    //当前包在提现节点中
                    ivWithDrawalLayout.setVisibility(View.GONE);
                    tvWithDrawal.setText("立即提现");
                    mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r20_bg);
                    return;
                } else {
                    //判断节点中包名是否有安装，有直接打开
                    WithdrawalNodeListBean.NodeListItemBean nodeListItemBean = mNodeListBean.hasInstallPackage();
                    if (nodeListItemBean != null) {
                        ivWithDrawalLayout.setVisibility(View.VISIBLE);
                        GlideUtils.with(getActivity(), nodeListItemBean.getAppIcon(), ivWithDrawal, 4);
                        tvWithDrawal.setText("打开" + nodeListItemBean.getAppName() + "提现");
                        mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r20_bg_ff5656);
                        return;
                    } else {
                        // With no installed node, the node matching the wz package is offered for
                        // download; failing that, the first node in the list is offered. That
                        // fallback is safe because the list was checked non-empty above.
                        WithdrawalNodeListBean.NodeListItemBean wzPackageNmae = mNodeListBean.findWzPackage();
                        if (wzPackageNmae != null) {
                            ivWithDrawalLayout.setVisibility(View.VISIBLE);
                            GlideUtils.with(getActivity(), wzPackageNmae.getAppIcon(), ivWithDrawal, 4);
                            tvWithDrawal.setText("下载" + wzPackageNmae.getAppName() + "提现");
                            mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r20_bg_ff5656);
                            return;
                        }
                        WithdrawalNodeListBean.NodeListItemBean nodeListItemBean1 = mNodeListBean.getList().get(0);
                        ivWithDrawalLayout.setVisibility(View.VISIBLE);
                        GlideUtils.with(getActivity(), nodeListItemBean1.getAppIcon(), ivWithDrawal, 4);
                        tvWithDrawal.setText("下载" + nodeListItemBean1.getAppName() + "提现");
                        mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r20_bg_ff5656);
                        return;
                    }
                }
            }
            // Option with isAssign 2 but no node type 1: same as the no-nodes case, the option's
            // target app with an open or download label.
            ivWithDrawalLayout.setVisibility(View.VISIBLE);
            GlideUtils.with(getActivity(), bean.getTarAppIconUrl(), ivWithDrawal, 4);
            String str = AppUtils.isInstallApp(bean.getTargetAppPackageName()) ? "打开" : "下载";
            tvWithDrawal.setText(str + bean.getTargetAppName() + "提现");
            mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r20_bg_ff5656);
        } else {
            // Any isAssign value other than 2 gets the plain label and default background.
            ivWithDrawalLayout.setVisibility(View.GONE);
            tvWithDrawal.setText("立即提现");
            mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r20_bg);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each id is tested in its own if, not an else chain; only one can match a given view.
        if (v.getId() == R.id.tv_withdrawal_invite) {
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "INVITE_FRIEND_ACTIVITY");
        }
        if (v.getId() == R.id.btn_withdrawal) {
            // The fast-double-click guard is applied only to the withdraw button, so one tap
            // cannot send two withdrawal requests.
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            withdrawal();
        }
        if (v.getId() == R.id.ll_wx_info) {
            // Nothing happens when the user info has not arrived yet or wxBind is 1.
            if (mMineInfo == null || mMineInfo.getWxBind() == 1) {
                return;
            }
            // wz sdk type 0 starts the bind flow with startWzSingle, any other type with
            // startWithAndroid. Both listeners reload data on success, so the new bind state comes
            // back with fresh MineInfo, and both show the failure message as a toast.
            if (ContentConfig.getWz_sdk_type() == 0) {
                QuickManager.INSTANCE.startWzSingle(getActivity(), "OPERATE_BIND_WECHAT", null, new QuickManager.OnQuicklistener() {
                    @Override
                    public void onSuccess(String data) {// 任务成功
                        getData();
                    }

                    @Override
                    public void onFail(String code, String msg) {// 任务失败
                        ToastUtils.toast(msg);
                    }

                    @Override
                    public void onRewardVideoShown(HZAdInfo hzAdInfo) {

                    }

                    @Override
                    public void onVideoClose() {

                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }
                });
            } else {
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "OPERATE_BIND_WECHAT", null, new QuickManager.OnQuicklistener() {
                    @Override
                    public void onSuccess(String data) {// 任务成功
                        getData();
                    }

                    @Override
                    public void onFail(String code, String msg) {// 任务失败
                        ToastUtils.toast(msg);
                    }

                    @Override
                    public void onRewardVideoShown(HZAdInfo hzAdInfo) {

                    }

                    @Override
                    public void onVideoClose() {

                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }

                });
            }
        }
    }

    private void withdrawal() {
        // The risk check comes before anything else, so a device that RiskManager flags gets only
        // the toast.
        if (RiskManager.getInstance().withdrawDisable()) {
            ToastUtils.toast("此设备异常，不允许提现");
            return;
        }
        // A list of zero or one option is rejected with the "not selected" toast; at least two
        // options are needed to go on.
        if (mConfigBean == null || mConfigBean.getList().size() == 0 || mConfigBean.getList().size() == 1) {
            ToastUtils.toast(R.string.hzwz_tips_withdrawal_not_select);
            return;
        }
        List<WithdrawalModeBean> list = mConfigBean.getList();
        // The loop stops at the first flagged item; if none is flagged it runs to the end and
        // selectItem is the last item in the list.
        WithdrawalModeBean selectItem = list.get(0);
        for (int i = 0; i < mConfigBean.getList().size(); i++) {
            selectItem = mConfigBean.getList().get(i);
            if (selectItem.isSelect()) {
                break;
            }
        }
        // isAssign 1 sends the withdrawal straight to the presenter. isAssign 2 routes through
        // nodes or a target app. Any other value only shows a toast.
        if (selectItem.getIsAssign() == 1) {
            withdrawal(selectItem.getWithdrawId()); //指定提现
        } else if (selectItem.getIsAssign() == 2) {
            if(selectItem.getAppNodeType()!=null && 1 == selectItem.getAppNodeType()){   //提现节点模式

                //当前包为微赚版
                if (ContentConfig.mBaseFinalBean.getWz_package_name().equals(mContext.getPackageName())) {
                    withdrawal(selectItem.getWithdrawId()); //指定提现
                }else{
                    if (mNodeListBean == null || mNodeListBean.getList() == null || mNodeListBean.getList().size() <= 0) {
                        QuickManager.INSTANCE.startWithAndroid(getActivity(), "WZ_DOWNLOAD");
                    }else{
                        String packageName = mNodeListBean.isExistPackage(mContext.getPackageName());
                        if (!TextUtils.isEmpty(packageName)) {
                            //当前包在提现节点中
                            withdrawal(selectItem.getWithdrawId()); //指定提现
                        }else{
                            packageName = mNodeListBean.isInstallPackage();
                            if (!TextUtils.isEmpty(packageName)) {
                                AppUtils.launchApp(packageName);
                            }else{
                                QuickManager.INSTANCE.startWithAndroid(getActivity(), "WZ_DOWNLOAD");
                            }
                        }
                    }
                }
            }else {
                // Target-app mode: an installed target is launched, and an empty package name
                // stops with "code 1". A missing target has its download URL opened in the
                // browser, and an empty URL stops with "code 2".
                if (AppUtils.isInstallApp(selectItem.getTargetAppPackageName())) {
                    if (TextUtils.isEmpty(selectItem.getTargetAppPackageName())) {
                        ToastUtils.toast("后端数据错误:code 1");
                        return;
                    }
                    AppUtils.launchApp(selectItem.getTargetAppPackageName());
                } else {
                    if (TextUtils.isEmpty(selectItem.getTargetAppDownloadUrl())) {
                        ToastUtils.toast("后端数据错误:code 2");
                        return;
                    }
                    download(selectItem.getTargetAppDownloadUrl());
                    ToastUtils.toast("下载即可在app内提现");
                }
            }
        } else {
            ToastUtils.toast("后端数据错误");
        }
    }

    /**
     * The presenter reports the outcome through onWithdrawalResult, which picks the dialog to
     * show.
     */
    private void withdrawal(int moneyId) {
        mPresenter.withdrawal(moneyId);
    }

    /**
     * Opens the URL with a browsable ACTION_VIEW intent. FLAG_ACTIVITY_NEW_TASK lets mContext
     * start it even when it is not an Activity. resolveActivity skips the start when no app can
     * handle the URI, and any exception from parsing or starting is only printed.
     */
    public void download(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intents = new Intent();
            intents.setAction(Intent.ACTION_VIEW);
            intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intents.addCategory(Intent.CATEGORY_BROWSABLE);
            intents.setData(uri);

            if (mContext.getPackageManager().resolveActivity(intents, PackageManager.MATCH_DEFAULT_ONLY) != null) {

                mContext.startActivity(intents);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化提现列表配置
     *
     * @param data
     */
    private void initWithdrawalConfig(WithdrawalConfigBean data) {
        // Selects the first option, in server order, that is not a function option, and redraws
        // the button for it. If every option is a function option, nothing is selected and the
        // button is left unchanged.
        for (int i = 0; i < data.getList().size(); i++) {
            if (!mPresenter.checkWithdrawalGradeIsFunc(data.getList().get(i))) {
                WithdrawalModeBean bean = data.getList().get(i);
                bean.setSelect(true);
                refreshWithdrawBtn(bean);
                return;
            }
        }
    }

    /**
     * 提现结果反馈
     *
     * @param isSuccess
     * @param message
     */
    @Override
    public void onWithdrawalResult(boolean isSuccess, boolean isMoney, String message, String code) {

        // A success reloads the page so balances update; isMoney picks the cash dialog with the
        // success description or the earn dialog with the message.
        AdDialog dialog = null;
        if (isSuccess) {
            getData();
            if (isMoney) {
                dialog = new WithdrawalSuccessDialog(getActivity(), message, getString(R.string.hzwz_text_withdrawal_success_desc));
            } else {
                dialog = new EarnWithdrawalSuccessDialog(getActivity(), message);
            }
        } else {
            // 余额不足
            if (TextUtils.equals(code, "600012")) {
                dialog = new WithdrawalPoorDialog(getActivity());
            } else if (TextUtils.equals(code, "600013")) {
                ToastUtils.toast(message);
            } else {

                // For other failure codes, a user with wxBind 1 sees the failure reason. Anyone
                // else gets the failed dialog, whose bindSuccess callback reloads data after
                // binding.
                if (mMineInfo != null && mMineInfo.getWxBind() == 1) {
                    dialog = new WithdrawalFailedReasonDialog(getActivity(), message);
                } else {
                    dialog = new WithdrawalFailedDialog(getActivity(), mMineInfo != null && mMineInfo.getWxBind() == 1);
                    ((WithdrawalFailedDialog) dialog).setCallback(new WithdrawalFailedDialog.FailCallback() {
                        @Override
                        public void bindSuccess() {
                            getData();
                        }
                    });
                }
            }
        }
        if (dialog != null) {
            DialogQueueManager.INSTANCE.addTask(getActivity(), dialog, true);
        }
    }

    /**
     * 提现数据反馈
     *
     * @param data 提现配置
     */
    @Override
    public void onWithdrawalPageDataResult(MineInfo mineInfo, WithdrawalConfigBean data) {
        // Both loading indicators, the swipe spinner and any earlier error view are cleared before
        // the content is filled.
        hideLoading();
        hideLoading(mMainView);
        mSwipe.setRefreshing(false);
        hideErrorView(mMainView);

        // The MineInfo is handed to the dispatcher here; this fragment updates its figures only
        // when a MineInfo reaches onEvent.
        MineInfoDispatcher.getInstance().dispatchMineInfo(mineInfo);

        mConfigBean = data;

        // Selection happens before the sort. The flag is stored on the item objects, so the chosen
        // item stays selected after it moves.
        initWithdrawalConfig(data);
        if (TextUtils.isEmpty(data.getRule())) {
            mTvTips.setVisibility(View.GONE);
        } else {
            mTvTips.setVisibility(View.VISIBLE);
            // A literal backslash-n in the rule text becomes a real line break, so "a\nb" from the
            // server shows as two lines.
            mTvTips.setText(data.getRule().replace("\\n", "\n"));
        }
        // Sorts the options by ascending amount, so amounts 5, 0.3 and 1 are shown as 0.3, 1 and
        // 5.
        Collections.sort(data.getList(), new Comparator<WithdrawalModeBean>() {
            @Override
            public int compare(WithdrawalModeBean lhs, WithdrawalModeBean rhs) {
                float elementLeft = lhs.getAmount();
                float elementRight = rhs.getAmount();
                float sub = elementLeft - elementRight;
                if (sub > 0.0) {
                    return 1;
                } else if (sub < 0.0) {
                    return -1;
                }
                return 1;
            }
        });

        // The adapter is filled from this same sorted list, which keeps grid positions equal to
        // list indexes for the item click handler.
        mAdapter.replaceAll(data.getList());
    }

    /**
     * Builds a fixed one-yuan option on first call and caches it, so every later call returns the
     * same instance.
     */
    private WithdrawalModeBean getOneMoneyItem() {
        if (mOneMoneyBean == null) {
            mOneMoneyBean = new WithdrawalModeBean();
            mOneMoneyBean.setAmount(1.0f);
            mOneMoneyBean.setDesc("直接提现");
            mOneMoneyBean.setFuncOpt("ONE_MONEY");
            mOneMoneyBean.setFuncType(2);
            mOneMoneyBean.setIsAssign(1);
            mOneMoneyBean.setIsNeedCheck(2);
            mOneMoneyBean.setName("一元提现");
            mOneMoneyBean.setRemark("一元提现");
        }
        return mOneMoneyBean;
    }

    /**
     * 提现数据加载失败
     */
    @Override
    public void onWithdrawalPageError() {
        hideLoading();
        hideLoading(mMainView);
        mSwipe.setRefreshing(false);
        // On failure the error view replaces the main content; a later refresh that succeeds
        // removes it through hideErrorView.
        showErrorView(mMainView);
    }

    /**
     * 提现记录反馈
     *
     * @param data 记录列表
     */
    @Override
    public void onWithdrawalRecordResult(WithdrawalRecordListBean data) {
        // A null result hides the whole records section; otherwise the adapter's list is replaced
        // with the new records.
        if (data == null) {
            rlRecord.setVisibility(View.GONE);
        } else {
            rlRecord.setVisibility(View.VISIBLE);
            recordAdapter.replaceAll(data.getList());
        }
    }

    /**
     * 提现节点信息反馈
     *
     * @param data 提现节点信息
     */
    @Override
    public void onWithdrawalNodeListResult(WithdrawalNodeListBean data) {
        // A null result keeps any node list from an earlier load.
        if (data == null) {
            return;
        }
        mNodeListBean = data;

        // After node info arrives, the button is redrawn for the currently flagged option. If page
        // data has not loaded yet nothing happens here, and initWithdrawalConfig draws the button
        // once it does.
        WithdrawalModeBean selectItem = null;
        if (mConfigBean != null && mConfigBean.getList() != null) {
            List<WithdrawalModeBean> list = mConfigBean.getList();
            for (WithdrawalModeBean moneyBean:list){

                if (moneyBean.isSelect()){
                    selectItem = moneyBean;
                    break;
                }
            }
            if (selectItem!=null){
                refreshWithdrawBtn(selectItem);
            }
        }
    }

    @Override
    public void onWanJiaDataSuccess(WanJiaGroupBean result) {
        // Clears loading and error views, then stores the group and checks whether to show its
        // entry.
        hideLoading((ViewGroup) null);
        hideErrorView();
        if (result == null) return;
        mWanJiaGroupBean = result;
        showUserCoreDialog(true);
    }

    private void showUserCoreDialog(boolean isRequestInfo) {
        if (mWanJiaGroupBean == null || TextUtils.isEmpty(mWanJiaGroupBean.getQrCodeImg())) {
            Log.e("pgaipcwithdrawal", "showUserCore--->未找到群信息！");
            return;
        }

        if (mMineInfo == null) {
            return;
        }

        // Once the group description dialog's preference flag is true, the entry stays hidden and
        // no amounts are checked.
        if (SPUtils.getBoolean(UserCoreGroupDescDialog.USER_CORE_GROUP_DESC_DIALOG, false)) {
            mRlCoreGroupMain.setVisibility(View.GONE);
            return;
        }

        // Gold is first divided by 100 in integer math and then by 100f, so gold 12345 becomes 123
        // and then 1.23, which is added to the cash amount.
        float coin = mMineInfo.getGold() / 100 / 100f;
        float avantAmount = mMineInfo.getAmount() + coin;
        float canAmountADPM = 0;
        // The threshold stays 0 when the dynamic config or any nested level is missing, and then
        // the comparison below is skipped.
        NewDynamicConfig newDynamicConfig = DynamicManager.getInstance().getDynamic();
        if (newDynamicConfig != null && newDynamicConfig.getAppIn() != null && newDynamicConfig.getAppIn().getHeXinPeople() != null) {
            canAmountADPM = newDynamicConfig.getAppIn().getHeXinPeople().getHexinpeoplecash();
        }

        // 可提现金额加已提现金额是否达到后台设置的金额，两种情况下群入口均隐藏
        if (canAmountADPM > 0 && avantAmount + mMineInfo.getWithdrawAmount() >= canAmountADPM) {
            mRlCoreGroupMain.setVisibility(View.GONE);
        } else {
            mRlCoreGroupMain.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWanJiaDataFail(String msg) {
        // A failure is only logged; the entry and mWanJiaGroupBean keep whatever state they
        // already had.
        Log.e("pgaipcwithdrawal", "errorMsg--->" + msg);
    }

    /**
     * 用户信息变更通知
     *
     * @param info 用户信息
     */
    @Override
    public void onEvent(Object info) {
        super.onEvent(info);
        // Only MineInfo events update this screen; other event types are left to the base class.
        if (info instanceof MineInfo) {
            updateMineInfo((MineInfo) info);
        }
    }

    /**
     * 更新用户信息
     *
     * @param mineInfo 用户信息
     */
    private void updateMineInfo(MineInfo mineInfo) {
        this.mMineInfo = mineInfo;
        // The available figure is set to the cash amount, then animates to cash plus gold divided
        // by 10000. For example, gold 25000 gives 250, then 2.5, and with cash 3.0 the figure ends
        // at 5.5.
        int goldinYuan = mineInfo.getGold() / 100;
        mRmtvAvailableAmount.setContentText(String.valueOf(mineInfo.getAmount()));
        mRmtvAvailableAmount.runWithAnimation(String.valueOf(goldinYuan / 100f + mineInfo.getAmount()));
        mRmtvWithdrawn.runWithAnimation(String.valueOf(mineInfo.getWithdrawAmount()));
        // The group entry check runs again here because it returns early until mMineInfo is set.
        showUserCoreDialog(true);

        // 更新金币和现金
        mRmtvGold.runWithAnimation(String.valueOf(mineInfo.getGold()));
        mRmtvCash.runWithAnimation(String.valueOf(mineInfo.getAmount()));

        // 绑定信息
        if (mineInfo.getWxBind() == 0) {
            mCtvWxNick.setText(ResUtils.getString(R.string.hzwz_text_go_bind));
            mCtvWxNick.setTextColor(ResUtils.getColor(R.color.hzwz_color_ff6d));
            mIvArrow.setVisibility(View.VISIBLE);
        } else {
            mCtvWxNick.setText(mineInfo.getNickName());
            mCtvWxNick.setTextColor(ResUtils.getColor(R.color.hzwz_color_484d));
            mIvArrow.setVisibility(View.GONE);
        }

        // The pending-review amount is shown only when it is greater than zero, so zero and
        // negative amounts hide the view.
        if (mineInfo.getCheckAmount() > 0) {
            mTvCheckPending.setVisibility(View.VISIBLE);
            mTvCheckPending.setContentText(String.valueOf(mineInfo.getCheckAmount()));
        } else {
            mTvCheckPending.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ads held by the record adapter; the null check covers a destroy that
        // happens before initView ran.
        if (recordAdapter != null) {
            recordAdapter.destroyAd();
        }
    }

    @Override
    protected boolean hasSpace() {
        return true;
    }

}
