/*
 * Shows a centered dialog that cannot be cancelled, with one button that opens a QQ group link or,
 * when no link is known, shows a toast. initView assigns mBtnKefu and starts an asynchronous
 * customerCfg request with type 4. The request runs on an IO thread and stores the returned group
 * URL on the main thread. The click handler set up in initListener reads that field later, so a
 * click before the response, or after a failed or error response, takes the toast path.
 * initListener needs initView to have run first, because it uses mBtnKefu.
 */
package com.hz.wzsdk.core.ui.dialog.login;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hzappwz.wzsdkzip.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginCheckBlackDialog extends AdDialog {

    private Button mBtnKefu;
    private String qqGroupUrl;
    private Activity activity;

    /**
     * The Activity is kept because joinQQGroup needs it; back presses and outside touches cannot
     * dismiss the dialog.
     */
    public LoginCheckBlackDialog(@NonNull Activity context) {
        super(context );
        activity=context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.85f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_login_check_black_layout;
    }

    @Override
    protected void initView() {
        mBtnKefu = findViewById(R.id.btn_kefu);

        Map<String, Object>  map = new HashMap<>();
        map.put("type", 4);
        HttpClient.INSTANCE.getService(CoreService.class).customerCfg(HttpParamsUtil.getHttpParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        // When getError() is true, qqGroupUrl stays unset, so later clicks fall
                        // back to the toast.
                        if (!resultBean.getError()) {

                            ContactServiceBean qqServiceBean = resultBean.getJavaBean(ContactServiceBean.class);
                            // observeOn(mainThread) makes this write happen on the same thread as
                            // the click handler that reads it.
                            qqGroupUrl=qqServiceBean.getQqGroupUrl();
                        }
                    }

                    @Override
                    public void onFail(String s) {
                        super.onFail(s);
                    }
                });
    }

    @Override
    protected void initListener() {
        //QQ客服
        mBtnKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty covers both a null URL (no response yet or an error) and an empty one.
                if (TextUtils.isEmpty(qqGroupUrl)) {
                    ToastUtils.toast("QQ群已满，请联系在线客服!");
                } else {
                    QuickManager.INSTANCE.joinQQGroup(activity,qqGroupUrl);
                }
            }
        });
    }


    @Override
    protected boolean closeEnable() {
        return false;
    }

    @Override
    protected boolean hasInterval() {
        return true;
    }

    @Override
    protected boolean bannerEnable() {
        return true;
    }


}
