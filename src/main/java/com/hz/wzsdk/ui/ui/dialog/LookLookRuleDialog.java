/*
 * Fixed rules text with a single ok button, whose base action only dismisses.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;

/**
 * The rules of the watch-and-earn activity.
 */
public class LookLookRuleDialog extends TipsDialog {

    public LookLookRuleDialog(Activity activity) {
        super(activity);
        setTexts("活动规则", "1. 观看视频即可打开红包领取奖励\n2. 领取后需等待倒计时结束才能再次领取\n3. 奖励将发放到您的账户余额", null, "我知道了");
    }
}
