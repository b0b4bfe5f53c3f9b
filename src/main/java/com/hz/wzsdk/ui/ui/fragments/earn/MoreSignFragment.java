/*
 * Shows a sign-in page and the tasks linked to it. getData asks MoreSignPresenter for the page
 * data through TaskManager, and the presenter answers through updateSignConfig and updateSignList.
 * Those calls fill three lists: a horizontal five-slot reward row centred on the current day, the
 * sign-condition tasks, and other apps' sign tasks. mSignListBean holds the last shown config and
 * is read by the reward-row click handler, which either shows a guide overlay or logs the user in
 * and requests the reward; a reward or report result reloads the page. Task buttons go through
 * handleTaskListAction, which applies a cool-down and a per-day watch-video count kept in SPUtils
 * under two keys before handing off to QuickManager.
 */
package com.hz.wzsdk.ui.ui.fragments.earn;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xui.widget.guidview.FocusShape;
import com.hz.lib.xui.widget.guidview.GuideCaseView;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.bll.DynamicShortCutsConfigure;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.assets.SignListBean;
import com.hz.wzsdk.core.presenter.TaskNoticeWindowPresenter;
import com.hz.wzsdk.core.ui.dialog.EarnWithdrawalSuccessDialog;
import com.hz.wzsdk.core.ui.dialog.WatchVideoMaxNumDialog;
import com.hz.wzsdk.core.utils.CountdownUtils;
import com.hz.wzsdk.ui.IView.red.ISignMoreView;
import com.hz.wzsdk.ui.bll.NewGuideManager;
import com.hz.wzsdk.ui.entity.red.AppSignTaskListBean;
import com.hz.wzsdk.ui.presenter.earn.MoreSignPresenter;
import com.hz.wzsdk.ui.ui.adapter.earn.EarnSignAdapter;
import com.hz.wzsdk.ui.ui.adapter.earn.EarnSignTaskAdapter;
import com.hz.wzsdk.ui.ui.adapter.earn.EarnSignTaskMoreAdapter;
import com.hz.wzsdk.ui.ui.fragments.MainHeaderFragment;
import com.hzappwz.wzsdkzip.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ISignMoreView so the presenter can deliver page data and reward results to the update
 * and callback methods below.
 */
public class MoreSignFragment extends MainHeaderFragment implements ISignMoreView {
    private SwipeRefreshLayout mSwipe;
    private View mLayoutSign;
    private RecyclerView mRvSignList;
    private RecyclerView mRvSignTask;
    private RecyclerView mRvSignTaskMore;
    private EarnSignAdapter mEarnSignAdapter;
    private EarnSignTaskAdapter mEarnSignTaskAdapter;
    private EarnSignTaskMoreAdapter mEarnSignTaskMoreAdapter;
    private NestedScrollView mNestedScrollView;
    private RelativeLayout mRlShine;
    /**
     * Last config passed to updateSignUi that had at least one sign condition. It stays null until
     * then, and the reward-row click handler ignores taps while it is null.
     */
    private SignListBean mSignListBean;
    private int mSignStatus = 0;
    @InjectPresenter
    private MoreSignPresenter mMoreSignPresenter;
    private ColourTextView mCtvSignTitle;
    /**
     * Kept in a field so the exit-animation listener can reach the overlay and remove it once the
     * fade-out ends.
     */
    private GuideCaseView guideCaseView;
    private RelativeLayout mRlStatus;
    private TextView mTvStatus;
    /**
     * SPUtils key for how many watch-video tasks have succeeded on the day stored under
     * watchVideoMaxNumTime.
     */
    private final String watchVideoMaxNum = "watch_video_max_num";
    /**
     * SPUtils key for the timestamp of the day that the watch-video count belongs to. A timestamp
     * from another day resets the count.
     */
    private final String watchVideoMaxNumTime = "watch_video_max_num_time";
    private ColourTextView mSignTaskTitle;
    private View mSignTaskTitleLine;

    @Override
    protected int getChildLayoutId() {
        return R.layout.fragment_moresign;
    }

