/*
 * Shows the invite-friends screen: it asks the injected presenter for invite statistics and share
 * settings, and fills counters, a paged task grid and description texts from what comes back.
 * initView finds the views, sets up the five-per-page horizontal grid with its snap helper and
 * page indicator, starts a looping pulse on the invite button and wires every tap to a login
 * check, a share or a QuickManager key. initData and pull-to-refresh issue the same two presenter
 * requests, and both result callbacks clear the shared refresh spinner. The stored share config is
 * read by the WeChat, QQ and QR-code actions, so they do nothing until it has arrived.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NumberFormatUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.umeng.share.UMShareWrapper;
import com.hz.wzsdk.common.umeng.share.media.WebMedia;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.PageIndicatorView;
import com.hz.wzsdk.common.widget.pagergridlayout.PagerConfig;
import com.hz.wzsdk.common.widget.pagergridlayout.PagerGridLayoutManager;
import com.hz.wzsdk.common.widget.pagergridlayout.PagerGridSnapHelper;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.IShareMedia;
import com.hz.wzsdk.core.share.ISharePlatformsDataCallback;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.share.ShareMediaEnum;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hz.wzsdk.ui.IView.invite.IInviteView;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;
import com.hz.wzsdk.ui.presenter.invite.InvitePresenter;
import com.hz.wzsdk.ui.ui.adapter.invite.InviteAdapter;
import com.hz.wzsdk.ui.ui.dialog.LoginDialog;
import com.hz.wzsdk.ui.ui.fragments.MainHeaderFragment;
import com.hzappwz.wzsdkzip.R;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.jetbrains.annotations.NotNull;

/**
 * Implements the page listener so page changes in the task grid can drive the page indicator dot.
 */
public class InviteFragment extends MainHeaderFragment implements IInviteView , PagerGridLayoutManager.PageListener {
    /**
     * Never assigned in this class; initData and the refresh listener call it directly, so it must
     * already be set through the injection annotation by then.
     */
    @InjectPresenter
    private InvitePresenter mInvitePresenter;
    private CustomToolBar toolBar;
    private SwipeRefreshLayout refreshLayout;
    private ShapeTextView tv_invite_rewards;
    private ImageView iv_invite_now;
    private RecyclerView cgv_list;
    private PageIndicatorView page_indicator;
    private TextView tv_already_earned, tv_to_be_earn, tv_newer_desc, tv_older_desc, tv_people, tv_invite_attention;
    private TextView tv_newer_title, tv_earn_title, tv_wait_earn_title, tv_newer_desc_title;
    private InviteAdapter mInviteAdapter;
    private PagerGridLayoutManager mLayoutManager;
    private LinearLayout ll_share_wx, ll_share_qq, ll_share_qrcode, ll_share_area;
    /**
     * Null until getShareConfig receives a non-null bean and never cleared afterwards; share() and
     * the QR-code handler check it and do nothing while it is null.
     */
    private ShareConfigBean shareConfigBean;
    private RelativeLayout ll_newer_count, ll_earn_count, ll_wait_earn_count;
    /**
     * Kept as a field only so onDestroy can cancel the endlessly repeating pulse.
     */
    private AnimatorSet localAnimatorSet;
    private View newer_desc_line;
    private ImageView iv_contact_service,iv_invite;

    public static InviteFragment newInstance() {
        return new InviteFragment();
    }

    @Override
    protected int getChildLayoutId() {
        return R.layout.fragment_invite_new;
    }

