package com.hz.wzsdk.ui.ui.fragments.invite;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.ui.ui.fragments.InfoPageFragment;

/**
 * The invitation page for friends to scan: the share title and text of the share configuration the
 * page is opened with (as JSON), and its share link as a QR code.
 */
public class InviteQrcodeFragment extends InfoPageFragment {

    private static final int QRCODE_SIZE = 400;

    @Override
    protected String getTitle() {
        return "邀请好友";
    }

    @Override
    protected void initData() {
        ShareConfigBean bean = TextUtils.isEmpty(getQuickParam()) ? null : GsonUtils.fromJson(getQuickParam(), ShareConfigBean.class);
        if (bean == null) {
            return;
        }
        mTvTitle.setText(bean.getShareTitle());
        mTvContent.setText(bean.getShareDesc());
        if (!TextUtils.isEmpty(bean.getShareUrl())) {
            mIvImage.setImageBitmap(createQrcode(bean.getShareUrl()));
            mIvImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The text as a black-on-white QR code; null when it cannot be encoded.
     */
    private static Bitmap createQrcode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QRCODE_SIZE, QRCODE_SIZE);
            int[] pixels = new int[QRCODE_SIZE * QRCODE_SIZE];
            for (int y = 0; y < QRCODE_SIZE; y++) {
                for (int x = 0; x < QRCODE_SIZE; x++) {
                    pixels[y * QRCODE_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, QRCODE_SIZE, QRCODE_SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            LogUtils.e("InviteQrcodeFragment", "cannot encode " + text, e);
            return null;
        }
    }
}
