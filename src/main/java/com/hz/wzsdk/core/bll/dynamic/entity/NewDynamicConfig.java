/*
 * Holds a tree of Serializable settings objects: the root keeps references to per-module objects,
 * and most in-app modules hang under AppIn. Almost every member only stores and returns a value;
 * the only logic is the minute-to-second conversion in VideoOnlineBox.getTimeBoxSecond, the lazy
 * default in AppIn.getMistakeTouchConf, and AppOut's choice of the timed scheme that applies,
 * given the time elapsed since the app's first launch. No field has an initializer, so object
 * references stay null and numbers stay zero until assigned, and readers must null-check at each
 * level. Every nested type is a non-static inner class, so an instance created with new is bound
 * to an enclosing instance, and serializing it also serializes that enclosing object.
 */
package com.hz.wzsdk.core.bll.dynamic.entity;

import com.google.gson.JsonObject;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.data.DateUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 新的动态配置
 */
public class NewDynamicConfig implements Serializable {
    /**
     * Null until assigned; the three timing and fail-limit numbers inside it are zero when unset,
     * and this class adds no defaults or range checks for them.
     */
    Base base;// 基础数据
    /**
     * Root of the in-app branch: AppIn owns references to most of the module objects declared
     * further down, so code usually reaches them as getAppIn().getX(), with a null check on each
     * step.
     */
    AppIn appIn;// 内新模块
    /**
     * AppOut stores whole lists of timed schemes but exposes only the single entry that applies at
     * the moment of the call, chosen by its getters.
     */
    AppOut appOut;// 外部模块

    /**
     * Kept as a raw Gson JsonObject rather than a typed class, so no structure is enforced here
     * and callers read keys directly from the tree; gamevideo below is held the same way.
     */
    JsonObject gamepower;// 抽象游戏模块，不属于内新模块
    JsonObject gamevideo;// 抽象游戏模块，不属于内新模块
    /**
     * Like the other module objects, this reference has no default and is null until assigned; its
     * numeric fields read zero when unset.
     */
    WzNews wznews;// 头条模块，不属于内新模块
    GameAppConfig wzGameApp;// 游戏开关配置
    VideoAppConfig shortvideoapp;// 小视频开关配置
    /**
     * The MokoConfig type wraps a second field also named wzcrazyapp, so the numbers are reached
     * as getWzcrazyapp().getWzcrazyapp(), and either level can be null on its own.
     */
    MokoConfig wzcrazyapp;// 游戏开关配置
    /**
     * The wzNovelConfig type also contains a field named wznovel, giving the same two-level path
     * getWznovel().getWznovel() for its list.
     */
    wzNovelConfig wznovel; // 网赚小说模块，不属于内新模块

    /**
     * Each entry carries its own activation time, but unlike AppOut's lists no selection is done
     * for this one here; getChangeIcon hands back the stored list itself, so changes a caller
     * makes to it are seen by every later reader.
     */
    List<ChangeIcon> changeIcon;//切换图标方案

    public JsonObject getGamepower() {
        return gamepower;
    }

    public void setGamepower(JsonObject gamepower) {
        this.gamepower = gamepower;
    }

    public JsonObject getGamevideo() {
        return gamevideo;
    }

    public void setGamevideo(JsonObject gamevideo) {
        this.gamevideo = gamevideo;
    }

    public WzNews getWznews() {
        return wznews;
    }

    public void setWznews(WzNews wznews) {
        this.wznews = wznews;
    }

    public GameAppConfig getWzGameApp() {
        return wzGameApp;
    }

    public void setWzGameApp(GameAppConfig wzGameApp) {
        this.wzGameApp = wzGameApp;
    }

    public VideoAppConfig getShortvideoapp() {
        return shortvideoapp;
    }

    public void setShortvideoapp(VideoAppConfig shortvideoapp) {
        this.shortvideoapp = shortvideoapp;
    }

    public MokoConfig getWzcrazyapp() {
        return wzcrazyapp;
    }

    public void setWzcrazyapp(MokoConfig wzcrazyapp) {
        this.wzcrazyapp = wzcrazyapp;
    }

    public wzNovelConfig getWznovel() {
        return wznovel;
    }

    public void setWznovel(wzNovelConfig wznovel) {
        this.wznovel = wznovel;
    }

    /**
     * Returns the stored Base as is, which may be null; the same holds for every plain getter in
     * this class.
     */
    public Base getBase() {
        return base;
    }

    public void setBase(Base base) {
        this.base = base;
    }

    public List<ChangeIcon> getChangeIcon() {
        return changeIcon;
    }

    public void setChangeIcon(List<ChangeIcon> changeIcon) {
        this.changeIcon = changeIcon;
    }

    public AppIn getAppIn() {
        return appIn;
    }

    public void setAppIn(AppIn appIn) {
        this.appIn = appIn;
    }

    public AppOut getAppOut() {
        return appOut;
    }

    public void setAppOut(AppOut appOut) {
        this.appOut = appOut;
    }

    //漫画游戏开关配置
    public class MokoConfig implements Serializable {
        /**
         * Inner object with the same name as the root field that holds this MokoConfig; it is null
         * until assigned even when the MokoConfig exists.
         */
        private MokoItemConfig wzcrazyapp;

        public MokoItemConfig getWzcrazyapp() {
            return wzcrazyapp;
        }

        public void setWzcrazyapp(MokoItemConfig wzcrazyapp) {
            this.wzcrazyapp = wzcrazyapp;
        }

        /**
         * Declared inside the inner class MokoConfig, so creating one with new needs a MokoConfig
         * instance, which in turn needs a NewDynamicConfig.
         */
        public class MokoItemConfig implements Serializable {
            /**
             * A float, unlike the two int counts beside it, so fractional values such as 0.5 are
             * kept exactly as given.
             */
            private float moneyBoxNeed;
            private int questboxNum;
            private int videoboxNum;

            public float getMoneyBoxNeed() {
                return moneyBoxNeed;
            }

            public void setMoneyBoxNeed(float moneyBoxNeed) {
                this.moneyBoxNeed = moneyBoxNeed;
            }

            public int getQuestboxNum() {
                return questboxNum;
            }

            public void setQuestboxNum(int questboxNum) {
                this.questboxNum = questboxNum;
            }

            public int getVideoboxNum() {
                return videoboxNum;
            }

            public void setVideoboxNum(int videoboxNum) {
                this.videoboxNum = videoboxNum;
            }
        }

    }


    //游戏开关配置
    public class GameAppConfig implements Serializable {
        /**
         * Whole-number multiplier, while the two range bounds below are floats; the setters store
         * whatever they get, so keeping giftNewMinNum at or below giftNewMaxNum is left to whoever
         * fills this object.
         */
        private int giftAddMultiple;//放大倍数
        private float giftNewMinNum;// 游戏奖励范围（低）
        private float giftNewMaxNum;// 游戏奖励范围（高）

