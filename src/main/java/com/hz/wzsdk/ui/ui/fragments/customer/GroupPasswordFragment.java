/*
 * Builds a password-redeem page on the shared info-page layout. initListener fills the title, hint
 * and buttons, then wires the link and the confirm button. Subclasses change only the title, the
 * password type, the link text and the link action through the overridable hooks, so one click
 * flow serves every kind of password. A confirm click trims the input and rejects it when empty.
 * Otherwise it posts the password and its type to the check endpoint, and on success refreshes the
 * user's info.
 */
package com.hz.wzsdk.ui.ui.fragments.customer;

import android.text.TextUtils;
import android.view.View;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;
import com.hz.wzsdk.ui.ui.fragments.InfoPageFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The QQ group password: the user types the password given in the group and gets its reward; the
 * link joins the QQ group.
 */
public class GroupPasswordFragment extends InfoPageFragment {

    public static GroupPasswordFragment newInstance() {
        return new GroupPasswordFragment();
    }

    @Override
    protected String getTitle() {
        return "QQ群暗号";
    }

    /**
     * The kind of password sent with the check: 1 the QQ group's, 2 the customer service's.
     */
    protected int getPasswordType() {
        return 1;
    }

    protected String getLinkText() {
        return "加入QQ群";
    }

    protected void onLinkClick() {
        // The QQ group link is only known once the contact config arrives, so the join happens
        // inside this callback rather than right on click.
        CustomServiceManager.getInstance().pullCustomerConfig(4, new CustomServiceManager.CustomServiceCallback() {
            @Override
            public void getConfigSuccess(ContactServiceBean config) {
                // A missing config and an empty group URL fall to the same toast, so the user is
                // never sent to an empty link.
                if (config != null && !TextUtils.isEmpty(config.getQqGroupUrl())) {
                    QuickManager.INSTANCE.startWithAndroid(getActivity(), "JOIN_QQ_GROUP", config.getQqGroupUrl());
                } else {
                    ToastUtils.toast("QQ群已满，请联系在线客服!");
                }
            }

            @Override
            public void getConfigFail(String msg) {
                ToastUtils.toast(msg);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // getTitle() is overridable, so a subclass's title shows here without overriding
        // initListener.
        mTvTitle.setText(getTitle());
        mTvContent.setText("输入获得的暗号即可领取奖励");
        mEtInput.setHint("请输入暗号");
        mEtInput.setVisibility(View.VISIBLE);
        mTvOk.setText("领取奖励");
        mTvOk.setVisibility(View.VISIBLE);
        mTvMore.setText(getLinkText());
        mTvMore.setVisibility(View.VISIBLE);
        mTvMore.setOnClickListener(v -> onLinkClick());
        mTvOk.setOnClickListener(v -> {
            // Trimmed, so input of only spaces counts as empty and is stopped below with no
            // request sent.
            String password = mEtInput.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.toast("请输入暗号");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("password", password);
            map.put("type", getPasswordType());
            showLoading(null);
            // The lambda given to request() toasts success and reloads the user's info through
            // MineInfoDispatcher, so views that show it get the new figures.
            request(HttpClient.INSTANCE.getService(HzwzService.class).checkPassword(HttpParamsUtil.getHttpParams(map)), result -> {
                ToastUtils.toast("领取成功");
                MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
            });
        });
    }
}
