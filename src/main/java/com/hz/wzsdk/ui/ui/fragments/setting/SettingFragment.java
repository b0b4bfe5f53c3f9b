/*
 * Settings page showing the user's phone, WeChat binding, agreement and privacy links, app version
 * and a login or logout row, with a native ad in the bottom container. Data moves in one loop:
 * getData runs the presenter's obtainMineInfo through TaskManager, and the presenter answers with
 * onMineInfoResult or onError. The result is handed to MineInfoDispatcher, and a MineInfo arriving
 * in onEvent is cached in mineInfo and written into the rows by updateMineInfo. Row clicks start
 * QuickManager operations or queue dialogs, and the bind, login and logout paths end by fetching
 * again or dispatching null. initListener and updateMineInfo use the views looked up in initView,
 * so they rely on it having run first.
 */
package com.hz.wzsdk.ui.ui.fragments.setting;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.NativeExpressTask;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.dialog.LatestVersionDialog;
import com.hz.wzsdk.ui.IView.setting.ISettingView;
import com.hz.wzsdk.ui.presenter.setting.SettingPresenter;
import com.hz.wzsdk.ui.ui.dialog.LogOutDialog;
import com.hz.wzsdk.ui.ui.dialog.UpdateWxDialog;
import com.hz.wzsdk.ui.ui.fragments.MainHeaderFragment;
import com.hzappwz.wzsdkzip.R;

public class SettingFragment extends MainHeaderFragment implements ISettingView {

    @InjectPresenter
    private SettingPresenter mSettingPresenter;

    private CustomToolBar mToolBar;
    private RelativeLayout mRlPhone;
    private ColourTextView mCtvPhone;
    private RelativeLayout mRlWechat;
    private ColourTextView mCtvWeChat;
    private RelativeLayout mRlAgreement;
    private RelativeLayout mRlPrivacy;
    private RelativeLayout mRlVersion;
    private MultipleTextView mVersion;
    private RelativeLayout mRlExit;
    private ColourTextView mCtvExit;
    private ImageView mNewIcon;
    private FrameLayout ad;
    /**
     * Holds uptime stamps of the five most recent toolbar taps, oldest first; slots stay zero
     * until five taps have happened.
     */
    long[] mHits = new long[5];
    private RelativeLayout mRlContent;

    private NativeExpressTask mNativeExpressTask;

    /**
     * Last MineInfo received through onEvent; it stays null until one arrives, and onBtnPhoneClick
     * treats null as a bound phone.
     */
    private MineInfo mineInfo;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    protected int getChildLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean hasSpace() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        mToolBar = (CustomToolBar) findChildViewById(R.id.tool_bar);

        mRlPhone = (RelativeLayout) findChildViewById(R.id.rl_phone);
        mCtvPhone = (ColourTextView) findChildViewById(R.id.ctv_phone);
        mRlWechat = (RelativeLayout) findChildViewById(R.id.rl_wechat);
        mCtvWeChat = (ColourTextView) findChildViewById(R.id.ctv_vx);
        mRlAgreement = (RelativeLayout) findChildViewById(R.id.rl_agreement);
        mRlPrivacy = (RelativeLayout) findChildViewById(R.id.rl_privacy);
        mRlVersion = (RelativeLayout) findChildViewById(R.id.rl_version);
        mVersion = (MultipleTextView) findChildViewById(R.id.tv_version_num);
        mNewIcon = (ImageView) findChildViewById(R.id.iv_new_icon);

        mRlExit = (RelativeLayout) findChildViewById(R.id.rl_exit);
        mCtvExit = (ColourTextView) findChildViewById(R.id.ctv_exit);
        ad = (FrameLayout) findChildViewById(R.id.setting_ad_container);

        //版本号
        mVersion.setContentText(AppUtils.getAppVersionName());
        // INVISIBLE rather than GONE keeps the icon's space reserved in the layout whether or not
        // a new version exists.
        if (HttpClient.isHasNewVersion()) {
            mNewIcon.setVisibility(View.VISIBLE);
        } else {
            mNewIcon.setVisibility(View.INVISIBLE);
        }
        mRlContent = (RelativeLayout) findChildViewById(R.id.rl_content);

