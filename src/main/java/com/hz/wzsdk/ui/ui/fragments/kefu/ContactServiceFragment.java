/*
 * Shows a customer-service screen with three entries: a WeChat service-group button that opens a
 * QR-code dialog, a QQ-group button that opens a group link, and an online-chat button that sends
 * a WeChat customer-service request. On first remote load it asks both presenters for their
 * configs, and the results come back through the view callbacks, which label the buttons and keep
 * the returned beans. Tapping the WeChat group button before its bean exists triggers a second,
 * non-start request whose success opens the dialog. Dynamic config can hide each entry.
 */
package com.hz.wzsdk.ui.ui.fragments.kefu;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.IView.kefu.IContactServiceView;
import com.hz.wzsdk.ui.IView.kefu.IQQContactServiceView;
import com.hz.wzsdk.ui.entity.kefu.ContactServiceBean;
import com.hz.wzsdk.ui.entity.kefu.QQContactServiceBean;
import com.hz.wzsdk.ui.presenter.kefu.ContactServicePresenter;
import com.hz.wzsdk.ui.presenter.kefu.QQContactServicePresenter;
import com.hz.wzsdk.ui.ui.dialog.JoinWxGroupDialog;
import com.hz.wzsdk.ui.ui.fragments.MainHeaderFragment;
import com.hzappwz.wzsdkzip.R;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 联系客服
 */
public class ContactServiceFragment extends MainHeaderFragment implements IContactServiceView, IQQContactServiceView {

    public static ContactServiceFragment newInstance() {
        return new ContactServiceFragment();
    }

    /**
     * Both presenters are filled by the injection annotation and are used from
     * onFirstLoadRemoteData and the click handlers, so injection must happen before those run.
     */
    @InjectPresenter
    private ContactServicePresenter mPresenter;
    @InjectPresenter
    private QQContactServicePresenter mQQPresenter;

    private TextView tvJoin;
    private TextView tvContact;
    private ColourTextView ctvQQ;
    private CustomToolBar toolBar;
    private TextView tvJoinQq;
    /**
     * Set only by a non-start success with a non-empty QR image; while null, the join button
     * re-requests instead of opening the dialog.
     */
    private ContactServiceBean mBean;
    private QQContactServiceBean mQQBean;

    /**
     * Created lazily on first show and reused on later taps.
     */
    private JoinWxGroupDialog mDialog;

    @Override
    protected int getChildLayoutId() {
        return R.layout.fragment_contact_service;
    }