        public int getGiftAddMultiple() {
            return giftAddMultiple;
        }

        public void setGiftAddMultiple(int giftAddMultiple) {
            this.giftAddMultiple = giftAddMultiple;
        }

        public float getGiftNewMinNum() {
            return giftNewMinNum;
        }

        public void setGiftNewMinNum(float giftNewMinNum) {
            this.giftNewMinNum = giftNewMinNum;
        }

        public float getGiftNewMaxNum() {
            return giftNewMaxNum;
        }

        public void setGiftNewMaxNum(float giftNewMaxNum) {
            this.giftNewMaxNum = giftNewMaxNum;
        }
    }

    //小视频开关配置
    public class VideoAppConfig implements Serializable {
        /**
         * One entry per online box, in the order stored; the getter returns this same list, and
         * each entry converts its own interval to seconds on read.
         */
        private List<VideoOnlineBox> onlineTimeList;

        public List<VideoOnlineBox> getOnlineTimeList() {
            return onlineTimeList;
        }

        public void setOnlineTimeList(List<VideoOnlineBox> onlineTimeList) {
            this.onlineTimeList = onlineTimeList;
        }
    }

    /**
     * Stores its interval in minutes but reports it in seconds, so its getter and setter use
     * different units.
     */
    public class VideoOnlineBox implements Serializable {
        private long timeBoxSecond;//在线领取的间隔时间，分钟

        // 分钟换算成秒
        public long getTimeBoxSecond() {
            // Multiplies by 60L so the product is computed as a long: 5 stored minutes gives 300.
            // The setter stores its argument as minutes, so passing this result back into
            // setTimeBoxSecond scales it again, 300 becoming 18000 on the next read.
            return timeBoxSecond * 60L;
        }

        /**
         * Takes minutes, the unit the field holds, not the seconds returned by the getter.
         */
        public void setTimeBoxSecond(long timeBoxSecond) {
            this.timeBoxSecond = timeBoxSecond;
        }
    }

    //网赚阅读模块配置
    public class wzNovelConfig implements Serializable {
        /**
         * Each element maps string keys to Integer values; the key names are not fixed by this
         * class, and Map.get returns null for a missing key, which throws when auto-unboxed into
         * an int.
         */
        private List<Map<String, Integer>> wznovel;
        /**
         * Two plain int counts stored side by side with the list above; both read zero when unset.
         */
        private int novelcashboxnum;
        private int novelvideoboxnum;

        public List<Map<String, Integer>> getWznovel() {
            return wznovel;
        }

        public void setWznovel(List<Map<String, Integer>> wznovel) {
            this.wznovel = wznovel;
        }

        public int getNovelcashboxnum() {
            return novelcashboxnum;
        }

        public void setNovelcashboxnum(int novelcashboxnum) {
            this.novelcashboxnum = novelcashboxnum;
        }

        public int getNovelvideoboxnum() {
            return novelvideoboxnum;
        }

        public void setNovelvideoboxnum(int novelvideoboxnum) {
            this.novelvideoboxnum = novelvideoboxnum;
        }
    }


    //切换图标
    public class ChangeIcon implements Serializable {
        /**
         * Scheme number kept as an int; what each number selects is decided by the code that reads
         * it, not here.
         */
        int changeIconScheme;// 切换图标方案
        /**
         * A long, so large spans fit; this class applies no unit conversion to it, unlike
         * VideoOnlineBox.
         */
        long activationTime;// 用户安装后多久切换图标

        public int getChangeIconScheme() {
            return changeIconScheme;
        }

        public void setChangeIconScheme(int changeIconScheme) {
            this.changeIconScheme = changeIconScheme;
        }

        public long getActivationTime() {
            return activationTime;
        }

        public void setActivationTime(long activationTime) {
            this.activationTime = activationTime;
        }
    }

    /**
     * Start-up and fail-event timing for the whole config; all three fields are package-private,
     * so code in this package can read them without the getters.
     */
    public class Base implements Serializable {
        long intervalTime;// 刚开机的间隔时间
        long failIntervalTime; // 返回  fail event 后开启新的时间间隔
        int failLimitTimes; // fail event 最大允许次数

        public long getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(long intervalTime) {
            this.intervalTime = intervalTime;
        }

        public long getFailIntervalTime() {
            return failIntervalTime;
        }

        public void setFailIntervalTime(long failIntervalTime) {
            this.failIntervalTime = failIntervalTime;
        }

        public int getFailLimitTimes() {
            return failLimitTimes;
        }

        public void setFailLimitTimes(int failLimitTimes) {
            this.failLimitTimes = failLimitTimes;
        }
    }

    /**
     * News settings held at the root, outside AppIn, and reached through getWznews.
     */
    public class WzNews implements Serializable {
        int newsHongbaoNum;// 红包领取头条阅读数量
        /**
         * A long, unlike the int count above; no unit conversion is applied here, in contrast to
         * VideoOnlineBox's minutes-to-seconds getter.
         */
        long newsHomeOnlineTime;//在线领取的间隔时间

        public int getNewsHongbaoNum() {
            return newsHongbaoNum;
        }

        public void setNewsHongbaoNum(int newsHongbaoNum) {
            this.newsHongbaoNum = newsHongbaoNum;
        }

        public long getNewsHomeOnlineTime() {
            return newsHomeOnlineTime;
        }

        public void setNewsHomeOnlineTime(long newsHomeOnlineTime) {
            this.newsHomeOnlineTime = newsHomeOnlineTime;
        }
    }

    /**
     * Bundle of in-app settings: a few scalar switches and counts plus references to most of the
     * module objects declared later in this file. Every getter returns its field as stored except
     * getMistakeTouchConf, which fills in a default when none is set. The fields OnceMoney and
     * HeXinPeople share their type's name, which Java allows because type names and variable names
     * are looked up separately; in an expression the name means the field.
     */
    public class AppIn implements Serializable {
        //*** 内新通用相关逻辑  *****************************************************************************************************
        //是否允许进行提醒运行权限
        int isPermission;

        //是否允许自动签到
        int isFirstAutoCheck;

        //***页入口时间间隔 ***********************************************************************************************************
        AppInPage page;

        //*** timerAd模块  *****************************************************************************************************
        AppInTimer timerAd;
        long adPreloadStartTime;// 广告预加载时间(毫秒)

        //*** 红包*********************************************************************************************************
        int timingRdSenceHBInterNum;//算法倍率
        int timingRewardSenceHBNumWVideo;//看完激励视频的红包数
        int timingRdSenceHBNumDirect;//点击领取的红包数

