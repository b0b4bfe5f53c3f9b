/*
 * Shows a QR-code image in the shared tips layout and, on the ok button, opens WeChat if it is
 * installed. The image path may be set before or after the views exist. setmImagePath loads it at
 * once only when initView has already found the image view, and initView loads whatever path has
 * been set by then.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hzappwz.wzsdkzip.R;

/**
 * Shows the QR code of the customer-service WeChat group; the button opens WeChat to scan it.
 */
public class JoinWxGroupDialog extends TipsDialog {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private String mImagePath;
    private ImageView mImage;

    public JoinWxGroupDialog(Activity activity) {
        super(activity);
        setTexts("加入客服群", "保存或截图二维码，打开微信扫一扫即可加入", "取消", "打开微信");
    }

    public void setmImagePath(String imagePath) {
        mImagePath = imagePath;
        // Before initView runs, mImage is null, so the load waits for initView.
        if (mImage != null) {
            GlideUtils.with(getContext(), mImagePath, mImage, 0);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mImage = findViewById(R.id.iv_image);
        mImage.setVisibility(View.VISIBLE);
        GlideUtils.with(getContext(), mImagePath, mImage, 0);
    }

    @Override
    protected void onOk() {
        // Without WeChat, the dialog stays open after the toast.
        if (!AppUtils.isInstallApp(WECHAT_PACKAGE)) {
            ToastUtils.toast("请安装微信!");
            return;
        }
        dismiss();
        AppUtils.launchApp(WECHAT_PACKAGE);
    }
}
