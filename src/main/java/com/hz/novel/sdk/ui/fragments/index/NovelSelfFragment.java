package com.hz.novel.sdk.ui.fragments.index;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.CPUNovelAd;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hzappwz.wzsdkzip.R;

import java.util.UUID;

/**
 * The bookshelf tab: the novel reader's own view, where the user's books are kept.
 */
public class NovelSelfFragment extends BaseCoreFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.novel_fragment_self;
    }

    @Override
    protected void initView() {
        // The reader asks for a 16-character user id.
        CPUWebAdRequestParam.Builder builder = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(getCustomUserId(getActivity()));
        // The sub-channel is set only when one is configured; an empty value leaves it off the
        // request.
        if (!TextUtils.isEmpty(ContentConfig.mTTConfigBean.getNovel().getSubChannelId())) {
            builder.setSubChannelId(ContentConfig.mTTConfigBean.getNovel().getSubChannelId());
        }
        View novelView = new CPUNovelAd(getActivity(), ContentConfig.mTTConfigBean.getNovel().getAppSid(), builder.build(),
                new CPUNovelAd.CpuNovelListener() {
                    @Override
                    public void onReadTime(long readTime) {
                    }

                    @Override
                    public void onAdClick() {
                    }

                    @Override
                    public void onAdImpression() {
                    }
                }).getNovelView();
        // getNovelView may give null; the container then stays empty instead of failing on
        // addView.
        if (novelView != null) {
            ((FrameLayout) findViewById(R.id.novel_fl_self)).addView(novelView);
        }
    }

    /**
     * The reader's user id for this app, made once and kept, so the shelf and the novel home's
     * reader see the same user.
     */
    static String getCustomUserId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("novel_self", Context.MODE_PRIVATE);
        String id = sp.getString("custom_user_id", null);
        // A missing or empty stored id is replaced, so the id is made once and kept until the
        // app's data is cleared.
        if (TextUtils.isEmpty(id)) {
            // A UUID is 36 characters; without its 4 dashes it is 32 hex digits, and the first 16
            // of them are kept.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            // apply writes in the background, so the new id is returned without waiting for the
            // file.
            sp.edit().putString("custom_user_id", id).apply();
        }
        return id;
    }
}
