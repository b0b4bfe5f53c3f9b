package com.hzappwz.wzsdkzip.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.share.HZUMShare;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's WeChat entry activity, which WeChat's SDK calls back: it hands WeChat's answer on to
 * {@link HZUMShare#onWxResp} and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WeChat app id comes from the SDK's UM configuration. The activity closes right after
        // handing the intent over, so it never stays on screen.
        WXAPIFactory.createWXAPI(this, HZWzLogin.getUmConfig().wechat.appId, true).handleIntent(getIntent(), this);
        finish();
    }

    /**
     * Requests coming from WeChat are ignored; only answers are passed on.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        HZUMShare.onWxResp(resp);
    }
}