        loadAd();
    }

    private void loadAd() {
        // The task is built only once, with the feed place ID and a maximum of 5; later loadAd
        // calls reuse it and only show again.
        if (mNativeExpressTask == null) {
            mNativeExpressTask = new NativeExpressTask();
            mNativeExpressTask.placeId = AdConfig.mAdConfigBean.getFeedID();
            mNativeExpressTask.maxNum = 5;
        }

        // mContext is cast to Activity, so this fragment needs an Activity context; the ad is
        // shown into the FrameLayout found in initView.
        mNativeExpressTask.showNativeExpress((Activity) mContext, ContentConfig.mBaseFinalBean.getHzAdLocation().getPage_bottom_inner(), ad);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mToolBar.setOnBackClickListener(view -> pop());


        mToolBar.setOnClickListener(view -> {
            //第一个参数 原始数组
            //第二个参数 从原始数组的哪个位置开始复制
            //第三个参数 要复制到目标数组的哪个位置
            //第四个参数 复制几个数据
            System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
            //获取系统开机后到现在的时间
            mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        });

        mRlPhone.setOnClickListener(view -> onBtnPhoneClick());

        //微信
        mRlWechat.setOnClickListener(view -> {
            boolean isBindWeChat = false;
            // Only a loaded MineInfo with wxBind equal to 1 counts as bound; if the dispatcher
            // holds no MineInfo yet, the bind flow starts.
            if (MineInfoDispatcher.getInstance().getMinInfo() != null && MineInfoDispatcher.getInstance().getMinInfo().getWxBind() == 1) {
                isBindWeChat = true;
            }
            if (!isBindWeChat) {
                QuickManager.INSTANCE.startWithAndroid(mContext, "OPERATE_BIND_WECHAT", null, new QuickManager.OnQuicklistener() {
                    @Override
                    public void onFail(String code, String msg) {
                        ToastUtils.toast(msg);
                    }

                    @Override
                    public void onSuccess(String quickFunc) {
                        // A successful bind fetches the user info again so the WeChat row updates.
                        getData();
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
                // Users who are already bound get UpdateWxDialog instead of the bind flow.
                new UpdateWxDialog(_mActivity).show();
            }
        });

        //用户协议
        mRlAgreement.setOnClickListener(view -> {
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "USER_SERVICE_AGREEMENT");
        });

        //隐私政策
        mRlPrivacy.setOnClickListener(view -> {
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "PRIVACY_POLICY");
        });

        //版本
        mRlVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ClickUtils reports as a fast double click are ignored, so a second
                // update check is not started.
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                DialogApi.getInstance().checkUpdate(getActivity(), new DialogApi.OnCheckUpdateCallback() {


                    @Override
                    public void onUpdate() {

                    }

                    @Override
                    public void onCancelUpdate() {

                    }

                    @Override
                    public void onNoUpdate() {
                        // Only the no-update outcome does anything here: it queues a
                        // LatestVersionDialog through DialogQueueManager, and the other callbacks
                        // are empty.
                        LatestVersionDialog versionDialog = new LatestVersionDialog(getActivity());
                        DialogQueueManager.INSTANCE.addTask(getActivity(), versionDialog, true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });

        //退出 || 登录
        mRlExit.setOnClickListener(view -> {
            // The same row works as logout when logged in and as login otherwise, matching the
            // text updateMineInfo sets on it.
            if (LoginApi.getInstance().isLogin()) {
                // The exit statistic is recorded when the dialog opens, before the user confirms
                // or cancels.
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.EXIT_LOGIN.key, "");
                LogOutDialog logoutDialog = new LogOutDialog(getActivity());

                logoutDialog.setCallBack(new LogOutDialog.CallBack() {
                    @Override
                    public void onLogOut() {
                        // After logout the error view is cleared and null is dispatched as the
                        // user info; if that null reaches onEvent it fails the instanceof test.
                        LoginApi.getInstance().logout();
                        hideErrorView(mRlContent);
                        MineInfoDispatcher.getInstance().dispatchMineInfo(null);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                DialogQueueManager.INSTANCE.addTask(getActivity(), logoutDialog, true);
            } else {
                // After login, onSupportVisible(true) is called directly so getData fetches the
                // user info for the logged-in user.
                LoginApi.getInstance().login(getActivity(), result -> {
                    onSupportVisible(true);
                });
            }
        });
    }

    /**
     * 手机号点击
     */
    private void onBtnPhoneClick() {
        //判断是否绑定手机号
        boolean isBindPhone = true;
        // isBindPhone starts true, so a null mineInfo sends the user to MODIFY_PHONE; only a
        // loaded MineInfo whose mobile is null or "" starts binding.
        if (mineInfo != null && TextUtils.isEmpty(mineInfo.getMobile())) {
            isBindPhone = false;
        }
        if (!isBindPhone) {
            QuickManager.INSTANCE.startWithAndroid(mContext, "OPERATE_BIND_PHONE", "", new QuickManager.OnQuicklistener() {
                @Override
                public void onFail(String code, String msg) {
                    ToastUtils.toast(msg);
                }

                @Override
                public void onSuccess(String quickFunc) {
                    // After binding succeeds the data is fetched again so the phone row shows the
                    // number.
                    getData();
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
            QuickManager.INSTANCE.startWithAndroid(mContext, "MODIFY_PHONE");
        }

    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // The loading indicator shown here is hidden again by either onMineInfoResult or onError.
        showLoading(null);
        getData();
    }

    @Override
    public void onSupportVisible(boolean isVisible) {
        super.onSupportVisible(isVisible);
        // The rows are fetched again each time the page shows, and after a login from its row.
        if (!isVisible) {
            return;
        }
        getData();
    }

    final void getData() {
        // The presenter call is run through TaskManager.executeSingleTask, and its answer comes
        // back through onMineInfoResult or onError; the method is package-private, so
        // SettingFragment$1 in the same package can call it.
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... instances) {
                mSettingPresenter.obtainMineInfo();
            }
        });
    }

    @Override
    public void onMineInfoResult(MineInfo mineInfo) {
        // Both hideLoading overloads are called, here and in onError, covering the
        // showLoading(null) started in onFirstLoadRemoteData.
        hideLoading(null);
        hideLoading();
        hideErrorView(mRlContent);
        // The rows are not set here; the fetched MineInfo goes to MineInfoDispatcher, and the page
        // updates when a MineInfo reaches onEvent.
        MineInfoDispatcher.getInstance().dispatchMineInfo(mineInfo);
    }

    @Override
    public void onEvent(Object eventInfo) {
        super.onEvent(eventInfo);
        // Events of other types, and null, fail the instanceof test and leave the rows unchanged.
        if (eventInfo instanceof MineInfo) {
            updateMineInfo((MineInfo) eventInfo);
        }
    }


    private void updateMineInfo(MineInfo mineInfo) {
        // Cached before the login check, so onBtnPhoneClick sees this value even when logged out.
        this.mineInfo = mineInfo;
        // When logged in, mineInfo must be non-null because its getters are called directly; when
        // logged out the phone and WeChat rows are cleared and the last row reads as login.
        if (LoginApi.getInstance().isLogin()) {
            //退出
            mCtvExit.setText(getResources().getString(R.string.hzwz_text_setting_exit));
            //手机号
            mCtvPhone.setText(mineInfo.getMobile());
            //微信
            if (mineInfo.getWxBind() == 0) {
                // A wxBind of 0 shows the unbound text; any other value shows the nickname.
                mCtvWeChat.setText(getResources().getString(R.string.hzwz_text_setting_unbind));
            } else {
                mCtvWeChat.setText(mineInfo.getNickName());
            }
        } else {
            //登录
            mCtvExit.setText(getResources().getString(R.string.hzwz_text_setting_login));
            //手机号
            mCtvPhone.setText("");
            //微信
            mCtvWeChat.setText("");
        }
    }

    @Override
    public void onError(String msg) {
        hideLoading();
        hideLoading(null);
        // On failure the content area gets the error view, which onMineInfoResult and the logout
        // path hide again.
        showErrorView(mRlContent);
    }

}