        //*** 开启屏权限 **************************************************************************************************
        OpenScreenConf openScreenConf;

        /**
         * Field name starts with a capital and differs from its type name only by the trailing s;
         * its accessors are getTianJiangBox and setTianJiangBox.
         */
        TianJiangBoxs TianJiangBox;//天将宝箱开屏

        //*** 误触相关配置 ************************************************************************************************
        MistakeTouchConf touchMistake;//误触次数

        //*** 动电相关配置 ***************************************************************************************************
        OnceMoney OnceMoney;//安装立即赚

        //*** 产品入口相关配置 ***************************************************************************************************
        WzProductConfig wzProduct;

        //*** 微信阅读 ***************************************************************************************************
        WxReadConfig wxRead;// 阅读域名
        /**
         * Novel, scene and video settings objects are each null until assigned; itemIntervalNum
         * between them is a plain int and reads zero when unset.
         */
        NovelConfig novel;
        SceneRed sceneRed; // 场景红包
        int itemIntervalNum; // 条目间隔数
        VideoConfig video;// 视频模块

        /**
         * Held as a raw JsonObject like the root's gamepower and gamevideo, so its keys are not
         * typed or checked here.
         */
        JsonObject game;// 小程序模块

        //隐私相关配置
        PrivacyConfig privacy;

        /**
         * From here several field names begin with a capital letter while their accessors use
         * camel case, such as getActionVideo; the matching setters assign without this., relying
         * on the parameter name starting in lower case.
         */
        ActionVideoConfig ActionVideo;// 精彩点滴
        ActionCashBean ActionCash;// 成就宝箱
        AchievementTaskConfig AchievementTask;//成就任务开关
        BqGameConfig bqgame;//趣味游戏
        CustomService customService; //客服管理
        /**
         * Field and type are both named HeXinPeople; in the getter and setter bodies the bare name
         * refers to this field.
         */
        HeXinPeople HeXinPeople; //和信众开关
        ActivityNoticeConf activitynotificationbar; //活动提醒通知
//*** BD相关信息 ****************************************************************************************************
        BdNewConfig news;// bd 头条相关配置

//*** 快手相关信息 ************************************************************************************************
        private KsMoneyConfig KsMoney;//快手金额放大数字配置

        /**
         * Two task counts and a per-app daily cap, all ints that read zero when unset.
         */
        int watchAndClickFVideoTaskNum;//看了就点击的全屏视频任务次数
        int watchAndClickRVideoTaskNum; //看了就点击的激励视频任务次数
        int singleAppWatchVideoDaylimit;// 单个app 每日观看视频的次数
        /**
         * Two range objects, each holding a min and a max; nothing here orders or validates the
         * pair, and either object is null until assigned.
         */
        ClickRangeValue clickRewardVideoIntervalNum; // 点击激励视频的间隔次数范围
        ReawrdRangeValue rewerdVideoAfterInterstitialIntervalNum; //插屏后激励视频的间隔次数范围

        //*** 精彩点滴模块 ************************************************************************************************
        public class ActionVideoConfig implements Serializable {
            private int actionvideogiftnum;// 一次奖励的数量

            public int getActionvideogiftnum() {
                return actionvideogiftnum;
            }

            public void setActionvideogiftnum(int actionvideogiftnum) {
                this.actionvideogiftnum = actionvideogiftnum;
            }
        }


        //*** 成就模块 ************************************************************************************************
        public class ActionCashBean implements Serializable {
            /**
             * An int count next to a list of pass entries; the list field shares its name with the
             * nested ActionCashPass type, and the list is returned by its getter as stored.
             */
            int ActionCashNum;
            List<ActionCashPass> ActionCashPass;

            public int getActionCashNum() {
                return ActionCashNum;
            }

            /**
             * Assigns without this., which works only because the parameter starts in lower case;
             * a parameter named exactly ActionCashNum would shadow the field and the assignment
             * would change nothing.
             */
            public void setActionCashNum(int actionCashNum) {
                ActionCashNum = actionCashNum;
            }

            public List<ActionCashPass> getActionCashPass() {
                return ActionCashPass;
            }

            public void setActionCashPass(List<ActionCashPass> actionCashPass) {
                ActionCashPass = actionCashPass;
            }

            /**
             * Nested two levels inside AppIn, so creating one with new needs an ActionCashBean
             * instance, which itself needs an AppIn and a NewDynamicConfig.
             */
            public class ActionCashPass implements Serializable {
                int ActionCashPassNum;

                public int getActionCashPassNum() {
                    return ActionCashPassNum;
                }

                public void setActionCashPassNum(int actionCashPassNum) {
                    ActionCashPassNum = actionCashPassNum;
                }
            }
        }

        public OnceMoney getOnceMoney() {
            return OnceMoney;
        }

        public void setOnceMoney(OnceMoney onceMoney) {
            // Here OnceMoney on the left is the field, not the type of the same name, so this
            // stores the argument into AppIn's field.
            OnceMoney = onceMoney;
        }

        public WzProductConfig getWzProduct() {
            return wzProduct;
        }

        public void setWzProduct(WzProductConfig wzProduct) {
            this.wzProduct = wzProduct;
        }

        public TianJiangBoxs getTianJiangBox() {
            return TianJiangBox;
        }

        public void setTianJiangBox(TianJiangBoxs tianJiangBox) {
            TianJiangBox = tianJiangBox;
        }

        /**
         * Returns touchMistake exactly as stored and may return null; getMistakeTouchConf reads
         * the same field but never returns null.
         */
        public MistakeTouchConf getTouchMistake() {
            return touchMistake;
        }

        public void setTouchMistake(MistakeTouchConf touchMistake) {
            this.touchMistake = touchMistake;
        }

        public void setBqgame(BqGameConfig bqgame) {
            this.bqgame = bqgame;
        }

        public BqGameConfig getBqgame() {
            return bqgame;
        }

        public void setAchievementTask(AchievementTaskConfig achievementTask) {
            AchievementTask = achievementTask;
        }

        public AchievementTaskConfig getAchievementTask() {
            return AchievementTask;
        }

        public void setKsMoney(KsMoneyConfig ksMoney) {
            KsMoney = ksMoney;
        }

        public KsMoneyConfig getKsMoney() {
            return KsMoney;
        }

        public void setNews(BdNewConfig news) {
            this.news = news;
        }

        public BdNewConfig getNews() {
            return news;
        }

        public void setWxRead(WxReadConfig wxRead) {
            this.wxRead = wxRead;
        }

        /**
         * The qualified return type NewDynamicConfig.WxReadConfig names the same class as the
         * field's unqualified type; the qualification changes nothing.
         */
        public NewDynamicConfig.WxReadConfig getWxRead() {
            return wxRead;
        }

