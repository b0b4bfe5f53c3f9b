/*
 * Maps string navigation keys to pages of the SDK's UI and opens each one through the inherited
 * toPage overloads. For detail keys it first asks the server about the app, then shows a download
 * panel, an installed-app dialog or a toast. toPage(Context, ...) is one long chain of key
 * comparisons; most branches build one fragment and return true. Many branches first call
 * isQuickMainFragment; when a MainFragment is current they pass null and a longer index path
 * instead of building a new page. For PRODUCT_DETAIL, getAppDetailInfo stores an auto-download
 * flag in a field, which the asynchronous response callback in getWzDetailInfo reads later.
 */
package com.hz.wzsdk.ui.processor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.StringUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.bll.RiskManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.bll.quick.QuickProcessor;
import com.hz.wzsdk.core.download.DownloadManager;
import com.hz.wzsdk.core.download.DownloadStatus;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.ui.nodesfragment.NodesDailyFragment;
import com.hz.wzsdk.ui.entity.earn.AppDetailBean;
import com.hz.wzsdk.ui.ui.dialog.OpenInstalledAppDialog;
import com.hz.wzsdk.ui.ui.fragments.MainFragment;
import com.hz.wzsdk.ui.ui.fragments.alipay.RedPocketCodeFragment;
import com.hz.wzsdk.ui.ui.fragments.alipay.RedPocketGroupFragment;
import com.hz.wzsdk.ui.ui.fragments.assets.AssetsRecordFragment;
import com.hz.wzsdk.ui.ui.fragments.clock.ClockInFragment;
import com.hz.wzsdk.ui.ui.fragments.clockin.DayClockInFragment;
import com.hz.wzsdk.ui.ui.fragments.collect.CollectFragment;
import com.hz.wzsdk.ui.ui.fragments.collectluck.CollectLuckFragment;
import com.hz.wzsdk.ui.ui.fragments.customer.AddCustomerServiceFragment;
import com.hz.wzsdk.ui.ui.fragments.customer.GroupPasswordFragment;
import com.hz.wzsdk.ui.ui.fragments.dayearn.DayEarnFragment;
import com.hz.wzsdk.ui.ui.fragments.ddfun.DdFunFragment;
import com.hz.wzsdk.ui.ui.fragments.ddfun.DdFunGoingFragment;
import com.hz.wzsdk.ui.ui.fragments.download.FloatDownLoadFragment;
import com.hz.wzsdk.ui.ui.fragments.download.WzDownloadFragment;
import com.hz.wzsdk.ui.ui.fragments.earn.EarnFragment;
import com.hz.wzsdk.ui.ui.fragments.earn.MoreSignFragment;
import com.hz.wzsdk.ui.ui.fragments.exchange.ExchangeFragment;
import com.hz.wzsdk.ui.ui.fragments.exchange.GoldExchangeRecordFragment;
import com.hz.wzsdk.ui.ui.fragments.h5.exchange.IntegralExchangeFragment;
import com.hz.wzsdk.ui.ui.fragments.home.HomeFragment;
import com.hz.wzsdk.ui.ui.fragments.home.culling.QuickMoreFragment;
import com.hz.wzsdk.ui.ui.fragments.home.introduction.H5VideoPlayFragment;
import com.hz.wzsdk.ui.ui.fragments.home.introduction.IntroductionFragment;
import com.hz.wzsdk.ui.ui.fragments.home.must_earn.MustEarnFragment;
import com.hz.wzsdk.ui.ui.fragments.home.must_earn.MustEarnMoreFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.InviteDetailsContainerFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.InviteFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.InviteQrcodeFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.MyInviteRewardFragment;
import com.hz.wzsdk.ui.ui.fragments.kanjia.KanJiaFragment;
import com.hz.wzsdk.ui.ui.fragments.kefu.ContactServiceFragment;
import com.hz.wzsdk.ui.ui.fragments.kefu.FeedbackFragment;
import com.hz.wzsdk.ui.ui.fragments.kefu.FeedbackRecordFragment;
import com.hz.wzsdk.ui.ui.fragments.libaray.LikeFragment;
import com.hz.wzsdk.ui.ui.fragments.libaray.RecSelectedFragment;
import com.hz.wzsdk.ui.ui.fragments.littlered.LittleRedEarnFragment;
import com.hz.wzsdk.ui.ui.fragments.looklook.LookLookFragment;
import com.hz.wzsdk.ui.ui.fragments.million.MillionJackPotFragment;
import com.hz.wzsdk.ui.ui.fragments.mine.LikeSettingFragment;
import com.hz.wzsdk.ui.ui.fragments.mine.MessageDetailFragment;
import com.hz.wzsdk.ui.ui.fragments.mine.MessageFragment;
import com.hz.wzsdk.ui.ui.fragments.mine.MineFragment;
import com.hz.wzsdk.ui.ui.fragments.novice.NoviceFragment;
import com.hz.wzsdk.ui.ui.fragments.onemoney.OneMoneyFragment;
import com.hz.wzsdk.ui.ui.fragments.passbarrier.PassBarrierFragment;
import com.hz.wzsdk.ui.ui.fragments.popularize.BusinessCooperationFragment;
import com.hz.wzsdk.ui.ui.fragments.popularize.GroupSpreadFragment;
import com.hz.wzsdk.ui.ui.fragments.product.ProductDetailFragment;
import com.hz.wzsdk.ui.ui.fragments.product.ProductDynamicFragment;
import com.hz.wzsdk.ui.ui.fragments.product.ProductFragment;
import com.hz.wzsdk.ui.ui.fragments.ranks.RanksFragment;
import com.hz.wzsdk.ui.ui.fragments.search.SearchFragment;
import com.hz.wzsdk.ui.ui.fragments.setting.ModifyPhoneFragment;
import com.hz.wzsdk.ui.ui.fragments.setting.SettingFragment;
import com.hz.wzsdk.ui.ui.fragments.shake.ShakeFragment;
import com.hz.wzsdk.ui.ui.fragments.stableearn.StableEarnFragment;
import com.hz.wzsdk.ui.ui.fragments.topic.TopicDetailsFragment;
import com.hz.wzsdk.ui.ui.fragments.wiseman.MiseManFragment;
import com.hz.wzsdk.ui.ui.fragments.withdrawal.WithdrawalFragment;
import com.hz.wzsdk.ui.ui.fragments.withdrawal.WithdrawalRecordFragment;
import com.hz.wzsdk.ui.ui.fragments.wxread.WanjiaGroupFragment;
import com.hz.wzsdk.ui.ui.fragments.wxread.WxReadFragment;
import com.hz.wzsdk.ui.ui.fragments.xsearn.fragment.XsEarnFragment;
import com.hz.wzsdk.ui.ui.fragments.ywearn.YwEarnFragment;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclass of QuickProcessor for the UI module; mMainFragment and the toPage(fragment, path, arg[,
 * int]) overloads used throughout come from the base class.
 */
