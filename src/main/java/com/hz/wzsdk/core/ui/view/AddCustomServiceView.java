/*
 * Provides an XML-configurable "add customer service" entry view whose `uiType` attribute picks
 * one of eight layouts and the action a tap runs. The constructor reads the styled attributes into
 * fields and then calls `initView()`, which inflates the layout, wires the click listener and
 * leaves the view hidden. A tap goes through `addCustomService()`. For the QQ-group types, that
 * method opens the group URL from `CustomServiceManager`, fetching the config first when nothing
 * usable is cached. For the WeChat types, it calls `jumpToWxCustomer()`, which opens a WeChat
 * customer-service chat through the WeChat open SDK.
 */
package com.hz.wzsdk.core.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hzappwz.wzsdkzip.R;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @ClassName AddCustomServiceView
 * @Description 添加客服视图
 */
public class AddCustomServiceView extends RelativeLayout {

    /**
     * Layout and action selector read from `uiType`, default 1; only values 1 to 8 inflate
     * anything.
     */
    private int mUiType;
    private TextView mTvAddService;
    private int textColor;
    private String text;
    private int background;
    private ImageView iv_image;

    public AddCustomServiceView(Context context) {
        this(context, null);
    }

    public AddCustomServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every attribute is copied into a field before `recycle()`, because `initView()` runs
        // afterwards and needs them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AddCustomServiceView);
        mUiType = typedArray.getInt(R.styleable.AddCustomServiceView_uiType, 1);
        // When no colour or background is set, a fixed colour resource and a rounded shape
        // drawable are used instead.
        textColor = typedArray.getColor(R.styleable.AddCustomServiceView_acs_textColor, context.getResources().getColor(R.color.hzwz_color_242424));
        text = typedArray.getString(R.styleable.AddCustomServiceView_acs_text);
        background = typedArray.getResourceId(R.styleable.AddCustomServiceView_acs_background, R.drawable.shape_common_button_r15_e8e8e8);
        typedArray.recycle();
        initView();
    }

    private void initView() {
        View inflate = null;
        // Type numbers don't match layout suffixes one to one: 2 inflates `_6`, 3 inflates `_2`, 4
        // inflates `_3`, 5 inflates `_4` and 6 inflates `_5`; 1, 7 and 8 keep their own number.
        switch (mUiType) {
            case 1:
                inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_custom_service_1, this);
                break;
            case 2:
                inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_custom_service_6, this);
                break;
            case 3:
                inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_custom_service_2, this);
                break;
            case 4:
                inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_custom_service_3, this);
                break;
            case 5:
                inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_custom_service_4, this);
                break;
            case 6:
                inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_custom_service_5, this);
                break;
            case 7:
                inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_custom_service_7, this);
                break;
            case 8:
                inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_add_custom_service_8, this);
                break;
            default:
                break;
        }
        // For an unknown type `inflate` stays null, so no child is looked up and no click listener
        // is attached.
        if (inflate != null) {
            mTvAddService = inflate.findViewById(R.id.tv_add_service);
            iv_image = inflate.findViewById(R.id.iv_image);
            // Only layouts that contain `iv_image` show the animated reward GIF.
            if(iv_image!=null){
                GlideUtils.withGif(getContext(), R.drawable.ic_wz_join_reward_gif, iv_image);
            }
            // The `acs_*` colour, background and text attributes are applied only for type 1; an
            // empty text keeps the layout's own title.
            if (mUiType == 1) {
                TextView tv_title = inflate.findViewById(R.id.tv_title);
                tv_title.setTextColor(textColor);
                tv_title.setBackground(ResUtils.getDrawable(background));
                if (!TextUtils.isEmpty(text)) {
                    tv_title.setText(text);
                }
            }
            inflate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps judged too fast by `ClickUtils` are dropped, so one gesture can't open
                    // the group or chat twice.
                    if (ClickUtils.isFastDoubleClick(v)) {
                        return;
                    }
                    addCustomService();
                }
            });
        }

        // The view always ends hidden, even when a layout was inflated; something else has to make
        // it visible.
        setVisibility(View.GONE);
    }

    private void addCustomService() {
        // Types 1, 2, 4, 5, 6 and 7 join a QQ group; types 3 and 8 open WeChat customer service;
        // any other type does nothing.
        switch (mUiType) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
                ContactServiceBean service_qq = CustomServiceManager.getInstance().getQQService();
                // The cached QQ service config is used first, and it needs a non-empty group URL.
                if (service_qq != null && !TextUtils.isEmpty(service_qq.getQqGroupUrl())) {
                    QuickManager.INSTANCE.startWithAndroid(getContext(), "JOIN_QQ_GROUP", service_qq.getQqGroupUrl());
                } else {
                    // Without a usable cached URL, the config is pulled with argument 4; a missing
                    // URL and a failed pull both end in a "too many people" toast.
                    CustomServiceManager.getInstance().pullCustomerConfig(4, new CustomServiceManager.CustomServiceCallback() {
                        @Override
                        public void getConfigSuccess(ContactServiceBean bean) {
                            if (bean != null && !TextUtils.isEmpty(bean.getQqGroupUrl())) {
                                QuickManager.INSTANCE.startWithAndroid(getContext(), "JOIN_QQ_GROUP", bean.getQqGroupUrl());
                            } else {
                                ToastUtils.toast("目前进群人数过多，请稍后重试!!");
                            }
                        }

                        @Override
                        public void getConfigFail(String errMsg) {
                            ToastUtils.toast("目前进群人数过多，请稍后重试");
                        }
                    });
                }
                break;
            case 3:
            case 8:
                jumpToWxCustomer();
                break;
            default:
                break;
        }
    }

    private void jumpToWxCustomer() {
        // The WeChat API handle is created with the app id taken from the login module's config.
        String wxBusiKey = HZWzLogin.getUmConfig().wechat.appId;
        IWXAPI wxapi = WXAPIFactory.createWXAPI(getContext(), wxBusiKey);
        // The chat request is sent only when the installed WeChat reports at least this supported
        // API level.
        if (wxapi.getWXAppSupportAPI() >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_CORP_ID"; // 企业ID
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"; // 客服URL
            wxapi.sendReq(req);
        } else {
            // Below that level, the toast tells the user either to update WeChat or to install it,
            // depending on whether the package is present.
            if (AppUtils.isInstallApp("com.tencent.mm")) {
                ToastUtils.toast("当前微信版本过低，请更新微信版本!");
            } else {
                ToastUtils.toast("请安装微信!");
            }
        }
    }
}
