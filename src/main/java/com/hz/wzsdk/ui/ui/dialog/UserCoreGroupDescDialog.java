package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;

import com.hz.lib.xutil.data.SPUtils;

/**
 * Describes the core user group; once the user has read it, the preference
 * {@link #USER_CORE_GROUP_DESC_DIALOG} is set and the group entry stays hidden.
 */
public class UserCoreGroupDescDialog extends TipsDialog {

    public static final String USER_CORE_GROUP_DESC_DIALOG = "USER_CORE_GROUP_DESC_DIALOG";

    public UserCoreGroupDescDialog(Activity activity) {
        super(activity);
        setTexts("核心用户群", "加入核心用户群，第一时间获取活动和福利消息", null, "我知道了");
    }

    @Override
    protected void onOk() {
        // Only the OK button sets the flag. Closing the dialog any other way leaves it unset.
        SPUtils.putBoolean(USER_CORE_GROUP_DESC_DIALOG, true);
        dismiss();
    }
}
