/*
 * Declares the HTTP endpoints that Retrofit turns into a working client. Each method maps to one
 * literal path and returns an RxJava Observable. Every method except one sends a POST whose body
 * is the caller's map, written by the converter registered on the Retrofit instance, and yields a
 * ResultBean. The exception is getYwDataList, which sends a GET with the map as query parameters
 * and yields a YwEarnResultBean. Methods marked @Override redeclare CoreService members and attach
 * the paths given here. Calling a method sends nothing: with Retrofit's RxJava adapter the request
 * starts on subscription, and each further subscription sends it again.
 */
package com.hz.wzsdk.ui.httpservice;

import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.ui.entity.ywearn.YwEarnResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface HzwzService extends CoreService {

    /**
     * The interface fixes no keys for the body map; each method posts exactly the entries the
     * caller puts in it, and an empty map is sent as an empty body object.
     */
    @POST("/app/api/wz/app/hot-list")
    Observable<ResultBean> getHotList(@Body Map<String, Object> param);

    /**
     * Shares the /app/api/wz/app prefix with getHotList; only the last path segment tells these
     * two list requests apart.
     */
    @POST("/app/api/wz/app/love-list")
    Observable<ResultBean> getLoveList(@Body Map<String, Object> param);

    /**
     * The request goes to the literal segment in the annotation, not to anything derived from the
     * method name, so renaming the method leaves the URL unchanged while editing the string
     * targets another endpoint.
     */
    @POST("/app/api/wz/app/hot-serach-list")
    Observable<ResultBean> getHotSearchProductList(@Body Map<String, Object> param);

    /**
     * Redeclares a CoreService method and gives it the withdraw cfg path under /app/api/wz/app.
     */
    @Override
    @POST("/app/api/wz/app/withdraw/cfg")
    Observable<ResultBean> getWithdrawalConfig(@Body Map<String, Object> param);

    /**
     * A CoreService override that, like logout and modifyPhone, posts under the /user/api/wz/user
     * prefix rather than /app.
     */
    @Override
    @POST("/user/api/wz/user/check")
    Observable<ResultBean> userCheck(@Body Map<String, Object> param);

    /**
     * Overrides the CoreService logout; a body map is still required, so callers with nothing to
     * send pass an empty map, not null.
     */
    @Override
    @POST("/user/api/wz/user/logout")
    Observable<ResultBean> logout(@Body Map<String, Object> param);

    /**
     * Not declared in CoreService, so only code holding an HzwzService reference can call it.
     */
    @POST("/user/api/wz/user/change-mobile")
    Observable<ResultBean> modifyPhone(@Body Map<String, Object> param);

    /*******新的页面********/
    @POST("/app/api/wz/app/must-list")
    Observable<ResultBean> getMustPlayList(@Body Map<String, Object> param);

    /**
     * Grouped with getMustPlayList under the new-pages marker; each method in the group posts to
     * its own list path.
     */
    @POST("/app/api/wz/app/rec-list")
    Observable<ResultBean> getRecList(@Body Map<String, Object> param);

    /**
     * The v2 segment is part of the literal path, so this method always targets that version and
     * moving to another means editing the string.
     */
    @POST("/app/api/wz/app/v2/playing-list")
    Observable<ResultBean> getPlayAppList(@Body Map<String, Object> param);

    /**
     * Posts to category/v2/list, while getAppTaskType further down posts to the unversioned
     * category/list, so the two are separate endpoints.
     */
    @POST("/app/api/wz/app/category/v2/list")
    Observable<ResultBean> getProductCategoryList(@Body Map<String, Object> param);

    /**
     * Uses the v3 list path, whereas getAppTaskList posts to the unversioned /app/api/wz/app/list.
     */
    @POST("/app/api/wz/app/v3/list")
    Observable<ResultBean> getProductList(@Body Map<String, Object> param);

    /**
     * Fund list under the user prefix; getExchangeGoldList reads the neighbouring
     * fund/exc-gold-list path.
     */
    @POST("/user/api/wz/user/fund/list")
    Observable<ResultBean> getAmountDetail(@Body Map<String, Object> param);

    /**
     * Rank list under /user; the rank methods further down post to /app/api/wz/app/rank paths
     * instead, and getAppRankList uses rank/app-list here under /user.
     */
    @POST("/user/api/wz/user/rank/rank-list")
    Observable<ResultBean> getRichRank(@Body Map<String, Object> param);

    /**
     * Posts under redBagConfig, while check, videoAliPay, totalTransfer and reportEnterRedGroup
     * use the sibling redBagGroup prefix.
     */
    @POST("/app/api/ali/redBagConfig/redCode")
    Observable<ResultBean> getRedCode(@Body Map<String, Object> param);

    /**
     * The bare name check gives no hint of its target; it posts to redBagGroup/check.
     */
    @POST("/app/api/ali/redBagGroup/check")
    Observable<ResultBean> check(@Body Map<String, Object> param);

    /**
     * First of five methods on the /app/api/jifu prefix: check, enterDetail, reward,
     * withdrawToBalance and withdraw.
     */
    @POST("/app/api/jifu/check")
    Observable<ResultBean> checkCollectLuck(@Body Map<String, Object> param);

    /**
     * Posts to jifu/enterDetail; getShakeDetail and reportEnterRedGroup post to an enterDetail
     * segment under other prefixes.
     */
    @POST("/app/api/jifu/enterDetail")
    Observable<ResultBean> getCollectCardData(@Body Map<String, Object> param);

    /**
     * Posts to jifu/reward; the result arrives through the same ResultBean type as every other
     * POST here.
     */
    @POST("/app/api/jifu/reward")
    Observable<ResultBean> collectCardReward(@Body Map<String, Object> param);

    /**
     * Targets withdrawToBalance, a different segment from the plain withdraw path of
     * collectCardWithdraw below.
     */
    @POST("/app/api/jifu/withdrawToBalance")
    Observable<ResultBean> collectCardBalance(@Body Map<String, Object> param);

    /**
     * Posts to jifu/withdraw, which differs from collectCardBalance only in the final segment.
     */
    @POST("/app/api/jifu/withdraw")
    Observable<ResultBean> collectCardWithdraw(@Body Map<String, Object> param);

    /**
     * The /app/api/yao prefix is shared by getShakeCheck, getShakeReward, getShakeWithdraw and
     * getShakeDetail further down.
     */
    @POST("/app/api/yao/check")
    Observable<ResultBean> getShakeCheck(@Body Map<String, Object> param);

    /**
     * Posts to yao/reward with whatever entries the caller supplies.
     */
    @POST("/app/api/yao/reward")
    Observable<ResultBean> getShakeReward(@Body Map<String, Object> param);

    /**
     * Posts to yao/withdraw; the other withdraw methods in this interface use their own prefixes.
     */
    @POST("/app/api/yao/withdraw")
    Observable<ResultBean> getShakeWithdraw(@Body Map<String, Object> param);

    /**
     * Despite its name it posts to redBagGroup/reward, the same group as check.
     */
    @POST("/app/api/ali/redBagGroup/reward")
    Observable<ResultBean> videoAliPay(@Body Map<String, Object> param);

    /**
     * The one-money cfg and withdraw-apply paths share the /app/api/wz/activity/one-money prefix.
     */
    @POST("/app/api/wz/activity/one-money/cfg")
    Observable<ResultBean> getOneMoneyConfig(@Body Map<String, Object> param);

    /**
     * Uses the withdraw-apply segment, as newerWithdrawal does under activity/newer.
     */
    @POST("/app/api/wz/activity/one-money/withdraw-apply")
    Observable<ResultBean> oneWithdrawApply(@Body Map<String, Object> param);

    /**
     * Overrides a CoreService method with the task v2 list path.
     */
    @Override
    @POST("/app/api/wz/task/v2/list")
    Observable<ResultBean> getDailyOrAchieveTask(@Body Map<String, Object> param);

    /**
     * Completes the yao group with its enterDetail segment.
     */
    @POST("/app/api/yao/enterDetail")
    Observable<ResultBean> getShakeDetail(@Body Map<String, Object> param);

    //验证密令
    @POST("/app/api/wz/activity/redCommand/check")
    Observable<ResultBean> checkPassword(@Body Map<String, Object> param);

    //不喜欢标签添加
    @POST("/user/api/wz/user/tag/update")
    Observable<ResultBean> addLikeTag(@Body Map<String, Object> param);

    //不喜欢标签列表
    @POST("/user/api/wz/user/tag/list")
    Observable<ResultBean> getLoveTagList(@Body Map<String, Object> param);

    //更新不喜欢标签
    @POST("/user/api/wz/user/tag/v2/update")
    Observable<ResultBean> updateLoveTagList(@Body Map<String, Object> param);

    //邀请排行
    @POST("/app/api/wz/activity/inviteRank/rank")
    Observable<ResultBean> getInviteRank(@Body Map<String, Object> param);

    /**
     * Shares the inviteAct prefix with getInviteDetails, getInviteUserTaskRecord and
     * getInviteShareConfig. getInviteDetailsNew instead posts to invite/v2/record.
     */
    @POST("/app/api/wz/activity/inviteAct/parentUserRewardRecord")
    Observable<ResultBean> getInvitePriceDetails(@Body Map<String, Object> param);

    /**
     * Sign config and receiveSignReward both override CoreService and post under activity/sign/v2.
     */
    @Override
    @POST("/app/api/wz/activity/sign/v2/config")
    Observable<ResultBean> getSignConfig(@Body Map<String, Object> param);

    /**
     * Uses the get-reward segment, as getNewerReward does under activity/newer.
     */
    @Override
    @POST("/app/api/wz/activity/sign/v2/get-reward")
    Observable<ResultBean> receiveSignReward(@Body Map<String, Object> param);

    /**
     * Overrides a CoreService method and posts to node-list under /app/api/wz/app.
     */
    @Override
    @POST("/app/api/wz/app/node-list")
    Observable<ResultBean> getNodeListConfig(@Body Map<String, Object> param);

    /**
     * This method and getSmsVerificationCode below post to the same sendcode path, so for the same
     * map they send the same request.
     */
    @POST("/user/api/wz/user/sendcode")
    Observable<ResultBean> getSendCode(@Body Map<String, Object> param);

    /**
     * Only this one of the two sendcode methods is declared in CoreService, so code typed as
     * CoreService reaches the endpoint through it.
     */
    @Override
    @POST("/user/api/wz/user/sendcode")
    Observable<ResultBean> getSmsVerificationCode(@Body Map<String, Object> param);

    /**
     * The sms-register and onekey-register paths both sit under /user/api/wz/user.
     */
    @POST("/user/api/wz/user/sms-register")
    Observable<ResultBean> smsRegister(@Body Map<String, Object> param);

    @POST("/user/api/wz/user/onekey-register")
    Observable<ResultBean> oneKeyRegister(@Body Map<String, Object> param);

    //三阶段反馈提交
    @POST("/user/api/wz/feedback/feedback")
    Observable<ResultBean> feedbackCommit(@Body Map<String, Object> param);

    //三阶段反馈记录
    @POST("/user/api/wz/feedback/list")
    Observable<ResultBean> feedbackRecord(@Body Map<String, Object> param);

    //客服配置
    @Override
    @POST("/user/api/wz/cs/customer/cfg")
    Observable<ResultBean> customerCfg(@Body Map<String, Object> param);

    /**
     * Posts to user/level/hide under the user prefix.
     */
    @POST("/user/api/wz/user/level/hide")
    Observable<ResultBean> getLevelHide(@Body Map<String, Object> param);

    //全民任务首页蹦出的任务
    @Override
    @POST("/app/api/wz/activity/newer/cfg")
    Observable<ResultBean> newerCfg(@Body Map<String, Object> param);

    //全民任务领取红包
    @Override
    @POST("/app/api/wz/activity/newer/withdraw-apply")
    Observable<ResultBean> newerWithdrawal(@Body Map<String, Object> params);

    //全民任务新手奖励
    @Override
    @POST("/app/api/wz/activity/newer/get-reward")
    Observable<ResultBean> getNewerReward(@Body Map<String, Object> params);

    /*好赚新接口*/
    //首页banner
    @POST("/wz/api/wz/recplace/item-list")
    Observable<ResultBean> getBannerInfo(@Body Map<String, Object> params);

    //首页必赚列表
    @POST("/app/api/wz/app/necessary/list")
    Observable<ResultBean> getMustEarnTopList(@Body Map<String, Object> params);

    //首页必赚列表
    @POST("/app/api/wz/app/necessary/categoryMoreList")
    Observable<ResultBean> getMustEarnMoreList(@Body Map<String, Object> params);

    //首页必赚分类列表
    @POST("/app/api/wz/app/necessary/categoryList")
    Observable<ResultBean> getMustEarnList(@Body Map<String, Object> params);

    //排行榜列表
    @POST("/app/api/wz/app/rank/list")
    Observable<ResultBean> getEarnRankingList(@Body Map<String, Object> params);

    //分类标签
    @POST("/app/api/wz/app/category/list")
    Observable<ResultBean> getAppTaskType(@Body Map<String, Object> params);

    //分类下列表
    @POST("/app/api/wz/app/list")
    Observable<ResultBean> getAppTaskList(@Body Map<String, Object> params);

    //任务详情
    @Override
    @POST("/app/api/wz/app/detail")
    Observable<ResultBean> getAppTaskDetail(@Body Map<String, Object> params);

    //获取游戏详情
    @POST("/app/api/dr/cfg")
    Observable<ResultBean> getWzMiseManCfg(@Body Map<String, Object> params);

    //上报游戏行为
    @POST("/app/api/dr/uploadSave")
    Observable<ResultBean> getWzMiseManReport(@Body Map<String, Object> params);

    /*邀请页*/
    //邀请配置
    @POST("/app/api/wz/activity/invite/cfg")
    Observable<ResultBean> getInviteConfig(@Body Map<String, Object> params);

    //邀请记录
    @POST("/app/api/wz/activity/inviteAct/record")
    Observable<ResultBean> getInviteDetails(@Body Map<String, Object> params);

    //邀请记录
    @POST("/app/api/wz/activity/invite/v2/record")
    Observable<ResultBean> getInviteDetailsNew(@Body Map<String, Object> params);

    //被邀请用户任务记录
    @POST("/app/api/wz/activity/inviteAct/inviteUserTaskRecord")
    Observable<ResultBean> getInviteUserTaskRecord(@Body Map<String, Object> params);

    //邀请分享配置
    @POST("/app/api/wz/activity/inviteAct/share/cfg")
    Observable<ResultBean> getInviteShareConfig(@Body Map<String, Object> params);

    /**
     * Posts to sign/moreList beside getAppSignList's sign/list. The adDaySign methods use the /ad
     * prefix instead.
     */
    @POST("/app/api/wz/app/sign/moreList")
    Observable<ResultBean> getMoreSignList(@Body Map<String, Object> params);

    //游戏列表
    @POST("/ad/api/wz/xad/list")
    Observable<ResultBean> getGameTaskList(@Body Map<String, Object> params);

    //游戏类型列表
    @POST("/ad/api/wz/xad/type/list")
    Observable<ResultBean> getGameType(@Body Map<String, Object> params);

    //游戏设备信息
    @POST("/ad/api/wz/xad/check")
    Observable<ResultBean> getGameDeviceInfo(@Body Map<String, Object> params);

    //游戏信息
    @POST("/ad/api/wz/xad/detail")
    Observable<ResultBean> getGameDetailInfo(@Body Map<String, Object> params);

    //推荐
    @POST("/ad/api/wz/xad/rec/list")
    Observable<ResultBean> getGameRecTaskList(@Body Map<String, Object> params);

    //极速任务列表
    @POST("/ad/api/wz/yad/list")
    Observable<ResultBean> getFastTaskList(@Body Map<String, Object> params);

    //极速任务类型列表
    @POST("/ad/api/wz/yad/type/list")
    Observable<ResultBean> getFastTaskType(@Body Map<String, Object> params);

    //提现列表
    @POST("/user/api/wz/user/withdraw/list")
    Observable<ResultBean> getWithdrawalRecord(@Body Map<String, Object> params);

    //榜单刷新
    @Override
    @POST("/app/api/wz/app/rank/hot_rank-list")
    Observable<ResultBean> getHotRank(@Body Map<String, Object> params);

    //榜单刷新
    @POST("/app/api/wz/app/rank/income_rank-list")
    Observable<ResultBean> getProfitRank(@Body Map<String, Object> params);

    //提现申请
    @POST("/user/api/wz/user/withdraw/apply")
    Observable<ResultBean> withdrawal(@Body Map<String, Object> params);

    //看看任务检查
    @Override
    @POST("/ad/api/wz/kankan/check")
    Observable<ResultBean> getLookLookCheck(@Body Map<String, Object> params);

    //看看任务配置
    @Override
    @POST("/ad/api/wz/kankan/config")
    Observable<ResultBean> getLookLookConfig(@Body Map<String, Object> params);

    //兑换列表
    @POST("/user/api/wz/user/exchange/list")
    Observable<ResultBean> getGoldExchangeRecordList(@Body Map<String, Object> params);

    //榜单刷新
    @POST("/app/api/wz/app/rank/new_rank-list")
    Observable<ResultBean> getNewRank(@Body Map<String, Object> params);

    //金币兑换配置
    @POST("/app/api/wz/exc-gold-cfg")
    Observable<ResultBean> getExchangeGoldCfg(@Body Map<String, Object> params);

    //金币兑换记录
    @POST("/user/api/wz/user/fund/exc-gold-list")
    Observable<ResultBean> getExchangeGoldList(@Body Map<String, Object> params);

    //话题列表
    @POST("/app/api/wz/app/topic/list")
    Observable<ResultBean> getTopicList(@Body Map<String, Object> params);

    //话题详情
    @POST("/app/api/wz/app/topic/detail")
    Observable<ResultBean> getTopicDetail(@Body Map<String, Object> params);

    //话题app列表
    @POST("/app/api/wz/app/topic/app-list")
    Observable<ResultBean> getTopicDetailsList(@Body Map<String, Object> params);

    //签到页领取
    @POST("/ad/api/wz/adDaySign/fake")
    Observable<ResultBean> getSignReward(@Body Map<String, Object> params);

    /**
     * 签到
     */
    /**签到记录列表*/
    @POST("/ad/api/wz/adDaySign/record")
    Observable<ResultBean> getClockinRecord(@Body Map<String, Object> params);

    /**签到奖励列表*/
    @POST("/ad/api/wz/adDaySign/rewardList")
    Observable<ResultBean> getClockinRewardList(@Body Map<String, Object> params);

    /**签到页面上报*/
    @POST("/ad/api/wz/adDaySign/report")
    Observable<ResultBean> reportClockinPage(@Body Map<String, Object> params);

    /**签到检查*/
    @POST("/ad/api/wz/adDaySign/check")
    Observable<ResultBean> checkHourSign(@Body Map<String, Object> params);

    //查詢數據列表
    @GET("/v2/cpa-advert-list/index")
    Observable<YwEarnResultBean> getYwDataList(@QueryMap Map<String, Object> params);

    //好赚首页,所有的榜单
    @POST("/user/api/wz/user/rank/app-list")
    Observable<ResultBean> getAppRankList(@Body Map<String, Object> params);

    //搜索
    @POST("/wz/api/wz/search/v2/search")
    Observable<ResultBean> search(@Body Map<String, Object> params);

    //消息类型列表
    @POST("/user/api/wz/user/msg/type-list")
    Observable<ResultBean> getMessageTypeList(@Body Map<String, Object> params);

    //未读消息数
    @POST("/user/api/wz/user/msg/no-read-count")
    Observable<ResultBean> getMessagePoint(@Body Map<String, Object> params);

    //消息列表
    @POST("/user/api/wz/user/msg/msg-list")
    Observable<ResultBean> getMessageList(@Body Map<String, Object> params);

    //消息详情
    @POST("/user/api/wz/user/msg/detail")
    Observable<ResultBean> getMessageDetail(@Body Map<String, Object> params);

    //好赚详情,推荐
    @POST("/app/api/wz/app/similar-list")
    Observable<ResultBean> getAlike(@Body Map<String, Object> params);

    //悬浮按钮,任务状态是否变化
    @POST("/app/api/wz/task/remindNew")
    Observable<ResultBean> taskStatus(@Body Map<String, Object> params);

    //好赚详情,相关产品
    @POST("/app/api/app/detail-dynamic")
    Observable<ResultBean> getDetailDynamicList(@Body Map<String, Object> params);

    //新的赚点页，获取发现页列表
    @Override
    @POST("/user/api/wz/msg/dynamic/v2/discovery-list")
    Observable<ResultBean> getDiscoverList(@Body Map<String, Object> params);

    //赚点页，根据发现页组件id获取标签列表
    @POST("/user/api/wz/msg/dynamic/tag-list")
    Observable<ResultBean> getDiscoverTagList(@Body Map<String, Object> params);

    //赚点页，获取指定发现页的内容列表
    @POST("/user/api/wz/msg/dynamic/list")
    Observable<ResultBean> getUserDynamic(@Body Map<String, Object> params);

    //下载接口
    @POST("/app/api/wz/app/centerDownload")
    Observable<ResultBean> getDownloadInfo(@Body Map<String, Object> params);

    //搜索页获取搜索热词组件数据
    @POST("/wz/api/wz/search/v2/hotkey-cfg")
    Observable<ResultBean> getHotkeyCfg(@Body Map<String, Object> params);

    //搜索热词列表
    @POST("/wz/api/wz/search/v2/hotkey-cfg")
    Observable<ResultBean> getHotKeyList(@Body Map<String, Object> params);

    //搜索页上报点击数据
    @POST("/wz/api/wz/search/click-stat")
    Observable<ResultBean> searchClickStat(@Body Map<String, Object> params);

    /**
     * Uses the yad rec/list path, whereas getGameRecTaskList posts to xad/rec/list; the two differ
     * only in that segment.
     */
    @POST("/ad/api/wz/yad/rec/list")
    Observable<ResultBean> getMoreRecList(@Body Map<String, Object> params);

    //募兵接口
    @POST("/app/api/ali/redBagGroup/totalReward")
    Observable<ResultBean> totalTransfer(@Body Map<String, Object> params);

    //募兵上报数据
    @POST("/app/api/ali/redBagGroup/enterDetail")
    Observable<ResultBean> reportEnterRedGroup(@Body Map<String, Object> params);

    /*十元挑战*/
    //十元挑战游戏列表
    @POST("/ad/api/wz/xad/rank/user-list")
    Observable<ResultBean> getTryRankList(@Body Map<String, Object> params);

    //十元挑战游戏列表
    @POST("/ad/api/wz/xad/rank/list")
    Observable<ResultBean> getTryRankingList(@Body Map<String, Object> params);

    //十元挑战上报点击
    @POST("/ad/api/wz/xad/put-stat")
    Observable<ResultBean> tryPutStat(@Body Map<String, Object> params);

    //极速任务上报点击
    @POST("/ad/api/wz/yad/put-stat")
    Observable<ResultBean> fastPutStat(@Body Map<String, Object> params);

    //收藏
    @POST("app/api/wz/app/fav/fav")
    Observable<ResultBean> wzCollect(@Body Map<String, Object> params);

    //极速任务收藏列表
    @POST("/app/api/wz/app/fav/list")
    Observable<ResultBean> getCollectAppList(@Body Map<String, Object> params);

    //极速赚钱统计
    @POST("/app/api/wz/app/fastCash/actStat")
    Observable<ResultBean> fastCashStat(@Body Map<String, Object> params);

    //赚钱配置接口
    @POST("/app/api/wz/app/fastCash/cfg")
    Observable<ResultBean> getFastCashCfg(@Body Map<String, Object> params);

    /**
     * Posts to sign/list, the sibling of the sign/moreList path used by getMoreSignList.
     */
    @POST("/app/api/wz/app/sign/list")
    Observable<ResultBean> getAppSignList(@Body Map<String, Object> params);

    /**
     * Not an override, so reachable only through HzwzService; the path is activity/punch/in/cfg.
     */
    @POST("/app/api/wz/activity/punch/in/cfg")
    Observable<ResultBean> getClockCfg(@Body Map<String, Object> params);

    /**日常赚钱配置接口*/
    @POST("/app/api/wz/activity/dailyEarn/cfg")
    Observable<ResultBean> getDailyEarnCfg(@Body Map<String, Object> params);

    //福袋奖励列表
    @POST("/ad/api/wz/jackpot/rewardList")
    Observable<ResultBean> getJackPotRewardList(@Body Map<String, Object> params);

    //获取福袋任务
    @POST("/ad/api/wz/jackpot/task")
    Observable<ResultBean> getJackPotTask(@Body Map<String, Object> params);

    //上报福袋行为
    @POST("/ad/api/wz/jackpot/report")
    Observable<ResultBean> reportJackPot(@Body Map<String, Object> params);

    //福袋检查
    @POST("/ad/api/wz/jackpot/check")
    Observable<ResultBean> checkJackPot(@Body Map<String, Object> params);

    /**
     * Last of five methods on the /ad/api/wz/jackpot prefix: rewardList, task, report, check and
     * this one. Like getSignReward under adDaySign, it posts to a segment named fake.
     */
    @POST("/ad/api/wz/jackpot/fake")
    Observable<ResultBean> fakeJackPot(@Body Map<String, Object> params);
}
