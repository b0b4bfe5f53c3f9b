/*
 * Shows an Alipay red packet password fetched by the id passed to newInstance, and lets the user
 * copy it and switch to Alipay. onFirstLoadRemoteData asks getRedCode with that id. The answer's
 * title fills the title view and its content the line below, and only then is the button made
 * visible. The click handler copies whatever the title view holds, so it relies on the answer
 * having filled it.
 */
package com.hz.wzsdk.ui.ui.fragments.alipay;

import android.os.Bundle;
import android.view.View;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.system.ClipboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.ui.httpservice.HzwzService;
import com.hz.wzsdk.ui.ui.fragments.InfoPageFragment;
import com.hz.wzsdk.ui.ui.fragments.RecordListBean;
import com.hzappwz.wzsdkzip.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The Alipay red packet password of the configuration id the page is opened with; the button copies
 * it and opens Alipay, where the password takes the red packet.
 */
public class RedPocketCodeFragment extends InfoPageFragment {

    private static final String ID = "id";
    /**
     * Package name that the button checks for and launches.
     */
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static RedPocketCodeFragment newInstance(String id) {
        RedPocketCodeFragment fragment = new RedPocketCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ID, id);
        fragment.addSupportArguments(bundle);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return "支付宝红包口令";
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvOk.setText("复制口令去支付宝");
        mTvOk.setOnClickListener(v -> {
            // Copying comes first, so the password is on the clipboard even when Alipay is missing
            // and only the install hint shows.
            ClipboardUtils.copyText(mTvTitle.getText());
            ToastUtils.toast(R.string.hzwz_tips_copy_success);
            if (AppUtils.isInstallApp(ALIPAY_PACKAGE)) {
                AppUtils.launchApp(ALIPAY_PACKAGE);
            } else {
                ToastUtils.toast("请安装支付宝!");
            }
        });
    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showLoading(null);
        Map<String, Object> map = new HashMap<>();
        map.put(ID, getSupportArguments().getString(ID));
        request(HttpClient.INSTANCE.getService(HzwzService.class).getRedCode(HttpParamsUtil.getHttpParams(map)), result -> {
            RecordListBean.Item code = result.getJavaBean(RecordListBean.Item.class);
            // With no parsed item, this handler leaves the views and the button untouched.
            if (code != null) {
                mTvTitle.setText(code.getTitle());
                mTvContent.setText(code.getContent());
                mTvOk.setVisibility(View.VISIBLE);
            }
        });
    }
}
