/*
 * First load sends two independent requests: one reports the entry and ignores its answer, the
 * other fills the title with the total amount and the content below. The button first calls check,
 * and only check's result handler starts the rewarded video. Closing the video sends
 * QuickManager's ecpm, adp and adType to videoAliPay. A successful claim toasts and refreshes the
 * user's info through MineInfoDispatcher.
 */
package com.hz.wzsdk.ui.ui.fragments.alipay;

import android.view.View;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.httpservice.HzwzService;
import com.hz.wzsdk.ui.ui.fragments.InfoPageFragment;
import com.hz.wzsdk.ui.ui.fragments.QuickListenerAdapter;
import com.hz.wzsdk.ui.ui.fragments.RecordListBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The Alipay lucky red packet group: the entry is reported and the total given out is shown; after
 * the check passes, the user watches a video and gets a red packet.
 */
public class RedPocketGroupFragment extends InfoPageFragment {

    public static RedPocketGroupFragment newInstance() {
        return new RedPocketGroupFragment();
    }

    @Override
    protected String getTitle() {
        return "拼手气红包群";
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvOk.setText("看视频领红包");
        // Unlike the password page, this button is visible from the start, before any answer
        // arrives.
        mTvOk.setVisibility(View.VISIBLE);
        // watchVideo runs only from check's result handler, so a failed check never starts the
        // video.
        mTvOk.setOnClickListener(v -> request(service().check(HttpParamsUtil.getHttpParams()), result -> watchVideo()));
    }

    private HzwzService service() {
        return HttpClient.INSTANCE.getService(HzwzService.class);
    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // The handler is empty because the report is sent only for its effect.
        request(service().reportEnterRedGroup(HttpParamsUtil.getHttpParams()), result -> {
        });
        request(service().totalTransfer(HttpParamsUtil.getHttpParams()), result -> {
            RecordListBean.Item total = result.getJavaBean(RecordListBean.Item.class);
            if (total != null) {
                mTvTitle.setText(total.getShowAmount());
                mTvContent.setText(total.getContent());
            }
        });
    }

    private void watchVideo() {
        // The ad location comes from the shared configuration's red packet group video slot.
        QuickManager.INSTANCE.start(getActivity(), 2, "OPERATE_WATCH_VIDEO",
                ContentConfig.mBaseFinalBean.getHzAdLocation().getHong_bao_group_video(), new QuickListenerAdapter() {
                    @Override
                    public void onFail(String modeOpt, String err) {
                        ToastUtils.toast(err);
                    }

                    @Override
                    public void onVideoClose() {
                        // The ad values are read from QuickManager's fields when the video closes,
                        // not captured when it starts.
                        Map<String, Object> map = new HashMap<>();
                        map.put("ecpm", QuickManager.INSTANCE.ecpm);
                        map.put("adp", QuickManager.INSTANCE.adp);
                        map.put("adType", QuickManager.INSTANCE.adType);
                        request(service().videoAliPay(HttpParamsUtil.getHttpParams(map)), result -> {
                            ToastUtils.toast("领取成功");
                            // The claim changes the user's assets, so the user's info is refreshed
                            // and dispatched.
                            MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
                        });
                    }
                });
    }
}
