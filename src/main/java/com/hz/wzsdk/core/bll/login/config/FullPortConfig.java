/*
 * Configures the full-screen portrait page for one-tap phone-number login on the helper inherited
 * from BaseUIConfig. configAuthPage first installs a click listener for the page's built-in
 * controls, then replaces any custom views with a switch button and an action-bar layout, and
 * finally applies a single UMAuthUIConfig. The activity, context, helper and switch listener all
 * come from the base class, so the page should be opened only after this method has run.
 */
package com.hz.wzsdk.core.bll.login.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hzappwz.wzsdkzip.R;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMCustomInterface;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONObject;

public class FullPortConfig extends BaseUIConfig {

    public FullPortConfig(Activity activity, UMVerifyHelper mAuthHelper) {
        super(activity, mAuthHelper);
    }

    @Override
    public void configAuthPage() {
        // Clicks on built-in controls arrive as a code plus a JSON payload; a malformed payload or
        // missing key throws inside the try, so that click has no effect.
        mAuthHelper.setUIClickListener(new UMAuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonObj);
                    switch (code) {
                        case "700000":
                            LogUtils.d("点击了授权页默认返回按钮");
                            // The login page is closed before the host activity finishes, so the
                            // user leaves the login flow as well as the page.
                            mAuthHelper.quitLoginPage();
                            mActivity.get().finish();
                            break;
                        case "700001":
                            LogUtils.d("点击了授权页默认切换其他登录方式");


                            break;
                        case "700003":
                            LogUtils.d("checkbox状态变为" + jsonObject.getBoolean("isChecked"));
                            break;
                        case "700004":
                            LogUtils.d("点击协议，name: " + jsonObject.getString("name") + ", url: " + jsonObject.getString("url"));
                            break;
                        case "700002":
                            // The login button still reports a click when the agreement box is
                            // unchecked; because the SDK's own toast is hidden below, this is the
                            // only prompt the user sees.
                            if (!jsonObject.getBoolean("isChecked")) {
                                Toast.makeText(mContext, "请阅读并同意协议后再登录", Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                } catch (Throwable e) {
                }
            }
        });

        //添加切换到验证码登录按钮
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        // The view is registered under the key switch_msg; tapping it forwards to mISwitchListener
        // only if one was set, otherwise the tap does nothing.
        mAuthHelper.addAuthRegistViewConfig("switch_msg",
                new UMAuthRegisterViewConfig.Builder()
                        .setView(initSwitchView(350))
                        .setRootViewId(0)
                        .setCustomInterface(new UMCustomInterface() {
                            @Override
                            public void onClick(Context context) {
                                //添加点击事件
                                if (mISwitchListener != null) {
                                    mISwitchListener.onSwitch();
                                }
                            }
                        }).build());

        // The view delegate is empty, so the layout is shown as inflated without extra wiring.
        mAuthHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.login_custom_full_dialog_action_bar, new UMAbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {

                    }
                })
                .build());

        // On API level 26 exactly, the page follows the orientation of the activity behind it;
        // every other level uses sensor-driven portrait.
        int screenOrientation = (Build.VERSION.SDK_INT == 26) ? ActivityInfo.SCREEN_ORIENTATION_BEHIND
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

        UMAuthUIConfig.Builder builder = new UMAuthUIConfig.Builder();
        // Each agreement link gets navHidden=1 appended as a query parameter, matching the hidden
        // navigation bar configured below.
        builder.setAppPrivacyOne(mContext.getString(R.string.wz_login_user_agreement),
                ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getService_protocol_url() + "?navHidden=1");
        builder.setAppPrivacyTwo(mContext.getString(R.string.wz_login_privacy_agreement),
                ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getUser_protocol_url() + "?navHidden=1");

        // The Y offsets stack the page top to bottom, from the logo at 84 through the slogan
        // (190), number (230) and login button (290) to the switch at 330. The agreement text is
        // placed 55 up from the bottom instead.
        mAuthHelper.setAuthUIConfig(builder.setCheckboxHidden(false)//显示协议勾选框
                .setAppPrivacyColor(0xff888888, ResUtils.getColor(R.color.hzwz_color_ff48)) //可以设置协议颜色
                .setSwitchAccHidden(true)//隐藏切换到其他方式
                .setLogBtnToastHidden(true)//隐藏登录按钮不按时的显示
                .setStatusBarColor(Color.TRANSPARENT) //状态栏色
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) //状态栏UI标志
                .setNavHidden(true)//影藏导航栏
                .setLightColor(true)  //状态栏字体true：黑色，false白色
                .setWebNavTextSize(20)
                .setAuthPageActIn("null", "null")
                .setAuthPageActOut("null", "null")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogBtnBackgroundPath("shape_common_button_r20_bg3") //设置登录按钮的背景
                .setScreenOrientation(screenOrientation)
                .setLogoOffsetY(84)
                .setSloganOffsetY(190)  //LOGO下的slogan的offset
                .setNumFieldOffsetY(230)
                .setLogBtnOffsetY(290)
                .setSwitchOffsetY(330)
                .setPrivacyOffsetY_B(55)   //协议的offset
                .setLogBtnTextSize(18)
                .setLogBtnHeight(42)
                .setLogBtnWidth(328)
                .create());
        // Logs a separator once the page configuration has been applied.
        LogUtils.e("============");
    }
}
