/*
 * Fills a card with the share title, a QR code of the share link and the share text.
 * setShareConfigBean encodes the URL through createQrcode with ZXing's QRCodeWriter and puts the
 * bitmap into a 200 dp image view. The close button only dismisses.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;

/**
 * Shows the share link as a QR code for friends to scan, with the share title and text.
 */
public class InviteQrcodeDialog extends BaseDialog {

    private final TextView mTvTitle;
    private final TextView mTvDesc;
    private final ImageView mIvQrcode;

    public InviteQrcodeDialog(Activity activity) {
        super(activity, 0);
        LinearLayout card = DialogViews.card(activity);
        mTvTitle = DialogViews.text(card, "扫码下载", 18, DialogViews.TEXT, true);
        mIvQrcode = new ImageView(activity);
        int size = DialogViews.dp(activity, 200);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.topMargin = DialogViews.dp(activity, 10);
        card.addView(mIvQrcode, lp);
        mTvDesc = DialogViews.text(card, "", 13, DialogViews.GRAY, false);
        DialogViews.button(card, "关闭", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        DialogViews.setContent(this, card);
    }

    public void setShareConfigBean(ShareConfigBean bean) {
        // An empty share title keeps the default heading set in the constructor.
        if (!TextUtils.isEmpty(bean.getShareTitle())) {
            mTvTitle.setText(bean.getShareTitle());
        }
        mTvDesc.setText(bean.getShareDesc());
        // The bitmap is 400 px square and is scaled into the 200 dp view; a null result leaves the
        // view without a picture.
        mIvQrcode.setImageBitmap(createQrcode(bean.getShareUrl(), 400));
    }

    /**
     * The text as a black-on-white QR code of the given size in pixels; null when it cannot be
     * encoded.
     */
    public static Bitmap createQrcode(String text, int size) {
        // Null or empty text returns null before ZXing is called.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            // One ARGB int per pixel in row order: for size 400 this is 160000 entries, and pixel
            // (x, y) lands at y * size + x.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Set modules become black and all others white.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // An encoding failure is logged together with the text, and null is returned.
            LogUtils.e("InviteQrcodeDialog", "cannot encode " + text, e);
            return null;
        }
    }
}
