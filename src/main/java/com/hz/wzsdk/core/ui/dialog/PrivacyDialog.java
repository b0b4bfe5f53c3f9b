/*
 * Builds the consent text as a SpannableStringBuilder in which two bracketed titles become
 * ClickableSpans. Each span opens WebViewActivity with a URL taken from ContentConfig. Each of the
 * two buttons closes the dialog first and then reports agree or disagree.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;

/**
 * Asks the user to agree to the user agreement and the privacy policy, both readable through links
 * in the text. Either button closes the dialog and tells the callback; back and outside taps do
 * not close it.
 */
public class PrivacyDialog extends BaseDialog {

    public PrivacyDialog(final Activity activity, final OnPermissionCallback callback) {
        super(activity, 0);
        // Back and outside taps are both blocked, so a button is the only way to close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        LinearLayout card = DialogViews.card(activity);
        DialogViews.text(card, "用户协议与隐私政策", 18, DialogViews.TEXT, true);

        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用" + AppUtils.getAppName()
                + "！我们非常重视您的个人信息和隐私保护。在使用前，请您仔细阅读");
        // ContentConfig.mBaseFinalBean and its web URL constants must already be loaded, because
        // they are read while the dialog is built.
        appendLink(activity, text, "《用户协议》", ContentConfig.mBaseFinalBean.getWebUrlConstants().getService_protocol_url());
        text.append("和");
        appendLink(activity, text, "《隐私政策》", ContentConfig.mBaseFinalBean.getWebUrlConstants().getUser_protocol_url());
        text.append("，了解我们如何收集、使用和保护您的信息。点击“同意”即表示您已阅读并同意上述条款。");
        TextView tvContent = DialogViews.text(card, text, 14, DialogViews.TEXT, false);
        tvContent.setGravity(Gravity.START);
        // Taps reach the ClickableSpans only through a movement method such as LinkMovementMethod.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        DialogViews.button(card, "同意", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons close the dialog before they call the callback, which may be null.
                dismiss();
                if (callback != null) {
                    callback.onOk();
                }
            }
        });
        DialogViews.button(card, "不同意", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        DialogViews.setContent(this, card);
    }

    private static void appendLink(final Activity activity, SpannableStringBuilder text, final String title, final String url) {
        // start is the length before the title is appended, so the span covers exactly the title:
        // with 10 characters already present, "《用户协议》" spans 10 to 16.
        int start = text.length();
        text.append(title);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later, such as "和", outside the link.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", url);
                // Drops the first and last characters, the book-title brackets, so "《隐私政策》" gives
                // the page title "隐私政策".
                intent.putExtra("title", title.substring(1, title.length() - 1));
                activity.startActivity(intent);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface OnPermissionCallback {
        void onCancel();

        void onOk();
    }
}
