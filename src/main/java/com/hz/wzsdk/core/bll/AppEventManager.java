/*
 * Keeps ad and popup screens from showing at the same time by tracking one current status and a
 * queue of waiting events. Callers mark a screen as showing with setNewStatus, queue work with
 * addEvent while busy, and call setNewStatus(IDLE) when a screen closes. Statuses stack in
 * statusList, so closing the top one falls back to the one below it. When the stack empties, every
 * registered observer gets changeToIdle, and this singleton is one of them. Its own changeToIdle
 * waits five seconds, then takes the highest-priority queued event and shows it.
 */
package com.hz.wzsdk.core.bll;

import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.bll.dynamic.inner.InnerActivityManager;
import com.hz.wzsdk.core.bll.dynamic.inner.InnerForceAdManager;
import com.hz.wzsdk.core.bll.dynamic.inner.InnerRedPocketManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;

/**
 * 广告弹窗互斥
 */
public enum AppEventManager implements AppStatusObserver {
    /**
     * Single shared instance; the constructor registers it as its own observer, so it comes first
     * in observers unless removed.
     */
    INSTANCE;
    private static final String TAG = "puppy";
    private AppStatus appStatus=AppStatus.IDLE;
    /**
     * Pending events; addEvent allows duplicates, and insertion order only matters until
     * getLastEvent sorts the list.
     */
    private LinkedList<AppEvent> appEvents=new LinkedList<>();
    private List<AppStatusObserver> observers=new ArrayList<>();
    /**
     * Stack of non-idle statuses, each held at most once, newest at the end; appStatus equals its
     * last entry except when setNewStatus picks a status already in the list, which is not moved
     * to the end.
     */
    private List<AppStatus> statusList=new ArrayList<>();
    /**
     * Passed to the timer in changeToIdle, so the next queued event shows no sooner than this
     * after idle is reached.
     */
    private final long NEXT_EVENT_TIME=5*1000;//间隔5秒再处理下一个事件

    AppEventManager(){
        registerStatusObserver(this);
    }

    public enum AppStatus{
        IDLE("空闲"),
        TIMER_AD("定时广告"),
        PAGE_AD("页面切换广告"),
        REWARD_VIDEO("激励视频广告"),
        TIMER_SCENE_PACKET("定时场景红包"),
        ACTIVITY_GAME("小游戏活动"),
        VOICE_AD("语音红包"),
        VIDEO_TIME_REWARD("短视频时长奖励弹窗"),
        VIDEO_COUNT_REWARD("短视频次数奖励弹窗"),
        REWARD_NOTICE("奖励告知弹窗"),
        SCENE_PACKET_RANDOM_AD("定时场景红包后广告"),
        DOWNLOADING("下载过渡页"),
        WANJIA_DIALOG("加入用户交流群弹框"),
        TOP_NOTICE("顶部通知"),
        COLLECT_LUCK("集福中")
        ;


        AppStatus(String str){

        }
    }

    /**
     * Declaration order is the priority: getLastEvent sorts by ordinal, so VIDEO_TIME_REWARD is
     * taken first and TIMER_SCENE_PACKET last.
     */
    public enum AppEvent{
        VIDEO_TIME_REWARD,
        VIDEO_COUNT_REWARD,
        TIMER_AD,
        PAGE_AD,
        TOP_NOTICE,
        TIMER_SCENE_PACKET
    }

    /**
     * 注册状态观察者
     */
    public void registerStatusObserver(AppStatusObserver observer){
        // Null is ignored; an observer added twice is notified twice.
        if (observer!=null){
            observers.add(observer);
        }
    }

    /**
     * 取消订阅
     */
    public void unRegisterObserver(AppStatusObserver observer){
        // List.remove drops only the first matching registration.
        if (observer!=null){
            observers.remove(observer);
        }
    }