        public NewDynamicConfig.PrivacyConfig getPrivacy() {
            return privacy;
        }

        public void setPrivacy(NewDynamicConfig.PrivacyConfig privacy) {
            this.privacy = privacy;
        }

        public int getWatchAndClickRVideoTaskNum() {
            return watchAndClickRVideoTaskNum;
        }

        public void setWatchAndClickRVideoTaskNum(int watchAndClickRVideoTaskNum) {
            this.watchAndClickRVideoTaskNum = watchAndClickRVideoTaskNum;
        }

        public int getWatchAndClickFVideoTaskNum() {
            return watchAndClickFVideoTaskNum;
        }

        public void setWatchAndClickFVideoTaskNum(int watchAndClickFVideoTaskNum) {
            this.watchAndClickFVideoTaskNum = watchAndClickFVideoTaskNum;
        }

        public int getSingleAppWatchVideoDaylimit() {
            return singleAppWatchVideoDaylimit;
        }

        public void setSingleAppWatchVideoDaylimit(int singleAppWatchVideoDaylimit) {
            this.singleAppWatchVideoDaylimit = singleAppWatchVideoDaylimit;
        }

        /**
         * Returns the range object itself, so a caller that edits its min or max changes it for
         * every later reader of this AppIn.
         */
        public ClickRangeValue getClickRewardVideoIntervalNum() {
            return clickRewardVideoIntervalNum;
        }

        public void setClickRewardVideoIntervalNum(ClickRangeValue clickRewardVideoIntervalNum) {
            this.clickRewardVideoIntervalNum = clickRewardVideoIntervalNum;
        }

        public ReawrdRangeValue getRewerdVideoAfterInterstitialIntervalNum() {
            return rewerdVideoAfterInterstitialIntervalNum;
        }

        public void setRewerdVideoAfterInterstitialIntervalNum(ReawrdRangeValue rewerdVideoAfterInterstitialIntervalNum) {
            this.rewerdVideoAfterInterstitialIntervalNum = rewerdVideoAfterInterstitialIntervalNum;
        }

        public NewDynamicConfig.SceneRed getSceneRed() {
            return sceneRed;
        }

        public void setSceneRed(NewDynamicConfig.SceneRed sceneRed) {
            this.sceneRed = sceneRed;
        }

        public NewDynamicConfig.NovelConfig getNovel() {
            return novel;
        }

        public void setNovel(NewDynamicConfig.NovelConfig novel) {
            this.novel = novel;
        }

        public NewDynamicConfig.VideoConfig getVideo() {
            return video;
        }

        public void setVideo(NewDynamicConfig.VideoConfig video) {
            this.video = video;
        }

        public JsonObject getGame() {
            return game;
        }

        public void setGame(JsonObject game) {
            this.game = game;
        }

        public int getItemIntervalNum() {
            return itemIntervalNum;
        }

        public void setItemIntervalNum(int itemIntervalNum) {
            this.itemIntervalNum = itemIntervalNum;
        }

        public int getIsPermission() {
            return isPermission;
        }

        public void setIsPermission(int isPermission) {
            this.isPermission = isPermission;
        }

        public int getIsFirstAutoCheck() {
            return isFirstAutoCheck;
        }

        public void setIsFirstAutoCheck(int isFirstAutoCheck) {
            this.isFirstAutoCheck = isFirstAutoCheck;
        }

        public NewDynamicConfig.AppInPage getPage() {
            return page;
        }

        public void setPage(NewDynamicConfig.AppInPage page) {
            this.page = page;
        }

        public NewDynamicConfig.AppInTimer getTimerAd() {
            return timerAd;
        }

        public void setTimerAd(NewDynamicConfig.AppInTimer timerAd) {
            this.timerAd = timerAd;
        }

        public long getAdPreloadStartTime() {
            return adPreloadStartTime;
        }

        public void setAdPreloadStartTime(long adPreloadStartTime) {
            this.adPreloadStartTime = adPreloadStartTime;
        }

        public int getTimingRdSenceHBInterNum() {
            return timingRdSenceHBInterNum;
        }

        public void setTimingRdSenceHBInterNum(int timingRdSenceHBInterNum) {
            this.timingRdSenceHBInterNum = timingRdSenceHBInterNum;
        }

        public int getTimingRewardSenceHBNumWVideo() {
            return timingRewardSenceHBNumWVideo;
        }

        public void setTimingRewardSenceHBNumWVideo(int timingRewardSenceHBNumWVideo) {
            this.timingRewardSenceHBNumWVideo = timingRewardSenceHBNumWVideo;
        }

        public int getTimingRdSenceHBNumDirect() {
            return timingRdSenceHBNumDirect;
        }

        public void setTimingRdSenceHBNumDirect(int timingRdSenceHBNumDirect) {
            this.timingRdSenceHBNumDirect = timingRdSenceHBNumDirect;
        }

        public OpenScreenConf getOpenScreenConf() {
            return openScreenConf;
        }

        public void setOpenScreenConf(OpenScreenConf openScreenConf) {
            this.openScreenConf = openScreenConf;
        }

        /**
         * Writes the same touchMistake field as setTouchMistake, so the two setter names are
         * interchangeable.
         */
        public void setMistakeTouchConf(MistakeTouchConf touchMistake) {
            this.touchMistake = touchMistake;
        }

        /**
         * Lazily creates a MistakeTouchConf when none is set and stores it, so the result is never
         * null and both interval bounds start at zero. Because the default is written back, a
         * later getTouchMistake also returns this object instead of null. MistakeTouchConf is an
         * inner class of the outer type, so the new instance is bound to the NewDynamicConfig that
         * encloses this AppIn.
         */
        public MistakeTouchConf getMistakeTouchConf() {
            if (touchMistake == null)
                touchMistake = new MistakeTouchConf();
            return touchMistake;
        }

        public ActivityNoticeConf getActivitynotificationbar() {
            return activitynotificationbar;
        }

        public void setActivitynotificationbar(ActivityNoticeConf activitynotificationbar) {
            this.activitynotificationbar = activitynotificationbar;
        }

        public NewDynamicConfig.CustomService getCustomService() {
            return customService;
        }

        public void setCustomService(NewDynamicConfig.CustomService customService) {
            this.customService = customService;
        }

        public NewDynamicConfig.HeXinPeople getHeXinPeople() {
            return HeXinPeople;
        }

        public void setHeXinPeople(NewDynamicConfig.HeXinPeople heXinPeople) {
            HeXinPeople = heXinPeople;
        }

        public ActionCashBean getActionCash() {
            return ActionCash;
        }

        public void setActionCash(ActionCashBean actionCash) {
            ActionCash = actionCash;
        }

        public ActionVideoConfig getActionVideo() {
            return ActionVideo;
        }

