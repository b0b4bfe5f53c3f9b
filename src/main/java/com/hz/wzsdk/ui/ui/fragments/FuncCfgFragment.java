/*
 * Loads a page's configuration from a request the subclass supplies when the page first loads. It
 * then fills the card's title, text and image from that configuration and wires the button to
 * start the configured function through QuickManager. Subclasses give requestCfg and may add their
 * own parameters in addParams; the map then passes through HttpParamsUtil.getHttpParams. By
 * default, a successful function reloads the configuration, so the page shows its new state.
 */
package com.hz.wzsdk.ui.ui.fragments;

import android.text.TextUtils;
import android.view.View;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Page of an activity whose configuration names its picture, title, text and the function its
 * button starts. The configuration is loaded when the page is first shown.
 */
public abstract class FuncCfgFragment extends InfoPageFragment {

    /**
     * Null until a load succeeds, and reset to null by an error answer; the button reads it on
     * each click.
     */
    protected FuncInletListBean.FuncInletBean mCfg;

    protected abstract Observable<ResultBean> requestCfg(Map<String, Object> params);

    /**
     * Adds the page's own parameters to the configuration request.
     */
    protected void addParams(Map<String, Object> params) {
    }

    /**
     * The function of the button succeeded.
     */
    protected void onFuncSuccess() {
        // Reloads through the same path as the first load, loading cover included.
        onFirstLoadRemoteData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvOk.setText("立即参与");
        // Type, operation and parameter of the call all come from the loaded configuration.
        mTvOk.setOnClickListener(v -> QuickManager.INSTANCE.start(getActivity(), mCfg.getFuncType(), mCfg.getFuncOpt(), mCfg.getFuncParam(),
                new QuickListenerAdapter() {
                    @Override
                    public void onSuccess(String modeOpt) {
                        onFuncSuccess();
                    }
                }));
    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showLoading(null);
        Map<String, Object> map = new HashMap<>();
        addParams(map);
        HttpClient.INSTANCE.execute(requestCfg(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                hideLoading(null);
                // An error answer and an answer that does not parse both end in null, and both
                // show the error view.
                mCfg = result.getError() ? null : result.getJavaBean(FuncInletListBean.FuncInletBean.class);
                if (mCfg == null) {
                    showErrorView();
                    return;
                }
                mTvTitle.setText(mCfg.getTitle());
                mTvContent.setText(mCfg.getName());
                // An empty icon path hides the image, and an empty operation hides the button, so
                // a configuration without a function offers no button.
                mIvImage.setVisibility(TextUtils.isEmpty(mCfg.getIconPath()) ? View.GONE : View.VISIBLE);
                GlideUtils.with(mContext, mCfg.getIconPath(), mIvImage, 0);
                mTvOk.setVisibility(TextUtils.isEmpty(mCfg.getFuncOpt()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                hideLoading(null);
                showErrorView();
            }
        });
    }
}
