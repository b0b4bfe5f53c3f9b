/*
 * Shows a centred, non-cancelable failure notice whose title, tips and button label come from the
 * constructor. The action button and the close icon behave the same way: each ignores fast repeat
 * taps, dismisses the dialog, then calls the single optional callback.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hzappwz.wzsdkzip.R;

/**
 * 通用失败提示弹窗
 */
public class CommonFailTipsDialog extends AdDialog {

    private String title;
    private String tips;
    private String getBtnText;
    private TextView tvTitle;
    private TextView tvTips;
    private TextView tvGet;
    private ClickCallback callback;

    public CommonFailTipsDialog(Activity activity, String title, String tips, String getBtnText) {
        super(activity);
        this.title = title;
        this.tips = tips;
        this.getBtnText = getBtnText;

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.85);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common_fail_tips;
    }

    @Override
    protected boolean bannerEnable() {
       return true;
    }

    @Override
    protected boolean closeEnable() {
        return true;
    }

    /**
     * Unlike the other dialogs here, this one reports no interval.
     */
    @Override
    protected boolean hasInterval() {
        return false;
    }

    /**
     * Listeners are attached here together with the text, and initListener is left empty. Both
     * handlers must therefore exist once the views are found.
     */
    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvTips = findViewById(R.id.tv_tips);
        tvGet = findViewById(R.id.tv_get);
        tvTitle.setText(title);
        tvTips.setText(tips);
        tvGet.setText(getBtnText + "");

        tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                dismiss();
                if (callback != null) {
                    callback.onClickBtn();
                }
            }
        });

        // The close icon reuses the button callback, so a caller cannot tell a close from a button
        // press.
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                dismiss();
                if (callback != null) {
                    callback.onClickBtn();
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    /**
     * The callback may be set or replaced any time before a click; when none is set, clicks only
     * dismiss the dialog.
     */
    public void setClickCallback(ClickCallback callback) {
        this.callback = callback;
    }

    public interface ClickCallback {
        void onClickBtn();
    }
}
