/*
 * Reuses the shared page views as a form for changing the phone number. It shows a number field, a
 * code field, a send-code link and a confirm button. Both actions read the number through phone(),
 * which rejects an empty number before anything is sent. Confirming also requires a code, and on
 * success it refreshes the user's info and closes the page.
 */
package com.hz.wzsdk.ui.ui.fragments.setting;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.ui.httpservice.HzwzService;
import com.hz.wzsdk.ui.ui.fragments.InfoPageFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Change of the bound phone number: the new number, a code sent to it by SMS, and the button that
 * makes the change.
 */
public class ModifyPhoneFragment extends InfoPageFragment {

    @Override
    protected String getTitle() {
        return "修改手机号";
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The views are configured here, along with their listeners, so the form is ready when the
        // page starts.
        mTvContent.setText("请输入新的手机号并完成验证");
        mEtInput.setHint("新手机号");
        // The phone and number input types only choose the keyboard and do not check the format of
        // what is typed.
        mEtInput.setInputType(InputType.TYPE_CLASS_PHONE);
        mEtInput.setVisibility(View.VISIBLE);
        mEtInput2.setHint("验证码");
        mEtInput2.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEtInput2.setVisibility(View.VISIBLE);
        mTvMore.setText("获取验证码");
        mTvMore.setVisibility(View.VISIBLE);
        mTvOk.setText("确认修改");
        mTvOk.setVisibility(View.VISIBLE);
        mTvMore.setOnClickListener(v -> {
            Map<String, Object> map = phone();
            if (map != null) {
                // A code is asked for only after phone() has accepted a non-empty number, and the
                // number is sent as mobile.
                request(HttpClient.INSTANCE.getService(HzwzService.class).getSendCode(HttpParamsUtil.getHttpParams(map)),
                        result -> ToastUtils.toast("验证码已发送"));
            }
        });
        mTvOk.setOnClickListener(v -> {
            Map<String, Object> map = phone();
            String code = mEtInput2.getText().toString().trim();
            // The number is checked before the code, so with both fields empty only the number
            // hint is shown.
            if (map == null) {
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.toast("请输入验证码");
                return;
            }
            // The code is added to the same map as the number, so the change request carries both
            // mobile and code.
            map.put("code", code);
            showLoading(null);
            request(HttpClient.INSTANCE.getService(HzwzService.class).modifyPhone(HttpParamsUtil.getHttpParams(map)), result -> {
                ToastUtils.toast("修改成功");
                // The user's info is refreshed and dispatched so the new number shows elsewhere
                // before the page is closed.
                MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
                // The page is closed only after success, and on failure the form stays open.
                pop();
            });
        });
    }

    /**
     * The typed number as a request parameter, or null (with a hint) when it is empty.
     */
    private Map<String, Object> phone() {
        // The number is trimmed, so a field of only spaces counts as empty.
        String mobile = mEtInput.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.toast("请输入手机号");
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        return map;
    }
}
