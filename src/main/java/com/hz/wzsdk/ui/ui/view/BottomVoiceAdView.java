/*
 * Bottom panel offering a voice red packet ad. The close and disincline controls forward to the
 * click callback. The get button and the ad image both report a fast-cash stat and then, inside
 * that stat's callback, start the voice red packet operation through QuickManager. The two differ
 * only in the first stat's third argument: 0 for the button and 1 for the image. The panel
 * finishes through onClickFinish when the video closes, or after a second stat when the start
 * fails with one of three codes. setActivity must be called before either click, because the weak
 * reference is read directly.
 */
package com.hz.wzsdk.ui.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.bll.OneKeyEarnManager;
import com.hz.wzsdk.ui.presenter.onekeyearn.OneKeyEarnPresenter;
import com.hzappwz.wzsdkzip.R;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BottomVoiceAdView extends LinearLayout {
    private ImageView iv_voice_ad;
    private ImageView iv_close;
    private TextView btn_get;
    private TextView tv_disincline;
    /**
     * Weak so the panel does not keep the activity alive; QuickManager receives whatever get()
     * returns.
     */
    private WeakReference<Activity> mActivity;
    /**
     * Every forwarding call checks this for null, so the clicks still run without a callback.
     */
    private OneKeyEarnManager.ClickCallback callback;

    public void setActivity(Activity mActivity) {
        this.mActivity = new WeakReference<>(mActivity);
    }

    public BottomVoiceAdView(Context context) {
        this(context, null);
    }

    public BottomVoiceAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this LinearLayout itself, so initView can find the children
        // by id.
        LayoutInflater.from(context).inflate(R.layout.layout_bottom_voice_ad, this);
        initView();
    }

    private void initView() {
        iv_close = findViewById(R.id.iv_close);
        iv_voice_ad = findViewById(R.id.iv_voice_ad);
        btn_get = findViewById(R.id.btn_get);
        tv_disincline = findViewById(R.id.tv_disincline);
        // The get button starts selected, and nothing in this class changes that state afterwards.
        btn_get.setSelected(true);

        initListener();
    }

    private void initListener() {
        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClickClose();
                }
            }
        });
        tv_disincline.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClickDisincline();
                }
            }
        });
        // Get button: the first stat passes 0 as both the target id and the third argument.
        btn_get.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OneKeyEarnPresenter.getInstance().reportFastCashStat(
                        OneKeyEarnManager.PopKey.ONE_KEY_VOICE_AD.getKey(),
                        0,
                        0,
                        new Function1<Boolean, Unit>() {
                            @Override
                            public Unit invoke(Boolean aBoolean) {
                                // The operation starts only inside the stat callback, whatever
                                // Boolean it receives, and with an empty parameter.
                                QuickManager.INSTANCE.startWithAndroid(mActivity.get(), "OPERATE_VOICE_RED_POCKET", "", new QuickManager.OnQuicklistener() {
                                    // Success does nothing here; the panel is finished from
                                    // onVideoClose instead.
                                    @Override
                                    public void onSuccess(String modOpt) {

                                    }

                                    @Override
                                    public void onFail(String modOpt, String message) {
                                        // Only failure codes 8007, 8008 and 2017 report a second
                                        // stat, with third argument 0, and then finish the panel.
                                        // Any other failure leaves the panel open and only ends
                                        // the flow.
                                        if ("8007".equals(message) || "8008".equals(message) || "2017".equals(message)) {
                                            //记录点击量
                                            OneKeyEarnPresenter.getInstance().reportFastCashStat(
                                                    OneKeyEarnManager.PopKey.ONE_KEY_VOICE_AD.getKey(),
                                                    0,
                                                    0,
                                                    new Function1<Boolean, Unit>() {
                                                        @Override
                                                        public Unit invoke(Boolean aBoolean) {
                                                            if (callback != null) {
                                                                callback.onClickFinish();
                                                            }
                                                            return null;
                                                        }
                                                    }
                                            );
                                        }
                                    }

                                    @Override
                                    public void onVideoClose() {
                                        // Closing the video finishes the panel directly, with no
                                        // extra stat.
                                        if (callback != null) {
                                            callback.onClickFinish();
                                        }
                                    }

                                    @Override
                                    public void onRewardVideoShown(HZAdInfo adBean) {

                                    }

                                    @Override
                                    public void onVideoPlayComplete() {

                                    }
                                });
                                return null;
                            }
                        }
                );
            }
        });

        // Ad image: same flow as the get button, except the first stat's third argument is 1. The
        // follow-up stat on failure still passes 0.
        iv_voice_ad.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OneKeyEarnPresenter.getInstance().reportFastCashStat(
                        OneKeyEarnManager.PopKey.ONE_KEY_VOICE_AD.getKey(),
                        0,
                        1,
                        new Function1<Boolean, Unit>() {
                            @Override
                            public Unit invoke(Boolean aBoolean) {
                                QuickManager.INSTANCE.startWithAndroid(mActivity.get(), "OPERATE_VOICE_RED_POCKET", "", new QuickManager.OnQuicklistener() {
                                    @Override
                                    public void onSuccess(String modOpt) {

                                    }

                                    @Override
                                    public void onFail(String modOpt, String message) {
                                        // Same three codes as the button path, with the same
                                        // follow-up stat before finishing.
                                        if ("8007".equals(message) || "8008".equals(message) || "2017".equals(message)) {
                                            //记录点击量
                                            OneKeyEarnPresenter.getInstance().reportFastCashStat(
                                                    OneKeyEarnManager.PopKey.ONE_KEY_VOICE_AD.getKey(),
                                                    0,
                                                    0,
                                                    new Function1<Boolean, Unit>() {
                                                        @Override
                                                        public Unit invoke(Boolean aBoolean) {
                                                            if (callback != null) {
                                                                callback.onClickFinish();
                                                            }
                                                            return null;
                                                        }
                                                    }
                                            );
                                        }
                                    }

                                    @Override
                                    public void onVideoClose() {
                                        // Same as the button path: closing the video finishes the
                                        // panel.
                                        if (callback != null) {
                                            callback.onClickFinish();
                                        }
                                    }

                                    @Override
                                    public void onRewardVideoShown(HZAdInfo adBean) {

                                    }

                                    @Override
                                    public void onVideoPlayComplete() {

                                    }
                                });
                                return null;
                            }
                        }
                );
            }
        });
    }





    /**
     * Replaces any earlier callback; passing null turns every forwarding call into a no-op.
     */
    public void setClickCallback(OneKeyEarnManager.ClickCallback callback) {
        this.callback = callback;
    }
}
