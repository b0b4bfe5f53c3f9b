/*
 * Builds and drives a home screen that shows the user header, a quick-entry grid, picture entry
 * rows, recommendation, topic and hot lists, and a scrolling feed of other users' rewards. Data
 * loading runs the presenter's page request on a background task, and the presenter then calls
 * back into the ICullingView update methods, one section at a time. Each section is shown only
 * when its list has items and is hidden otherwise. Clicks go through QuickManager with an
 * operation key. For H5 mini games the fragment also listens to CmGameSdk play-time callbacks and
 * activity lifecycle events, so it can report play time, show reward dialogs and keep a floating
 * window over the game activities.
 */
package com.hz.wzsdk.ui.ui.fragments.home.culling;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.IGamePlayTimeCallback;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.ActivityLifecycleHelper;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.CustomGridView;
import com.hz.wzsdk.common.widget.RollingColourText;
import com.hz.wzsdk.common.widget.TextBannerView;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.api.UiApi;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.assets.ProductBean;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.core.entity.ranks.CommonBaseRankListBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.BqGameRewardNoticeDialog;
import com.hz.wzsdk.core.ui.dialog.LookLookStartDialog;
import com.hz.wzsdk.ui.IView.home.ICullingView;
import com.hz.wzsdk.ui.entity.home.HomeRecLikeBean;
import com.hz.wzsdk.ui.entity.home.culling.HotListBean;
import com.hz.wzsdk.ui.entity.home.discover.DiscoverDynamicRankBean;
import com.hz.wzsdk.ui.entity.play.PlayListBean;
import com.hz.wzsdk.ui.entity.recommend.RecListBean;
import com.hz.wzsdk.ui.entity.topic.TopicListBean;
import com.hz.wzsdk.ui.presenter.home.CullingPresenter;
import com.hz.wzsdk.ui.ui.adapter.culling.CullingHotGradAdapter;
import com.hz.wzsdk.ui.ui.adapter.culling.CullingQuickAdapter;
import com.hz.wzsdk.ui.ui.adapter.culling.CullingRecommondAdapter;
import com.hz.wzsdk.ui.ui.adapter.culling.CullingSpecialAdapter;
import com.hz.wzsdk.ui.ui.dialog.PlayingIncomeTipDialog;
import com.hzappwz.wzsdkzip.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view and as the CmGameSdk play-time listener. The listener is registered
 * in initView and removed in onDestroyView, so callbacks only arrive while the view hierarchy
 * exists.
 */
public class CullingFragment extends BaseCoreFragment implements ICullingView, IGamePlayTimeCallback {

    /**
     * Floating window shown over the game activities. It is created lazily when a game activity
     * resumes and removed and cleared when that activity is destroyed, so each new game activity
     * gets a window built for it.
     */
    private BaseWindow mBaseWindow;

    @InjectPresenter
    private CullingPresenter mCullingPresenter;

    private NestedScrollView mNsvHomeRec;
    private ImageView mIvToTop;
    private View mLayoutQuickEntry;
    private LinearLayout mLlQuickEntryTop,mLlQuickEntryMiddle,mLlQuickEntryDown;
    private ImageView mIvQuickEntryTop1,mIvQuickEntryTop2;
    private ImageView mIvQuickEntryMiddle1,mIvQuickEntryMiddle2;
    private ImageView mIvQuickEntryDown1,mIvQuickEntryDown2,mIvQuickEntryDown3,mIvQuickEntryDown4;
    /**
     * Full entry lists behind the three picture rows: top, middle and bottom. They are replaced as
     * a whole in updatePictureQuickFuncUi. The image click handlers read from them by index and
     * check the size first, so a click before data arrives, or on a row with too few entries, does
     * nothing.
     */
    private List<FuncInletListBean.FuncInletBean> FuncInletBeanOne=new ArrayList<>();
    private List<FuncInletListBean.FuncInletBean> FuncInletBeanTwo=new ArrayList<>();
    private List<FuncInletListBean.FuncInletBean> FuncInletBeanThree=new ArrayList<>();

    private View mHeader,mLayoutDynamic;
    private ImageView mIvAvatar;
    private TextView mTvUserName;
    private TextView mCtvUserId;
    private RelativeLayout mRlAmount;
    private RelativeLayout mRlGold;
    private RollingColourText mRctvAmount;
    private RollingColourText mRctvGold;
    private TextBannerView mTbvDynamic;

    private RecyclerView mRvQuick;
    private CullingQuickAdapter mCullingQuickAdapter;
    private FlexboxLayoutManager mQuickManager;

    private SwipeRefreshLayout mSwipe;
    /**
     * Time of the last pull-to-refresh that actually reloaded. It starts at 0, so the first pull
     * always passes the 10-second check.
     */
    private long lastRefreshTime;

    private List<String> mHintQuick;

    private View mLayoutRecommend;
    private TextView mTvRecommendAll;
    private RecyclerView mRvRecommend;
    private CullingRecommondAdapter mCullingRecommendAdapter;

    private View mLayoutRecApp;
    private TextView mTvRecAppAll;
    private RecyclerView mRvRecApp;
    private CullingRecommondAdapter mCullingRecAppAdapter;

    private View mLayoutRecGame;
    private TextView mTvRecGameAll;
    private RecyclerView mRvRecGame;
    private CullingRecommondAdapter mCullingRecGameAdapter;

    private View mLayoutSpecial;
    private TextView mTvSpecialAll;
    private RecyclerView mRvSpecial;
    private CullingSpecialAdapter mCullingSpecialAdapter;

