/*
 * Lays out a heading, an optional text, two horizontal rows of three channel entries and a cancel
 * button. Each entry holds the share media type that ContentConfig has when the panel is built.
 * Every tap closes the panel first and then tells mCallback, read at tap time, which channel was
 * picked or that the user cancelled.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.hzfinal.BaseFinalBean;
import com.hz.wzsdk.common.hzfinal.ContentConfig;

/**
 * Share panel with the share title and text and one entry per channel: WeChat, Moments, QQ,
 * Qzone, copy link and QR code. A tap closes the panel and hands the channel's share media type
 * to the callback; "cancel" closes it with onCancel.
 */
public class ShareDialog extends BaseDialog {

    private OnShareDialogOperateCallback mCallback;

    public ShareDialog(Activity activity, String title, String desc) {
        super(activity, 0);
        LinearLayout card = DialogViews.card(activity);
        // A null or empty title falls back to the default heading; an empty text adds no view at
        // all.
        DialogViews.text(card, TextUtils.isEmpty(title) ? "分享给好友" : title, 17, DialogViews.TEXT, true);
        if (!TextUtils.isEmpty(desc)) {
            DialogViews.text(card, desc, 13, DialogViews.GRAY, false);
        }
        // ContentConfig.mBaseFinalBean must already hold its share media types when the panel is
        // built.
        BaseFinalBean.ShareMediaType types = ContentConfig.mBaseFinalBean.getShareMediaType();
        LinearLayout row = row(card);
        option(row, "微信", types.getShare_media_type_wechat());
        option(row, "朋友圈", types.getShare_media_type_wechat_circle());
        option(row, "QQ", types.getShare_media_type_qq());
        row = row(card);
        option(row, "QQ空间", types.getShare_media_type_qzone());
        option(row, "复制链接", types.getShare_media_type_url());
        option(row, "二维码", types.getShare_media_type_qrcode());
        DialogViews.button(card, "取消", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallback != null) {
                    mCallback.onCancel();
                }
            }
        });
        DialogViews.setContent(this, card);
    }

    private static LinearLayout row(LinearLayout card) {
        // A new LinearLayout is horizontal by default, so the entries added to this row sit side
        // by side.
        LinearLayout row = new LinearLayout(card.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = DialogViews.dp(card.getContext(), 12);
        card.addView(row, lp);
        return row;
    }

    /**
     * The type is captured as a final int, so each entry keeps the value it was built with.
     */
    private void option(LinearLayout row, String name, final int shareMediaType) {
        TextView tv = new TextView(row.getContext());
        tv.setText(name);
        tv.setTextSize(14);
        tv.setTextColor(DialogViews.TEXT);
        tv.setGravity(Gravity.CENTER);
        int padding = DialogViews.dp(row.getContext(), 10);
        tv.setPadding(0, padding, 0, padding);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallback != null) {
                    mCallback.onShare(shareMediaType);
                }
            }
        });
        // A width of 0 with weight 1 splits the row evenly, so each of the three entries gets a
        // third of the row width.
        row.addView(tv, new LinearLayout.LayoutParams(0, -2, 1));
    }

    /**
     * Without a callback, taps still close the panel but report nothing.
     */
    public void setShareOperateCallback(OnShareDialogOperateCallback callback) {
        mCallback = callback;
    }

    public interface OnShareDialogOperateCallback {
        void onCancel();

        void onShare(int shareMediaType);
    }
}
