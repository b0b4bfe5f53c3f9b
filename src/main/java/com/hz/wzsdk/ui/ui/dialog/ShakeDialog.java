/*
 * Claims a shake red packet in two steps. The ok button starts a reward video through
 * QuickManager, and the video's close callback posts the claim request with the ad values
 * QuickManager holds. The dialog stays open while the video plays and closes only after a
 * successful claim, which also refreshes the user's info and tells the optional callback. A
 * failure in either step only shows a toast.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;
import com.hz.wzsdk.ui.ui.fragments.QuickListenerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * A shake found a red packet: the user watches a reward video, and when it closes the reward is
 * claimed; the callback hears a successful claim.
 */
public class ShakeDialog extends TipsDialog {

    private OnShakeCallback mCallBack;

    public ShakeDialog(Activity activity) {
        super(activity);
        setTexts("摇到红包啦", "看视频即可领取红包奖励", "放弃", "看视频领取");
    }

    public void setCallBack(OnShakeCallback callBack) {
        mCallBack = callBack;
    }

    @Override
    protected void onOk() {
        // The ok button does not dismiss, so after a failed video the user can press it again.
        QuickManager.INSTANCE.start(mActivity.get(), 2, "OPERATE_WATCH_VIDEO",
                ContentConfig.mBaseFinalBean.getHzAdLocation().getShake_act_video(), new QuickListenerAdapter() {
                    @Override
                    public void onFail(String code, String msg) {
                        ToastUtils.toast(msg);
                    }

                    @Override
                    public void onVideoClose() {
                        // The claim runs whenever this listener hears the video close.
                        getReward();
                    }
                });
    }

    private void getReward() {
        Map<String, Object> map = new HashMap<>();
        // These are the ecpm, adp and adType that QuickManager holds when the video has closed.
        map.put("ecpm", QuickManager.INSTANCE.ecpm);
        map.put("adp", QuickManager.INSTANCE.adp);
        map.put("adType", QuickManager.INSTANCE.adType);
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(HzwzService.class).getShakeReward(HttpParamsUtil.getHttpParams(map)),
                new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        if (resultBean.getError()) {
                            ToastUtils.toast(resultBean.getMsg());
                            return;
                        }
                        // The dialog is dismissed only here; an error answer or a failed request
                        // leaves it open.
                        dismiss();
                        MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
                        if (mCallBack != null) {
                            mCallBack.success();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtils.toast(msg);
                    }
                });
    }

    public interface OnShakeCallback {
        void success();
    }
}
