/*
 * Base for the simple dialogs. Subclasses store their texts with setTexts in the constructor, and
 * initView copies them into the shared layout when the views are built. An empty content or cancel
 * text hides that view, and a non-empty mRows adds one TextView per row and reveals the scrolling
 * list. The ok button ignores fast repeated clicks before calling onOk, while cancel calls
 * onCancelClick directly; both default to dismissing.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hzappwz.wzsdkzip.R;

import java.util.List;

/**
 * Centred dialog with a title, a text, an optional list of rows and one or two buttons: the cancel
 * button shows when it has a word. Both buttons dismiss the dialog by default; subclasses set the
 * words in their constructors and react in {@link #onOk()} and {@link #onCancelClick()}.
 */
public abstract class TipsDialog extends AdDialog {

    protected String mTitle;
    protected CharSequence mContent;
    protected String mCancelText;
    protected String mOkText;
    protected List<String> mRows;

    public TipsDialog(Activity activity) {
        super(activity);
        setAttributes(Gravity.CENTER, 0.85f);
    }

    protected void setTexts(String title, CharSequence content, String cancelText, String okText) {
        mTitle = title;
        mContent = content;
        mCancelText = cancelText;
        mOkText = okText;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hzwz_ui_dialog_tips;
    }

    @Override
    protected boolean bannerEnable() {
        return false;
    }

    @Override
    protected boolean closeEnable() {
        return false;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(mTitle);
        TextView content = findViewById(R.id.tv_content);
        content.setText(mContent);
        // A null or empty content hides the text; rows can then stand alone, as in
        // LookLookUserHistoryDialog.
        content.setVisibility(TextUtils.isEmpty(mContent) ? View.GONE : View.VISIBLE);
        TextView cancel = findViewById(R.id.tv_cancel);
        cancel.setText(mCancelText);
        // A null cancel text, as passed by the one-button dialogs, hides the cancel button.
        cancel.setVisibility(TextUtils.isEmpty(mCancelText) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_ok)).setText(mOkText);
        // Null or empty rows skip the list entirely; only a non-empty list makes sv_list visible.
        if (mRows != null && !mRows.isEmpty()) {
            LinearLayout list = findViewById(R.id.ll_list);
            for (String row : mRows) {
                TextView tv = new TextView(getContext());
                tv.setText(row);
                // The text size of 14 is in sp, while the padding of 12 is in raw pixels.
                tv.setTextSize(14);
                tv.setPadding(0, 12, 0, 12);
                list.addView(tv);
            }
            findViewById(R.id.sv_list).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // Subclass onOk methods launch apps, videos or requests, so a quick second tap is
            // dropped.
            if (!ClickUtils.isFastDoubleClick(v)) {
                onOk();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> onCancelClick());
    }

    protected void onOk() {
        dismiss();
    }

    protected void onCancelClick() {
        dismiss();
    }
}
