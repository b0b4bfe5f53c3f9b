/*
 * Builds the feedback form on the info-page layout, with two inputs, a submit button and the
 * records link. Submit trims both inputs and requires the content, then sends content and contact
 * to feedbackCommit.
 */
package com.hz.wzsdk.ui.ui.fragments.kefu;

import android.text.TextUtils;
import android.view.View;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.httpservice.HzwzService;
import com.hz.wzsdk.ui.ui.fragments.InfoPageFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Feedback: the user writes a text and an optional contact and sends them; the link opens the
 * feedback sent before.
 */
public class FeedbackFragment extends InfoPageFragment {

    public static FeedbackFragment newInstance() {
        return new FeedbackFragment();
    }

    @Override
    protected String getTitle() {
        return "意见反馈";
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvContent.setText("请描述您遇到的问题或建议");
        mEtInput.setHint("请输入反馈内容");
        // Four lines make room for a longer text than the single-line password inputs.
        mEtInput.setMinLines(4);
        mEtInput.setVisibility(View.VISIBLE);
        mEtInput2.setHint("联系方式（选填）");
        mEtInput2.setVisibility(View.VISIBLE);
        mTvOk.setText("提交");
        mTvOk.setVisibility(View.VISIBLE);
        mTvMore.setText("反馈记录");
        mTvMore.setVisibility(View.VISIBLE);
        mTvMore.setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(getActivity(), "FEEDBACK_RECORD"));
        mTvOk.setOnClickListener(v -> {
            String content = mEtInput.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.toast("请输入反馈内容");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("content", content);
            // The contact is optional, so an empty one is still sent, as an empty string.
            map.put("contact", mEtInput2.getText().toString().trim());
            showLoading(null);
            request(HttpClient.INSTANCE.getService(HzwzService.class).feedbackCommit(HttpParamsUtil.getHttpParams(map)), result -> {
                ToastUtils.toast("提交成功");
                // Only the content is cleared after success; the contact stays for the next
                // submit.
                mEtInput.setText("");
            });
        });
    }
}
