package com.hz.wzsdk.core.bll.login.config;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.umverify.UMVerifyHelper;

import java.lang.ref.WeakReference;

/**
 * Look of the one-click login page of an activity. Subclasses set it up in
 * {@link #configAuthPage}; the switch view sends the user to the code login through
 * {@link #mISwitchListener}.
 */
public abstract class BaseUIConfig {

    /**
     * Held weakly so a kept config does not keep a finished activity alive.
     */
    protected final WeakReference<Activity> mActivity;
    protected final Context mContext;
    protected final UMVerifyHelper mAuthHelper;
    /**
     * Not set here, so it stays null unless a subclass or caller sets it.
     */
    protected ISwitchListener mISwitchListener;

    public BaseUIConfig(Activity activity, UMVerifyHelper authHelper) {
        mActivity = new WeakReference<>(activity);
        // The application context outlives the activity and is the one used to build the views.
        mContext = activity.getApplicationContext();
        mAuthHelper = authHelper;
    }

    /**
     * Sets the page up on the helper.
     */
    public abstract void configAuthPage();

    /**
     * The "switch to code login" text, centred, marginTop dp below the top of the page.
     */
    protected View initSwitchView(int marginTop) {
        TextView switchView = new TextView(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // marginTop is in dp. For example, 20 dp at density 2.0 gives a 40 px margin.
        params.setMargins(0, dp2px(marginTop), 0, 0);
        switchView.setLayoutParams(params);
        switchView.setGravity(Gravity.CENTER);
        switchView.setText("切换到验证码登录");
        switchView.setTextColor(Color.parseColor("#FF888888"));
        switchView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return switchView;
    }

    private int dp2px(int dp) {
        // The cast truncates: 15 dp at density 1.5 is 22.5, which becomes 22 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    public interface ISwitchListener {
        void onSwitch();
    }
}
