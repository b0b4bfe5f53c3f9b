package com.hz.wzsdk.core.ui.window.red;

import android.app.Activity;
import android.view.View;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.api.LaunchApi;
import com.hz.wzsdk.core.ui.window.FloatBallWindowView;
import com.hzappwz.wzsdkzip.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Red-packet ball that is the entrance to the earn SDK: a tap opens the SDK's home page, tells
 * the pages that the ball was tapped (so they refresh their earnings) and calls the click
 * callback.
 */
public class FloatRedWindowView extends FloatBallWindowView {

    private OnRedWindowViewClickCallback mCallback;

    public FloatRedWindowView(final Activity activity) {
        super(activity, R.drawable.ic_window_red, "赚钱");
        // The tap action is fixed here; setOnRedWindowViewClickListener only adds a callback run
        // after it.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a quick second tap so the SDK home is not opened twice.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                LaunchApi.getInstance().startWz(activity, LaunchApi.LaunchEnum.CULLING);
                EventBus.getDefault().post(ContentConfig.mBaseFinalBean.getEventBusTag().getClickredfloat());
                if (mCallback != null) {
                    // Runs last, after the launch and the event.
                    mCallback.onFuncJump(v);
                }
            }
        });
    }

    public void setOnRedWindowViewClickListener(OnRedWindowViewClickCallback callback) {
        mCallback = callback;
    }

    public interface OnRedWindowViewClickCallback {
        void onFuncJump(View view);
    }
}