    @Override
    protected void initView() {
        super.initView();
        toolBar = findViewById(R.id.tool_bar);
        toolBar.setOnBackClickListener(v -> pop());
        refreshLayout = findViewById(R.id.swiper);
        tv_invite_rewards = findViewById(R.id.tv_invite_newer_rewards);
        iv_invite_now = findViewById(R.id.iv_invite_now);
        cgv_list = findViewById(R.id.cgv_invite_red_reward_list);
        page_indicator = findViewById(R.id.page_indicator);
        tv_already_earned = findViewById(R.id.tv_invite_my_apprent_already_earned);
        tv_to_be_earn = findViewById(R.id.tv_invite_my_apprent_to_be_earn);
        tv_newer_title = findViewById(R.id.tv_newer_title);
        tv_earn_title = findViewById(R.id.tv_earn_title);
        tv_wait_earn_title = findViewById(R.id.tv_wait_earn_title);
        ll_newer_count = findViewById(R.id.ll_newer_count);
        ll_earn_count = findViewById(R.id.ll_earn_count);
        ll_wait_earn_count = findViewById(R.id.ll_wait_earn_count);
        tv_invite_attention = findViewById(R.id.tv_invite_attention);
        tv_people = findViewById(R.id.tv_invite_my_apprent_people);
        tv_newer_desc_title = findViewById(R.id.tv_newer_desc_title);
        tv_newer_desc = findViewById(R.id.tv_invite_newer_withdraw_desc);
        newer_desc_line = findViewById(R.id.newer_desc_line);
        tv_older_desc = findViewById(R.id.tv_invite_older_withdraw_desc);
        ll_share_area = findViewById(R.id.ll_share_area);
        ll_share_wx = findViewById(R.id.ll_share_wx);
        ll_share_qrcode = findViewById(R.id.ll_share_qrcode);
        ll_share_qq = findViewById(R.id.ll_share_qq);
        iv_contact_service = findViewById(R.id.iv_contact_service);
        iv_invite = findViewById(R.id.iv_invite);
        // Five rows by one column on a horizontal pager puts five tasks on each page, which is the
        // divisor getInviteConfig uses when sizing the indicator.
        mLayoutManager = new PagerGridLayoutManager(5, 1, PagerGridLayoutManager.HORIZONTAL);
        mLayoutManager.setPageListener(this);
        cgv_list.setLayoutManager(mLayoutManager);
        // The snap helper makes scrolling settle on page boundaries, so onPageSelect receives
        // whole page indexes.
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(cgv_list);
        PagerConfig.setShowLog(false);
        mInviteAdapter = new InviteAdapter();
        cgv_list.setAdapter(mInviteAdapter);

        // Must run after iv_invite_now has been found above, since the animators target that view.
        startInviteBtnAnim();

        // Not-logged-in users get the login dialog and nothing else; the structureData callback
        // only logs the media it is given.
        iv_invite_now.setOnClickListener(v -> {
            if (!HZWzLogin.isLogin()) {
                new LoginDialog(_mActivity).show();
                return;
            }
            // Because the login check returns first, the invite-click stat is recorded only for
            // logged-in users.
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.INVITE_CLICK.key, "");
            ShareManager.INSTANCE.share(getActivity(), ShareLoc.Invitation, new ISharePlatformsDataCallback() {
                @Override
                public void structureData(@NotNull ShareMediaEnum mediaEnum, @NotNull IShareMedia media) {
                    Log.d("share_debug", "mediaEnum ===>" + mediaEnum + " media ===>" + media);
                }
            });
        });