    @Override
    protected void initView() {
        super.initView();
        mNestedScrollView = findChildViewById(R.id.nsv_earn);
        mSwipe = findChildViewById(R.id.earn_swipe);
        mLayoutSign = findChildViewById(R.id.layout_sign);
        // The title and divider inside the included sign layout are hidden; the page shows its own
        // title in mCtvSignTitle instead.
        mSignTaskTitleLine = mLayoutSign.findViewById(R.id.view_line);
        mSignTaskTitle = mLayoutSign.findViewById(R.id.ctv_title);
        mSignTaskTitle.setVisibility(View.GONE);
        mSignTaskTitleLine.setVisibility(View.GONE);
        mRvSignList = findChildViewById(R.id.rv_sign_list);
        mRvSignTask = findChildViewById(R.id.rv_sign_task);
        mRvSignTaskMore = findChildViewById(R.id.rv_sign_task_more);
        mRlShine = findChildViewById(R.id.rl_shine);
        mCtvSignTitle = findChildViewById(R.id.ctv_layout_earn_sign_task_title);
        mRlStatus = findChildViewById(R.id.rl_layout_earn_sign_task_status);
        mTvStatus = findChildViewById(R.id.tv_layout_earn_sign_task_status);

        mEarnSignAdapter = new EarnSignAdapter();
        mRvSignList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mRvSignList.setAdapter(mEarnSignAdapter);
        // Receives text from the reward adapter. Non-empty text shows the status bubble. Empty
        // text hides it with INVISIBLE, which keeps its space in the layout, rather than GONE.
        mEarnSignAdapter.setOnBtnStatusListener(new EarnSignAdapter.OnBtnStatusListener() {
            @Override
            public void onPopText(String text) {
                if (!TextUtils.isEmpty(text)) {
                    mRlStatus.setVisibility(View.VISIBLE);
                    mTvStatus.setText(text);
                } else {
                    mRlStatus.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPocketSwingAnim(View view) {
            }
        });
        mRvSignList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only items after the first get a left offset of dp_18, so the gap appears
                // between items and never before the first one.
                if (parent.getChildPosition(view) == 0) return;
                outRect.left = (int) ResUtils.getDimens(R.dimen.dp_18);
            }
        });

        mEarnSignTaskAdapter = new EarnSignTaskAdapter();
        mRvSignTask.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRvSignTask.setAdapter(mEarnSignTaskAdapter);

        mEarnSignTaskMoreAdapter = new EarnSignTaskMoreAdapter();
        mRvSignTaskMore.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRvSignTaskMore.setAdapter(mEarnSignTaskMoreAdapter);

