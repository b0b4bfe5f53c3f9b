/*
 * Builds the address of the reading web page. It uses the dynamic configuration's read address
 * when that is non-empty, otherwise the default from ContentConfig, and appends the user's read
 * key and token as query parameters.
 */
package com.hz.wzsdk.ui.ui.fragments.wxread;

import android.text.TextUtils;

import com.hz.sdk.core.api.HZParameter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.ui.ui.fragments.WebPageFragment;

/**
 * The WeChat reading web page: the configured read address (or the SDK's default one) with the
 * user's read key and token.
 */
public class WxReadFragment extends WebPageFragment {

    public static WxReadFragment newInstance() {
        return new WxReadFragment();
    }

    @Override
    protected String getTitle() {
        return "微信读书";
    }

    @Override
    protected String getUrl() {
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
        String url = ContentConfig.mBaseFinalBean.getWebUrlConstants().getWxread();
        // Each link of the chain is checked, so a missing appIn or wxRead block or an empty read
        // address falls back to the default instead of failing.
        if (dynamic != null && dynamic.getAppIn() != null && dynamic.getAppIn().getWxRead() != null
                && !TextUtils.isEmpty(dynamic.getAppIn().getWxRead().getReadUrl())) {
            url = dynamic.getAppIn().getWxRead().getReadUrl();
        }
        // For a read address R this gives R?readKey=<chUuid>&token=<token>, whichever address was
        // chosen.
        return url + "?readKey=" + MineInfoDispatcher.getInstance().getMinInfo().getChUuid() + "&token=" + HZParameter.getToken();
    }
}
