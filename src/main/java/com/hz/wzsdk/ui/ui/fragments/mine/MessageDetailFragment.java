/*
 * Loads one message by the id the page was opened with and fills the shared title, content and
 * extra rows of InfoPageFragment. The request helper of the base class runs getMessageDetail and
 * hands the result to the callback.
 */
package com.hz.wzsdk.ui.ui.fragments.mine;

import android.view.View;

import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.ui.httpservice.HzwzService;
import com.hz.wzsdk.ui.ui.fragments.InfoPageFragment;
import com.hz.wzsdk.ui.ui.fragments.RecordListBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The message whose id the page is opened with: its title, text and time.
 */
public class MessageDetailFragment extends InfoPageFragment {

    public static MessageDetailFragment newInstance() {
        return new MessageDetailFragment();
    }

    @Override
    protected String getTitle() {
        return "消息详情";
    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // The loading view is shown before the request and is left for the base request helper to
        // close.
        showLoading(null);
        Map<String, Object> map = new HashMap<>();
        map.put("id", getQuickParam());
        request(HttpClient.INSTANCE.getService(HzwzService.class).getMessageDetail(HttpParamsUtil.getHttpParams(map)), result -> {
            RecordListBean.Item message = result.getJavaBean(RecordListBean.Item.class);
            // A result that does not parse into an item leaves the page as it is, and the time row
            // stays in its previous visibility.
            if (message != null) {
                mTvTitle.setText(message.getTitle());
                mTvContent.setText(message.getContent());
                mTvMore.setText(message.getCreateTime());
                // The time row is made visible only after a message has been parsed.
                mTvMore.setVisibility(View.VISIBLE);
            }
        });
    }
}