        // The paint belongs to the same ctv_title view hidden above, so fake bold applies to it
        // even while it is GONE.
        TextPaint tp = ((ColourTextView) mLayoutSign.findViewById(R.id.ctv_title)).getPaint();
        tp.setFakeBoldText(true);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Pull-to-refresh reloads everything; the spinner is stopped in updateSignConfig or
        // updateSignList.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // The back button pops this fragment off the stack.
        findChildViewById(R.id.iv_bqgame_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });

        mEarnSignAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<SignListBean.SignReward>() {
            @Override
            public void onItemClick(View view, SignListBean.SignReward bean, int pos) {
                // Only slot 2, the centre of the five slots built by dealWithSignList, responds,
                // and only once a config has been stored; fast double taps are dropped.
                if (pos != 2 || mSignListBean == null) return;
                if (ClickUtils.isFastDoubleClick(view)) return;
                int todaySignStatus = mSignListBean.getTodaySignStatus();
                // Status 1: scroll to the top, then wait 400 ms before reading mRlShine's screen
                // position, so the position is read after the scroll request.
                if (todaySignStatus == 1) {
                    mNestedScrollView.fullScroll(View.FOCUS_UP);
                    postDelayed(new Worker() {
                        @Override
                        public void work(Object... data) {
                            // The fragment may have been hidden during the delay; in that case no
                            // overlay is built.
                            if (!isSupportVisible()) {
                                return;
                            }
                            int[] location = new int[2];
                            mRlShine.getLocationOnScreen(location);

                            // The focus box is the shine view grown by dp_16 in width and in
                            // height.
                            int height = mRlShine.getHeight() + (int) getResources().getDimension(R.dimen.dp_16);
                            int width = mRlShine.getWidth() + (int) getResources().getDimension(R.dimen.dp_16);


                            // Places the hint picture above the box: the view's top, minus dp_8,
                            // minus the drawable's height. For example, a top of 600 px, dp_8 of
                            // 16 px and a 120 px drawable give an offset of 464.
                            int focusPictureOffsetY = location[1] - (int) getResources().getDimension(R.dimen.dp_8) - getResources().getDrawable(R.drawable.ic_sign_hit).getIntrinsicHeight();

                            int focusCenterX = location[0] + mRlShine.getWidth() / 2;
                            // The focus centre is the view's centre moved up by dp_10.
                            int focusCenterY = location[1] + mRlShine.getHeight() / 2 - (int) getResources().getDimension(R.dimen.dp_10);

                            Animation enterAnimation = new AlphaAnimation(0f, 1f);
                            enterAnimation.setDuration(300);

                            Animation exitAnimation = new AlphaAnimation(1f, 0f);
                            exitAnimation.setDuration(250);


                            guideCaseView = new GuideCaseView.Builder(getActivity())
                                    .focusRectAtPosition(focusCenterX, focusCenterY, width, height)
                                    .picture(R.drawable.ic_sign_hit)
                                    .pictureGravity(Gravity.CENTER_HORIZONTAL)
                                    .pictureOffSetY(focusPictureOffsetY)
                                    .focusCircleRadiusFactor(1.5)
                                    .focusShape(FocusShape.ROUNDED_RECTANGLE)
                                    .focusBorderColor(Color.GREEN)
                                    .fitWindowsAuto()
                                    .disableFocusAnimation()
                                    .enterAnimation(enterAnimation)
                                    .exitAnimation(exitAnimation)
                                    .build();
                            guideCaseView.show();

                            // The exit listener is attached after show(); when the 250 ms fade-out
                            // ends it removes the overlay held in guideCaseView.
                            exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    guideCaseView.removeView();
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                        }
                    }, 400);
                } else if (todaySignStatus == 2) {
                    // Status 2: the RiskManager check runs before any login, so a blocked device
                    // never reaches the reward request.
                    if (RiskManager.getInstance().signDisable()) {
                        ToastUtils.toast("此设备异常，不允许签到");
                        return;
                    }
                    //2 需要验证
                    if (bean.getReceiveType() == 2) {
                        // With receiveType 2, loginAndWxAuth is used. onLoginSuccess only
                        // refreshes the user info; the reward is requested only in onAuthSuccess.
                        HZWzLogin.OnLoginAuthListener authListener = new HZWzLogin.OnLoginAuthListener() {
                            @Override
                            public void onLoginSuccess() {
                                MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
                            }

                            @Override
                            public void onAuthSuccess() {
                                showLoading();
                                mMoreSignPresenter.getMineInfo();
                                // This branch runs only when receiveType is 2, so the second
                                // argument is always false here.
                                mMoreSignPresenter.receiveSignReward(mSignListBean.getSignCfgId(), bean.getReceiveType() == 1);
                            }

                            @Override
                            public void onFail(String msg) {
                                ToastUtils.toast(msg);
                            }

                            @Override
                            public void onCancel() {
                            }
                        };
                        LoginApi.getInstance().loginAndWxAuth(getActivity(), authListener);
                    } else {
                        // Any other receiveType uses plain login. The reward is requested on
                        // success, with the flag true only for receiveType 1.
                        HZWzLogin.OnUserLoginListener listener = new HZWzLogin.OnUserLoginListener() {
                            @Override
                            public void onSuccess() {
                                MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
                                showLoading();
                                mMoreSignPresenter.getMineInfo();
                                mMoreSignPresenter.receiveSignReward(mSignListBean.getSignCfgId(), bean.getReceiveType() == 1);
                            }

                            @Override
                            public void onFail(String msg) {
                                ToastUtils.toast(msg);
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onVisitor() {
                            }
                        };
                        LoginApi.getInstance().login(getActivity(), listener);
                    }
                } else {
                    // Any status other than 1 or 2 only shows the hzwz_tips_today_sign_complete
                    // toast.
                    ToastUtils.toast(R.string.hzwz_tips_today_sign_complete);
                }
            }
        });

        // Handles taps on the tv_operate button of each sign-condition row.
        mEarnSignTaskAdapter.setOnItemChildClickListener(R.id.tv_operate, new RVAdapter.OnItemChildClickListener<SignListBean.SignCond>() {
            @Override
            public void onItemChildClick(View view, SignListBean.SignCond bean, int pos) {
                // NewGuideManager is told about every tap, before the status check, so tapping an
                // already completed task still reports it.
                NewGuideManager.getInstance().onSignTaskCompleted();
                // Status 2 ends with a toast; no launch, stats or action follows.
                if (bean.getStatus() == 2) {
                    ToastUtils.toast(R.string.hzwz_text_completed);
                    return;
                }

                // For PRODUCT_DETAIL with a target package that is installed, the app is launched
                // and nothing else runs. This includes the stats call below.
                if (TextUtils.equals(bean.getFuncOpt(), "PRODUCT_DETAIL") && !TextUtils.isEmpty(bean.getTargetAppPackageName())) {
                    if (AppUtils.isInstallApp(bean.getTargetAppPackageName())) {
                        AppUtils.launchApp(bean.getTargetAppPackageName());
                        return;
                    }
                }

                // Otherwise PRODUCT_DETAIL records a detail entry. funcParam must parse as an int;
                // a parse failure is logged and the flow still goes on to handleTaskListAction.
                if ("PRODUCT_DETAIL".equals(bean.getFuncOpt())) {
                    try {
                        int putStatWithPid = Integer.parseInt(bean.getFuncParam());
                        PutStatHelper.get().enterToDetail(putStatWithPid, PutStatHelper.PutStatLocationEnumNew.LOC_EARN_SIGN_TASK.index);
                    } catch (Exception e) {
                        Log.e("SignTask", "签到任务，参数异常：funcParam--" + bean.getFuncParam());
                        e.printStackTrace();
                    }
                }

                // OPEN_ERAM_MORE opens its dialog and returns before handleTaskListAction.
                if ("OPEN_ERAM_MORE".equals(bean.getFuncOpt())) {
                    DialogApi.getInstance().showEarmMoreDialog(getActivity(), null);
                    return;
                }

                // This call passes type 1 and "SIGN_IN_TASKS" as the task type used for the
                // cool-down lookup and start parameter.
                handleTaskListAction(view, bean.getFuncType(), bean.getFuncOpt(), bean.getFuncParam(), bean.getTaskKey(), 1, "SIGN_IN_TASKS");
            }
        });

        // Tapping the row button and tapping the whole row, set up below, do the same thing:
        // record the detail entry, then open the product detail for the app id.
        mEarnSignTaskMoreAdapter.setOnItemChildClickListener(R.id.tv_operate, new RVAdapter.OnItemChildClickListener<AppSignTaskListBean.AppSignTaskBean>() {
            @Override
            public void onItemChildClick(View view, AppSignTaskListBean.AppSignTaskBean bean, int pos) {
                PutStatHelper.get().enterToDetail(bean.getAppId(), PutStatHelper.PutStatLocationEnumNew.LOC_EARN_OTHER_SIGN.index);
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "PRODUCT_DETAIL", String.valueOf(bean.getAppId()));
            }
        });

        mEarnSignTaskMoreAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<AppSignTaskListBean.AppSignTaskBean>() {
            @Override
            public void onItemClick(View view, AppSignTaskListBean.AppSignTaskBean bean, int pos) {
                PutStatHelper.get().enterToDetail(bean.getAppId(), PutStatHelper.PutStatLocationEnumNew.LOC_EARN_OTHER_SIGN.index);
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "PRODUCT_DETAIL", String.valueOf(bean.getAppId()));
            }
        });
    }


    @Override
    protected void onFirstLoadRemoteData() {
        // The first load shows the loading view and fetches; later visibility changes refresh
        // through onSupportVisible.
        super.onFirstLoadRemoteData();
        showLoading(null);
        getData();
    }

    @Override
    public void onSupportVisible(boolean isFirstVisible) {
        super.onSupportVisible(isFirstVisible);
        // Returning to the page refreshes the data. The first showing is skipped because
        // onFirstLoadRemoteData already fetched it.
        if (!isFirstVisible) {
            getData();
        }
    }

    /**
     * Passes the presenter call to TaskManager.executeSingleTask as a Worker. Results come back
     * through updateSignConfig and updateSignList.
     */
    private void getData() {
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... data) {
                mMoreSignPresenter.getEarnPageData();
            }
        });
    }

    @Override
    public void onReportReward() {
        showLoading();
        getData();
    }

    @Override
    public void onReceiveSignRewardSuccess(String rewardAmount, boolean isFinalAward) {
        // A final award only shows a toast with the amount. Any other award queues an
        // EarnWithdrawalSuccessDialog through DialogQueueManager. Both cases reload the page.
        if (isFinalAward) {
            ToastUtils.toast(rewardAmount + "元已存入余额，请查收!~");
        } else {
            EarnWithdrawalSuccessDialog dialog = new EarnWithdrawalSuccessDialog(getActivity(), rewardAmount);
            DialogQueueManager.INSTANCE.addTask(getActivity(), dialog, true);
        }
        getData();
    }

    @Override
    public void updateSignList(AppSignTaskListBean appSignTaskListBean) {
        // Both update methods stop the refresh spinner and hide both loading forms, so whichever
        // result arrives ends the loading state.
        mSwipe.setRefreshing(false);
        hideLoading(null);
        hideLoading();
        // A null bean or a null list keeps the current items rather than clearing them.
        if (appSignTaskListBean != null && appSignTaskListBean.getList() != null)
            mEarnSignTaskMoreAdapter.replaceAll(appSignTaskListBean.getList());
    }

    @Override
    public void updateSignConfig(SignListBean signListBean) {
        mSwipe.setRefreshing(false);
        hideLoading();
        hideLoading(null);
        updateSignUi(signListBean);
    }

    private void updateSignUi(SignListBean signListBean) {
        // No config or no sign conditions hides the whole sign block. mSignListBean keeps its
        // previous value in this case.
        if (signListBean == null || signListBean.getSignConds() == null || signListBean.getSignConds().size() == 0) {
            mLayoutSign.setVisibility(View.GONE);
            return;
        }

        // When NewGuideManager allows it, message 1001 is posted with a 3000 ms delay.
        if (NewGuideManager.getInstance().checkSignTaskCanShow(getActivity())) {
            sendEmptyMessageDelayed(1001, 3000);
        }
        mRvSignTask.setVisibility(View.VISIBLE);
        // Finds the reward whose id equals signCfgId and passes its amount, and whether today's
        // status is 3, to DynamicShortCutsConfigure.
        if (signListBean.getRewards() != null && signListBean.getRewards().size() > 0) {
            int signCfgId = signListBean.getSignCfgId();
            for (SignListBean.SignReward reward : signListBean.getRewards()) {
                if (signCfgId == reward.getId()) {
                    DynamicShortCutsConfigure.getInstance().updatePunchClock(signListBean.getTodaySignStatus() == 3, reward.getRewardAmount());
                }
            }
        }

        // The isFirstRound flag defaults to true and is cleared for good the first time a config
        // arrives with cycleSignStatus 1; after that it is never set back to true.
        boolean isFirstRound = SPUtils.getBoolean("isFirstRound", true);
        if (isFirstRound) {
            if (signListBean.getCycleSignStatus() == 1) {
                SPUtils.putBoolean("isFirstRound", false);
                isFirstRound = false;
            }
        }
        mEarnSignAdapter.setTodaySignStatus(signListBean.getTodaySignStatus());
        // Stored before the lists are filled, so the click handlers see the config that matches
        // the shown rows.
        mSignListBean = signListBean;
        mLayoutSign.setVisibility(View.VISIBLE);
        // The reward row is built only from a non-null, non-empty reward list, since
        // dealWithSignList always reads rewards.get(index) for the centre slot.
        boolean hasRewards = signListBean.getRewards() != null && signListBean.getRewards().size() > 0;
        mEarnSignAdapter.replaceAll(hasRewards ? dealWithSignList(signListBean.getRewards(), isFirstRound) : new ArrayList<SignListBean.SignReward>());
        mEarnSignTaskAdapter.replaceAll(signListBean.getSignConds());
        // Mirrors today's status; updateSignListUi then switches the task list and title on the
        // same value.
        mSignStatus = signListBean.getTodaySignStatus();
        updateSignListUi(signListBean.getTodaySignStatus());

    }

    /**
     * 处理签到列表数据：以当天为中心取前后各两项，越界的位置用空项（qm）占位
     */
    public List<SignListBean.SignReward> dealWithSignList(List<SignListBean.SignReward> rewards, boolean isFirstRound) {
        // Takes the first reward with todayNum above 0 as the centre (index) and its todayNum as
        // the day number. If none qualifies, index and cycleSignNum stay 0. The result always has
        // exactly five entries, from index-2 to index+2.
        List<SignListBean.SignReward> dateRewards = new ArrayList<>();
        int index = 0;
        int cycleSignNum = 0;
        for (int i = 0; i < rewards.size(); i++) {
            if (rewards.get(i).getTodayNum() > 0) {
                cycleSignNum = rewards.get(i).getTodayNum();
                index = i;
                break;
            }
        }
        // Positions before the list start become placeholders. For example, index 0 gives
        // placeholders in slots 0 and 1.
        int item1 = index - 2;
        if (item1 < 0) {
            dateRewards.add(getNullBean());
        } else {
            SignListBean.SignReward item = rewards.get(item1);
            int day = cycleSignNum - 2;
            // Day numbers below 1 wrap round a seven-day cycle. cycleSignNum 1 gives -1, so the
            // slot shows 6; cycleSignNum 2 gives 0, so it shows 7.
            if (day < 1) {
                day = cycleSignNum + 5;
            }

            // setDateText changes the reward objects passed in, so the caller's list sees the new
            // labels too.
            item.setDateText(String.format(ResUtils.getString(R.string.hzwz_text_di_tian), day));
            dateRewards.add(item);
        }

        int item2 = index - 1;
        if (item2 < 0) {
            dateRewards.add(getNullBean());
        } else {
            SignListBean.SignReward item = rewards.get(item2);
            int day = cycleSignNum - 1;
            // Same wrap one slot closer: cycleSignNum 1 gives 0, so the slot shows 7.
            if (day < 1) {
                day = cycleSignNum + 6;
            }
            item.setDateText(String.format(ResUtils.getString(R.string.hzwz_text_di_tian), day));
            dateRewards.add(item);
        }

        // The centre always reads rewards.get(index), so the list must not be empty; the caller
        // checks this before calling.
        SignListBean.SignReward item3 = rewards.get(index);
        item3.setDateText(String.format(ResUtils.getString(R.string.hzwz_text_di_tian), cycleSignNum));
        dateRewards.add(item3);

        int item4 = index + 1;
        // Positions past the end become placeholders. For example, index 5 in a six-item list
        // gives placeholders in slots 3 and 4.
        if (item4 >= rewards.size()) {
            dateRewards.add(getNullBean());
        } else {
            SignListBean.SignReward item = rewards.get(item4);
            int day = cycleSignNum + 1;
            // Day numbers above 7 wrap to the start: cycleSignNum 7 gives 8, so the slot shows 1.
            if (day > 7) {
                day = cycleSignNum - 6;
            }
            item.setDateText(String.format(ResUtils.getString(R.string.hzwz_text_di_tian), day));
            dateRewards.add(item);
        }

        int item5 = index + 2;
        if (item5 >= rewards.size()) {
            dateRewards.add(getNullBean());
        } else {
            SignListBean.SignReward item = rewards.get(item5);
            int day = cycleSignNum + 2;
            // Two slots ahead: cycleSignNum 6 gives 8, so the slot shows 1; cycleSignNum 7 gives
            // 9, so it shows 2.
            if (day > 7) {
                day = cycleSignNum - 5;
            }
            item.setDateText(String.format(ResUtils.getString(R.string.hzwz_text_di_tian), day));
            dateRewards.add(item);
        }

        // Slot 2 gets the largest pocket, slots 0 and 4 the smallest, and slots 1 and 3 the middle
        // size; placeholders get a background as well.
        for (int i = 0; i < dateRewards.size(); i++) {
            Drawable pocketBg;
            if (i == 2) {
                pocketBg = ResUtils.getDrawable(R.drawable.ic_earn_pocket_max);
            } else if (i == 0 || i == dateRewards.size() - 1) {
                pocketBg = ResUtils.getDrawable(R.drawable.ic_earn_pocket_min);
            } else {
                pocketBg = ResUtils.getDrawable(R.drawable.ic_earn_pocket_mid);
            }
            dateRewards.get(i).setBackground(pocketBg);
        }

        return dateRewards;
    }

    /**
     * Placeholder slot: qm is set and the amount and date text are empty, so nothing is labelled.
     */
    public SignListBean.SignReward getNullBean() {
        SignListBean.SignReward item = new SignListBean.SignReward();
        item.setQm(true);
        item.setShowRewardAmount("");
        item.setDateText("");
        return item;
    }

    /**
     * Statuses 1 and 2 show the task list with the task description title. Status 3 hides it, uses
     * the sign title and marks the guide as shown. Other values change nothing.
     */
    private void updateSignListUi(int signStatus) {
        switch (signStatus) {
            case 1:
            case 2:
                mRvSignTask.setVisibility(View.VISIBLE);
                mCtvSignTitle.setText(getResources().getText(R.string.hzwz_text_sign_task_desc));
                break;
            case 3:
                mRvSignTask.setVisibility(View.GONE);
                mCtvSignTitle.setText(getResources().getText(R.string.hzwz_text_sign_task_sign));
                NewGuideManager.getInstance().signTaskIsShown = true;
                break;
            default:
                break;
        }
    }

    /**
     * startParam defaults to taskType and is what QuickManager receives as its start parameter;
     * funcParam or the video location goes out as the report location id.
     */
    public void handleTaskListAction(View view, int funcType, String funcOpt, String funcParam, String taskKey, int type, String taskType) {
        String startParam = taskType;
        // Only voice red pocket and watch video tasks have a cool-down; the voice task keys its
        // last watch time by funcOpt instead of taskType.
        if (TextUtils.equals("OPERATE_VOICE_RED_POCKET", funcOpt) ||
                TextUtils.equals("OPERATE_WATCH_VIDEO", funcOpt)) {
            if (TextUtils.equals("OPERATE_VOICE_RED_POCKET", funcOpt)) {
                taskType = funcOpt;
            }
            LogUtils.d("TaskFlow", "点击签到任务  funcOpt：" + funcOpt + "   funcParam:" + funcParam + "   taskKey:" + taskKey + "  taskType" + taskType);
            long watchVideoTime = QuickManager.INSTANCE.getWatchVideoTime(taskType);
            // Elapsed time must reach QuickManager's interval. For example, a last watch 20000 ms
            // ago with a 30000 ms interval gives -10000, so a countdown goes on the button and the
            // task does not start.
            long activityCountTime = System.currentTimeMillis() - watchVideoTime;
            if (activityCountTime - QuickManager.INSTANCE.getIntervalTime() >= 0) {
                startParam = taskType;
            } else {
                CountdownUtils.get().addTaskKey(taskKey);
                CountdownUtils.get().setTextTimer((TextView) view.findViewById(R.id.tv_operate), taskKey, taskType);
                return;
            }
        }
        //观看视频任务改用视频任务广告位id
        if (TextUtils.equals("OPERATE_WATCH_VIDEO", funcOpt)) {
            // Watch video tasks always report against the video_task ad location, whatever
            // funcParam held.
            funcParam = ContentConfig.mBaseFinalBean.getHzAdLocation().getVideo_task();
            // The daily count is checked before starting, so no video starts once the limit is
            // reached. A count from an earlier day starts again at 0.
            if (!DateUtils.isToday((long) SPUtils.get(watchVideoMaxNumTime, 0L))) {
                SPUtils.put(watchVideoMaxNumTime, System.currentTimeMillis());
                SPUtils.put(watchVideoMaxNum, 0);
            }
            // The count is read after any reset for a new day, so a count from an earlier day
            // shows as 0.
            int watchVideoMaxNumValue = (int) SPUtils.get(watchVideoMaxNum, 0);
            if (watchVideoMaxNumValue >= DynamicManager.getInstance().getDynamic().getAppIn().getSingleAppWatchVideoDaylimit()) {
                WatchVideoMaxNumDialog dialog = new WatchVideoMaxNumDialog(getActivity());
                DialogQueueManager.INSTANCE.addTask(getActivity(), dialog, true);
                return;
            }
        }
        String reportLocId = funcParam;

        // Voice and novel video tasks also report against video_task; every other task reports
        // against its own funcParam.
        if (TextUtils.equals("OPERATE_VOICE_RED_POCKET", funcOpt) || TextUtils.equals("OPERATE_NOVEL_VIDEO", funcOpt)) {
            reportLocId = ContentConfig.mBaseFinalBean.getHzAdLocation().getVideo_task();
        }
        QuickManager.INSTANCE.start(getActivity(), funcType, funcOpt, reportLocId, startParam, new QuickManager.OnQuicklistener() {
            @Override
            public void onSuccess(String funcOpt) {
                // The count and limit are read again at success time, since other tasks may have
                // changed the count after this one started.
                int watchVideoMaxNumValue = (int) SPUtils.get(watchVideoMaxNum, 0);
                int singleAppWatchVideoDaylimit = DynamicManager.getInstance().getDynamic().getAppIn().getSingleAppWatchVideoDaylimit();
                // 观看视频需上报
                if (TextUtils.equals("OPERATE_WATCH_VIDEO", funcOpt)) {
                    // If the limit was reached meanwhile, the dialog is queued and the task is
                    // neither reported nor counted.
                    if (watchVideoMaxNumValue >= singleAppWatchVideoDaylimit) {
                        WatchVideoMaxNumDialog dialog = new WatchVideoMaxNumDialog(getActivity());
                        DialogQueueManager.INSTANCE.addTask(getActivity(), dialog, true);
                        return;
                    }
                    mMoreSignPresenter.reportReward(taskKey);
                }
                // 小说视频需上报
                if (TextUtils.equals("OPERATE_NOVEL_VIDEO", funcOpt)) {
                    // Novel video successes are reported through TaskNoticeWindowPresenter instead
                    // of this page's presenter.
                    TaskNoticeWindowPresenter.getInstance().reportReward(taskKey);
                }

                // The count increases only for successful watch video tasks.
                if (TextUtils.equals("OPERATE_WATCH_VIDEO", funcOpt)) {
                    watchVideoMaxNumValue++;
                    SPUtils.put(watchVideoMaxNum, watchVideoMaxNumValue);
                }
                // Runs only for types 2 and 3. The call in initListener passes 1, so this branch
                // does not run from there.
                if (type == 2 || type == 3) {
                    boolean isToday = DateUtils.isToday((long) SPUtils.get(watchVideoMaxNumTime, 0L));
                    if (!isToday) {
                        SPUtils.put(watchVideoMaxNumTime, System.currentTimeMillis());
                        SPUtils.put(watchVideoMaxNum, 1);
                    }
                    if (watchVideoMaxNumValue >= singleAppWatchVideoDaylimit) {
                        // A limit of 0 returns early instead of queuing the dialog.
                        if (singleAppWatchVideoDaylimit == 0) return;
                        WatchVideoMaxNumDialog dialog = new WatchVideoMaxNumDialog(getActivity());
                        DialogQueueManager.INSTANCE.addTask(getActivity(), dialog, true);
                    }
                }

                // A successful OPEN_NOTIFICATION task reloads the page so its new state shows.
                if (TextUtils.equals("OPEN_NOTIFICATION", funcOpt)) {
                    getData();
                }
            }

            @Override
            public void onFail(String funcOpt, String s) {
                LogUtils.d("TaskFlow", "签到任务失败回调  modOpt：" + funcOpt + "   msg:" + s);
            }

            @Override
            public void onVideoPlayComplete() {
            }

            @Override
            public void onVideoClose() {
                // Closing the video registers the task key with CountdownUtils, in the same way as
                // a tap made during the cool-down.
                CountdownUtils.get().addTaskKey(taskKey);
            }

            @Override
            public void onRewardVideoShown(HZAdInfo hzAdInfo) {

            }
        });
    }

    @Override
    protected boolean hasSpace() {
        return true;
    }
}