    @Override
    protected void initView() {
        super.initView();
        tvJoin = (TextView) findChildViewById(R.id.tv_join);
        tvContact = (TextView) findChildViewById(R.id.tv_contact);
        ctvQQ = (ColourTextView) findChildViewById(R.id.ctv_qq);
        toolBar = (CustomToolBar) findChildViewById(R.id.tool_bar);
        tvJoinQq = (TextView) findViewById(R.id.tv_join_qq);
        NewDynamicConfig dynamicData = DynamicManager.getInstance().getDynamic();
        // All three nested getters must be non-null; if any is missing, every entry keeps the
        // visibility set in the layout.
        if (null != dynamicData && null != dynamicData.getAppIn() && null != dynamicData.getAppIn().getCustomService()) {
            int isShowQQGroup = dynamicData.getAppIn().getCustomService().getIsShowQQGroup();
            int isShowMyCustomServ = dynamicData.getAppIn().getCustomService().getIsShowMyCustomServ();
            int isShowOnlineCustomServ = dynamicData.getAppIn().getCustomService().getIsShowOnlineCustomServ();
            // A flag of 1 hides the entry and any other value shows it, e.g. isShowQQGroup 1 gives
            // GONE.
            tvJoinQq.setVisibility(isShowQQGroup == 1 ? View.GONE : View.VISIBLE);
            tvJoin.setVisibility(isShowMyCustomServ == 1 ? View.GONE : View.VISIBLE);
            tvContact.setVisibility(isShowOnlineCustomServ == 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        ctvQQ.setText(ContentConfig.mBaseFinalBean.getQq());
    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // One loading view covers both requests; whichever callback returns hides it.
        showLoading(null);
        // true marks the start request, whose success only sets the button label and neither
        // stores the bean nor opens the dialog.
        mPresenter.customerCfg(true, 0);
        mQQPresenter.customerCfg(4);
    }

    @Override
    protected void initListener() {
        super.initListener();
        toolBar.setOnBackClickListener(v -> pop());
        tvJoin.setOnClickListener(v -> {
            // With isStart false, the success callback stores the bean and opens the dialog
            // itself, so this tap still ends in the dialog once data arrives.
            if (null == mBean) {
                mPresenter.customerCfg(false, 0);
                return;
            }
            showJoinWxGroupDialog();
        });

        tvJoinQq.setOnClickListener(v -> {
            // A missing bean and an empty group URL both give the same group-full toast.
            if (null == mQQBean) {
                ToastUtils.toast("QQ群已满，请联系在线客服!");
                return;
            }
            if (TextUtils.isEmpty(mQQBean.getQqGroupUrl())) {
                ToastUtils.toast("QQ群已满，请联系在线客服!");
                return;
            }
            QuickManager.INSTANCE.startWithAndroid(getContext(), "JOIN_QQ_GROUP", mQQBean.getQqGroupUrl());
        });

        tvContact.setOnClickListener(v -> sendReq());
    }

    private void sendReq() {
        String appId = HZWzLogin.getUmConfig().wechat.appId;
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(getContext(), appId);
        // The chat request is sent only when the installed WeChat reports a support level at or
        // above this threshold; otherwise the package check tells an outdated install apart from
        // no install.
        if (iwxapi.getWXAppSupportAPI() >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_CORP_ID";// 企业ID
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";// 客服URL
            iwxapi.sendReq(req);
        } else {
            if (AppUtils.isInstallApp("com.tencent.mm")) {
                ToastUtils.toast("当前微信版本过低，请更新微信版本!");
                return;
            }
            ToastUtils.toast("请安装微信!");
        }
    }

    @Override
    public void contactServiceSuccess(ContactServiceBean bean, boolean isStart) {
        hideLoading(null);
        hideErrorView();
        // The start path only labels the button, so mBean stays null and the first tap fetches
        // again.
        if (isStart) {
            if (null != bean && !TextUtils.isEmpty(bean.getBtnName())) {
                tvJoin.setText(bean.getBtnName());
            } else {
                tvJoin.setText("加入客服群");
            }
            return;
        }
        // A null bean or an empty QR image both toast and leave mBean and the label unchanged.
        if (null == bean) {
            ToastUtils.toast("客服群已满，请联系在线客服!");
            return;
        }
        if (TextUtils.isEmpty(bean.getQrCodeImg())) {
            ToastUtils.toast("客服群已满，请联系在线客服!");
            return;
        }
        if (!TextUtils.isEmpty(bean.getBtnName())) {
            tvJoin.setText(bean.getBtnName());

        } else {
            tvJoin.setText("加入客服群");
        }
        // Stored before showJoinWxGroupDialog because that method reads mBean.
        mBean = bean;
        showJoinWxGroupDialog();
    }

    private void showJoinWxGroupDialog() {
        if (null == mDialog) {
            mDialog = new JoinWxGroupDialog(getActivity());
        }
        // Requires mBean to be non-null, which both callers ensure; the dialog is queued through
        // DialogQueueManager rather than shown directly.
        mDialog.setmImagePath(mBean.getQrCodeImg());
        DialogQueueManager.INSTANCE.addTask(getActivity(), mDialog, true);
    }

    @Override
    public void contactServiceFail(String errorMsg) {
        ToastUtils.toast(errorMsg);
        hideLoading(null);
        // Only the WeChat config failure shows the error view; the QQ failure below only toasts.
        showErrorView();
    }

    @Override
    public void qqContactServiceSuccess(QQContactServiceBean bean) {
        hideLoading(null);
        // A null bean keeps any earlier mQQBean and only resets the label.
        if (null == bean) {
            tvJoinQq.setText("加入QQ群");
            return;
        }
        mQQBean = bean;
        if (!TextUtils.isEmpty(bean.getBtnName())) {
            tvJoinQq.setText(bean.getBtnName());
        } else {
            tvJoinQq.setText("加入QQ群");
        }
    }

    @Override
    public void qqContactServiceFail(String errorMsg) {
        ToastUtils.toast(errorMsg);
        hideLoading(null);
    }

    @Override
    protected boolean hasSpace() {
        return true;
    }
}