    private View mLayoutHotApp;
    private TextView mTvHotAppAll;
    private CustomGridView mCgvHotApp;
    private CullingHotGradAdapter mHotAppAdapter;
    private View mLayoutHotGame;
    private TextView mTvHotGameAll;
    private CustomGridView mCgvHotGame;
    private CullingHotGradAdapter mHotGameAdapter;
    private LinearLayout mLlPlayTips;
    private TextView mTvPlayTips;
    private BqGameRewardNoticeDialog mRewardDialog;
    /**
     * Shared between launching a game and the play-time callback. The launch click writes gameId
     * and the two name keys, and gamePlayTimeCallback adds playTime and uploads the whole map. If
     * no game was launched from the grid, the upload carries only playTime.
     */
    private Map<String, Object> mParamMap;
    /**
     * Cap on the quick grid, counting the "更多" cell. It comes from the dynamic config and falls
     * back to 15 when the config is missing or gives 0.
     */
    private int mHomeEntryMaxLimit;
    /**
     * Number of picture-entry responses received since the last getData call. The outer container
     * is only decided once three have arrived, one for each row.
     */
    private int mPictureQuickCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_culling;
    }

    /**
     * Looks up every view and wires the adapters and layout managers. It also registers the
     * activity lifecycle task and the game callback, and reads the grid limit. initListener
     * dereferences these fields, so this must run before it.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {

        mParamMap = new HashMap<>();
        // Registered first so that game activities opened later in this session are already
        // tracked for the floating window.
        addActivityLifeTask();
        mNsvHomeRec = findViewById(R.id.nsv_home_rec);
        mIvToTop = findViewById(R.id.iv_to_top);

        mSwipe = findViewById(R.id.culling_swipe);
        mHeader = findViewById(R.id.culling_header);
        // The user header with avatar, name and balances exists only for SDK type 1. For every
        // other type it is GONE, and updateMineInfo still fills its hidden views.
        mHeader.setVisibility(ContentConfig.getWz_sdk_type() == 1 ? View.VISIBLE : View.GONE);
        mIvAvatar = findViewById(R.id.iv_avatat);
        mTvUserName = findViewById(R.id.tv_username);
        mCtvUserId = findViewById(R.id.ctv_userid);
        mTvPlayTips = findViewById(R.id.tv_play_tips);
        mLlPlayTips = findViewById(R.id.ll_play_tips);
        mRlAmount = findViewById(R.id.rl_amount);
        mRlGold = findViewById(R.id.rl_gold);
        mRctvAmount = findViewById(R.id.rtv_amount);
        mRctvAmount.setUnit(2);
        mRctvGold = findViewById(R.id.rtv_gold);

        mLayoutDynamic = findViewById(R.id.layout_dynamic);
        mTbvDynamic = findViewById(R.id.tv_msg);

        mLayoutQuickEntry = findViewById(R.id.layout_quick_entry);
        mLlQuickEntryTop = findViewById(R.id.ll_culling_quick_entry_top);
        mIvQuickEntryTop1 = findViewById(R.id.iv_culling_quick_entry_top1);
        mIvQuickEntryTop2 = findViewById(R.id.iv_culling_quick_entry_top2);
        mLlQuickEntryMiddle = findViewById(R.id.ll_culling_quick_entry_middle);
        mIvQuickEntryMiddle1 = findViewById(R.id.iv_culling_quick_entry_middle1);
        mIvQuickEntryMiddle2 = findViewById(R.id.iv_culling_quick_entry_middle2);
        mLlQuickEntryDown = findViewById(R.id.ll_culling_quick_entry_down);
        mIvQuickEntryDown1 = findViewById(R.id.iv_culling_quick_entry_down1);
        mIvQuickEntryDown2 = findViewById(R.id.iv_culling_quick_entry_down2);
        mIvQuickEntryDown3 = findViewById(R.id.iv_culling_quick_entry_down3);
        mIvQuickEntryDown4 = findViewById(R.id.iv_culling_quick_entry_down4);

        // Each picture image launches the entry at its fixed position in that row's list. The
        // fast-double-click guard drops repeated taps on the same view.
        mIvQuickEntryTop1.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            // Guards against a list that is empty because no response has filled it yet.
            if (FuncInletBeanOne!=null&&FuncInletBeanOne.size()>0) {
                pictureStartAndroid(FuncInletBeanOne.get(0));
            }
        });

        mIvQuickEntryTop2.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            if (FuncInletBeanOne!=null&&FuncInletBeanOne.size()>1) {
                pictureStartAndroid(FuncInletBeanOne.get(1));
            }
        });

        mIvQuickEntryMiddle1.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            if (FuncInletBeanTwo!=null&&FuncInletBeanTwo.size()>0) {
                pictureStartAndroid(FuncInletBeanTwo.get(0));
            }
        });

        mIvQuickEntryMiddle2.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            if (FuncInletBeanTwo!=null&&FuncInletBeanTwo.size()>1) {
                pictureStartAndroid(FuncInletBeanTwo.get(1));
            }
        });

        mIvQuickEntryDown1.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }

            if (FuncInletBeanThree!=null&&FuncInletBeanThree.size()>0) {
                pictureStartAndroid(FuncInletBeanThree.get(0));
            }
        });

        mIvQuickEntryDown2.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            if (FuncInletBeanThree!=null&&FuncInletBeanThree.size()>1) {
                pictureStartAndroid(FuncInletBeanThree.get(1));
            }
        });

        mIvQuickEntryDown3.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            if (FuncInletBeanThree!=null&&FuncInletBeanThree.size()>2) {
                pictureStartAndroid(FuncInletBeanThree.get(2));
            }
        });

        mIvQuickEntryDown4.setOnClickListener(v -> {

            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }

            // The bottom row has four images, so the fourth tap needs at least four entries.
            // updatePictureQuickFuncUi only shows this row when four are present.
            if (FuncInletBeanThree!=null&&FuncInletBeanThree.size()>3) {
                pictureStartAndroid(FuncInletBeanThree.get(3));
            }
        });

        mRvQuick = findViewById(R.id.rv_culling_quick);
        mQuickManager = new FlexboxLayoutManager(getActivity());
        mQuickManager.setFlexDirection(FlexDirection.ROW);
        // Wrap mode 1 lets the flex row break onto new lines, so the quick entries form a grid of
        // rows rather than one long line.
        mQuickManager.setFlexWrap(1);
        mQuickManager.setJustifyContent(JustifyContent.FLEX_START);
        mRvQuick.setLayoutManager(mQuickManager);
        mCullingQuickAdapter = new CullingQuickAdapter();
        mRvQuick.setAdapter(mCullingQuickAdapter);
        // Spreads quick-grid items into five columns by giving every item except the first of each
        // row a left offset. Rows after the first also get a top gap. The fixed layout width of
        // the child is used, so the items need an exact width.
        mRvQuick.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Positions 5 and up are on the second row or later, so only they get the top gap.
                if(parent.getChildAdapterPosition(view) > 4) {
                    outRect.top = (int) ResUtils.getDimens(R.dimen.dp_16);
                }

                // Positions 0, 5, 10 and so on start a row and keep no left offset.
                if(parent.getChildAdapterPosition(view) % 5 == 0) {
                    return;
                }

                int totalWidth = parent.getWidth();
                int childWidth = view.getLayoutParams().width;
                int count = parent.getAdapter().getItemCount();

                int space = 0;
                // With five or more items the gap splits the leftover width over four gaps. For
                // example, a parent 1000 px wide with 180 px items gives (1000 - 900) / 4 = 25 px.
                if(count > 4) {
                    space = (totalWidth - childWidth * 5) / 4;
                } else {
                    // With two to four items the leftover width is split over count - 1 gaps. For
                    // example, 3 items of 180 px in 1000 px gives (1000 - 540) / 2 = 230 px. A
                    // single item is at position 0 and returns above, so this division is never
                    // reached with count 1.
                    space = (totalWidth - childWidth * count) / (count - 1);
                }

                outRect.left = space;
            }
        });

        mLayoutRecommend = findViewById(R.id.layout_recommond);
        ColourTextView ctvRecommend = mLayoutRecommend.findViewById(R.id.ctv_title);
        ctvRecommend.setText(ResUtils.getString(R.string.hzwz_text_culling_recommond));
        ctvRecommend.getPaint().setFakeBoldText(true);
        mTvRecommendAll = mLayoutRecommend.findViewById(R.id.tv_recommond_all);
        mRvRecommend = mLayoutRecommend.findViewById(R.id.rv_recommond);
        mRvRecommend.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mCullingRecommendAdapter = new CullingRecommondAdapter();
        mRvRecommend.setAdapter(mCullingRecommendAdapter);

        mLayoutRecApp = findViewById(R.id.layout_rec_app);
        ColourTextView ctvRecApp = mLayoutRecApp.findViewById(R.id.ctv_title);
        ctvRecApp.setText(ResUtils.getString(R.string.hzwz_text_culling_recommond_app));
        ctvRecApp.getPaint().setFakeBoldText(true);
        mTvRecAppAll = mLayoutRecApp.findViewById(R.id.tv_recommond_all);
        mRvRecApp = mLayoutRecApp.findViewById(R.id.rv_recommond);
        mRvRecApp.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mCullingRecAppAdapter = new CullingRecommondAdapter();
        mRvRecApp.setAdapter(mCullingRecAppAdapter);

        mLayoutRecGame = findViewById(R.id.layout_rec_game);
        ColourTextView ctvRecGame = mLayoutRecGame.findViewById(R.id.ctv_title);
        ctvRecGame.setText(ResUtils.getString(R.string.hzwz_text_culling_recommond_game));
        ctvRecGame.getPaint().setFakeBoldText(true);
        mTvRecGameAll = mLayoutRecGame.findViewById(R.id.tv_recommond_all);
        mRvRecGame = mLayoutRecGame.findViewById(R.id.rv_recommond);
        mRvRecGame.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mCullingRecGameAdapter = new CullingRecommondAdapter();
        mRvRecGame.setAdapter(mCullingRecGameAdapter);

        mLayoutSpecial = findViewById(R.id.layout_special);
        ColourTextView ctvSpecial = mLayoutSpecial.findViewById(R.id.ctv_title);
        ctvSpecial.getPaint().setFakeBoldText(true);
        mTvSpecialAll = mLayoutSpecial.findViewById(R.id.tv_special_all);
        mRvSpecial = mLayoutSpecial.findViewById(R.id.rv_special);
        mRvSpecial.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mCullingSpecialAdapter = new CullingSpecialAdapter();
        mRvSpecial.setAdapter(mCullingSpecialAdapter);

        mLayoutHotApp = findViewById(R.id.layout_hot_app);
        ColourTextView ctvHotApp = mLayoutHotApp.findViewById(R.id.ctv_hot_title);
        ctvHotApp.setText(ResUtils.getString(R.string.hzwz_text_popular_app));
        ctvHotApp.getPaint().setFakeBoldText(true);
        mTvHotAppAll = mLayoutHotApp.findViewById(R.id.tv_hot_all);
        mCgvHotApp = mLayoutHotApp.findViewById(R.id.cgv_hot);
        mHotAppAdapter = new CullingHotGradAdapter(getActivity());
        mCgvHotApp.setAdapter(mHotAppAdapter);

        mLayoutHotGame = findViewById(R.id.layout_hot_game);
        ColourTextView ctvHotGame = mLayoutHotGame.findViewById(R.id.ctv_hot_title);
        ctvHotGame.setText(ResUtils.getString(R.string.hzwz_text_hot_game));
        ctvHotGame.getPaint().setFakeBoldText(true);
        mTvHotGameAll = mLayoutHotGame.findViewById(R.id.tv_hot_all);
        mCgvHotGame = mLayoutHotGame.findViewById(R.id.cgv_hot);
        mHotGameAdapter = new CullingHotGradAdapter(getActivity());
        mCgvHotGame.setAdapter(mHotGameAdapter);

        // Paired with removeGamePlayTimeCallback in onDestroyView.
        CmGameSdk.setGamePlayTimeCallback(this);
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
        // Each link of the config chain is null-checked, and a limit of 0 counts as unset.
        if (dynamic != null && dynamic.getAppIn() != null &&
                dynamic.getAppIn().getWzProduct() != null
                && dynamic.getAppIn().getWzProduct().getHomeEntryMaxLimit() != 0) {
            mHomeEntryMaxLimit = dynamic.getAppIn().getWzProduct().getHomeEntryMaxLimit();
        } else {
            mHomeEntryMaxLimit = 15;
        }

    }

    /**
     * Reloads the page. The presenter request runs in a background worker, and its results return
     * through the update methods and then onCullingPageDataResult or onCullingPageError.
     */
    private void getData() {
        // Resets the picture-entry counter so that the three coming responses decide the
        // container's visibility again.
        mPictureQuickCount = 0;
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... params) {
                mCullingPresenter.getCullingPageData();
            }
        });
    }

    /**
     * Opens a picture entry unless the risk manager has disabled it. The check uses first the
     * operation key and then, if present, the parameter. Either match shows a toast with the entry
     * name and stops the launch.
     */
    private void pictureStartAndroid(FuncInletListBean.FuncInletBean item) {

        if (RiskManager.getInstance().isItemDisabled(String.valueOf(item.getFuncOpt()))) {
            ToastUtils.toast("您的设备异常，无法进入" + item.getName());
            return;
        }

        // An empty parameter skips the second risk lookup.
        if (!TextUtils.isEmpty(item.getFuncParam())) {
            if (RiskManager.getInstance().isItemDisabled(item.getFuncParam())) {
                ToastUtils.toast("您的设备异常，无法进入" + item.getName());
                return;
            }
        }

        QuickManager.INSTANCE.startWithAndroid(getContext(), item.getFuncOpt(),
                item.getFuncParam());
    }

    /**
     * Attaches every click, refresh and adapter listener to the views found in initView.
     */
    @Override
    protected void initListener() {
        super.initListener();

        mHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                // Binding is offered only to users who are not yet authorized. Once authorized, a
                // header tap does nothing.
                if (LoginApi.getInstance().isAuth()) return;

                QuickManager.INSTANCE.startWithAndroid(getActivity(), "OPERATE_BIND_WECHAT",
                        "", new QuickManager.OnQuicklistener() {

                    @Override
                    public void onRewardVideoShown(HZAdInfo bean) {
                        //激励视频展示
                    }

                    @Override
                    public void onVideoClose() {
                        //激励视频关闭的回调
                    }

                    @Override
                    public void onVideoPlayComplete() {
                        //激励视频播放完毕单回调
                    }

                    @Override
                    public void onSuccess(String msg) {
                        //绑定微信成功
                        showLoading();
                        getData();
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        //任务失败回调
                        ToastUtils.toast(msg);
                    }
                });
            }
        });

        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads at most once every 10 seconds. A pull 4 seconds after
                // the last reload just stops the spinner and clears any loading views.
                if (System.currentTimeMillis() - lastRefreshTime > 10 * 1000) {
                    lastRefreshTime = System.currentTimeMillis();
                    getData();
                } else {
                    mSwipe.setRefreshing(false);
                    hideLoading();
                    hideLoading(null);
                }
            }
        });

        mLayoutDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the feed-open stat before navigating. Tapping a feed line in the banner
                // navigates without this stat.
                DelayPutStatHelper.get().putStat(
                        DelayPutStatHelper.DelayPutStatMnum.JX_USER_MOVEMENT_SHOW.key, "");
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "HOME_DISCOVER_DYNAMIC");
            }
        });

        mCullingQuickAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<FuncInletListBean.FuncInletBean>() {
            @Override
            public void onItemClick(View view, FuncInletListBean.FuncInletBean item, int position) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                //上报
                DelayPutStatHelper.get().putStat(
                        DelayPutStatHelper.DelayPutStatMnum.HOME_BAR_CLICK.key, item.getTitle());

                // Grid items for the H5 games launch through CmGameSdk directly instead of
                // QuickManager. The parameter has the form "id-name".
                if ("OPEN_BAOQU_GAME".equals(item.getFuncOpt()) && !TextUtils.isEmpty(item.getFuncParam())) { // 进入豹趣小游戏

                    try {
                        // For example, "123-Cards" stores gameId "123", gameName1 "Cards" and
                        // gameName "Cards-123". These values are later uploaded with the play
                        // time.
                        String[] split = item.getFuncParam().split("-");
                        mParamMap.put("gameName", split[1] + "-" + split[0]);
                        mParamMap.put("gameName1", split[1]);
                        mParamMap.put("gameId", split[0]);
                        CmGameSdk.startH5Game(split[0]);
                    } catch (Exception e) {
                        Log.e("pgaipc667", "进入豹趣游戏失败-->" + item.getFuncParam());
                        e.printStackTrace();
                    }

                } else {

                    // 跳转
                    QuickManager.INSTANCE.start(_mActivity, item.getFuncType(),
                            item.getFuncOpt(), item.getFuncParam());
                }
            }
        });

        mCullingRecommendAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<RecListBean.RecBean>() {
            @Override
            public void onItemClick(View view, RecListBean.RecBean item, int position) {

                if (item != null) {
                    // Items flagged as ads get no action here. Only product items open the detail
                    // page.
                    if (item.isHasAd()) {// 广告
                    } else { // 产品
                        // The location index tells the stat report which section the tap came
                        // from. Each list passes its own index.
                        checkVerionAndJump(item,
                                PutStatHelper.PutStatLocationEnumNew.LOC_HOME_SELECTED_CHOICEREC
                                        .index);
                    }
                }
            }
        });

        mCullingRecAppAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<RecListBean.RecBean>() {
            @Override
            public void onItemClick(View view, RecListBean.RecBean item, int position) {

                if (item != null) {
                    if (item.isHasAd()) {// 广告
                    } else { // 产品
                        checkVerionAndJump(item,
                                PutStatHelper.PutStatLocationEnumNew.LOC_HOME_SELECTED_RECAPP
                                        .index);
                    }
                }
            }
        });

        mCullingRecGameAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<RecListBean.RecBean>() {
            @Override
            public void onItemClick(View view, RecListBean.RecBean item, int position) {

                if (item != null) {
                    if (item.isHasAd()) {// 广告
                    } else { // 产品
                        checkVerionAndJump(item,
                                PutStatHelper.PutStatLocationEnumNew.LOC_HOME_SELECTED_RECGAME
                                        .index);
                    }
                }
            }
        });

        mCullingSpecialAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<TopicListBean.TopicBean>() {
            @Override
            public void onItemClick(View view, TopicListBean.TopicBean item, int position) {

                // Topic taps open the detail screen, passing the topic id as a string parameter.
                if (item != null) {
                    if (item.isHasAd()) {// 广告
                    } else { // 专题
                        //跳转到专题详情
                        QuickManager.INSTANCE.startWithAndroid(getActivity(), "TOPIC_DETAIL",
                                String.valueOf(item.getTopicId()));
                    }
                }
            }
        });

        mHotAppAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<ProductBean>() {
            @Override
            public void onItemClick(View view, ProductBean item, int position) {

                if (item != null) {
                    if (item.isHasAd()) {// 广告
                    } else { // 产品
                        checkVerionAndJump(item,
                                PutStatHelper.PutStatLocationEnumNew.LOC_HOME_SELECTED_PREVALENT
                                        .index);
                    }
                }
            }
        });

        mHotGameAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<ProductBean>() {
            @Override
            public void onItemClick(View view, ProductBean item, int position) {

                if (item != null) {
                    if (item.isHasAd()) {// 广告
                    } else { // 产品
                        checkVerionAndJump(item,
                                PutStatHelper.PutStatLocationEnumNew.LOC_HOME_SELECTED_HOTGAME
                                        .index);
                    }
                }
            }
        });

        // These three views, and the to-top button below, share the fragment's onClick handler,
        // which branches on the view id.
        mRlAmount.setOnClickListener(this);
        mRlGold.setOnClickListener(this);
        mTvSpecialAll.setOnClickListener(this);
        // The tips dialog goes through the dialog queue, not a direct show, so it is ordered with
        // other queued dialogs.
        mLlPlayTips.setOnClickListener(v -> {
            PlayingIncomeTipDialog playingIncomeTipDialog = new PlayingIncomeTipDialog(getActivity());
            DialogQueueManager.INSTANCE.addTask(getActivity(), playingIncomeTipDialog, true);
        });
        mIvToTop.setOnClickListener(this);
        mTvRecommendAll.setOnClickListener(v -> {
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "CULLING_RECOMMEND_LIST");
        });
        mTvRecAppAll.setOnClickListener(v -> {
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "PRODUCT_APP");
        });
        mTvRecGameAll.setOnClickListener(v -> {
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "PRODUCT_GAME");
        });
        mTvHotAppAll.setOnClickListener(v -> {
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "PRODUCT_APP_HOT");
        });
        mTvHotGameAll.setOnClickListener(v -> {
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "PRODUCT_GAME_HOT");
        });

        mTbvDynamic.setItemOnClickListener(new TextBannerView.ITextBannerItemClickListener() {
            @Override
            public void onItemClick(String itemData, int position) {
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "HOME_DISCOVER_DYNAMIC");
            }
        });
    }

    /**
     * Opens the product detail page. If the first attempt throws, it prints the trace and calls
     * jumpDetail once more. An exception from the second call propagates to the click handler.
     */
    private void checkVerionAndJump(ProductBean bean, int locIndex) {
        try {
            jumpDetail(bean, locIndex);
        } catch (Exception e) {
            e.printStackTrace();
            jumpDetail(bean, locIndex);
        }
    }

    /**
     * Reports entry to detail with the source location, then opens the detail screen keyed by the
     * app id.
     */
    private void jumpDetail(ProductBean bean, int locIndex) {
        PutStatHelper.get().enterToDetail(bean.getAppId(), locIndex);
        QuickManager.INSTANCE.startWithAndroid(getActivity(), "PRODUCT_DETAIL",
                String.valueOf(bean.getAppId()));
    }

    /**
     * The first remote load shows a loading view and starts the same reload used by refresh and
     * binding.
     */
    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showLoading(null);
        getData();
    }

    /**
     * Shared handler for the views registered with this. The checks are separate ifs, but the ids
     * differ, so at most one branch runs for a given view.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();

        if (id == R.id.iv_to_top) {
            // Scrolls the outer NestedScrollView back to the top.
            mNsvHomeRec.fullScroll(NestedScrollView.FOCUS_UP);
        }

        if (id == R.id.rl_amount) { // 提现
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "WITHDRAWAL", "");
        }
        if (id == R.id.rl_gold) { // 金币兑换
            DelayPutStatHelper.get().putStat(
                    DelayPutStatHelper.DelayPutStatMnum.GOLD_PAGE_SHOW.key,
                    DelayPutStatHelper.get().GOLD_PAGE_SHOW_BDNEW);
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "GOLD_EXCHANGE");
        }
        if (id == R.id.tv_playing_all) { // 全部玩赚
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "HOME_PLAY_ALL");
        }
        if (id == R.id.tv_special_all) { // 所有专题
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "TOPIC_LIST");
        }
        if (id == R.id.tv_guess_all) { // 猜你喜欢
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "GUESS_LIKE_LIST");
        }
    }

    /**
     * Fills the header from MineInfo events. The presenter gets the new info first, then the
     * avatar, name, trimmed id and animated balances are set.
     */
    private void updateMineInfo(MineInfo mineInfo) {

        mCullingPresenter.updateMineInfo(mineInfo);

        GlideUtils.with(mContext, mineInfo.getAvatar(), mIvAvatar,
                -1, R.drawable.ic_setting_avatar);
        mTvUserName.setText(mineInfo.getUserName());
        String userId = mineInfo.getUserId();
        // Drops the first two characters of ids longer than two. For example, "ab12345" shows as
        // "12345", and an id of two characters or fewer is shown unchanged. A null id would throw
        // here.
        if (userId.length() > 2) {
            userId = userId.substring(2);
        }
        mCtvUserId.setText(userId);
        mRctvAmount.runWithAnimation(String.valueOf(mineInfo.getAmount()));
        mRctvGold.runWithAnimation(String.valueOf(mineInfo.getGold()));
    }

    /**
     * Fills the quick grid. Entries hidden by saved flags are removed first, then the list is
     * capped at mHomeEntryMaxLimit by adding a "更多" cell. A null or empty list hides the grid.
     */
    @Override
    public void updateQuickFuncUi(FuncInletListBean.FuncInletBeanList beanList) {
        if (beanList != null && beanList.getFuncList() != null && beanList.getFuncList().size() != 0) {
            mRvQuick.setVisibility(View.VISIBLE);

            // 判断是否看看赚
            String isCanUseLook = SPUtils.getString("lookCheck", "");

            // 判断今天是否已领取过百万
            boolean todayState = TodaySpUtils.getBoolean("OPEN_MILLION_JACKPOT", false);

            // Removal goes through the iterator, so it changes the list held by beanList itself.
            // The look-earn entry goes when lookCheck is "2", and the jackpot entry goes once
            // today's flag is set.
            if ("2".equals(isCanUseLook) || todayState) { //去除
                Iterator<FuncInletListBean.FuncInletBean> iterator = beanList.getFuncList().iterator();
                while (iterator.hasNext()) {
                    FuncInletListBean.FuncInletBean next = iterator.next();

                    if ("2".equals(isCanUseLook)) {  // 未完成实名
                        if ("OPEN_LOOK_GIFT_EARN".equals(next.getFuncOpt())) {
                            iterator.remove();
                        }
                    }

                    if (todayState) { // 已领取百万
                        if ("OPEN_MILLION_JACKPOT".equals(next.getFuncOpt())) {
                            iterator.remove();
                        }
                    }
                }
            }

            // The size is checked after filtering, so removed entries can bring an overlong list
            // back under the limit.
            if (beanList.getFuncList().size() <= mHomeEntryMaxLimit) {
                mCullingQuickAdapter.replaceAll(beanList.getFuncList());
            } else {
                List<FuncInletListBean.FuncInletBean> funList = beanList.getFuncList();
                List<FuncInletListBean.FuncInletBean> newFuncInletList = new ArrayList<>();
                // Keeps limit - 1 entries so the added "更多" cell makes the total equal the limit.
                // For example, 20 entries with limit 15 show the first 14 plus "更多".
                for (int i = 0; i < funList.size() && i < (mHomeEntryMaxLimit - 1); i++) {
                    newFuncInletList.add(funList.get(i));
                }
                FuncInletListBean.FuncInletBean moreBean = new FuncInletListBean.FuncInletBean();
                moreBean.setFuncOpt("OPEN_QUICK_MORE");
                moreBean.setIconPath("");
                moreBean.setName("更多");
                moreBean.setTitle("更多");
                moreBean.setFuncType(2);
                newFuncInletList.add(moreBean);
                mCullingQuickAdapter.replaceAll(newFuncInletList);
            }
        } else {
            mRvQuick.setVisibility(View.GONE);
        }
    }

    /**
     * Called once per picture row, identified by sceneId. Each call fills the row whose configured
     * key matches, or hides that row if it has too few entries.
     */
    @Override
    public void updatePictureQuickFuncUi(FuncInletListBean.FuncInletBeanList beanList, String sceneId) {

        mPictureQuickCount++;
        // The container is hidden on every call, so it stays hidden until the third response below
        // decides its final state.
        mLayoutQuickEntry.setVisibility(View.GONE);
        if(beanList != null && beanList.getFuncList() != null && beanList.getFuncList().size() > 0) {

            List<FuncInletListBean.FuncInletBean> funcList = beanList.getFuncList();
            // The scene id is compared with the three configured category keys. A response whose
            // id matches none of them changes no row.
            if(ContentConfig.mBaseFinalBean.getCategoryKeyConstants().getHome_picture_quick1().equals(sceneId)) {
                // The two-image rows need at least two entries. The whole list is still kept, but
                // only the first two are shown.
                if(funcList.size() >= 2) {
                    mLlQuickEntryTop.setVisibility(View.VISIBLE);
                    GlideUtils.with(mContext, funcList.get(0).getIconPath(), mIvQuickEntryTop1,0);
                    GlideUtils.with(mContext, funcList.get(1).getIconPath(), mIvQuickEntryTop2,0);
                    FuncInletBeanOne.clear();
                    FuncInletBeanOne.addAll(funcList);
                } else {
                    mLlQuickEntryTop.setVisibility(View.GONE);
                }
            } else if(ContentConfig.mBaseFinalBean.getCategoryKeyConstants().getHome_picture_quick2().equals(sceneId)) {
                if(funcList.size() >= 2) {
                    mLlQuickEntryMiddle.setVisibility(View.VISIBLE);
                    GlideUtils.with(mContext, funcList.get(0).getIconPath(), mIvQuickEntryMiddle1,0);
                    GlideUtils.with(mContext, funcList.get(1).getIconPath(), mIvQuickEntryMiddle2,0);
                    FuncInletBeanTwo.clear();
                    FuncInletBeanTwo.addAll(funcList);
                } else {
                    mLlQuickEntryMiddle.setVisibility(View.GONE);
                }
            } else if(ContentConfig.mBaseFinalBean.getCategoryKeyConstants().getHome_picture_quick3().equals(sceneId)) {
                // The bottom row needs four entries, one for each image.
                if(funcList.size() >= 4) {
                    mLlQuickEntryDown.setVisibility(View.VISIBLE);
                    GlideUtils.with(mContext, funcList.get(0).getIconPath(), mIvQuickEntryDown1,0);
                    GlideUtils.with(mContext, funcList.get(1).getIconPath(), mIvQuickEntryDown2,0);
                    GlideUtils.with(mContext, funcList.get(2).getIconPath(), mIvQuickEntryDown3,0);
                    GlideUtils.with(mContext, funcList.get(3).getIconPath(), mIvQuickEntryDown4,0);
                    FuncInletBeanThree.clear();
                    FuncInletBeanThree.addAll(funcList);
                } else {
                    mLlQuickEntryDown.setVisibility(View.GONE);
                }
            }
        }

        // The container is shown only after all three responses in this load, and only if at least
        // one row is visible. A null or empty response still counts, so three responses always
        // settle it.
        if (mPictureQuickCount >= 3) {
            if (mLlQuickEntryTop.getVisibility() != View.VISIBLE && mLlQuickEntryMiddle.getVisibility() != View.VISIBLE && mLlQuickEntryDown.getVisibility() != View.VISIBLE) {
                mLayoutQuickEntry.setVisibility(View.GONE);
            } else {
                mLayoutQuickEntry.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the play reward tip, or hides the tip text when the tip is empty. The clickable
     * wrapper mLlPlayTips is not hidden here.
     */
    @Override
    public void updatePlayingUi(PlayListBean playListBean) {
        if (playListBean != null && !TextUtils.isEmpty(playListBean.getRewardTip())) {
            mTvPlayTips.setVisibility(View.VISIBLE);
            SpannableString sp = new SpannableString(playListBean.getRewardTip());
            // Tips longer than 16 characters get the accent color on characters 6 through length -
            // 10. For example, a 20-character tip colors characters 6 to 9. The span's click
            // handler is empty, so only the color matters.
            if (sp.length() > 16) sp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {

                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(ResUtils.getColor(R.color.hzwz_color_ff48));
                }
            }, 6, playListBean.getRewardTip().length() - 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvPlayTips.setText(sp);
        } else {
            mTvPlayTips.setVisibility(View.GONE);
        }
    }

    /**
     * One method feeds three horizontal lists chosen by type: 0 is the main recommendations, 2 is
     * apps and 1 is games. Any other type is ignored.
     */
    @Override
    public void updateRecUi(RecListBean recListBean, int type) {

        if (type == 0) { // 推荐

            if (recListBean != null && recListBean.getList() != null && recListBean.getList().size() != 0) {
                mLayoutRecommend.setVisibility(View.VISIBLE);
                mCullingRecommendAdapter.replaceAll(recListBean.getList());
            } else {
                mLayoutRecommend.setVisibility(View.GONE);
            }
        } else if (type == 2) {  // 推荐应用

            if (recListBean != null && recListBean.getList() != null && recListBean.getList().size() != 0) {
                mLayoutRecApp.setVisibility(View.VISIBLE);
                mCullingRecAppAdapter.replaceAll(recListBean.getList());
            } else {
                mLayoutRecApp.setVisibility(View.GONE);
            }
        } else if (type == 1) { // 推荐游戏

            if (recListBean != null && recListBean.getList() != null && recListBean.getList().size() != 0) {
                mLayoutRecGame.setVisibility(View.VISIBLE);
                mCullingRecGameAdapter.replaceAll(recListBean.getList());
            } else {
                mLayoutRecGame.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateTopicListUi(TopicListBean topicListBean) {
        if (topicListBean != null && topicListBean.getList() != null && topicListBean.getList().size() != 0) {
            mLayoutSpecial.setVisibility(View.VISIBLE);
            mCullingSpecialAdapter.replaceAll(topicListBean.getList());
        } else {
            mLayoutSpecial.setVisibility(View.GONE);
        }
    }

    /**
     * Type 1 fills the hot game grid and type 2 the hot app grid. Each grid is hidden when its
     * list is empty.
     */
    @Override
    public void updateHotUi(HotListBean hotListBean, int type) {

        if (type == 1) {

            if (hotListBean != null && hotListBean.getList() != null &&
                    hotListBean.getList().size() != 0) {
                mLayoutHotGame.setVisibility(View.VISIBLE);
                mHotGameAdapter.replaceAll(hotListBean.getList());
            } else {
                mLayoutHotGame.setVisibility(View.GONE);
            }
        } else if (type == 2) {  // 推荐应用

            if (hotListBean != null && hotListBean.getList() != null &&
                    hotListBean.getList().size() != 0) {
                mLayoutHotApp.setVisibility(View.VISIBLE);
                mHotAppAdapter.replaceAll(hotListBean.getList());
            } else {
                mLayoutHotApp.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one banner line per feed entry from the congratulation text, name, "(ID:…)" and
     * content. The banner replaces its data and the feed section is shown.
     */
    @Override
    public void updateDynamicUi(DiscoverDynamicRankBean rankBean) {
        if (rankBean != null && rankBean.getList() != null && rankBean.getList().size() != 0) {
            mLayoutDynamic.setVisibility(View.VISIBLE);
            List<String> texts = new ArrayList<>();
            for (DiscoverDynamicRankBean.RankListBean bean : rankBean.getList()) {
                StringBuffer buffer = new StringBuffer();
                buffer.append(ResUtils.getString(R.string.hzwz_text_gongxi));
                buffer.append(bean.getUserName());
                buffer.append("(ID:");
                buffer.append(bean.getUserId());
                buffer.append(")");
                buffer.append(bean.getContent());
                // Group type 4 entries carry no reward figure. For the others, currency type 1
                // appends a gold count and any other value appends a cash amount.
                if (bean.getGroupType() != 4) {
                    if (bean.getCurrencyType() == 1) {
                        buffer.append(bean.getShowGold() + ResUtils.getString(R.string.hzwz_text_gold));
                    } else {
                        buffer.append(bean.getShowAmount() + ResUtils.getString(R.string.hzwz_text_yuan));
                    }

                }
                texts.add(buffer.toString());
            }
            mTbvDynamic.setDatas(texts);
        } else {
            mLayoutDynamic.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the game reward dialog when the notice is under its limit (limitFlag not 1) and the
     * tid contains the configured reward-point key. A notice at the limit, or a null one, is only
     * logged.
     */
    @Override
    public void onBqGameSuccess(RewardNoticeBean rewardNoticeBean, String tid) {
        if (rewardNoticeBean != null && rewardNoticeBean.getLimitFlag() != 1) { // 0 没超过上线
            // The tid must contain the configured key. Other tids get no dialog and no log.
            if (!TextUtils.isEmpty(tid)
                    && -1 != (tid.indexOf(ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUSINGLEGIFT()))) { // 是豹趣奖励
                if (rewardNoticeBean != null && rewardNoticeBean.getLimitFlag() != 1) { // 0 没超过上线

                    // Built anew for each notice, with empty callbacks, so closing or claiming
                    // triggers nothing further in this fragment.
                    mRewardDialog = new BqGameRewardNoticeDialog(getActivity(),
                            new BqGameRewardNoticeDialog.OnRewardNoticeDialogCallback() {
                        @Override
                        public void onReward(BonusResultBean bonusResultBean) {

                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                    // The description is the tid with "key#" removed. For example, with key K, a
                    // tid of "K#2" yields "2".
                    rewardNoticeBean.setRewardDesc(tid.replace(ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUSINGLEGIFT() + "#", ""));
                    // 文案
                    mRewardDialog.setmRewardNoticeBean(rewardNoticeBean);
                    mRewardDialog.show();
                } else { // 1 超过上线
                    ToastUtils.toast(R.string.hzwz_text_reward_get_limit);
                }
            }
        } else {
            Log.e("pgaipcbqgame", "已达上限--->" + rewardNoticeBean);
        }
    }

    /**
     * Header data arrives as a MineInfo event. Other event types are left to the base class.
     */
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof MineInfo) { // 个人信息
            updateMineInfo((MineInfo)event);
        }
    }

    /**
     * Stops the banner animation while the fragment is hidden. onSupportVisible and onResume start
     * it again.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (mTbvDynamic != null) {
            mTbvDynamic.stopViewAnimator();
        }
    }

    /**
     * Restarts the banner animation and runs a daily check of the look-earn state. When that state
     * is set, it may show the start dialog once per day and then refreshes the quick grid.
     */
    @Override
    public void onSupportVisible(boolean first) {
        super.onSupportVisible(first);
        if (mTbvDynamic != null) {
            mTbvDynamic.startViewAnimator();
        }
        String dateString =
                DateUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        // When today's date differs from the saved lookDate, lookCheck is cleared. The grid
        // refresh below is then skipped until something sets it again.
        if (!dateString.equals(SPUtils.getString("lookDate", ""))) {
            Log.d(TAG, "onSupportVisible: ----------新的一天了");
            SPUtils.putString("lookCheck", "");
        }
        String isCanUseLook = SPUtils.getString("lookCheck", "");
        if (!TextUtils.isEmpty(isCanUseLook)) {
            // The start dialog appears only when lookCheck is "1" and lookDateDialog is not today.
            // The date is saved only if the dialog actually shows, which needs the activity not to
            // be finishing.
            if ("1".equals(isCanUseLook) && !dateString.equals(SPUtils.getString("lookDateDialog", ""))) {
                LookLookStartDialog lookLookStartDialog = new LookLookStartDialog(_mActivity);
                if (!_mActivity.isFinishing()) {
                    lookLookStartDialog.show();
                    SPUtils.put("lookDateDialog", DateUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"));
                }
            }
            // Fetches the grid again so that the removal rules in updateQuickFuncUi use the
            // current lookCheck value.
            mCullingPresenter.getQuickFunc();
        }
    }

    /**
     * Also restarts the banner on activity resume, which covers returning from another activity
     * while this fragment stays visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mTbvDynamic != null) {
            mTbvDynamic.startViewAnimator();
        }
    }

    /**
     * The page request succeeded. The MineInfo goes to the dispatcher rather than straight to the
     * header, and then every loading, error and refresh indicator is cleared.
     */
    @Override
    public void onCullingPageDataResult(MineInfo mineInfo) {
        if (mineInfo != null) {
            MineInfoDispatcher.getInstance().dispatchMineInfo(mineInfo);
        }
        hideLoading(null);
        hideLoading();
        hideErrorView();
        mSwipe.setRefreshing(false);

    }

    /**
     * Shows the error view and clears both loading indicators and the refresh spinner, so a failed
     * pull does not leave the spinner running.
     */
    @Override
    public void onCullingPageError() {
        showErrorView();
        mSwipe.setRefreshing(false);
        hideLoading(null);
        hideLoading();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void updateProfitRankUi(CommonBaseRankListBean data) {

    }

    @Override
    public void updateRecLikeUi(HomeRecLikeBean data) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 豹趣玩游戏回调
     *
     * @param gameId                游戏ID
     * @param playTimeInSeconds     游戏时长
     */
    @Override
    public void gamePlayTimeCallback(String gameId, int playTimeInSeconds) {
        // Sessions of at least 60 seconds request a reward notice keyed by whole minutes. For
        // example, 150 seconds sends "#2", and 59 seconds sends no request.
        if (playTimeInSeconds >= 60) {
            mCullingPresenter.getRewardNoticeInfo("BAOQUSINGLEGIFT#" + (playTimeInSeconds / 60));
        }
        // The play time is uploaded for every session, together with any game fields saved by the
        // last grid launch.
        mParamMap.put("playTime", String.valueOf(playTimeInSeconds));
        mCullingPresenter.putCmGameRecordTime(mParamMap);

        Log.d("pgaipcbqgame", "play game ：" + gameId + "playTimeInSeconds : " + playTimeInSeconds);
    }

    /**
     * Unregisters the play-time callback set in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CmGameSdk.removeGamePlayTimeCallback();
    }

    /**
     * Registers a lifecycle task under "BQGAME" that tracks the two game activity classes by name.
     * It shows the floating window when either resumes and removes it when either is destroyed.
     */
    private void addActivityLifeTask() {

        XUtil.getActivityLifecycleHelper().addTask("BQGAME", new ActivityLifecycleHelper.ActivityLifeCallback() {
            @Override
            public void onStarted(Activity activity) {

            }

            @Override
            public void onStopped(Activity activity) {

            }

            @Override
            public void onPaused(Activity activity) {

            }

            @Override
            public void onCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onResumed(Activity activity) {
                // Runs on every resumed activity, not only the game ones.
                HZParameter.refreshToken();
                Log.e("pgaipcbqgame", " -------- activity " + activity);
                if (activity.getClass().getName().equals("com.cmcm.cmgame.activity" +
                        ".H5GameActivity")) { // 竖屏

                    // The window is built against the first game activity that resumes and reused
                    // on later resumes until onDestroyed clears it.
                    if (mBaseWindow == null) {
                        mBaseWindow = UiApi.getInstance().buildBqGameFloat(activity);
                    }
                    mBaseWindow.show();
                } else if (activity.getClass().getName().equals("com.cmcm.cmgame.activity" +
                        ".H5GameLandscapeActivity")) { // 横屏

                    if (mBaseWindow == null) {
                        mBaseWindow = UiApi.getInstance().buildBqGameFloat(activity);
                    }
                    mBaseWindow.show();
                }
            }

            @Override
            public void onDestroyed(Activity activity) {
                Log.e("pgaipcbdnew", " -------- onDestroyed " + activity);
                if (activity.getClass().getName().equals("com.cmcm.cmgame.activity" +
                        ".H5GameActivity")) {  // 竖屏

                    // Removing the window and clearing the field makes the next game activity
                    // build a new window for itself.
                    if (mBaseWindow != null) {
                        mBaseWindow.remove();
                        mBaseWindow = null;
                    }
                } else if (activity.getClass().getName().equals("com.cmcm.cmgame.activity" +
                        ".H5GameLandscapeActivity")) {  // 横屏

                    if (mBaseWindow != null) {
                        mBaseWindow.remove();
                        mBaseWindow = null;
                    }
                }
            }
        });
    }

}
