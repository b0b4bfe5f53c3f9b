/*
 * Shows a topic's apps as a paged record list and fills the header from a separate detail request.
 * Both use the topic id the page was opened with. The list loads through the RecordListFragment
 * flow. The header request is started right after that flow, in onFirstLoadRemoteData, and fills
 * the picture, title and description only when the result parses. Both buttons start the same
 * OPERATE_SHARE operation through QuickManager.
 */
package com.hz.wzsdk.ui.ui.fragments.topic;

import android.widget.ImageView;
import android.widget.TextView;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.topic.TopicListBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;
import com.hz.wzsdk.ui.ui.fragments.RecordListFragment;
import com.hzappwz.wzsdkzip.R;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Detail of the topic whose id the page is opened with: its picture, title and description over
 * the list of its apps. Both share buttons share the SDK through the listeners ShareButtonListener
 * and OkButtonListener; a successful share is confirmed.
 */
public class TopicDetailsFragment extends RecordListFragment {

    @Override
    protected String getTitle() {
        return "热点资讯";
    }

    @Override
    protected int getChildLayoutId() {
        return R.layout.hzwz_ui_fragment_topic_details;
    }

    @Override
    protected void initListener() {
        super.initListener();
        findChildViewById(R.id.tv_share).setOnClickListener(v ->
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "OPERATE_SHARE", "", new ShareButtonListener(this)));
        findChildViewById(R.id.tv_ok).setOnClickListener(v ->
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "OPERATE_SHARE", "", new OkButtonListener(this)));
    }

    @Override
    protected void addParams(Map<String, Object> params) {
        // The topic id is added to every list request, so each page belongs to the same topic.
        params.put("topicId", getQuickParam());
    }

    @Override
    protected Observable<ResultBean> request(Map<String, Object> params) {
        return HttpClient.INSTANCE.getService(HzwzService.class).getTopicDetailsList(params);
    }

    @Override
    protected void onFirstLoadRemoteData() {
        // The super call starts the list load, and the header detail is then requested separately.
        super.onFirstLoadRemoteData();
        Map<String, Object> map = new HashMap<>();
        map.put("topicId", getQuickParam());
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(HzwzService.class).getTopicDetail(HttpParamsUtil.getHttpParams(map)),
                new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean result) {
                        super.onSuccess(result);
                        // An error result is treated like an empty body, and in both cases the
                        // header views keep their layout defaults.
                        TopicListBean.TopicBean topic = result.getError() ? null : result.getJavaBean(TopicListBean.TopicBean.class);
                        if (topic != null) {
                            ((TextView) findChildViewById(R.id.tv_title)).setText(topic.getTitle());
                            ((TextView) findChildViewById(R.id.tv_content)).setText(topic.getDescription());
                            // The image is loaded with GlideUtils into iv_image, using the path
                            // from the topic.
                            GlideUtils.with(mContext, topic.getImgPath(), (ImageView) findChildViewById(R.id.iv_image), 0);
                        }
                    }
                });
    }

    /**
     * Receives the outcome of the share started by the tv_share button. It holds the fragment it
     * was created for.
     */
    static class ShareButtonListener implements QuickManager.OnQuicklistener {
        final TopicDetailsFragment fragment;

        ShareButtonListener(TopicDetailsFragment topicDetailsFragment) {
            this.fragment = topicDetailsFragment;
        }

        public void onSuccess(String operate) {
            // Only a successful share gives feedback, a toast.
            ToastUtils.toast("分享成功!");
        }

        /**
         * A failed share gives no feedback, and neither do the video and ad callbacks below.
         */
        public void onFail(String operate, String message) {
        }

        public void onVideoPlayComplete() {
        }

        public void onVideoClose() {
        }

        public void onRewardVideoShown(HZAdInfo info) {
        }
    }

    /**
     * Receives the outcome of the share started by the tv_ok button. It holds the fragment it was
     * created for and handles results the same way as ShareButtonListener.
     */
    static class OkButtonListener implements QuickManager.OnQuicklistener {
        final TopicDetailsFragment fragment;

        OkButtonListener(TopicDetailsFragment topicDetailsFragment) {
            this.fragment = topicDetailsFragment;
        }

        public void onSuccess(String operate) {
            // As with the other listener, only a successful share is confirmed.
            ToastUtils.toast("分享成功!");
        }

        /**
         * A failed share and the video and ad callbacks below are all ignored.
         */
        public void onFail(String operate, String message) {
        }

        public void onVideoPlayComplete() {
        }

        public void onVideoClose() {
        }

        public void onRewardVideoShown(HZAdInfo info) {
        }
    }
}
