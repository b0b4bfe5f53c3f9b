/*
 * Hosts a game hall screen that inflates the CmGameSdk GameView, registers itself for each of the
 * six SDK callbacks it implements, and shows the user's ID, cash and gold in a header whose two
 * buttons open withdrawal and gold-exchange pages. Game clicks and play-time reports share
 * mParamMap, so each play-time report the presenter sends carries the name and ID of the last
 * clicked game. Sessions of a minute or more also request a reward notice, whose answer arrives in
 * getNoticeInfo. An activity lifecycle task attaches a floating window to each SDK H5 game
 * activity while it lives, and onDestroy detaches every SDK callback and the state receiver that
 * initView set up.
 */
package com.hz.bqgame.sdk.ui.fragments.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.IAppCallback;
import com.cmcm.cmgame.IGameAccountCallback;
import com.cmcm.cmgame.IGameAdCallback;
import com.cmcm.cmgame.IGameExitInfoCallback;
import com.cmcm.cmgame.IGameListReadyCallback;
import com.cmcm.cmgame.IGamePlayTimeCallback;
import com.cmcm.cmgame.view.CmGameTopView;
import com.hz.bqgame.sdk.IView.IBqGameMainView;
import com.hz.bqgame.sdk.bean.BqGameHomeBean;
import com.hz.bqgame.sdk.bll.BqAdConfig;
import com.hz.bqgame.sdk.presenter.BqGameMainPresenter;
import com.hz.bqgame.sdk.utils.BqGameUtils;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.ActivityLifecycleHelper;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.api.UiApi;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.nodes.NodesInfo;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.BqGameRewardNoticeDialog;
import com.hz.wzsdk.core.ui.window.BqGameNoticeWindowView;
import com.hz.wzsdk.ui.entity.home.discover.DiscoverDynamicRankBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;
import com.hzappwz.wzsdkzip.R;

import java.util.HashMap;
import java.util.Map;

/** 宝趣游戏大厅 */
public class BqGameHallFragment extends BaseCoreFragment implements IAppCallback, IGamePlayTimeCallback, IGameAdCallback, IGameAccountCallback, IGameExitInfoCallback, IGameListReadyCallback, IBqGameMainView {
    /**
     * Header views filled by updateMineInfo; they are looked up in initView, so they stay null
     * until then.
     */
    private LinearLayout mLlUserInfo;
    private View              mViewUserInfo;
    private TextView          mTvUserId;
    private TextView          mTvGold;
    private TextView          mTvExchangeGold;
    private TextView          mTvCash;
    private TextView          mTvExchangeCash;
    /**
     * Filled by the base class's injection; getData, gamePlayTimeCallback and
     * onFirstLoadRemoteData all call it, so it must be set before initData runs.
     */
    @InjectPresenter
    private BqGameMainPresenter mPresenter;
    //Game
    private Map<String, Object> mParamMap;
    /**
     * Kept in a field so unregisterGameStateReceiver can remove the same instance that was
     * registered.
     */
    private BroadcastReceiver   mBroadcastReceiver;
    /**
     * Replaced with a new dialog each time getNoticeInfo decides to show a notice.
     */
    private BqGameRewardNoticeDialog mRewardDialog;
    /**
     * Passed to every reward dialog; both hooks are empty, so dismissing or claiming a reward
     * triggers nothing in this fragment.
     */
    BqGameRewardNoticeDialog.OnRewardNoticeDialogCallback mOnRewardNoticeDialogCallback = new BqGameRewardNoticeDialog.OnRewardNoticeDialogCallback() {
        @Override
        public void onDismiss() {

        }

        @Override
        public void onReward(BonusResultBean resultBean) {

        }
    };

    /**
     * One floating window per live SDK game activity, so a resumed activity reuses its window
     * instead of building another; entries are added on first resume and dropped on destroy.
     */
    private Map<Activity, BaseWindow> windowMap = new HashMap<>();

    public
    static BqGameHallFragment newInstance() {
        return new BqGameHallFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bqgame_hall;
    }

