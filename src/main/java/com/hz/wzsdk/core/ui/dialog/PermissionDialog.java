package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;

/**
 * Explains the permissions the app asks for before the system request. Its buttons only tell the
 * callback; the dialog stays until the caller dismisses it, so it can remain on screen during the
 * system prompt.
 */
public class PermissionDialog extends BaseDialog {

    public PermissionDialog(Activity activity, final OnPermissionCallback callback) {
        super(activity, 0);
        // Neither back nor outside taps close it. With a null callback, no button closes it
        // either, so only a dismiss from code ends it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        LinearLayout card = DialogViews.card(activity);
        DialogViews.text(card, "权限申请", 18, DialogViews.TEXT, true);
        DialogViews.text(card, "为了给您提供完整的服务，需要获取以下权限：\n\n"
                + "设备信息：识别设备，保障账号与收益安全\n"
                + "存储：保存与读取图片和缓存内容", 14, DialogViews.TEXT, false).setGravity(Gravity.START);
        DialogViews.button(card, "去授权", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onOk();
                }
            }
        });
        DialogViews.button(card, "取消", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        DialogViews.setContent(this, card);
    }

    public interface OnPermissionCallback {
        void onCancel();

        void onOk();
    }
}