        public void setActionVideo(ActionVideoConfig actionVideo) {
            ActionVideo = actionVideo;
        }
    }

    //*** 和信众模块 ************************************************************************************************
    public class HeXinPeople implements Serializable {
        /**
         * A float, so fractional amounts are kept; zero when unset.
         */
        float hexinpeoplecash;// 一次奖励的金额

        public float getHexinpeoplecash() {
            return hexinpeoplecash;
        }

        public void setHexinpeoplecash(float hexinpeoplecash) {
            this.hexinpeoplecash = hexinpeoplecash;
        }
    }

    public class AchievementTaskConfig implements Serializable {
        /**
         * An int used as a switch; only the number is stored, with no mapping to true or false in
         * this class.
         */
        private int AchievementTaskSwitch;

        public void setAchievementTaskSwitch(int achievementTaskSwitch) {
            AchievementTaskSwitch = achievementTaskSwitch;
        }

        public int getAchievementTaskSwitch() {
            return AchievementTaskSwitch;
        }
    }

    public class BqGameConfig implements Serializable {
        private int gameboxNum; // 宝箱数量
        private long gameboxTime; // 宝箱时间
        /**
         * Each element maps string keys to Integer values, as in wzNovelConfig's list; the key
         * names are not fixed by this class, and the getter returns the stored list itself.
         */
        private List<Map<String, Integer>> onlineboxTime;
        private int videoboxNum;
        /**
         * Package-private, unlike the private fields above it, so code in this package can reach
         * it without the getter.
         */
        long notifyRewardIntervalTime;//毫秒级操作间隔

        public int getGameboxNum() {
            return gameboxNum;
        }

        public void setGameboxNum(int gameboxNum) {
            this.gameboxNum = gameboxNum;
        }

        public long getGameboxTime() {
            return gameboxTime;
        }

        public void setGameboxTime(long gameboxTime) {
            this.gameboxTime = gameboxTime;
        }

        public List<Map<String, Integer>> getOnlineboxTime() {
            return onlineboxTime;
        }

        public void setOnlineboxTime(List<Map<String, Integer>> onlineboxTime) {
            this.onlineboxTime = onlineboxTime;
        }

        public int getVideoboxNum() {
            return videoboxNum;
        }

        public void setVideoboxNum(int videoboxNum) {
            this.videoboxNum = videoboxNum;
        }

        public void setNotifyRewardIntervalTime(long notifyRewardIntervalTime) {
            this.notifyRewardIntervalTime = notifyRewardIntervalTime;
        }

        public long getNotifyRewardIntervalTime() {
            return notifyRewardIntervalTime;
        }
    }

    //*** ks 模块 ************************************************************************************************
    public class KsMoneyConfig implements Serializable {
        /**
         * A float stored and returned unchanged; no scaling is applied to it in this class.
         */
        private float userExt;

        public void setUserExt(float userExt) {
            this.userExt = userExt;
        }

        public float getUserExt() {
            return userExt;
        }
    }


    //*** bd 模块 ************************************************************************************************
    public class BdNewConfig implements Serializable {

        /**
         * BqGameConfig and NovelConfig declare a field with the same name and comment; each module
         * object keeps its own value, and nothing copies one into another.
         */
        long notifyRewardIntervalTime;//毫秒级操作间隔

        public long getNotifyRewardIntervalTime() {
            return notifyRewardIntervalTime;
        }

        public void setNotifyRewardIntervalTime(long notifyRewardIntervalTime) {
            this.notifyRewardIntervalTime = notifyRewardIntervalTime;
        }
    }

    //******* 天将宝箱开屏
    public class TianJiangBoxs implements Serializable {
        /**
         * Both names start with capitals; the setters assign without this., relying on their
         * lower-case parameter names.
         */
        private long ShowTime;//开屏展示时长
        private long DelayedTime;//开屏延迟时间

        public long getShowTime() {
            return ShowTime;
        }

        public void setShowTime(long showTime) {
            ShowTime = showTime;
        }

        public long getDelayedTime() {
            return DelayedTime;
        }

        public void setDelayedTime(long delayedTime) {
            DelayedTime = delayedTime;
        }
    }

    //******* 动电安装立即赚
    public class OnceMoney implements Serializable {
        /**
         * An int flag rather than a boolean; this class does not define which values mean on.
         */
        private int onceMoneySwitch;//是否开启安装立即赚

        public int getOnceMoneySwitch() {
            return onceMoneySwitch;
        }

        public void setOnceMoneySwitch(int onceMoneySwitch) {
            this.onceMoneySwitch = onceMoneySwitch;
        }
    }

    //   *** 产品入口相关 *********************************************************************************************************
    public class WzProductConfig implements Serializable {
        /**
         * Both are plain ints that read zero when unset; no upper bound is enforced here.
         */
        private int homeEntryMaxLimit; // 首页显示几个入口
        private int productListTabChoose; // 一级列表展示几级tab


        public int getProductListTabChoose() {
            return productListTabChoose;
        }

        public void setProductListTabChoose(int productListTabChoose) {
            this.productListTabChoose = productListTabChoose;
        }

        public int getHomeEntryMaxLimit() {
            return homeEntryMaxLimit;
        }

        public void setHomeEntryMaxLimit(int homeEntryMaxLimit) {
            this.homeEntryMaxLimit = homeEntryMaxLimit;
        }
    }

    //******** ***** 微信阅读***************************************************************************************************************************************
    public class WxReadConfig implements Serializable {
        /**
         * The string is stored exactly as given, with no validation or normalisation, and is null
         * when unset.
         */
        String readUrl;//阅读域名
        int enterScheme; // 阅读入口方案

        public String getReadUrl() {
            return readUrl;
        }

        public void setReadUrl(String readUrl) {
            this.readUrl = readUrl;
        }

        public int getEnterScheme() {
            return enterScheme;
        }

        public void setEnterScheme(int enterScheme) {
            this.enterScheme = enterScheme;
        }
    }

    //******** ***** 小说模块***************************************************************************************************************************************
    public class NovelConfig implements Serializable {
        /**
         * A long for a millisecond span, next to an int multiplier; both are zero when unset.
         */
        long notifyRewardIntervalTime;//毫秒级操作间隔
        int videoRewardNum;// 看广告奖励倍数

        public long getNotifyRewardIntervalTime() {
            return notifyRewardIntervalTime;
        }

        public void setNotifyRewardIntervalTime(long notifyRewardIntervalTime) {
            this.notifyRewardIntervalTime = notifyRewardIntervalTime;
        }

        public int getVideoRewardNum() {
            return videoRewardNum;
        }

        public void setVideoRewardNum(int videoRewardNum) {
            this.videoRewardNum = videoRewardNum;
        }
    }

