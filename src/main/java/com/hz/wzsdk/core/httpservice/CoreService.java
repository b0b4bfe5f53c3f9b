/*
 * Declares the HTTP endpoints of one Retrofit service under the /user, /app, /ad and /ch path
 * roots, plus one /gateway.do call. Every method except aliDo is a POST that sends its params map
 * as the request body and is declared to return an Observable of the shared ResultBean type.
 * Calling a method only builds that Observable; with Retrofit's RxJava adapter the request goes
 * out on subscription and again on each later subscription. Each path begins with a slash, so it
 * replaces any path part of the base URL and keeps only the scheme, host and port. The body map is
 * written by whatever converter the Retrofit instance installs.
 */
package com.hz.wzsdk.core.httpservice;

import com.hz.wzsdk.core.bll.login.entity.AliPayResult;
import com.hz.wzsdk.core.entity.ResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit turns this interface into a proxy through its create call, so each endpoint is an
 * abstract method whose annotations alone set the verb, the path and how its argument is sent;
 * adding an endpoint needs no other code here.
 */
public interface CoreService {

    @POST("/user/api/wz/user/user-info")
    Observable<ResultBean> getUserInfo(@Body Map<String, Object> params);

    /**
     * Posts to the stat leaf under the same msgSplash prefix that getSplashNotice reads its cfg
     * from, so moving that prefix means editing both paths.
     */
    @POST("/user/api/wz/user/msgSplash/stat")
    Observable<ResultBean> reportNoticeStat(@Body Map<String, Object> params);

    //上报融合云控app列表
    @POST("/app/api/wz/app/put/stat")
    Observable<ResultBean> wzPutStat(@Body Map<String, Object> params);