    @Override
    protected void wzsdkAdapter() {
        super.wzsdkAdapter();
    }

    @Override
    protected void initView() {
        // Registered first so that SDK game activities launched from the GameView below already
        // get their floating window.
        addActivityLifeTask();
        BqAdConfig.INSTANCE.initToponAdId(getActivity());
        // Type 2 hides the spacer row; other values keep it.
        if (ContentConfig.getWz_sdk_type() == 2) {
            findViewById(R.id.rl_bqgame_space).setVisibility(View.GONE);
        }

        mLlUserInfo = findViewById(R.id.ll_bqgame_home_userinfo);
        mLlUserInfo.setBackgroundResource(R.color.hzwz_color_00ff);
        mViewUserInfo = findViewById(R.id.view_bqgame_hall_userinfo);
        mTvUserId = findViewById(R.id.tv_bqgame_home_userinfo_id);
        mTvGold = findViewById(R.id.tv_bqgame_home_userinfo_gold);
        mTvExchangeGold = findViewById(R.id.tv_bqgame_home_userinfo_exchangegold);
        mTvCash = findViewById(R.id.tv_bqgame_home_userinfo_cash);
        mTvExchangeCash = findViewById(R.id.tv_bqgame_home_userinfo_exchangecash);
        // ClickUtils.isFastDoubleClick drops a repeated tap, so one press opens the page only
        // once.
        mTvExchangeCash.setOnClickListener((view)->{
            if (ClickUtils.isFastDoubleClick(view)){
                return;
            }
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "WITHDRAWAL", "");
        });
        mTvExchangeGold.setOnClickListener((view)->{
            if (ClickUtils.isFastDoubleClick(view)){
                return;
            }
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "GOLD_EXCHANGE", "");
        });
        //Game
        mParamMap = new HashMap<>();
        // The toast only warns; setup continues on older devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Toast.makeText(getContext(), "不支持低版本，仅支持android 5.0或以上版本!", Toast.LENGTH_LONG).show();
        }
        final GameView gameView = findViewById(R.id.gameView);
        //必须在布局中添加GameView后才能调用这个方法
        gameView.inflate((Activity) getContext());
        CmGameSdk.setGameClickCallback(this);
        CmGameSdk.setGamePlayTimeCallback(this);

        // Only wires the checkbox; unchecking it clears the SDK move view.
        initMoveViewSwitch();
        //监听广告点击回调
        CmGameSdk.setGameAdCallback(this);
        //游戏账号信息回调
        CmGameSdk.setGameAccountCallback(this);
        // 游戏关闭时异常回调
        CmGameSdk.setGameExitInfoCallback(this);
        // 游戏列表接口请求完成回调
        CmGameSdk.setGameListReadyCallback(this);
        //监听游戏状态变化回调
        registerGameStateReceiver();
    }

    /**
     * Runs getMineInfo on a TaskManager worker instead of the calling thread; the result comes
     * back through getUserInfoSuccess or onError.
     */
    private void getData() {
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... params) {
                mPresenter.getMineInfo();
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * The receiver only logs the game state extras; missing ints and longs default to 0 and
     * missing strings log as null.
     */
    private void registerGameStateReceiver() {
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String gameId = intent.getStringExtra("game_id");
                String gameName = intent.getStringExtra("game_name");
                int gameType = intent.getIntExtra("game_type", 0);
                String gameState = intent.getStringExtra("game_state");
                long playTime = intent.getLongExtra("play_time", 0);
                String launchFrom = intent.getStringExtra("launch_from");
                Log.i("pgaipcbqgame", "GameStateBroadcast::gameId:" + gameId + " gameName:" + gameName + " gameType:" + gameType + " gameState:" + gameState + " playTime：" + playTime + " launchFrom：" + launchFrom);
            }
        };
        getContext().registerReceiver(mBroadcastReceiver, new IntentFilter("cmgamesdk_game_state"));

    }

    /**
     * unregisterReceiver throws when the receiver is not registered, so the exception is caught
     * and printed rather than crashing onDestroy.
     */
    private void unregisterGameStateReceiver() {
        try {
            getContext().unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the clicked game under three keys, overwriting the previous game; later play-time
     * reports send these values.
     */
    @Override
    public void gameClickCallback(String gameName, String gameId) {
        //游戏点击回调
        mParamMap.put("gameName", gameName + "-" + gameId);
        mParamMap.put("gameName1", gameName);
        mParamMap.put("gameId", gameId);

        Log.d("pgaipcbqgame", gameId + "----" + gameName);
    }

    @Override
    public void gamePlayTimeCallback(String gameId, int playTime) {
        // A reward notice is requested only for one minute or more, keyed as the gift point plus
        // "#" plus whole minutes; 150 seconds gives 150 / 60 = 2, so the key ends in "#2", while
        // 59 seconds requests nothing.
        if (playTime >= 60) {
            mPresenter.getRewardNoticeInfo(ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUSINGLEGIFT() + "#" + (playTime / 60));
        }
        //游戏时长回调
        mParamMap.put("playTime", String.valueOf(playTime));
        // Read before addOnlineTime below, so the report holds the online total before this
        // session, in seconds; with 120000 ms stored it sends 120, and the 150-second session then
        // raises the stored total to 270000 ms.
        mParamMap.put("playGameTime", BqGameUtils.getOnlineTime() / 1000);
        mPresenter.putCmGameRecordTime(mParamMap);
        BqGameUtils.putPlayTime((long) playTime);
        BqGameUtils.addOnlineTime(playTime * 1000L);
        //这里游戏时间只是当次游戏时长，用户多次进出游戏会多次回调该方法，游戏时长是累加关系
        Log.d("pgaipcbqgame", "play game ：" + gameId + "playTimeInSeconds : " + playTime);
    }

    @Override
    public void onGameAdAction(final String gameId, final int adType, final int adAction, String adChannel) {
        Log.d("pgaipcbqgame", "onGameAdAction gameId: " + gameId + " adType: " + adType + " adAction: " + adAction + " adChannel: " + adChannel);
    }

    @Override
    public void onGameAccount(final String loginInfo) {
        Log.d("pgaipcbqgame", "onGameAccount loginInfo: " + loginInfo);
    }

    @Override
    public void gameExitInfoCallback(String exitInfo) {
        Log.d("pgaipcbqgame", "gameExitInfoCallback: " + exitInfo);

    }

    @Override
    public void onGameListReady() {
        Log.d("pgaipcbqgame", "onGameListReady");
    }

    /**
     * Every callback and the move view registered with CmGameSdk are cleared, so the SDK no longer
     * holds this destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CmGameSdk.removeGameClickCallback();
        CmGameSdk.setMoveView(null);
        CmGameSdk.removeGamePlayTimeCallback();
        CmGameSdk.removeGameAdCallback();
        CmGameSdk.removeGameAccountCallback();
        CmGameSdk.removeGameExitInfoCallback();
        CmGameSdk.removeGameListReadyCallback();
        unregisterGameStateReceiver();
    }

    /**
     * Checking the box does nothing here; only unchecking changes SDK state, by clearing any move
     * view.
     */
    private void initMoveViewSwitch() {
        CheckBox moveSwitch = findViewById(R.id.move_view_switch);
        moveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    CmGameSdk.setMoveView(null);
                }
            }
        });
    }

    /**
     * Builds a draggable overlay from fragment_bqgame_move, placed top-right with margins of 100
     * px right and 350 px top; tapping the overlay shows button_two, and tapping button_two hides
     * it again.
     */
    private void initMoveView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_bqgame_move, null);
        CmGameTopView cmGameTopView = new CmGameTopView(view, new CmGameTopView.CmViewClickCallback() {
            @Override
            public void onClick(View view1) {
                Toast.makeText(getContext(), "这里被点击了", Toast.LENGTH_SHORT).show();
                view.findViewById(R.id.button_two).setVisibility(View.VISIBLE);
            }
        });

        view.findViewById(R.id.button_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.button_two).setVisibility(View.GONE);
            }
        });

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout
                .LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END;
        layoutParams.rightMargin = 100;
        layoutParams.topMargin = 350;
        cmGameTopView.setLayoutParams(layoutParams);
        cmGameTopView.setMoveEnable(true);
        cmGameTopView.setNeedShowAfterGameShow(true);
        cmGameTopView.setScreenCallback(new CmGameTopView.ScreenEventCallback() {
            @Override
            public void onDrag(MotionEvent motionEvent) {
                Log.d("pgaipcbqgame", "控件拖拽：" + motionEvent.getAction() + ":" + motionEvent.getX() + "," + motionEvent
                        .getY());

            }

            @Override
            public void onScreenTouch(MotionEvent motionEvent) {
                Log.d("pgaipcbqgame", "屏幕点击：" + motionEvent.getAction() + ":" + motionEvent.getX() + "," + motionEvent
                        .getY());

            }

            @Override
            public void onViewVisible() {
                Log.d("pgaipcbqgame", "onVisible");

            }
        });

        // Hands the overlay to the SDK; onDestroy and the unchecked switch clear it with null.
        CmGameSdk.setMoveView(cmGameTopView);
    }

    @Override
    public void onSupportVisible(boolean isShow) {
        super.onSupportVisible(isShow);
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        // Logs the message after the base class has handled the error.
        Log.e("pgaipc667","error-->"+msg);
    }

    /** 显示用户信息 */
    @Override
    public void getUserInfoSuccess(MineInfo mineInfo) {
        // A null result is logged and dropped, so the header keeps its previous values.
        if (mineInfo == null) {
            LogUtils.e("pgaipcbqgame", "用户信息为空");
            return;
        }
        // Hands the info to the dispatcher instead of updating views here; the header changes only
        // when a MineInfo reaches onEvent.
        MineInfoDispatcher.getInstance().dispatchMineInfo(mineInfo);
    }

    @Override
    public void onBqGameSuccess(RewardNoticeBean noticeBean) {

    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        // Only MineInfo events update the header; other events are left to the base class.
        if (object instanceof MineInfo) {
            updateMineInfo((MineInfo) object);
        }
    }

    private void updateMineInfo(MineInfo mineInfo) {
        if (mineInfo == null) return;
        // An empty or null user ID clears the ID text instead of keeping the old value.
        String userId = "";
        if (!TextUtils.isEmpty(mineInfo.getUserId())) {
            // Strips either label prefix, so "会员ID：12345" or "游客ID：12345" both show as "12345".
            userId = mineInfo.getUserId().replace("会员ID：", "");
            userId = userId.replace("游客ID：", "");
        }
        mTvUserId.setText(userId);
        mTvCash.setText(String.valueOf(mineInfo.getAmount()));
        mTvGold.setText(String.valueOf(mineInfo.getGold()));
    }

    @Override
    public void onProDetail(NodesInfo info) {

    }

    @Override
    public void getInviteConfig(InviteConfigBean inviteConfigBean) {

    }

    @Override
    public void updateBqGameConfig(BqGameHomeBean frgBean) {

    }

    @Override
    public void updateQuickFuncUi(FuncInletListBean.FuncInletBeanList funcListBean) {

    }

    @Override
    public void updateQuickFail(String message) {

    }


    @Override
    public void updateDynamicUi(DiscoverDynamicRankBean discoverDynamicRankBean) {

    }

    @Override
    public void getNoticeInfo(RewardNoticeBean noticeBean, String rewardAmount) {
        // A notice is shown only when the bean exists, its limit flag is not 1, and rewardAmount
        // contains the configured gift point string; any other case returns or logs without
        // showing a dialog.
        if (noticeBean != null && noticeBean.getLimitFlag() != 1) {
            if (TextUtils.isEmpty(rewardAmount)){
                return;
            }
            // Filters out notices that were not requested through gamePlayTimeCallback's gift key.
            if (-1 == rewardAmount.indexOf(ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUSINGLEGIFT())){
                return;
            }
            if (noticeBean != null && noticeBean.getLimitFlag() != 1) {

                mRewardDialog = new BqGameRewardNoticeDialog(getActivity(), mOnRewardNoticeDialogCallback);
                // Removes the gift point and "#" prefix, so a reward key ending in "#2" leaves "2"
                // as the dialog's reward description.
                rewardAmount = rewardAmount.replace(ContentConfig.mBaseFinalBean.getRewardpoints().getBAOQUSINGLEGIFT() + "#", "");
                noticeBean.setRewardDesc(rewardAmount);
                mRewardDialog.setmRewardNoticeBean(noticeBean);
                mRewardDialog.show();


            } else {
                ToastUtils.toast(R.string.hzwz_text_reward_get_limit);
            }
        } else {
            Log.e("pgaipcbqgame","已达上限--->"+noticeBean);
        }
    }

    /**
     * Registered under the "BQGAME" key with the app-wide lifecycle helper, so it sees every
     * activity's lifecycle, not just this fragment's host.
     */
    private void addActivityLifeTask() {
        XUtil.getActivityLifecycleHelper().addTask("BQGAME", new ActivityLifecycleHelper.ActivityLifeCallback() {
            @Override
            public void onCreated(final Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onStarted(Activity activity) {

            }

            @Override
            public void onResumed(Activity activity) {
                // The token is refreshed when any activity resumes, before the game-activity
                // check.
                HZParameter.refreshToken();
                Log.e("pgaipcbqgamehall",windowMap.get(activity)+" -------- onResumed "+activity);
                // The SDK's portrait and landscape H5 game activities are matched by class name
                // string; no other activity gets a window.
                if (activity.getClass().getName().equals("com.cmcm.cmgame.activity.H5GameActivity") || activity.getClass().getName().equals("com.cmcm.cmgame.activity.H5GameLandscapeActivity")){
                    if (windowMap.containsKey(activity)){
                        ((BqGameNoticeWindowView)windowMap.get(activity)).onResume();
                    }else {
                        // On the first resume the float window is built, stored and shown; later
                        // resumes only call onResume on the stored window, which is cast to
                        // BqGameNoticeWindowView.
                        BaseWindow buildFloat = UiApi.getInstance().buildBqGameFloat(activity);
                        windowMap.put(activity,buildFloat);
                        buildFloat.show();
                    }
                }
            }

            @Override
            public void onPaused(Activity activity) {
                Log.e("pgaipcbqgamehall",windowMap.get(activity)+" -------- onPaused "+activity);
                if (activity.getClass().getName().equals("com.cmcm.cmgame.activity.H5GameActivity") || activity.getClass().getName().equals("com.cmcm.cmgame.activity.H5GameLandscapeActivity")){
                    // An activity that never resumed has no entry, so pausing it does nothing.
                    if (windowMap.containsKey(activity)){
                        ((BqGameNoticeWindowView)windowMap.get(activity)).onPause();
                    }
                }
            }

            @Override
            public void onStopped(Activity activity) {

            }

            @Override
            public void onDestroyed(Activity activity) {
                Log.e("pgaipcbqgamehall",windowMap.get(activity)+" -------- onDestroyed "+activity);
                if (activity.getClass().getName().equals("com.cmcm.cmgame.activity.H5GameActivity") || activity.getClass().getName().equals("com.cmcm.cmgame.activity.H5GameLandscapeActivity")){
                    // Removes the window and its entry, so the map never holds a destroyed
                    // activity, and a new game activity instance gets a fresh window.
                    if (windowMap.containsKey(activity)){
                        windowMap.get(activity).remove();
                        windowMap.remove(activity);
                    }
                }
            }
        });

    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // Fetches user info again on the calling thread, unlike getData, which uses a worker; both
        // end in getUserInfoSuccess.
        mPresenter.getMineInfo();
    }
}
