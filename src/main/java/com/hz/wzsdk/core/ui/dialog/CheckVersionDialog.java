/*
 * Builds the update card from a VersionBean. A getIsForce() of 1 makes the update forced, which
 * removes the "later" button, the back key and the closing after the download address opens, so a
 * forced dialog offers no way to close itself.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.core.entity.upgrade.VersionBean;

/**
 * Announces a new app version with its notes. "Update" opens the download address; unless the
 * update is forced, "later" closes the dialog and so does the update button.
 */
public class CheckVersionDialog extends BaseDialog {

    public CheckVersionDialog(final Activity activity, final VersionBean bean) {
        super(activity, 0);
        final boolean force = bean.getIsForce() == 1;
        // Example: an isForce of 0 lets the back key close the dialog, and an isForce of 1 does
        // not; outside touches never close it.
        setCancelable(!force);
        setCanceledOnTouchOutside(false);
        LinearLayout card = DialogViews.card(activity);
        // A missing version name leaves only the title text.
        DialogViews.text(card, "发现新版本 " + (TextUtils.isEmpty(bean.getVersionName()) ? "" : bean.getVersionName()),
                18, DialogViews.TEXT, true);
        if (!TextUtils.isEmpty(bean.getUpdateContent())) {
            DialogViews.text(card, bean.getUpdateContent(), 14, DialogViews.TEXT, false).setGravity(Gravity.START);
        }
        DialogViews.button(card, "立即更新", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty address, or one that no activity can open, only shows a toast and
                // leaves the dialog up, even when the update is not forced.
                if (TextUtils.isEmpty(bean.getDownloadUrl())) {
                    ToastUtils.toast("下载地址无效");
                    return;
                }
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getDownloadUrl())));
                } catch (Exception e) {
                    ToastUtils.toast("无法打开下载地址");
                    return;
                }
                // Reached only when the address was opened; a forced dialog is left showing over
                // the app.
                if (!force) {
                    dismiss();
                }
            }
        });
        if (!force) {
            DialogViews.button(card, "以后再说", false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        DialogViews.setContent(this, card);
    }
}
