/*
 * Shows a page whose image is a QR code fetched from the server for the type the page was created
 * with. newInstance stores the type in the support arguments, and the first remote load reads it
 * back. That load shows the loading state and posts the type to getWanJiaGroupInfo. When the
 * answer parses to a WanJiaGroupBean, it sets the heading and hint texts, makes the image view
 * visible and loads the bean's image into it.
 */
package com.hz.wzsdk.ui.ui.fragments.wxread;

import android.os.Bundle;
import android.view.View;

import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.entity.wjgroup.WanJiaGroupBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.ui.ui.fragments.InfoPageFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The QR code of the Wanjia WeChat group of the type the page is opened with.
 */
public class WanjiaGroupFragment extends InfoPageFragment {

    private static final String TYPE = "type";

    public static WanjiaGroupFragment newInstance(String type) {
        WanjiaGroupFragment fragment = new WanjiaGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);
        fragment.addSupportArguments(bundle);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return "赚钱助手";
    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showLoading(null);
        Map<String, Object> map = new HashMap<>();
        map.put(TYPE, getSupportArguments().getString(TYPE));
        request(HttpClient.INSTANCE.getService(CoreService.class).getWanJiaGroupInfo(HttpParamsUtil.getHttpParams(map)), result -> {
            WanJiaGroupBean bean = result.getJavaBean(WanJiaGroupBean.class);
            // When the answer does not parse to a bean, none of the texts change and the image
            // view's visibility is left as it was.
            if (bean != null) {
                mTvTitle.setText("扫码加入专属赚钱群");
                mTvContent.setText("保存或截图二维码，打开微信扫一扫即可加入");
                mIvImage.setVisibility(View.VISIBLE);
                GlideUtils.with(mContext, bean.getQrCodeImg(), mIvImage, 0);
            }
        });
    }
}