    //    *** 小视频模块 *********************************************************************************************************
    public class VideoConfig implements Serializable {
        int videoType;// 视频类型
        int rewardNum;// 奖励数量
        long rewardIntervalTime;//毫秒级操作间隔
        /**
         * Ball reward count and seconds are ints; a zero seconds value is stored as is, with no
         * lower limit applied here.
         */
        int shortvideoballgiftnum;// 小球红包奖励数量
        int shortvideoballsecond;// 小球出现秒数


        /**
         * Min and max are two separate ints; the setters do not check that the minimum stays at or
         * below the maximum.
         */
        int shortvideoinfoadvideominnum;//信息流广告 红包奖励配置  最小几率
        int shortvideoinfoadvideomaxnum;// 信息流广告 红包奖励配置  最大几率

        /**
         * These two ints are independent of the ball settings above even though both pairs
         * describe a count and a time in seconds.
         */
        int shortvideovideogiftnum; // 激励视频广告持续红包的奖励数量
        int shortvideotimegiftsecond; // 激励视频广告持续红包的多久出现

        public int getShortvideotimegiftsecond() {
            return shortvideotimegiftsecond;
        }

        public void setShortvideotimegiftsecond(int shortvideotimegiftsecond) {
            this.shortvideotimegiftsecond = shortvideotimegiftsecond;
        }

        public int getShortvideovideogiftnum() {
            return shortvideovideogiftnum;
        }

        public void setShortvideovideogiftnum(int shortvideovideogiftnum) {
            this.shortvideovideogiftnum = shortvideovideogiftnum;
        }

        public int getShortvideoinfoadvideomaxnum() {
            return shortvideoinfoadvideomaxnum;
        }

        public void setShortvideoinfoadvideomaxnum(int shortvideoinfoadvideomaxnum) {
            this.shortvideoinfoadvideomaxnum = shortvideoinfoadvideomaxnum;
        }

        public int getShortvideoinfoadvideominnum() {
            return shortvideoinfoadvideominnum;
        }

        public void setShortvideoinfoadvideominnum(int shortvideoinfoadvideominnum) {
            this.shortvideoinfoadvideominnum = shortvideoinfoadvideominnum;
        }

        public int getVideoType() {
            return videoType;
        }

        public void setVideoType(int videoType) {
            this.videoType = videoType;
        }

        public int getRewardNum() {
            return rewardNum;
        }

        public void setRewardNum(int rewardNum) {
            this.rewardNum = rewardNum;
        }

        public long getRewardIntervalTime() {
            return rewardIntervalTime;
        }

        public void setRewardIntervalTime(long rewardIntervalTime) {
            this.rewardIntervalTime = rewardIntervalTime;
        }

        public int getShortvideoballgiftnum() {
            return shortvideoballgiftnum;
        }

        public void setShortvideoballgiftnum(int shortvideoballgiftnum) {
            this.shortvideoballgiftnum = shortvideoballgiftnum;
        }

        public int getShortvideoballsecond() {
            return shortvideoballsecond;
        }

        public void setShortvideoballsecond(int shortvideoballsecond) {
            this.shortvideoballsecond = shortvideoballsecond;
        }
    }

    //******** ***** 页入口次数***************************************************************************************************************************************
    public class AppInPage implements Serializable {
        /**
         * The same three ad-count names appear in AppInTimer and SceneRed; each class keeps its
         * own copies, so changing one does not affect the others.
         */
        int showInterstitialAdNum; // 插屏广告次数
        int showRewardVideoAdNum; // 激励广告次数
        int showFullVideoAdNum; // 全屏广告次数
        /**
         * An int count of page entries, whereas AppInTimer's interval is a long time value.
         */
        int intervalNum;// 进入页面的间隔次数

        public int getIntervalNum() {
            return intervalNum;
        }

        public void setIntervalNum(int intervalNum) {
            this.intervalNum = intervalNum;
        }

        public int getShowFullVideoAdNum() {
            return showFullVideoAdNum;
        }

        public void setShowFullVideoAdNum(int showFullVideoAdNum) {
            this.showFullVideoAdNum = showFullVideoAdNum;
        }

        public int getShowInterstitialAdNum() {
            return showInterstitialAdNum;
        }

        public void setShowInterstitialAdNum(int showInterstitialAdNum) {
            this.showInterstitialAdNum = showInterstitialAdNum;
        }

        public int getShowRewardVideoAdNum() {
            return showRewardVideoAdNum;
        }

        public void setShowRewardVideoAdNum(int showRewardVideoAdNum) {
            this.showRewardVideoAdNum = showRewardVideoAdNum;
        }
    }

    //******** ***** timer 计时器推送时间间隔***************************************************************************************************************************************
    public class AppInTimer implements Serializable {
        int showInterstitialAdNum; // 插屏广告次数
        int showRewardVideoAdNum; // 激励广告次数
        int showFullVideoAdNum; // 全屏广告次数
        /**
         * A long, so large spans fit; this class attaches no unit conversion to it.
         */
        long intervalTime;// 间隔时间

        public long getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(long intervalTime) {
            this.intervalTime = intervalTime;
        }

        public int getShowInterstitialAdNum() {
            return showInterstitialAdNum;
        }

        public void setShowInterstitialAdNum(int showInterstitialAdNum) {
            this.showInterstitialAdNum = showInterstitialAdNum;
        }

        public int getShowRewardVideoAdNum() {
            return showRewardVideoAdNum;
        }

        public void setShowRewardVideoAdNum(int showRewardVideoAdNum) {
            this.showRewardVideoAdNum = showRewardVideoAdNum;
        }

        public int getShowFullVideoAdNum() {
            return showFullVideoAdNum;
        }

        public void setShowFullVideoAdNum(int showFullVideoAdNum) {
            this.showFullVideoAdNum = showFullVideoAdNum;
        }
    }

    //******** ***** 开屏权限 ***************************************************************************************************************************************
    public class OpenScreenConf implements Serializable {
        int pureOpenScreenNum; // 纯开屏显示次数
        int selfRendOpenScreenNum;// 自渲染开屏显示次数
        /**
         * A long for milliseconds; the display counts above and the double-splash switch below are
         * ints.
         */
        long backstageSplashIntervalTime;//毫秒级 后台开屏间隔时间
        /**
         * An int switch rather than a boolean; which values mean on is left to the reader of this
         * object.
         */
        int doubleSplash; //双开屏开关

        public int getDoubleSplash() {
            return doubleSplash;
        }

        public void setDoubleSplash(int doubleSplash) {
            this.doubleSplash = doubleSplash;
        }

        public long getBackstageSplashIntervalTime() {
            return backstageSplashIntervalTime;
        }

