package com.hz.mobile.game.sdk.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hzappwz.wzsdkzip.R;

/**
 * A game dialog of an optional icon, a title, a content line, a button and a close link; the
 * button dismisses unless a dialog does more.
 */
abstract class GameTipDialog extends BaseDialog {

    protected final ImageView mIvIcon;
    protected final TextView mTvTitle;
    protected final TextView mTvContent;

    /**
     * Views are final and bound here, so subclass constructors can set texts right after super.
     */
    GameTipDialog(Activity activity, String buttonText) {
        super(activity, 0);
        // Must come before setContentView; Android rejects window features requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(activity, R.layout.mgame_dialog_tip, null);
        setContentView(view);
        mIvIcon = view.findViewById(R.id.mgame_iv_dialog_icon);
        mTvTitle = view.findViewById(R.id.mgame_tv_dialog_title);
        mTvContent = view.findViewById(R.id.mgame_tv_dialog_content);
        TextView button = view.findViewById(R.id.mgame_tv_dialog_btn);
        button.setText(buttonText);
        // The button goes through onButtonClick so subclasses can add to it; the close link only
        // ever dismisses.
        button.setOnClickListener(v -> onButtonClick());
        view.findViewById(R.id.mgame_tv_dialog_close).setOnClickListener(v -> dismiss());
        setAttributes(Gravity.CENTER, 0.8f);
    }

    protected void onButtonClick() {
        dismiss();
    }
}
