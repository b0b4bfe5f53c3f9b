package com.hz.wzsdk.ui.ui.fragments;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hzappwz.wzsdkzip.R;

import io.reactivex.Observable;

/**
 * Page of a single card: an image, a headline, a text, up to two inputs, a button and a link
 * below it. All but the headline and the text start hidden; pages show what they use.
 */
public abstract class InfoPageFragment extends MainHeaderFragment {

    protected ImageView mIvImage;
    protected TextView mTvTitle;
    protected TextView mTvContent;
    protected EditText mEtInput;
    protected EditText mEtInput2;
    protected TextView mTvOk;
    protected TextView mTvMore;

    @Override
    protected int getChildLayoutId() {
        return R.layout.hzwz_ui_fragment_info;
    }

    @Override
    protected void initView() {
        super.initView();
        // These fields stay null until initView has run.
        mIvImage = findChildViewById(R.id.iv_image);
        mTvTitle = findChildViewById(R.id.tv_title);
        mTvContent = findChildViewById(R.id.tv_content);
        mEtInput = findChildViewById(R.id.et_input);
        mEtInput2 = findChildViewById(R.id.et_input2);
        mTvOk = findChildViewById(R.id.tv_ok);
        mTvMore = findChildViewById(R.id.tv_more);
    }

    /**
     * Sends a request: an answer without error goes to the callback, an error message is shown.
     * The loading cover is taken away either way.
     */
    protected void request(Observable<ResultBean> observable, OnResultCallback callback) {
        // The callback must not be null. It hears only answers without error.
        HttpClient.INSTANCE.execute(observable, new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                // The loading cover is taken away before the callback, so the callback can show it
                // again.
                hideLoading(null);
                if (result.getError()) {
                    ToastUtils.toast(result.getMsg());
                } else {
                    callback.onResult(result);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                hideLoading(null);
                ToastUtils.toast(msg);
            }
        });
    }

    public interface OnResultCallback {
        void onResult(ResultBean result);
    }
}