        public void setBackstageSplashIntervalTime(long backstageSplashIntervalTime) {
            this.backstageSplashIntervalTime = backstageSplashIntervalTime;
        }

        public int getPureOpenScreenNum() {
            return pureOpenScreenNum;
        }

        public void setPureOpenScreenNum(int pureOpenScreenNum) {
            this.pureOpenScreenNum = pureOpenScreenNum;
        }

        public int getSelfRendOpenScreenNum() {
            return selfRendOpenScreenNum;
        }

        public void setSelfRendOpenScreenNum(int selfRendOpenScreenNum) {
            this.selfRendOpenScreenNum = selfRendOpenScreenNum;
        }
    }

    //******** ***** 误触次数 ***************************************************************************************************************************************
    public class MistakeTouchConf implements Serializable {
        /**
         * Bounds of an interval range, both zero in the default object that
         * AppIn.getMistakeTouchConf creates.
         */
        int minIntervalNum;
        int maxIntervalNum;

        public int getMinIntervalNum() {
            return minIntervalNum;
        }

        public void setMinIntervalNum(int minIntervalNum) {
            this.minIntervalNum = minIntervalNum;
        }

        public int getMaxIntervalNum() {
            return maxIntervalNum;
        }

        public void setMaxIntervalNum(int maxIntervalNum) {
            this.maxIntervalNum = maxIntervalNum;
        }
    }

    public class SceneRed implements Serializable {
        int showInterstitialAdNum;// 触发插屏广告的次数
        int showRewardVideoAdNum;// 触发激励广告的次数
        int showFullVideoAdNum; // 触发视频广告的次数
        /**
         * A range object that is null until assigned, even when the three counts above have been
         * set.
         */
        SceneFreeRangeValue sceneFreeIntervalNum; // 红包倍率范围

        public SceneFreeRangeValue getSceneFreeIntervalNum() {
            return sceneFreeIntervalNum;
        }

        public void setSceneFreeIntervalNum(SceneFreeRangeValue sceneFreeIntervalNum) {
            this.sceneFreeIntervalNum = sceneFreeIntervalNum;
        }

        public int getShowInterstitialAdNum() {
            return showInterstitialAdNum;
        }

        public void setShowInterstitialAdNum(int showInterstitialAdNum) {
            this.showInterstitialAdNum = showInterstitialAdNum;
        }

        public int getShowRewardVideoAdNum() {
            return showRewardVideoAdNum;
        }

        public void setShowRewardVideoAdNum(int showRewardVideoAdNum) {
            this.showRewardVideoAdNum = showRewardVideoAdNum;
        }

        public int getShowFullVideoAdNum() {
            return showFullVideoAdNum;
        }

        public void setShowFullVideoAdNum(int showFullVideoAdNum) {
            this.showFullVideoAdNum = showFullVideoAdNum;
        }
    }

    /**
     * Keeps its timed schemes as lists and hands out only the applicable entry; there are no list
     * getters, so the full lists cannot be read back through this class.
     */
    public class AppOut implements Serializable {
        /**
         * Searched from the end by getTimerAd, so the entry returned depends on list order as well
         * as on each activation time.
         */
        List<AppOutTimerAd> timerAd;
        List<AppOutTimerDialog> timerDialog;

        // 取已到激活时间的最后一个方案，都未到则取最后一个
        public AppOutTimerAd getTimerAd() {
            // A null or empty list returns null, so callers must null-check even though a
            // non-empty list always yields an entry below.
            if (timerAd == null || timerAd.size() == 0) return null;
            // Elapsed time since the first launch, from the library's current-time and
            // first-launch-time helpers; it is compared directly with activationTime, so both must
            // be in the same unit.
            long aiveTime = DateUtils.getNowMills() - AppUtils.getAppFristLaunchTime();
            // Walks from the last index down and stops at the first due entry, which is the due
            // entry with the highest index. With activation times [0, 3600000, 86400000] and
            // 7200000 elapsed, index 2 is not yet due, index 1 is, so index 1 is returned. If the
            // list were not sorted ascending, a due entry at a higher index would win over an
            // earlier one with a larger activation time.
            for (int i = timerAd.size() - 1; i >= 0; i--) {
                if (timerAd.get(i).getActivationTime() <= aiveTime) {
                    return timerAd.get(i);
                }
            }
            // Reached only when no entry is due, for example 0 elapsed with times [3600000,
            // 7200000]; the last element, with 7200000, is returned even though its activation
            // time has not passed.
            return timerAd.get(timerAd.size() - 1);
        }

        /**
         * Same selection as getTimerAd over the dialog list: null for a null or empty list,
         * otherwise the highest-index due entry, otherwise the last entry.
         */
        public AppOutTimerDialog getTimerDialog() {
            if (timerDialog == null || timerDialog.size() == 0) return null;
            // The clock is read again on every call, so successive calls can return different
            // entries as time passes.
            long aiveTime = DateUtils.getNowMills() - AppUtils.getAppFristLaunchTime();
            for (int i = timerDialog.size() - 1; i >= 0; i--) {
                if (timerDialog.get(i).getActivationTime() <= aiveTime) {
                    return timerDialog.get(i);
                }
            }
            return timerDialog.get(timerDialog.size() - 1);
        }

        public void setTimerAd(List<AppOutTimerAd> timerAd) {
            this.timerAd = timerAd;
        }

        public void setTimerDialog(List<AppOutTimerDialog> timerDialog) {
            this.timerDialog = timerDialog;
        }
    }

    public class AppOutTimerAd implements Serializable {
        long activationTime;// 首次启动后多久开始执行该方案(毫秒)
        long intervalTime;// 每个方案的间隔时间
        int showInterstitialAdNum; // 插屏广告调用次数
        int showRewardVideoAdNum; // 激励广告调用次数
        int showFullVideoAdNum; // 全屏广告调用次数
        /**
         * Day and hour caps stored as ints with no relation checked between them; both read zero
         * when unset.
         */
        int dayLimitNum;
        int hourLimitNum;

        public long getActivationTime() {
            return activationTime;
        }

        public void setActivationTime(long activationTime) {
            this.activationTime = activationTime;
        }

        public long getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(long intervalTime) {
            this.intervalTime = intervalTime;
        }

        public int getDayLimitNum() {
            return dayLimitNum;
        }

        public void setDayLimitNum(int dayLimitNum) {
            this.dayLimitNum = dayLimitNum;
        }

        public int getHourLimitNum() {
            return hourLimitNum;
        }

        public void setHourLimitNum(int hourLimitNum) {
            this.hourLimitNum = hourLimitNum;
        }

        public int getShowFullVideoAdNum() {
            return showFullVideoAdNum;
        }

        public void setShowFullVideoAdNum(int showFullVideoAdNum) {
            this.showFullVideoAdNum = showFullVideoAdNum;
        }

