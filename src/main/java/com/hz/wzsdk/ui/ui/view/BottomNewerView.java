/*
 * A bottom panel that lists newcomer tasks in a FastDailyTaskAdapter and passes close, decline and
 * refresh events to a OneKeyEarnManager.ClickCallback supplied by the host. The get button and
 * each row's operate button first report a fast-cash stat under the ONE_KEY_NEWER pop key, and
 * they act only inside that report's callback. A status-1 task is launched or routed through
 * QuickManager, and a status-2 task has its reward claimed. Either path can end in onRefreshData,
 * after which the host pushes the new list back through refreshData. setActivity must be called
 * before a status-1 row is tapped.
 */
package com.hz.wzsdk.ui.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.assets.DailyOrAchieveBean;
import com.hz.wzsdk.ui.bll.OneKeyEarnManager;
import com.hz.wzsdk.ui.presenter.onekeyearn.OneKeyEarnPresenter;
import com.hz.wzsdk.ui.ui.adapter.onekeyearn.FastDailyTaskAdapter;
import com.hzappwz.wzsdkzip.R;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class BottomNewerView extends LinearLayout {

    private ImageView iv_close;
    private RecyclerView recyclerview;
    private TextView btn_get;
    private TextView tv_disincline;
    private FastDailyTaskAdapter mTaskAdapter;

    /**
     * Held weakly so the panel does not keep the activity alive. The field stays null until
     * setActivity runs, and get() returns null once the activity has been collected.
     */
    private WeakReference<Activity> mActivity;

    /**
     * Null-checked at every use, so close, decline and refresh events are dropped until
     * setClickCallback is called.
     */
    private OneKeyEarnManager.ClickCallback callback;

    public BottomNewerView(Context context) {
        this(context, null);
    }

    public BottomNewerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout directly into this LinearLayout, so the findViewById calls in
        // initView resolve its children.
        LayoutInflater.from(context).inflate(R.layout.layout_bottom_newer, this);
        initView();
    }

    public void setActivity(Activity mActivity) {
        this.mActivity = new WeakReference<>(mActivity);
    }

    private void initView() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        btn_get = (TextView) findViewById(R.id.btn_get);
        tv_disincline = (TextView) findViewById(R.id.tv_disincline);
        mTaskAdapter = new FastDailyTaskAdapter("COOLING_DAILY_TASKS");
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerview.setAdapter(mTaskAdapter);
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

        btn_get.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the stat with a target id of 0, then opens NOVICE_RED inside the
                // callback whatever Boolean the report returns.
                OneKeyEarnPresenter.getInstance().reportFastCashStat(OneKeyEarnManager.PopKey.ONE_KEY_NEWER.getKey(), 0, 1, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean aBoolean) {
                        QuickManager.INSTANCE.startWithAndroid(getContext(), "NOVICE_RED");
                        return null;
                    }
                });
            }
        });

        mTaskAdapter.setOnItemChildClickListener(R.id.tv_operate, new RVAdapter.OnItemChildClickListener<DailyOrAchieveBean>() {
            @Override
            public void onItemChildClick(View v, DailyOrAchieveBean item, int posi) {
                // Reports with the row's target app id; the task logic below runs only inside the
                // report callback and ignores its Boolean.
                OneKeyEarnPresenter.getInstance().reportFastCashStat(OneKeyEarnManager.PopKey.ONE_KEY_NEWER.getKey(), item.getTargetAppId(), 1, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean aBoolean) {
                        // Status 1 performs the task and status 2 claims its reward; any other
                        // status does nothing beyond the report.
                        if (item.getStatus() == 1) {
                            // For PRODUCT_DETAIL with a non-empty package name that is already
                            // installed, the app is launched and the QuickManager routing below is
                            // skipped.
                            if (TextUtils.equals(item.getFuncOpt(), "PRODUCT_DETAIL")
                                    && !TextUtils.isEmpty(item.getTargetAppPackageName())
                                    && AppUtils.isInstallApp(item.getTargetAppPackageName())) {
                                AppUtils.launchApp(item.getTargetAppPackageName());
                                return null;
                            } else if (TextUtils.equals(item.getFuncOpt(), "PRODUCT_DETAIL")) {
                                try {
                                    int productId = Integer.parseInt(item.getFuncParam());
                                    PutStatHelper.get().enterToDetail(productId, PutStatHelper.PutStatLocationEnumNew.LOC_NEW_REDENVELOPES.index);
                                } catch (Exception e) {
                                    Log.e("TaskDebug", "签到任务，参数异常：funcParam--" + item.getFuncParam());
                                    e.printStackTrace();
                                }
                            }

                            // For the three video-style operations, funcParam is overwritten on
                            // the item itself with the configured video task ad location. Because
                            // the item is changed, later taps on the same row carry that value
                            // too.
                            if(TextUtils.equals("OPERATE_WATCH_VIDEO", item.getFuncOpt()) || TextUtils.equals("OPERATE_VOICE_RED_POCKET", item.getFuncOpt())
                            || TextUtils.equals("OPERATE_NOVEL_VIDEO", item.getFuncOpt())) {
                                //视频任务
                                item.setFuncParam(ContentConfig.mBaseFinalBean.getHzAdLocation().getVideo_task());
                            }

                            // Dereferences mActivity, so setActivity must have run before a
                            // status-1 row is tapped. The trailing 1 and NEWCOMER_TASKS are passed
                            // through to QuickManager.
                            QuickManager.INSTANCE.start(mActivity.get(), item.getFuncType(), item.getFuncOpt(), item.getFuncParam(), new QuickManager.OnQuicklistener() {
                                @Override
                                public void onSuccess(String operate) {
                                    // The watch-video and novel-video operations report the reward
                                    // by task key and refresh inside that callback. The bind
                                    // operations refresh after a delay, OPEN_NOTIFICATION
                                    // refreshes at once, and any other operation triggers no
                                    // refresh.
                                    if (TextUtils.equals(operate, "OPERATE_WATCH_VIDEO") || TextUtils.equals(operate, "OPERATE_NOVEL_VIDEO")) {
                                        OneKeyEarnPresenter.getInstance().reportReward(item.getTaskKey(), new Function1<Boolean, Unit>() {
                                            @Override
                                            public Unit invoke(Boolean aBoolean) {
                                                if (callback != null) {
                                                    callback.onRefreshData();
                                                }
                                                return null;
                                            }
                                        });
                                    } else if (TextUtils.equals(operate, "OPERATE_BIND_WECHAT") || TextUtils.equals(operate, "OPERATE_BIND_PHONE")) {
                                        // The refresh runs in doNext once the 2000 ms timer fires,
                                        // which gives the bind result that much time before the
                                        // task list is reloaded.
                                        RxTimerUtils.get().timer(2000, new RxTimerUtils.OnRxTimer() {
                                            @Override
                                            public void onComplete() {

                                            }

                                            @Override
                                            public void doNext(long l) {
                                                if (callback != null) {
                                                    callback.onRefreshData();
                                                }
                                            }
                                        });
                                    }else if(TextUtils.equals("OPEN_NOTIFICATION", operate)) {
                                        //打开推送开关
                                        if (callback != null) {
                                            callback.onRefreshData();
                                        }
                                    }
                                }

                                @Override
                                public void onFail(String operate, String message) {

                                }

                                @Override
                                public void onRewardVideoShown(HZAdInfo adInfo) {

                                }

                                @Override
                                public void onVideoPlayComplete() {

                                }

                                @Override
                                public void onVideoClose() {

                                }
                            }, 1, "NEWCOMER_TASKS");
                        } else if (item.getStatus() == 2) {
                            // When the risk check flags the device, a toast is shown and the
                            // method returns before any reward request is sent.
                            if (RiskManager.getInstance().newerTaskDisable()) {
                                ToastUtils.toast("此设备异常，不允许操作");
                                return null;
                            }
                            // Claims the reward with the task key, id and type, and asks the host
                            // to refresh once the claim callback fires.
                            OneKeyEarnPresenter.getInstance().getNoviceReward(item.getTaskKey(), item.getTaskId(), item.getType(), new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    if (callback != null) {
                                        callback.onRefreshData();
                                    }
                                    return null;
                                }
                            });
                        }
                        return null;
                    }
                });
            }
        });
    }

    public void setClickCallback(OneKeyEarnManager.ClickCallback clickCallback) {
        this.callback = clickCallback;
    }

    /**
     * A null or empty list returns early, so the rows already shown stay in place rather than
     * being cleared.
     */
    public void refreshData(List<DailyOrAchieveBean> tasks) {
        if (tasks == null || tasks.isEmpty()) {
            return;
        }
        mTaskAdapter.replaceAll(tasks);
    }


}