    /**
     * Runs on each observer when setNewStatus leaves the stack empty; the queued event is not
     * taken at that moment but after NEXT_EVENT_TIME.
     */
    @Override
    public void changeToIdle() {
        LogUtils.e(TAG,"广告弹窗互斥===>切换到空闲状态");
        RxTimerUtils.get().timer(NEXT_EVENT_TIME, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                // Both checks are made again when the timer fires, because another screen may have
                // set a status or the queue may have been drained during the delay; if either
                // fails, no event is taken.
                if (hasEvent()&&isIdleStatus()){
                    AppEvent appEvent=getLastEvent();
                    if (appEvent!=null){
                        switch (appEvent){
                            // Only the two forced-ad cases set a status here before showing; the
                            // other cases dispatch without changing the status.
                            case TIMER_AD:
                                LogUtils.e(TAG,"广告弹窗互斥===>即将弹出定时广告");
                                INSTANCE.setNewStatus(AppStatus.TIMER_AD);
                                InnerForceAdManager.getInstance().showTimerAd();
                                break;
                            case PAGE_AD:
                                LogUtils.e(TAG,"广告弹窗互斥===>即将弹出页面切换广告");
                                INSTANCE.setNewStatus(AppStatus.PAGE_AD);
                                InnerForceAdManager.getInstance().showPageAd();
                                break;
                            case TOP_NOTICE:
                                LogUtils.e(TAG,"广告弹窗互斥===>即将弹出顶部通知栏");
                                InnerActivityManager.getInstance().showNotice();
                                break;
                            case TIMER_SCENE_PACKET:
                                LogUtils.e(TAG,"广告弹窗互斥===>即将弹出定时场景红包");
                                InnerRedPocketManager.getInstance().showPocket();
                                break;
                            case VIDEO_TIME_REWARD:
                                LogUtils.e(TAG,"广告弹窗互斥===>即将弹出短视频时长奖励弹窗");
                                // Video reward popups are not shown directly; a tag is posted on
                                // the default EventBus for a subscriber to handle.
                                EventBus.getDefault().post(ContentConfig.mBaseFinalBean.getEventBusTag().getShow_video_time_reward_dialog());
                                break;
                            case VIDEO_COUNT_REWARD:
                                LogUtils.e(TAG,"广告弹窗互斥===>即将弹出短视频次数奖励弹窗");
                                EventBus.getDefault().post(ContentConfig.mBaseFinalBean.getEventBusTag().getShow_video_count_reward_dialog());
                                break;
                        }
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 强制更新状态
     */
    public void setNewStatus(AppStatus newStatus){
        LogUtils.e(TAG,"广告弹窗互斥===>预期切换到新状态---"+newStatus);
        // Asking for the current status again does nothing, including IDLE while already idle, so
        // no observer is notified.
        if (newStatus!=appStatus){
            if (newStatus!=AppStatus.IDLE){
                //不是空闲状态,加入队列
                if (!statusList.contains(newStatus)){
                    statusList.add(newStatus);
                }
                LogUtils.e(TAG,"广告弹窗互斥===>状态列表---"+statusList);
                // A status already in the stack is not moved to the top but still becomes current.
                appStatus=newStatus;
            }else {
                //是空闲状态,移除最上层的,并切换到下一个
                int size=statusList.size();
                LogUtils.e(TAG,"广告弹窗互斥===>状态列表---"+statusList);
                // Example: with stack [TIMER_AD, REWARD_VIDEO] and IDLE requested, REWARD_VIDEO is
                // dropped and TIMER_AD becomes current, so no changeToIdle is sent.
                if (size>1){
                    statusList.remove(size-1);
                    appStatus=statusList.get(statusList.size()-1);
                }else if (size==1){
                    statusList.remove(0);
                    appStatus=AppStatus.IDLE;
                }else {
                    appStatus=AppStatus.IDLE;
                }
            }
            LogUtils.e(TAG,"广告弹窗互斥===>实际切换到新状态---"+appStatus);
            if (!observers.isEmpty()){
                // Observers get the requested status, which after an IDLE request can differ from
                // the status that is now current.
                boolean isIdleStatus=appStatus==AppStatus.IDLE;
                for (AppStatusObserver observer:
                        observers) {
                    //通知切换到下个状态
                   observer.changeToStatus(newStatus);
                   //通知是否空闲状态
                    if (isIdleStatus){
                        // Reached only when the stack is now empty, which starts the delayed
                        // dispatch in this class's own changeToIdle.
                        observer.changeToIdle();
                    }
                }
            }
        }
    }

    public boolean isIdle(){
        // Stricter than isIdleStatus: pending events also count as busy.
        return appStatus==AppStatus.IDLE&&appEvents.isEmpty();
    }

    public boolean isIdleStatus(){
        return appStatus==AppStatus.IDLE;
    }

    public AppStatus getAppStatus() {
        return appStatus;
    }

    public boolean hasEvent(AppEvent appEvent){
        if (appEvents==null||appEvents.isEmpty()){
            return false;
        }
        for (AppEvent event:appEvents){
            // Matching by name gives the same result as comparing the enum constants.
            if (appEvent.name().equals(event.name())){
                return true;
            }
        }
        return false;
    }

    public void addEvent(AppEvent event){
        appEvents.add(event);
    }

    public void removeEvent(AppEvent event){
        if (appEvents==null||appEvents.isEmpty()){
            return;
        }
        LogUtils.e(TAG,"广告弹窗互斥===>删除事件---"+event);
        // Every matching entry is removed, not just the first, and removal goes through the
        // iterator so the list is not changed under the loop.
        for (ListIterator<AppEvent> it = appEvents.listIterator(0);it.hasNext();) {
            AppEvent event1=it.next();
            if (event.name().equals(event1.name())){
                it.remove();
            }
        }
        LogUtils.e(TAG,"广告弹窗互斥===>删除事件后列表---"+appEvents);
    }

    public boolean hasEvent(){
        return !appEvents.isEmpty();
    }

    /**
     * 获取优先级最高的事件并移出队列
     */
    public AppEvent getLastEvent(){
        if (hasEvent()){
            LogUtils.e(TAG,"广告弹窗互斥===>事件队列排序前---"+appEvents);
            //优先级高的排在前面,所以取队列第一个取出
            Collections.sort(appEvents);
            LogUtils.e(TAG,"广告弹窗互斥===>事件队列排序后---"+appEvents);
            return appEvents.poll();
        }
        return null;
    }

    /**
     * Status changes other than reaching idle need no action in this class.
     */
    @Override
    public void changeToStatus(AppStatus newStatus) {

    }
}
