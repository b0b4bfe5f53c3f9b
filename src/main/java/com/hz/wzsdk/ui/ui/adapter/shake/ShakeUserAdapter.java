/*
 * Binds one shake-reward record to a list row by filling a three-part text view. The user label
 * goes in the prefix, the reward amount in a larger bold red content part, and the currency unit
 * in the suffix.
 */
package com.hz.wzsdk.ui.ui.adapter.shake;

import android.graphics.Typeface;
import android.text.TextUtils;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.sdk.core.utils.ConvertUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.ui.entity.shake.ShakeBean;
import com.hzappwz.wzsdkzip.R;

public class ShakeUserAdapter extends RVAdapter<ShakeBean.Bean> {
    public ShakeUserAdapter() {
        super(R.layout.layout_item_shake_user);
    }

    @Override
    protected void convert(ViewHolder holder, ShakeBean.Bean item, int position) {
        // A null or empty nickname falls back to a fixed guest label, so the prefix never starts
        // with an empty name.
        String nickName = TextUtils.isEmpty(item.getNickName())
                ? "游客"
                : item.getNickName();
        MultipleTextView tv = holder.getView(R.id.tv_username);
        // For nickname "A", user id 7 and reward 1.5, the row reads "A(7)：摇红包获得了" followed by
        // "1.5" and then "元".
        tv.setPrefixText(nickName + "(" + item.getUserId() + ")：摇红包获得了");
        tv.setPrefixTextColor(ResUtils.getColor(R.color.hzwz_color_4393c1));
        // Text sizes are given in dp and converted to pixels for the current context before they
        // are applied to each part.
        tv.setPrefixTextSize(ConvertUtils.dip2px(mContext, 13));
        tv.setContentText(item.getReward() + "");
        tv.setContentTextColor(ResUtils.getColor(R.color.hzwz_color_ff4d4d));
        tv.setContentTextSize(ConvertUtils.dip2px(mContext, 16));
        tv.setContentTextStyle(Typeface.BOLD);
        tv.setSuffixText("元");
        tv.setSuffixTextColor(ResUtils.getColor(R.color.hzwz_color_4393c1));
        tv.setSuffixTextSize(ConvertUtils.dip2px(mContext, 13));
    }
}