public class WzQuickProcessor extends QuickProcessor {

    /**
     * Reference class for isQuickMainFragment; its name is compared by string against the runtime
     * class of mMainFragment.
     */
    private Class mBasisFragmentClass = MainFragment.class;

    /**
     * Holds the MainFragment built by HOME_DISCOVER_DYNAMIC, so the instance created on one line
     * is the one handed to toPage on the next. Each such call overwrites it while no MainFragment
     * is current; otherwise it keeps its last value.
     */
    MainFragment mainFragment = null;

    /**
     * Reset and possibly set by getAppDetailInfo before each detail request, and read only inside
     * the response callback. It therefore carries the value of the most recent call at the moment
     * the response arrives, and stays false unless the id contained "auto".
     */
    private boolean isAutoDownload = false;

    /**
     * True only when mMainFragment is non-null and its runtime class name equals MainFragment's
     * exactly; a subclass of MainFragment has a different name and yields false. When this is
     * false, the navigation branches build a fresh page instead of moving inside the live main
     * page.
     */
    @Override
    public boolean isQuickMainFragment() {
        if (mMainFragment == null) return false;
        return StringUtils.equals(mBasisFragmentClass.getName(), mMainFragment.getClass().getName());
    }

    /**
     * Returns true for every recognised key, even when the branch ends up showing nothing: a risk
     * block, a dynamic-config gate, a malformed argument or no attached activity. It returns false
     * only for an unknown key, or for WZ_DOWNLOAD in a host whose package matches the configured
     * one. Keys are compared case-sensitively, so a null key matches nothing. appId carries the
     * per-key argument; many branches ignore it and pass "".
     */
    @Override
    public boolean toPage(Context toCtx, String viewToKey, String appId, QuickManager.OnQuicklistener listener) {

        if ("WITHDRAWAL".equals(viewToKey)) {//提现
            // Only ids containing the APP_ICON_CREDIT marker trigger the delayed stat below, and
            // it is posted before the withdrawal page opens.
            if (appId != null && -1 != (appId.indexOf(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_CREDIT.key))) {
                appId.replace(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_CREDIT.key, "");
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_CREDIT.key, "");
            }
            // Common shape for keys that need neither position nor argument: a fresh page, an
            // empty index path and an empty string.
            toPage(new WithdrawalFragment(), new int[]{}, "");
            return true;

        } else if ("GOLD_EXCHANGE".equals(viewToKey)) {//金币兑换
            toPage(new ExchangeFragment(), new int[]{}, "");
            return true;

        } else if ("LIKE_SETTING".equals(viewToKey)) {//激励设置
            toPage(new LikeSettingFragment(), new int[]{}, "");
            return true;

        } else if ("GUESS_LIKE_LIST".equals(viewToKey)) {//猜你喜欢列表
            toPage(LikeFragment.newInstance(), new int[]{}, "");
            return true;

        } else if ("HOME_DISCOVER_DYNAMIC".equals(viewToKey)) {//最火动态
            // A new MainFragment is created only when the main fragment is not current. Otherwise
            // null is passed, which keeps the current page and only switches tabs.
            if (!isQuickMainFragment()) mainFragment = new MainFragment();
            // Here the path is {0, 2, 0} in both cases, unlike the other home keys, where the
            // standalone path drops the leading index.
            toPage(isQuickMainFragment() ? null : mainFragment, new int[]{0, 2, 0}, "");
            return true;

        } else if ("HOME_DISCOVER_RICH_RANK".equals(viewToKey)) {//排行榜-首页发现-赚钱排行
            // Pattern used by most keys below: the live-main-page path is the standalone path with
            // one extra leading index. Here that is {0, 2, 1} against HomeFragment's {2, 1}. Home
            // keys lead with 0, product keys with 1 and rank keys with 3.
            if (isQuickMainFragment())
                toPage(null, new int[]{0, 2, 1}, "");
            else
                toPage(new HomeFragment(), new int[]{2, 1}, "");
            return true;

        } else if ("HOME_MUST_EARN".equals(viewToKey)) {//必赚
            toPage(new MustEarnFragment(), new int[]{}, "");
            return true;

        } else if ("HOME_CULLING".equals(viewToKey)) {//首页精选
            if (isQuickMainFragment())
                toPage(null, new int[]{0, 1}, "");
            else
                toPage(new HomeFragment(), new int[]{1}, "");
            return true;

        } else if ("EARN_INTRODUCTION".equals(viewToKey)) {//赚钱攻略
            // Unlike the other home keys, the standalone case is not HomeFragment with {4}; it is
            // IntroductionFragment.newInstance(true) with an empty path.
            if (isQuickMainFragment())
                toPage(null, new int[]{0, 4}, "");
            else
                toPage(IntroductionFragment.newInstance(true), new int[]{}, "");
            return true;

        } else if ("NOVICE_RED".equals(viewToKey)) {//新人红包
            // When the risk manager disables the "noNewRedPacket" item, only a log line results,
            // yet true is still returned, so the key counts as handled.
            if (RiskManager.getInstance().isItemDisabled("noNewRedPacket")) {
                LogUtils.e("风控不允许展示新人红包");
                return true;
            }
            // Uses the overload with an extra int argument, here 2; detail pages and the download
            // panel pass 1. The effect of that value lies in the inherited overload.
            toPage(new NoviceFragment(), new int[]{}, "", 2);
            return true;

        } else if ("SETTING".equals(viewToKey)) {//设置
            toPage(new SettingFragment(), new int[]{}, "");
            return true;

        } else if ("MINE".equals(viewToKey)) {//我的
            // On the live main page the single index {4} is enough; otherwise MineFragment opens
            // with an empty path.
            if (isQuickMainFragment())
                toPage(null, new int[]{4}, "");
            else
                toPage(new MineFragment(), new int[]{}, "");
            return true;

        } else if ("HOME_PLAY_ALL".equals(viewToKey)) {//首页一元玩全部
            if (isQuickMainFragment())
                toPage(null, new int[]{0, 0, 0}, "");
            else
                toPage(new HomeFragment(), new int[]{0, 0}, "");
            return true;

        } else if ("HOME_PLAY_APP".equals(viewToKey)) {//首页一元玩应用
            if (isQuickMainFragment())
                toPage(null, new int[]{0, 0, 1}, "");
            else
                toPage(new HomeFragment(), new int[]{0, 1}, "");
            return true;

        } else if ("HOME_PLAY_GAME".equals(viewToKey)) {//首页一元玩游戏
            if (isQuickMainFragment())
                toPage(null, new int[]{0, 0, 2}, "");
            else
                toPage(new HomeFragment(), new int[]{0, 2}, "");
            return true;

        } else if ("RANK_PROFIT_ALL".equals(viewToKey)) {//排行榜-赚钱榜-全部
            // Rank keys use {3, board, category} on the live page and {board, category} on a new
            // RanksFragment. For example, RANK_NEW_GAME gives {3, 1, 2} or {1, 2}. Boards in this
            // chain are numbered 0 for profit, 1 for new, 2 for hot, 3 for rich and 4 for invite.
            if (isQuickMainFragment())
                toPage(null, new int[]{3, 0, 0}, "");
            else
                toPage(new RanksFragment(), new int[]{0, 0}, "");
            return true;

        } else if ("RANK_PROFIT_APP".equals(viewToKey)) {//排行榜-赚钱榜-应用
            if (isQuickMainFragment())
                toPage(null, new int[]{3, 0, 1}, "");
            else
                toPage(new RanksFragment(), new int[]{0, 1}, "");
            return true;

        } else if ("RANK_PROFIT_GAME".equals(viewToKey)) {//排行榜-赚钱榜-游戏
            if (isQuickMainFragment())
                toPage(null, new int[]{3, 0, 2}, "");
            else
                toPage(new RanksFragment(), new int[]{0, 2}, "");
            return true;

        } else if ("RANK_NEW_ALL".equals(viewToKey)) {//排行榜-最新榜-全部
            if (isQuickMainFragment())
                toPage(null, new int[]{3, 1, 0}, "");
            else
                toPage(new RanksFragment(), new int[]{1, 0}, "");
            return true;

        } else if ("RANK_NEW_APP".equals(viewToKey)) {//排行榜-最新榜-应用
            if (isQuickMainFragment())
                toPage(null, new int[]{3, 1, 1}, "");
            else
                toPage(new RanksFragment(), new int[]{1, 1}, "");
            return true;

        } else if ("RANK_NEW_GAME".equals(viewToKey)) {//排行榜-最新榜-游戏
            if (isQuickMainFragment())
                toPage(null, new int[]{3, 1, 2}, "");
            else
                toPage(new RanksFragment(), new int[]{1, 2}, "");
            return true;

        } else if ("RANK_HOT_ALL".equals(viewToKey)) {//排行榜-最热榜-全部
            if (isQuickMainFragment())
                toPage(null, new int[]{3, 2, 0}, "");
            else
                toPage(new RanksFragment(), new int[]{2, 0}, "");
            return true;

        } else if ("RANK_HOT_APP".equals(viewToKey)) {//排行榜-最热榜-应用
            if (isQuickMainFragment())
                toPage(null, new int[]{3, 2, 1}, "");
            else
                toPage(new RanksFragment(), new int[]{2, 1}, "");
            return true;

        } else if ("RANK_HOT_GAME".equals(viewToKey)) {//排行榜-最热榜-游戏
            if (isQuickMainFragment())
                toPage(null, new int[]{3, 2, 2}, "");
            else
                toPage(new RanksFragment(), new int[]{2, 2}, "");
            return true;

        } else if ("RANK_RICH".equals(viewToKey)) {//排行榜-土豪榜
            if (isQuickMainFragment())
                toPage(null, new int[]{3, 3, 0}, "");
            else
                toPage(new RanksFragment(), new int[]{3, 0}, "");
            return true;

        } else if ("CULLING_RECOMMEND_LIST".equals(viewToKey)) {//推荐精选专区列表
            // Unlike most keys, appId is passed straight through as the page argument.
            toPage(RecSelectedFragment.newInstance(), new int[]{}, appId);
            return true;

        } else if ("TOPIC_LIST".equals(viewToKey)) {//热点资讯列表
            if (isQuickMainFragment())
                toPage(null, new int[]{0, 3}, "");
            else
                toPage(new HomeFragment(), new int[]{3}, "");
            return true;

        } else if ("TOPIC_DETAIL".equals(viewToKey)) {//热点资讯详情
            toPage(new TopicDetailsFragment(), new int[]{}, appId);
            return true;

        } else if ("TO_EARN".equals(viewToKey)) {//去赚钱
            // The sign and money markers are checked in that order through else-if, so an id
            // containing both posts only the sign stat.
            if (appId != null && -1 != (appId.indexOf(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_SIGN.key))) {
                appId.replace(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_SIGN.key, "");
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_SIGN.key, "");
            } else if (appId != null && -1 != (appId.indexOf(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_MONEY.key))) {
                appId.replace(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_MONEY.key, "");
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_MONEY.key, "");
            }

            // On the live main page the single index {2} is used; otherwise EarnFragment opens
            // with an empty path.
            if (isQuickMainFragment())
                toPage(null, new int[]{2}, "");
            else
                toPage(new EarnFragment(), new int[]{}, "");
            return true;

        } else if ("PRODUCT_DETAIL".equals(viewToKey)) {//任务详情
            // Every occurrence of the app-icon marker is removed and the result reassigned, then
            // the delayed stat is posted. The remainder is then parsed as an int for the
            // enter-detail stat. If the remainder still holds text such as "auto" or "_0",
            // parseInt throws and the catch prints the trace. Only the enter-detail stat is lost;
            // the stripped appId still flows on.
            if (appId != null && -1 != (appId.indexOf(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_APP.key))) {
                try {
                    appId = appId.replace(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_APP.key, "");
                    DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_APP.key, "");
                    //快捷方式
                    PutStatHelper.get().enterToDetail(Integer.parseInt(appId), PutStatHelper.PutStatLocationEnumNew.LOC_LAUNCHER_ICON.index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // No page opens here. What appears depends on the flags left in the id and on the
            // later server response, yet true is returned at once.
            getAppDetailInfo(appId);
            return true;

        } else if ("PRODUCT_DETAIL_NEW".equals(viewToKey)) {//任务详情
            // Same marker handling as PRODUCT_DETAIL, but ProductDetailFragment opens directly
            // with the id. This skips the download-status lookup and the "auto"/"_0" parsing.
            if (appId != null && -1 != (appId.indexOf(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_APP.key))) {
                try {
                    appId = appId.replace(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_APP.key, "");
                    DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.APP_ICON_APP.key, "");
                    //快捷方式
                    PutStatHelper.get().enterToDetail(Integer.parseInt(appId), PutStatHelper.PutStatLocationEnumNew.LOC_LAUNCHER_ICON.index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            toPage(new ProductDetailFragment(), new int[]{}, appId, 1);
            return true;

        } else if ("PRODUCT_DETAIL_DYNAMIC".equals(viewToKey)) {//任务详情动态
            toPage(new ProductDynamicFragment(), new int[]{}, appId);
            return true;

        } else if ("PRODUCT_APP".equals(viewToKey)) {//应用
            // Product keys lead with 1 on the live page; PRODUCT_APP_HOT, for example, gives {1,
            // 0, 1} there and {0, 1} on a new ProductFragment.
            if (isQuickMainFragment())
                toPage(null, new int[]{1, 0}, "");
            else
                toPage(new ProductFragment(), new int[]{0}, "");
            return true;

        } else if ("PRODUCT_APP_HOT".equals(viewToKey)) {//热门应用
            if (isQuickMainFragment())
                toPage(null, new int[]{1, 0, 1}, "");
            else
                toPage(new ProductFragment(), new int[]{0, 1}, "");
            return true;

        } else if ("PRODUCT_GAME".equals(viewToKey)) {//游戏
            if (isQuickMainFragment())
                toPage(null, new int[]{1, 1}, "");
            else
                toPage(new ProductFragment(), new int[]{1}, "");
            return true;

        } else if ("PRODUCT_GAME_HOT".equals(viewToKey)) {//热门游戏
            if (isQuickMainFragment())
                toPage(null, new int[]{1, 1, 1}, "");
            else
                toPage(new ProductFragment(), new int[]{1, 1}, "");
            return true;

        } else if ("MESSAGE_DAILY".equals(viewToKey)) {//日常消息
            // The four message keys each build a new MessageFragment regardless of the main page
            // and differ only in the single index, 0 to 3.
            toPage(new MessageFragment(), new int[]{0}, "");
            return true;

        } else if ("MESSAGE_SYSTEM".equals(viewToKey)) {//系统消息
            toPage(new MessageFragment(), new int[]{1}, "");
            return true;

        } else if ("MESSAGE_OFFICIAL_YI".equals(viewToKey)) {//官方消息
            toPage(new MessageFragment(), new int[]{2}, "");
            return true;

        } else if ("MESSAGE_ACTIVITY_WELFARE".equals(viewToKey)) {//活动福利消息
            toPage(new MessageFragment(), new int[]{3}, "");
            return true;

        } else if ("SEARCH".equals(viewToKey)) {//搜索
            toPage(new SearchFragment(), new int[]{}, appId);
            return true;

        } else if ("CLOCK_IN".equals(viewToKey)) {//打卡

            toPage(new ClockInFragment(), new int[]{}, "");
            return true;

        } else if ("WITHDRAWA_DETAIL".equals(viewToKey)) {//提现记录
            toPage(new WithdrawalRecordFragment(), new int[]{}, "");
            return true;

        } else if ("GOLD_EXCHANGE_DETAIL".equals(viewToKey)) {//金币兑换记录
            toPage(new GoldExchangeRecordFragment(), new int[]{}, "");
            return true;

        } else if ("INVITE_FRIEND_ACTIVITY".equals(viewToKey)) {//邀请好友-活动
            toPage(InviteFragment.newInstance(), new int[]{}, "");
            return true;

        } else if ("MY_INVITE".equals(viewToKey)) {//我的邀请
            toPage(InviteDetailsContainerFragment.newInstance(), new int[]{}, "");
            return true;

        } else if ("MY_INVITE_REWARD".equals(viewToKey)) {//我的奖励
            toPage(MyInviteRewardFragment.newInstance(), new int[]{}, "");
            return true;

        } else if ("FEEDBACK".equals(viewToKey)) {//意见反馈
            toPage(FeedbackFragment.newInstance(), new int[]{}, "");
            return true;

        } else if ("FEEDBACK_RECORD".equals(viewToKey)) {//反馈记录
            toPage(new FeedbackRecordFragment(), new int[]{}, "");
            return true;

        } else if ("INCOME_DETAIL_CASH".equals(viewToKey)) {//现金收支详情
            // The cash key and the gold key share one page class; the factory argument is 0 for
            // cash and 1 for gold.
            toPage(AssetsRecordFragment.newInstance(0), new int[]{}, "");
            return true;

        } else if ("INCOME_DETAIL_GOLD".equals(viewToKey)) {//金币收支详情
            toPage(AssetsRecordFragment.newInstance(1), new int[]{}, "");
            return true;

        } else if ("COLLECT".equals(viewToKey)) {//收藏
            toPage(CollectFragment.newInstance(), new int[]{}, "");
            return true;

        } else if ("CUSTOMER_SERVICE".equals(viewToKey)) {//客服
            toPage(ContactServiceFragment.newInstance(), new int[]{}, "");
            return true;

        } else if ("INVITE_RANK".equals(viewToKey)) {//邀请榜
            if (isQuickMainFragment())
                toPage(null, new int[]{3, 4, 0}, "");
            else
                toPage(new RanksFragment(), new int[]{4, 0}, "");
            return true;

        } else if ("WZ_DOWNLOAD".equals(viewToKey)) {//旺赚下载
            // The download page opens only when the running package differs from the package name
            // configured in ContentConfig.mBaseFinalBean. When they match, this branch has no
            // return, so control reaches the final return false.
            if (!TextUtils.equals(AppUtils.getPackageName(),
                    ContentConfig.mBaseFinalBean.getWz_package_name())) {
                toPage(new WzDownloadFragment(), new int[]{}, "");
                return true;
            }
        } else if ("MODIFY_PHONE".equals(viewToKey)) {//修改手机号
            toPage(new ModifyPhoneFragment(), new int[]{}, "");
            return true;

        } else if ("EXIT_WZ".equals(viewToKey)) {//退出app
            // Nothing happens unless mMainFragment is set and attached to an activity. Finishing
            // that activity exits the whole host screen, not just one page.
            if (mMainFragment != null && mMainFragment.getActivity() != null) {
                mMainFragment.getActivity().finish();
            }
            // True is returned even when no activity was finished.
            return true;

        } else if ("ONE_MONEY".equals(viewToKey)) {//一元接口
            toPage(OneMoneyFragment.newInstance(), new int[]{}, "");
            return true;

        } else if ("MESSAGE_DETAIL".equals(viewToKey)) {//消息详情接口
            toPage(MessageDetailFragment.newInstance(), new int[]{}, appId);
            return true;

        } else if ("OPEN_WXREAD_SDK".equals(viewToKey)) {//微信读书集成
            // The page opens when the dynamic config, its app-in section or its wx-read section is
            // missing, or when the enter scheme equals 2. Any other scheme value leaves the user
            // in place but still returns true. The || chain short-circuits, so each getter is
            // called only on a non-null parent.
            NewDynamicConfig config = DynamicManager.getInstance().getDynamic();
            if (config == null || config.getAppIn() == null || config.getAppIn().getWxRead() == null || config.getAppIn().getWxRead().getEnterScheme() == 2) {
                //进入微信读书
                toPage(WxReadFragment.newInstance(), new int[]{}, "");
            }
            return true;

        } else if ("OPEN_H5_VIDEO".equals(viewToKey)) {//小视频
            NewDynamicConfig config = DynamicManager.getInstance().getDynamic();
            // Gated by the same wx-read enter scheme as OPEN_WXREAD_SDK rather than a setting of
            // its own; appId goes to the video page's factory.
            if (config == null || config.getAppIn() == null || config.getAppIn().getWxRead() == null || config.getAppIn().getWxRead().getEnterScheme() == 2) {
                //进入视频
                toPage(H5VideoPlayFragment.newInstance(appId), new int[]{}, "");
            }

            return true;

        } else if ("OPEN_QUICK_MORE".equals(viewToKey)) { //更多赚钱
            toPage(new QuickMoreFragment(), new int[]{}, appId);
            return true;

        } else if ("OPEN_LOOK_GIFT_EARN".equals(viewToKey)) { //看看赚钱
            toPage(new LookLookFragment(), new int[]{}, appId);
            return true;

        } else if ("OPEN_WANJIA_GROUP".equals(viewToKey)) { //玩加打标-进入玩加群
            // appId is handed both to the factory and to toPage as the page argument.
            toPage(WanjiaGroupFragment.newInstance(appId), new int[]{}, appId);
            return true;

        } else if ("INVITE_FRIENDS_SCAN".equals(viewToKey)) { // 邀请好友扫描
            toPage(new InviteQrcodeFragment(), new int[]{}, appId);
            return true;

        } else if ("HOME_MUST_EARN_MORE".equals(viewToKey)) { // 首页-必赚-更多
            // Expects a value of the form "a-b": split on "-" yields "a" and "b" as the two
            // factory arguments, and any parts after the second are dropped ("a-b-c" gives "a",
            // "b"). A null or empty value, or one without "-", only logs, and true is returned
            // either way.
            if (!TextUtils.isEmpty(appId) && (-1 != appId.indexOf("-"))) {
                String[] dar = appId.split("-");
                toPage(MustEarnMoreFragment.newInstance(dar[0], dar[1]), new int[]{},"");
                return true;
            } else {
                android.util.Log.e("pgaipcmore", "参数异常--->"+appId);
            }
            return true;

        } else if ("OPEN_DAILY_EARN".equals(viewToKey)) { //每日赚钱
            // The same appId goes both into the factory and into toPage.
            toPage(DayEarnFragment.newInstance(appId), new int[]{}, appId);
            return true;

        } else if ("OPEN_GROUP_LEADER_RECRUIT".equals(viewToKey)) { //组长招募
            toPage(GroupSpreadFragment.newInstance(), new int[]{}, appId);
            return true;

        } else if ("OPEN_BUSINESS_COOPERATION".equals(viewToKey)) { //商务合作
            toPage(BusinessCooperationFragment.newInstance(), new int[]{}, appId);
            return true;

        } else if ("OPEN_MORE_SIGN".equals(viewToKey)) { //更多签到
            toPage(new MoreSignFragment(), new int[]{}, appId);
            return true;

        } else if ("OPEN_EARN_SDK".equals(viewToKey)) { //享速赚
            toPage(XsEarnFragment.newInstance(), new int[]{}, appId);
            return true;

        } else if ("OPEN_EXPERIENCE_EARN".equals(viewToKey)) { //Q钻赚
            toPage(YwEarnFragment.newInstance(), new int[]{}, appId);
            return true;

        } else if ("OPEN_QUICKBOX_EARN".equals(viewToKey)) { //稳定赚
            toPage(StableEarnFragment.newInstance(), new int[]{}, appId);
            return true;

        } else if ("OPEN_DDFUN_SDK".equals(viewToKey)) { //分分钟
            toPage(DdFunFragment.newInstance(), new int[]{}, appId);
            return true;

        } else if ("OPEN_DDFUN_SDK_GOING".equals(viewToKey)) { //分分钟
            toPage(DdFunGoingFragment.newInstance(), new int[]{}, appId);
            return true;

        } else if ("OPEN_LITTLE_RED_EARN".equals(viewToKey)) { //小红花
            toPage(LittleRedEarnFragment.newInstance(), new int[]{}, appId);
            return true;

        } else if ("OPEN_ALIPAY_RED_POCKET_CODE".equals(viewToKey)) { //支付宝-红包口令
            toPage(RedPocketCodeFragment.newInstance(appId), new int[]{}, appId);
            return true;

        } else if ("OPEN_ALIPAY_RED_POCKET_GROUP".equals(viewToKey)) { //支付宝-大额拼手气红包群
            toPage(RedPocketGroupFragment.newInstance(), new int[]{}, appId);
            return true;

        } else if ("OPEN_EXCHANGE_H5".equals(viewToKey)) { //积分兑换
            toPage(IntegralExchangeFragment.newInstance(), new int[]{}, "");
            return true;

        } else if ("OPEN_QQ_GROUP_PASSWORD".equals(viewToKey)) { //QQ群暗号
            toPage(GroupPasswordFragment.newInstance(), new int[]{}, "");
            return true;

        } else if ("OPEN_ADD_CUSTOMER_PASSWORD".equals(viewToKey)) { //加客服暗号
            toPage(AddCustomerServiceFragment.newInstance(), new int[]{}, "");
            return true;

        } else if ("OPEN_DAY_VIDEO_SIGN_ACT".equals(viewToKey)) { //每日观看视频打卡活动
            toPage(DayClockInFragment.newInstance(), new int[]{}, "");
            return true;

        } else if ("OPEN_MILLION_JACKPOT".equals(viewToKey)) { //百万奖池活动
            toPage(MillionJackPotFragment.newInstance(), new int[]{}, "");
            return true;

        } else if ("OPEN_WANZ_GREAT_PLAYER".equals(viewToKey)) { //旺赚达人
            toPage(MiseManFragment.newInstance(), new int[]{}, "");
            return true;

        } else if ("OPEN_NODES_DAILY_TASK".equals(viewToKey)) { //快节点-任务
            toPage(new NodesDailyFragment(), new int[]{}, "");
            return true;

        } else if ("OPEN_SHAKE_ACT".equals(viewToKey)) { //抖出5亿现金
            toPage(ShakeFragment.newInstance(), new int[]{}, "");
            return true;

        } else if ("OPEN_KANJIA_KING".equals(viewToKey)) { //天天砍价
            toPage(KanJiaFragment.newInstance(), new int[]{}, "");
            return true;

        } else if ("OPEN_CLEAR_CLASS_ACT".equals(viewToKey)) { //包您通关0元购
            toPage(PassBarrierFragment.newInstance(), new int[]{}, "");
            return true;

        } else if ("OPEN_FUKA_COLLECT".equals(viewToKey)) { //集符卡
            toPage(new CollectLuckFragment(), new int[]{}, "");
            return true;
        }
        // Reached for any key not listed above, and for WZ_DOWNLOAD when the packages match.
        return false;
    }


    /**
     * Parses launch flags out of the id before any request is made.
     */
    private void getAppDetailInfo(String appId) {
        // Reset first so that a flag from an earlier call never carries over into this one.
        isAutoDownload = false;
        // Any "auto" occurrence sets the flag, and replace removes every occurrence.
        if (!TextUtils.isEmpty(appId) && (-1 != appId.indexOf("auto"))) {
            isAutoDownload = true;
            appId = appId.replace("auto", "");
        }

        // With an underscore present, only ids containing "_0" lead to a request, with "_0"
        // removed. For example, "88auto_0" sets the flag and requests "88", while "88_1" sends
        // nothing and shows nothing.
        if (!TextUtils.isEmpty(appId) && (-1 != appId.indexOf("_"))) {
            // only the "_0" suffix is handled; other suffixes are ignored
            if (-1 != appId.indexOf("_0")) {
                getWzDetailInfo(appId.replace("_0", ""));
            }
        } else {
            // Without an underscore, the id is requested as it stands, including when it is null
            // or empty.
            getWzDetailInfo(appId);
        }
    }

    /**
     * All UI decisions for a detail key happen in this observer's callbacks, after the server
     * answers; the caller has already returned by then.
     */
    private void getWzDetailInfo(String appId) {
        android.util.Log.e("pgaipc668", "--->" + appId);
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean responseBean) {
                super.onSuccess(responseBean);
                // A response flagged as an error shows the toast without inspecting the body.
                if (!responseBean.getError()) {
                    AppDetailBean appDetailBean = responseBean.getJavaBean(AppDetailBean.class);
                    if (appDetailBean != null) {
                        // With an empty version code only a log line is written and the user sees
                        // nothing, since the status lookup below needs a number.
                        if (TextUtils.isEmpty(appDetailBean.getAppVersionCode())) {
                            android.util.Log.e("pgaipc644", "版本号为空-->"+appDetailBean.getAppName() + " -- " + appDetailBean.getAppVersionCode());
                        } else {
                            // The version code must be a decimal integer string, otherwise
                            // Integer.parseInt throws NumberFormatException. The download manager
                            // compares the package name, app name and this number with local state
                            // to produce the status.
                            DownloadStatus status = DownloadManager.instance.getDownloadStatus(appDetailBean.getPackageName(), appDetailBean.getAppName(), Integer.parseInt(appDetailBean.getAppVersionCode()));
                            // The five statuses from UPDATE to DOWNLOADED share one branch: the
                            // floating download panel opens with isAutoDownload as it stands when
                            // the response arrives.
                            switch (status) {
                                case UPDATE:
                                case NOT_TASK:
                                case DOWNLOADING:
                                case PAUSE:
                                case DOWNLOADED:
                                    toPage(FloatDownLoadFragment.newInstance(appDetailBean, isAutoDownload), new int[]{}, "", 1);
                                    break;
                                case INSTALLED:
                                    // The dialog is built on the activity in front when the
                                    // response arrives: the key's own page may have closed.
                                    new OpenInstalledAppDialog(XUtil.getActivityLifecycleHelper().getCurrentActivity(), appDetailBean).show();
                                    break;
                                // An app that is off the shelf gets the same toast text as a
                                // server-side error.
                                case OUT_SHELF:
                                    ToastUtils.toast("暂时无法打开该产品，请联系客服！");
                                    break;
                            }
                        }
                    } else {
                        // A successful response whose body does not convert to AppDetailBean ends
                        // here with a toast and a log line.
                        ToastUtils.toast("打开APP失败");
                        android.util.Log.e("pgaipc667", "打开APP失败");
                    }
                } else {
                    ToastUtils.toast("暂时无法打开该产品，请联系客服！");
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                android.util.Log.e("pgaipc667", "打开APP失败-->" + msg);
            }
        };

        // The request carries a single key, targetAppId. HttpParamsUtil.getHttpParams wraps the
        // map before CoreService.getAppTaskDetail is executed with the observer above.
        Map<String, Object> map = new HashMap<>();
        map.put("targetAppId", appId);
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).getAppTaskDetail(HttpParamsUtil.getHttpParams(map)), observer);
    }

}