        // A pull re-requests both configs; the spinner is stopped by whichever presenter callback
        // runs, not by this listener.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mInvitePresenter.getInviteConfig();
                mInvitePresenter.getShareConfig();
            }
        });

        // Each title and its matching count block open the same key: the newer and waiting columns
        // both go to "MY_INVITE", the earned column to "MY_INVITE_REWARD".
        tv_newer_title.setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(mContext, "MY_INVITE"));
        tv_earn_title.setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(mContext, "MY_INVITE_REWARD"));
        tv_wait_earn_title.setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(mContext, "MY_INVITE"));

        ll_newer_count.setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(mContext, "MY_INVITE"));
        ll_earn_count.setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(mContext, "MY_INVITE_REWARD"));
        ll_wait_earn_count.setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(mContext, "MY_INVITE"));

        ll_share_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!HZWzLogin.isLogin()) {
                    new LoginDialog(_mActivity).show();
                    return;
                }
                // The share config is passed on as a JSON string; a tap before the config has
                // loaded is silently ignored.
                if (shareConfigBean != null) {
                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITE_FRIENDS_SCAN", GsonUtils.toJson(shareConfigBean));
                }
            }
        });
        ll_share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!HZWzLogin.isLogin()) {
                    new LoginDialog(_mActivity).show();
                    return;
                }
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        ll_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!HZWzLogin.isLogin()) {
                    new LoginDialog(_mActivity).show();
                    return;
                }
                share(SHARE_MEDIA.QQ);
            }
        });

        iv_contact_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the customer-service and rank buttons have this fast-double-click guard;
                // the share buttons do not.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "CUSTOMER_SERVICE");
            }
        });

        iv_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITE_RANK");
            }
        });
    }

    /**
     * Shares the stored config as a web link to the given platform and turns the platform result
     * into toasts and, on success, a reward notice dialog.
     */
    private void share(SHARE_MEDIA share_media) {
        if (shareConfigBean == null) {
            return;
        }
        // The share stat is sent before the share starts, so it is counted even when the user
        // later cancels or the share fails.
        ShareManager.INSTANCE.shareStat(ShareLoc.Invitation, shareConfigBean.getAppId());
        WebMedia webMedia = new WebMedia();
        webMedia.title = shareConfigBean.getTitle();
        webMedia.thumb = shareConfigBean.getIconPath();
        webMedia.desc = shareConfigBean.getDesc();
        webMedia.webUrl = shareConfigBean.getShareUrl();
        UMShareWrapper.share(_mActivity, share_media, webMedia, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
                Log.d("share_debug", "onStart ===>" + media);
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                // The reward request parameter joins the SHARE reward points value and the app id
                // with "#"; for an app id of "a1" it ends in "#a1".
                String param = ContentConfig.mBaseFinalBean.getRewardpoints().getSHARE() + "#" + shareConfigBean.getAppId();
                Log.d("share_debug", "onResult ===>" + param);
                ToastUtils.toast("分享成功!");
                DialogManager.getInstance().showRewardNoticeDialog(_mActivity, param, 1, new DialogManager.OnRewardNoticeDialogCallback() {
                    @Override
                    public boolean onNoticeResult(@org.jetbrains.annotations.Nullable RewardNoticeBean entity) {
                        // Returns true only for a non-null entity whose limit flag is not 1 and
                        // whose gold is above zero; a limit flag of 1 also shows the limit toast,
                        // while null or zero gold returns false silently.
                        if (entity == null || entity.getLimitFlag() == 1) {
                            if (entity != null && entity.getLimitFlag() == 1) {
                                ToastUtils.toast(R.string.hzwz_text_reward_get_limit);
                            }
                            return false;
                        } else if (entity.getRewardGold() > 0) {
                            //领取奖励
                            return true;
                        }
                        return false;
                    }

                    // onReward and onDialogDismiss are left empty, so nothing here reacts once the
                    // dialog has run.
                    @Override
                    public void onReward(@org.jetbrains.annotations.Nullable BonusResultBean entity) {

                    }

                    @Override
                    public void onDialogDismiss() {

                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable error) {
                //分享错误
                Log.d("share_debug", "onError ===>" + media + " throwable ===>" + error.getMessage());
                // The error toast is picked by platform group: any of the three WeChat variants,
                // then QQ or QZone, otherwise a generic message.
                if (SHARE_MEDIA.WEIXIN.equals(media) || SHARE_MEDIA.WEIXIN_CIRCLE.equals(media) || SHARE_MEDIA.WEIXIN_FAVORITE.equals(media)) {
                    ToastUtils.toast("分享失败，检查微信是否登录，稍后重试~");
                } else if (SHARE_MEDIA.QZONE.equals(media) || SHARE_MEDIA.QQ.equals(media)) {
                    ToastUtils.toast("分享失败，检查QQ是否登录，稍后重试~");
                } else {
                    ToastUtils.toast("分享失败，检查是否登录，稍后重试~");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                //分享取消
                Log.d("share_debug", "onCancel ===>" + media);
                ToastUtils.toast("分享取消!");
            }
        });
    }

    private void startInviteBtnAnim() {
        localAnimatorSet = new AnimatorSet();
        // Each axis scales 1.0 to 1.2 and back, so the button pulses around its normal size and
        // ends each cycle unscaled.
        ObjectAnimator localObjectAnimator1 = ObjectAnimator.ofFloat(iv_invite_now, "scaleY", new float[]{1.0F, 1.2F, 1.0F});
        ObjectAnimator localObjectAnimator2 = ObjectAnimator.ofFloat(iv_invite_now, "scaleX", new float[]{1.0F, 1.2F, 1.0F});
        // A repeat count of -1 is ValueAnimator.INFINITE, which is why onDestroy has to cancel the
        // set.
        localObjectAnimator1.setRepeatCount(-1);
        localObjectAnimator2.setRepeatCount(-1);
        Animator [] animators = new Animator[]{localObjectAnimator1, localObjectAnimator2};
        localAnimatorSet.playTogether(animators);
        // Duration set on the AnimatorSet applies to each child, giving one full pulse every 1200
        // ms with both axes in step.
        localAnimatorSet.setDuration(1200);
        localAnimatorSet.start();
    }

    @Override
    protected void initData() {
        mInvitePresenter.getInviteConfig();
        mInvitePresenter.getShareConfig();
    }

    @Override
    public void getInviteConfig(InviteConfigBean bean) {
        // The spinner is stopped before the null check so a failed or empty load still ends the
        // refresh.
        refreshLayout.setRefreshing(false);
        if (bean == null) {
            return;
        }
        tv_people.setText(bean.getInviteNum() + "人");
        tv_already_earned.setText(NumberFormatUtils.floatToString(bean.getRewardAmount(), 2) + "元");
        tv_to_be_earn.setText(NumberFormatUtils.floatToString(bean.getRemainAmount(), 2) + "元");
        tv_newer_desc.setText(bean.getNewerWithdrawDesc());
        tv_older_desc.setText(bean.getOlderWithdrawDesc());
        tv_invite_attention.setText(bean.getAttentionDesc());
        tv_invite_rewards.setText("邀好友赚" + AccountInfoUtils.floatToString(bean.getTaskRewardAmount()) + "元");
        // A null or empty task list leaves the adapter and indicator exactly as the previous load
        // left them.
        if (bean.getTaskList() != null && bean.getTaskList().size() > 0) {
            int page_count = bean.getTaskList().size();
            if (page_count > 5) {
                // Page count is a ceiling division by five: 12 tasks give 12/5 = 2 with remainder
                // 2, so 3 pages, while 10 tasks give exactly 2; at five or fewer tasks setSize is
                // never called.
                page_indicator.setSize(0, page_count % 5 == 0 ? page_count/5 : page_count/5 + 1);
            }
            mInviteAdapter.replaceAll(bean.getTaskList());
        }
        // An exact zero for the maximum user reward hides the newer-user description, its title
        // and its divider; any other value shows all three.
        if (bean.getUserRewardMax() == 0f) {
            tv_newer_desc_title.setVisibility(View.GONE);
            tv_newer_desc.setVisibility(View.GONE);
            newer_desc_line.setVisibility(View.GONE);
        } else {
            tv_newer_desc_title.setVisibility(View.VISIBLE);
            tv_newer_desc.setVisibility(View.VISIBLE);
            newer_desc_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Page size changes are ignored; the indicator is sized only from the task count in
     * getInviteConfig.
     */
    @Override
    public void onPageSizeChanged(int pageSize) {

    }

    @Override
    public void getShareConfig(ShareConfigBean shareConfigBean) {
        refreshLayout.setRefreshing(false);
        // A null result keeps any config stored earlier and leaves the share area as it was.
        if (shareConfigBean == null) {
            return;
        }
        this.shareConfigBean = shareConfigBean;
        // The share area is made visible only once a config exists and nothing in this class hides
        // it again.
        ll_share_area.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageSelect(int pageIndex) {
        // Moves the indicator's checked dot to the page the snap helper settled on.
        page_indicator.setPageChecked(pageIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the field is only set once startInviteBtnAnim has run in initView.
        if (localAnimatorSet != null) {
            localAnimatorSet.cancel();
        }
    }

    @Override
    protected boolean hasHeader() {
        return false;
    }

    @Override
    protected boolean hasSpace() {
        return true;
    }
}
