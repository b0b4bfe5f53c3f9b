package com.hz.wzsdk.ui.ui.fragments.invite;

import android.text.TextUtils;
import android.view.View;

import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.ui.dialog.InviteQrcodeDialog;
import com.hz.wzsdk.ui.ui.fragments.InfoPageFragment;

/**
 * The invitation page for friends to scan: the share title and text of the share configuration the
 * page is opened with (as JSON), and its share link as a QR code.
 */
public class InviteQrcodeFragment extends InfoPageFragment {

    /**
     * Side length of the QR code, passed to createQrcode.
     */
    private static final int QRCODE_SIZE = 400;

    @Override
    protected String getTitle() {
        return "邀请好友";
    }

    @Override
    protected void initData() {
        // An empty quick parameter, or JSON that gives no bean, leaves the page as laid out.
        ShareConfigBean bean = TextUtils.isEmpty(getQuickParam()) ? null : GsonUtils.fromJson(getQuickParam(), ShareConfigBean.class);
        if (bean == null) {
            return;
        }
        mTvTitle.setText(bean.getShareTitle());
        mTvContent.setText(bean.getShareDesc());
        // The QR code shows only when there is a share link.
        if (!TextUtils.isEmpty(bean.getShareUrl())) {
            mIvImage.setImageBitmap(InviteQrcodeDialog.createQrcode(bean.getShareUrl(), QRCODE_SIZE));
            mIvImage.setVisibility(View.VISIBLE);
        }
    }
}