        public int getShowInterstitialAdNum() {
            return showInterstitialAdNum;
        }

        public void setShowInterstitialAdNum(int showInterstitialAdNum) {
            this.showInterstitialAdNum = showInterstitialAdNum;
        }

        public int getShowRewardVideoAdNum() {
            return showRewardVideoAdNum;
        }

        public void setShowRewardVideoAdNum(int showRewardVideoAdNum) {
            this.showRewardVideoAdNum = showRewardVideoAdNum;
        }
    }

    public class AppOutTimerDialog implements Serializable {
        long activationTime;// 首次启动后多久开始执行该方案(毫秒)
        long intervalTime;// 每个方案的间隔时间
        /**
         * Same day and hour cap fields as in AppOutTimerAd, but kept separately for dialogs; this
         * class has no ad-count fields.
         */
        int dayLimitNum;
        int hourLimitNum;

        public long getActivationTime() {
            return activationTime;
        }

        public void setActivationTime(long activationTime) {
            this.activationTime = activationTime;
        }

        public long getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(long intervalTime) {
            this.intervalTime = intervalTime;
        }

        public int getDayLimitNum() {
            return dayLimitNum;
        }

        public void setDayLimitNum(int dayLimitNum) {
            this.dayLimitNum = dayLimitNum;
        }

        public int getHourLimitNum() {
            return hourLimitNum;
        }

        public void setHourLimitNum(int hourLimitNum) {
            this.hourLimitNum = hourLimitNum;
        }
    }


    /**
     * 隐私相关开关
     */
    public class PrivacyConfig implements Serializable {
        /**
         * An int switch stored as given, zero when unset.
         */
        private int companyShow;

        public int getCompanyShow() {
            return companyShow;
        }

        public void setCompanyShow(int companyShow) {
            this.companyShow = companyShow;
        }
    }

    /**
     * 插屏后激励视频间隔次数范围
     */
    public class ReawrdRangeValue implements Serializable {
        /**
         * Min and max are stored independently; no ordering between them is enforced here.
         */
        int rewerdMin;// 最小次数
        int rewerdMax;// 最大次数

        public int getRewerdMin() {
            return rewerdMin;
        }

        public void setRewerdMin(int rewerdMin) {
            this.rewerdMin = rewerdMin;
        }

        public int getRewerdMax() {
            return rewerdMax;
        }

        public void setRewerdMax(int rewerdMax) {
            this.rewerdMax = rewerdMax;
        }
    }

    public class ClickRangeValue implements Serializable {
        /**
         * Set separately, so a caller choosing a value in this range must itself handle a minimum
         * greater than the maximum.
         */
        int clickMin; //最小次数
        int clickMax; //最大次数

        public int getClickMin() {
            return clickMin;
        }

        public void setClickMin(int clickMin) {
            this.clickMin = clickMin;
        }

        public int getClickMax() {
            return clickMax;
        }

        public void setClickMax(int clickMax) {
            this.clickMax = clickMax;
        }
    }

    public class SceneFreeRangeValue implements Serializable {
        /**
         * Both bounds are ints, so only whole-number multiples fit.
         */
        int sceneMin; //倍数
        int sceneMax; //倍数

        public int getSceneMin() {
            return sceneMin;
        }

        public void setSceneMin(int sceneMin) {
            this.sceneMin = sceneMin;
        }

        public int getSceneMax() {
            return sceneMax;
        }

        public void setSceneMax(int sceneMax) {
            this.sceneMax = sceneMax;
        }
    }


    /**
     * 客服开关配置
     */
    public class CustomService implements Serializable {
        /**
         * Three independent int flags, each zero when unset; setting one has no effect on the
         * others.
         */
        private int isShowMyCustomServ; // 是否显示多个客服
        private int isShowOnlineCustomServ; // 是否显示在线客服
        private int isShowQQGroup; // 是否显示QQ群


        public int getIsShowQQGroup() {
            return isShowQQGroup;
        }

        public void setIsShowQQGroup(int isShowQQGroup) {
            this.isShowQQGroup = isShowQQGroup;
        }

        public int getIsShowMyCustomServ() {
            return isShowMyCustomServ;
        }

        public void setIsShowMyCustomServ(int isShowMyCustomServ) {
            this.isShowMyCustomServ = isShowMyCustomServ;
        }

        public int getIsShowOnlineCustomServ() {
            return isShowOnlineCustomServ;
        }

        public void setIsShowOnlineCustomServ(int isShowOnlineCustomServ) {
            this.isShowOnlineCustomServ = isShowOnlineCustomServ;
        }
    }


    /**
     * 活动提醒通知
     */
    public class ActivityNoticeConf implements Serializable {
        /**
         * The fields of this class are declared after their accessors, which Java allows;
         * declaration order has no effect here.
         */
        private int activityNotificationBarRemindTime; //提醒时间

        public int getActivityNotificationBarRemindTime() {
            return activityNotificationBarRemindTime;
        }

        public void setActivityNotificationBarRemindTime(int activityNotificationBarRemindTime) {
            this.activityNotificationBarRemindTime = activityNotificationBarRemindTime;
        }

        public int getActivityNotificationBarMaxNum() {
            return activityNotificationBarMaxNum;
        }

        public void setActivityNotificationBarMaxNum(int activityNotificationBarMaxNum) {
            this.activityNotificationBarMaxNum = activityNotificationBarMaxNum;
        }

        private int activityNotificationBarMaxNum; //最大显示几条

        public int getActivityNotificationBarTime() {
            return activityNotificationBarTime;
        }

        public void setActivityNotificationBarTime(int activityNotificationBarTime) {
            this.activityNotificationBarTime = activityNotificationBarTime;
        }

        /**
         * An int like the remind time above but kept separately from it; zero when unset.
         */
        private int activityNotificationBarTime;

        public List<TopicScheme> getTopicScheme() {
            return topicScheme;
        }

        public void setTopicScheme(List<TopicScheme> topicScheme) {
            this.topicScheme = topicScheme;
        }

        /**
         * List of notice schemes; the getter returns this same list, so changes made through it
         * are shared.
         */
        private List<TopicScheme> topicScheme;
    }

    /**
     * 活动通知方案
     */
    public class TopicScheme implements Serializable {
        /**
         * Scheme number and a name string; the name is null when unset.
         */
        private int schemeNum; //方案编号
        private String schemeName; //消息名称

        public int getSchemeNum() {
            return schemeNum;
        }

        public void setSchemeNum(int schemeNum) {
            this.schemeNum = schemeNum;
        }

        public String getSchemeName() {
            return schemeName;
        }

        public void setSchemeName(String schemeName) {
            this.schemeName = schemeName;
        }
    }


}
