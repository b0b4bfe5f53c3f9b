/*
 * Shows a one-button card with the installed version name; the button only closes it.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;

/**
 * Tells the user that the installed version is the latest.
 */
public class LatestVersionDialog extends BaseDialog {

    public LatestVersionDialog(Activity activity) {
        super(activity, 0);
        LinearLayout card = DialogViews.card(activity);
        DialogViews.text(card, "检查更新", 18, DialogViews.TEXT, true);
        // The version name from AppUtils follows a "V", so a version name of 1.2.0 reads "V1.2.0".
        DialogViews.text(card, "当前已是最新版本 V" + AppUtils.getAppVersionName(), 14, DialogViews.TEXT, false);
        // Closing is the only action; nothing is reported to the caller.
        DialogViews.button(card, "知道了", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        DialogViews.setContent(this, card);
    }
}