    /**
     * wzShare and wzShareStat differ only in the last path segment, cfg versus stat, under
     * /app/api/wz/app/share/.
     */
    @POST("/app/api/wz/app/share/cfg")
    Observable<ResultBean> wzShare(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/share/stat")
    Observable<ResultBean> wzShareStat(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/wx-bind")
    Observable<ResultBean> bindWechat(@Body Map<String, Object> params);

    //提现配置
    @POST("/app/api/wz/app/withdraw/cfg")
    Observable<ResultBean> getWithdrawalConfig(@Body Map<String, Object> params);

    //上报任务状态
    @POST("/app/api/wz/task/report")
    Observable<ResultBean> reportReward(@Body Map<String, Object> params);

    /**
     * 注册
     */
    @POST("/user/api/wz/user/sms-register")
    Observable<ResultBean> userRegister(@Body Map<String, Object> baseBeanRequest);

    /**
     * 一键验证登录
     */
    @POST("/user/api/wz/user/onekey-register")
    Observable<ResultBean> phoneVerifyLogin(@Body Map<String, Object> baseBeanRequest);

    /**
     * 获取客服信息
     */
    @POST("/user/api/wz/cs/customer/cfg")
    Observable<ResultBean> customerCfg(@Body Map<String, Object> params);

    //获取玩家群信息（与客服信息同一接口）
    @POST("/user/api/wz/cs/customer/cfg")
    Observable<ResultBean> getWanJiaGroupInfo(@Body Map<String, Object> params);

    //获取发送短信验证码
    @POST("/user/api/wz/user/sendcode")
    Observable<ResultBean> getSmsVerificationCode(@Body Map<String, Object> params);

    /**
     * Unlike most app endpoints, this path has no segment after /app/api/wz/, so it sits one level
     * above the /app/api/wz/app/ group.
     */
    @POST("/app/api/wz/commonCfg")
    Observable<ResultBean> commonCfg(@Body Map<String, Object> params);

    /**
     * newerCfg and newerWithdrawal share /app/api/wz/activity/newer/ with the float, popup and
     * reward endpoints further down; the hyphenated withdraw-apply leaf must be kept exactly,
     * because Retrofit sends the path string verbatim.
     */
    @POST("/app/api/wz/activity/newer/cfg")
    Observable<ResultBean> newerCfg(@Body Map<String, Object> params);

    @POST("/app/api/wz/activity/newer/withdraw-apply")
    Observable<ResultBean> newerWithdrawal(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/check")
    Observable<ResultBean> userCheck(@Body Map<String, Object> params);

    /**
     * The app-pop-stat leaf uses hyphens, while the other stat endpoints in this interface end in
     * a separate stat or put-stat segment.
     */
    @POST("/app/api/wz/app/app-pop-stat")
    Observable<ResultBean> popStat(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/node-list")
    Observable<ResultBean> getNodeListConfig(@Body Map<String, Object> params);

    /**
     * taskPushPutStat and gamePushPutStat post to the same put-stat leaf under the yad and xad
     * branches of /ad/api/wz/, and both differ from wzPutStat, which reports under
     * /app/api/wz/app/put/stat.
     */
    @POST("/ad/api/wz/yad/put-stat")
    Observable<ResultBean> taskPushPutStat(@Body Map<String, Object> params);

    @POST("/ad/api/wz/xad/put-stat")
    Observable<ResultBean> gamePushPutStat(@Body Map<String, Object> params);

    /**
     * The reply arrives as the untyped ResultBean; nothing in this interface binds it to
     * BlackInfo, so any such mapping happens where the Observable is consumed.
     */
    @POST("/user/api/wz/blackUser/black-info")
    Observable<ResultBean> getBlackInfo(@Body Map<String, Object> params);

    /**
     * Version markers such as v2 here and v3 in getDynamicCfg are part of the literal path, so
     * moving to another version means editing the annotation string.
     */
    @POST("/user/api/wz/msg/dynamic/v2/discovery-list")
    Observable<ResultBean> getDiscoverList(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/v3/cfg")
    Observable<ResultBean> getDynamicCfg(@Body Map<String, Object> params);

    /**
     * The four value endpoints share /app/api/wz/app/value/ but mix naming styles: hyphenated
     * reward-notice and get-reward sit beside camel-case rewardAgain-notice, and each string is
     * sent exactly as written.
     */
    @POST("/app/api/wz/app/value/reward-notice")
    Observable<ResultBean> rewardNotice(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/value/get-reward")
    Observable<ResultBean> getRedReward(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/value/reward-info")
    Observable<ResultBean> getRedRewardInfo(@Body Map<String, Object> params);

    @POST("/app/api/wz/app/value/rewardAgain-notice")
    Observable<ResultBean> getRewardAgain(@Body Map<String, Object> params);

    /**
     * Shares the /ad/api/wz/xad/ branch with gamePushPutStat.
     */
    @POST("/ad/api/wz/xad/detail")
    Observable<ResultBean> getGameDetails(@Body Map<String, Object> params);

    @POST("/user/api/wz/user/msgSplash/cfg")
    Observable<ResultBean> getSplashNotice(@Body Map<String, Object> params);

    /**
     * Only the params map is declared as input, so any session token the server needs must be in
     * that map or added to the request outside this interface.
     */
    @POST("/user/api/wz/user/logout")
    Observable<ResultBean> logout(@Body Map<String, Object> params);

    //上报推送注册id
    @POST("/user/api/wz/user/push-regId")
    Observable<ResultBean> pushRegId(@Body Map<String, Object> params);

    /**
     * Reports under /app/api/wz/app/upgrade/stat, a sibling of the version/check path that
     * versionCheck uses.
     */
    @POST("/app/api/wz/app/upgrade/stat")
    Observable<ResultBean> upgrateStat(@Body Map<String, Object> params);

    //版本检查
    @POST("/app/api/wz/app/version/check")
    Observable<ResultBean> versionCheck(@Body Map<String, Object> params);

    @POST("/ad/api/wz/task/v2/list")
    Observable<ResultBean> getOneWithdrawTask(@Body Map<String, Object> params);

    /**
     * The hot_rank-list leaf mixes an underscore and a hyphen and must be kept character for
     * character.
     */
    @POST("/app/api/wz/app/rank/hot_rank-list")
    Observable<ResultBean> getHotRank(@Body Map<String, Object> params);

    //爆红活动
    @POST("/app/api/wz/activity/inviteAct/cfg")
    Observable<ResultBean> getInviteActConfig(@Body Map<String, Object> params);

    //小游戏配置
    @POST("/app/api/wz/cmgame/cfg")
    Observable<ResultBean> getCmGameConfig(@Body Map<String, Object> params);

    //小游戏上报游玩时长
    @POST("/app/api/wz/cmgame/record")
    Observable<ResultBean> putCmGameRecordTime(@Body Map<String, Object> params);

    /**
     * The five kankan endpoints (config, check, reward, rewardList and userRewardList) all post
     * under /ad/api/wz/kankan/ and reply with the same ResultBean type.
     */
    @POST("/ad/api/wz/kankan/config")
    Observable<ResultBean> getLookLookConfig(@Body Map<String, Object> params);

    @POST("/ad/api/wz/kankan/check")
    Observable<ResultBean> getLookLookCheck(@Body Map<String, Object> params);

    @POST("/ad/api/wz/kankan/reward")
    Observable<ResultBean> getLookLookReward(@Body Map<String, Object> params);

    @POST("/ad/api/wz/kankan/rewardList")
    Observable<ResultBean> getLookLookRewardList(@Body Map<String, Object> params);

    @POST("/ad/api/wz/kankan/userRewardList")
    Observable<ResultBean> getLookLookUserRewardList(@Body Map<String, Object> params);

    //新人浮窗
    @POST("/app/api/wz/activity/newer/float-cfg")
    Observable<ResultBean> getNewerFloatCfg(@Body Map<String, Object> params);

    //新人弹窗奖励
    @POST("/app/api/wz/activity/newer/popup-cfg")
    Observable<ResultBean> getNewerPopup(@Body Map<String, Object> params);

    //新人奖励领取
    @POST("/app/api/wz/activity/newer/get-reward")
    Observable<ResultBean> getNewerReward(@Body Map<String, Object> params);

    //签到配置
    @POST("/app/api/wz/activity/sign/v2/config")
    Observable<ResultBean> getSignConfig(@Body Map<String, Object> params);

    //签到
    @POST("/app/api/wz/activity/sign/v2/get-reward")
    Observable<ResultBean> receiveSignReward(@Body Map<String, Object> params);

    //功能入口
    @POST("/app/api/wz/enter/list")
    Observable<ResultBean> funcEntry(@Body Map<String, Object> params);

    //功能入口/更多
    @POST("/app/api/wz/enter/moreList")
    Observable<ResultBean> funcMoreEntry(@Body Map<String, Object> params);

    //请求截流渠道
    @POST("/ch/api/ch/mark/check")
    Observable<ResultBean> getAppChannel(@Body Map<String, Object> params);

    //任务接入
    @POST("/app/api/wz/task/v2/list")
    Observable<ResultBean> getDailyOrAchieveTask(@Body Map<String, Object> params);

    //获取任务目标
    @POST("/app/api/wz/app/detail")
    Observable<ResultBean> getAppTaskDetail(@Body Map<String, Object> params);

    //获取暴走赚多多任务列表
    @POST("/app/api/wz/activity/rewardMore/taskList")
    Observable<ResultBean> getAppEarnTaskList(@Body Map<String, Object> params);

    //暴走赚多多任务提交
    @POST("/app/api/wz/activity/rewardMore/record")
    Observable<ResultBean>  getRewardMoreRecord(@Body Map<String, Object> params);

    //暴走赚多多配置
    @POST("/app/api/wz/activity/rewardMore/cfg")
    Observable<ResultBean> getRewardMoreCfg(@Body Map<String, Object> params);

    //温度
    @POST("/app/api/wz/activity/crazyEarn/cfg")
    Observable<ResultBean> getAppMokoConfig(@Body Map<String, Object> params);

    //温度提交
    @POST("/app/api/wz/activity/crazyEarn/record")
    Observable<ResultBean> getAppMokoRecord(@Body Map<String, Object> params);

    /**
     * Completes the crazyEarn group with cfg, record, bagCfg and bagRecord, all posted under
     * /app/api/wz/activity/crazyEarn/.
     */
    @POST("/app/api/wz/activity/crazyEarn/taskList")
    Observable<ResultBean> getAppMokoTaskList(@Body Map<String, Object> params);

    //兑换金币
    @POST("/user/api/wz/user/exc-gold")
    Observable<ResultBean> exchangeGold(@Body Map<String, Object> params);

    //内容详情接口
    @POST("/app/api/wz/app/contentDetail")
    Observable<ResultBean> getContentDetail(@Body Map<String, Object> params);

    //支付宝绑定地址获取
    @POST("/user/api/wz/user/alipay-bind")
    Observable<ResultBean> getAlipayAuthInfo(@Body Map<String, Object> params);

    //支付宝授权码上传
    @POST("/user/api/wz/ali/receiveAuthCode")
    Observable<ResultBean> bindAliPay(@Body Map<String, Object> params);

    //获取视频次数
    @POST("/ad/api/wz/pad/video-num")
    Observable<ResultBean> getVideoNum(@Body Map<String, Object> params);


    //支付宝每日签到

    @POST("/app/api/ali/activity/daily")
    Observable<ResultBean> getAlipayDaily(@Body Map<String, Object> params);

    //每日提现上报

    @POST("/app/api/ali/activity/dailyReport")
    Observable<ResultBean> getEveryWithDrawalReport(@Body Map<String, Object> params);


    //秒抢红包余额查看

    @POST("/app/api/cutDown/check")
    Observable<ResultBean> getCotDownCfg(@Body Map<String, Object> params);

    //秒抢红包配置

    @POST("/app/api/cutDown/enterDetail")
    Observable<ResultBean> getCotDownEnterDetail(@Body Map<String, Object> params);

    //秒抢红包提现

    @POST("/app/api/cutDown/withdraw")
    Observable<ResultBean> getCotDownWithdraw(@Body Map<String, Object> params);

    //秒抢奖励领取

    @POST("/app/api/cutDown/reward")
    Observable<ResultBean> getCotDownReward(@Body Map<String, Object> params);

    //悬浮球配置
    @POST("/app/api/wz/float/ball/cfg")
    Observable<ResultBean> getRedBallCfg(@Body Map<String, Object> params);

    //游戏礼包配置
    @POST("/app/api/wz/activity/gameGift/cfg")
    Observable<ResultBean> getGameGiftConfig(@Body Map<String, Object> params);


    //游戏礼包领取
    @POST("/app/api/wz/activity/gameGift/record")
    Observable<ResultBean> getGameGiftRecord(@Body Map<String, Object> params);

    //检查是否实名认证

    @POST("/user/api/wz/user/eid/isCertification")
    Observable<ResultBean> isRealName(@Body Map<String, Object> params);

    //开始认证回传

    @POST("/user/api/wz/user/eid/certification")
    Observable<ResultBean> certification(@Body Map<String, Object> params);

    //爆红新接口
    @POST("/app/api/wz/activity/checkpoint/cfg")
    Observable<ResultBean> getCheckPointCfg(@Body Map<String, Object> params);

    //任务记录列表
    @POST("/app/api/wz/activity/checkpoint/rewardList")
    Observable<ResultBean> getCheckPointRewardList(@Body Map<String, Object> params);

    //爆红找零提交走此接口
    @POST("/app/api/wz/activity/checkpoint/reward")
    Observable<ResultBean> getCheckPointReward(@Body Map<String, Object> params);

    //爆红新任务记录列表提交走此接口
    @POST("/app/api/wz/activity/checkpoint/record")
    Observable<ResultBean> getCheckPointRecord(@Body Map<String, Object> params);

    //小说红包
    @POST("/app/api/wz/activity/novelGift/cfg")
    Observable<ResultBean> getNovelGiftCfg(@Body Map<String, Object> params);

    //小说红包领取
    @POST("/app/api/wz/activity/novelGift/record")
    Observable<ResultBean> getNovelGiftRecord(@Body Map<String, Object> params);

    //暴走金币配置
    @POST("/app/api/wz/activity/crazyEarn/bagCfg")
    Observable<ResultBean> getAppMokoBagCfg(@Body Map<String, Object> params);

    //暴走金币提交
    @POST("/app/api/wz/activity/crazyEarn/bagRecord")
    Observable<ResultBean> getAppMokoBagRecord(@Body Map<String, Object> params);


    //app退出弹窗
    @POST("/app/api/wz/app/app_logout")
    Observable<ResultBean> getExitTip(@Body Map<String, Object> params);

    /**
     * This is the only GET and the only method with a reply type other than ResultBean. Each
     * string pair becomes a URL-encoded query parameter, and a null key or value makes Retrofit
     * throw IllegalArgumentException. The reply is decoded as AliPayResult, so the installed
     * converter must handle that type too.
     */
    @GET("/gateway.do")
    Observable<AliPayResult> aliDo(@QueryMap Map<String, String> params);

}
