/*
 * Shows the earn hall's rules in a centered dialog with no title, which its OK view dismisses;
 * setData puts the text in after construction.
 */
package com.hz.wzearn.sdk.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hzappwz.wzsdkzip.R;

/**
 * The earn hall's rules.
 */
public class EarnExplainDialog extends BaseDialog {

    private final TextView mTvContent;

    public EarnExplainDialog(Activity activity) {
        super(activity, 0);
        // The title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(activity, R.layout.wzearn_dialog_explain, null);
        setContentView(view);
        mTvContent = view.findViewById(R.id.wzearn_tv_explain_content);
        view.findViewById(R.id.wzearn_tv_explain_ok).setOnClickListener(v -> dismiss());
        // The width is 0.8 of the screen width, for example 864 px on a screen 1080 px wide.
        setAttributes(Gravity.CENTER, 0.8f);
    }

    public void setData(String description) {
        mTvContent.setText(description);
    }
}
