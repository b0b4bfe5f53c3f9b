/*
 * Holds the SDK's configuration in one Serializable bean. It has flat string settings on the outer
 * class, two static integers, and eleven nested section classes, each reached through a getter and
 * setter pair. Most members only store values. The logic sits in a few getters: getAdmin_domain
 * resolves a host from an Android string resource and falls back to a fixed default;
 * getSpConstants and getSp_guide_pages supply defaults when nothing was set; getACTIONNUMGIFT
 * appends a suffix; and the two web-link classes build full URLs by putting domains in front of
 * stored paths. Those URL builders read their domains from ContentConfig.mBaseFinalBean, so that
 * bean's UrlConstants must be set before any link is built.
 */
package com.hz.wzsdk.common.hzfinal;

import android.text.TextUtils;

import com.hz.sdk.core.SDKCore;
import com.hzappwz.wzsdkzip.R;

import java.io.Serializable;

/**
 * Outer bean that owns one reference to each section object plus the flat settings. Every section
 * class is declared as a non-static inner class. A section instance can therefore only be created
 * through an existing BaseFinalBean (outer.new UrlConstants()), and Java serialization of a
 * section also writes the enclosing bean it came from.
 */
public class BaseFinalBean implements Serializable {


    /**
     * UrlConstants section. It stays null until setUrlConstants is called, and getUrlConstants
     * offers no fallback, unlike getSpConstants.
     */
    private UrlConstants urlconstants;

    /**
     * Returns the stored section as is, possibly null. WebUrlConstants and SimpleWebUrlConstants
     * call this on ContentConfig.mBaseFinalBean to get their domain prefixes, so if that bean
     * returns null here, their URL getters throw NullPointerException.
     */
    public UrlConstants getUrlConstants() {
        return urlconstants;
    }

    public void setUrlConstants(UrlConstants urlconstants) {
        this.urlconstants = urlconstants;
    }

    /**
     * The rewardpoints field is public, so this getter and a direct field read see the same
     * reference. A direct field write is as effective as setRewardpoints.
     */
    public RewardPoints getRewardpoints() {
        return rewardpoints;
    }

    public void setRewardpoints(RewardPoints rewardpoints) {
        this.rewardpoints = rewardpoints;
    }

    /** SDK版本**/
    public static int wz_sdk_version;

    /** 合作方式**/
    public static int wz_sdk_cooperate_type;

    /**reward_points积分**/
    public RewardPoints rewardpoints;

    /**企业QQ**/
    public String qq;

    /**QQ群**/
    public String qq_group;

    /**不需要加密的接口**/
    public String request_not_need_encrypt;

    /**阿里云APP_key**/
    public String aliyun_appkey;

    /**包名**/
    public String wz_package_name;

    /**云赚销售ID**/
    public String earn_sale_id;

    /**云赚param**/
    public String earn_key;

    /**测试云赚销售ID**/
    public String test_earn_sale_id;

    /**测试云赚param**/
    public String test_earn_key;

    /**稳赚秘钥**/
    public String stable_earn_secretkey;

    /**稳赚渠道**/
    public String stable_earn_channel;

    /**ddfun赚appid**/
    public String ddfun_earn_appid;

    /**ddfun赚秘钥**/
    public String ddfun_earn_key;

    /**szlm的apikey**/
    public String szlm_api_key;

    /**
     * Held privately, unlike rewardpoints, so it is reached only through getYwConfig and
     * setYwConfig.
     */
    private YwConfig ywconfig;

    /**
     * An instance getter over a static field: every BaseFinalBean returns the same value,
     * whichever instance was used to set it.
     */
    public int getWz_sdk_version() {
        return wz_sdk_version;
    }

    /**
     * Writes the class-wide static, so calling this on one bean changes the value seen through
     * every other bean. Java serialization does not write static fields, so a bean restored from a
     * stream does not carry this value. It sees whatever the class currently holds, which is 0
     * until first set.
     */
    public void setWz_sdk_version(int wz_sdk_version) {
        BaseFinalBean.wz_sdk_version = wz_sdk_version;
    }

    public int getWz_sdk_cooperate_type() {
        return wz_sdk_cooperate_type;
    }

    /**
     * Behaves like setWz_sdk_version: the last call on any instance wins, and the value is not
     * part of the serialized form.
     */
    public void setWz_sdk_cooperate_type(int wz_sdk_cooperate_type) {
        BaseFinalBean.wz_sdk_cooperate_type = wz_sdk_cooperate_type;
    }

    /**
     * This and the accessors below it for the flat strings are plain pass-throughs. Because the
     * fields are public, code may also read or assign them directly, and both paths share the same
     * storage. Each value is null until set.
     */
    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getQq_group() {
        return qq_group;
    }

    public void setQq_group(String qq_group) {
        this.qq_group = qq_group;
    }

    /**
     * Returned as the raw stored string. Nothing in this class splits or parses it, so any
     * structure it carries is interpreted by the caller.
     */
    public String getRequest_not_need_encrypt() {
        return request_not_need_encrypt;
    }

    public void setRequest_not_need_encrypt(String request_not_need_encrypt) {
        this.request_not_need_encrypt = request_not_need_encrypt;
    }

    public String getAliyun_appkey() {
        return aliyun_appkey;
    }

    public void setAliyun_appkey(String aliyun_appkey) {
        this.aliyun_appkey = aliyun_appkey;
    }

    public String getWz_package_name() {
        return wz_package_name;
    }

    public void setWz_package_name(String wz_package_name) {
        this.wz_package_name = wz_package_name;
    }

    /**
     * Paired with getEarn_key. A separate test pair, test_earn_sale_id and test_earn_key, is
     * stored alongside, and this class keeps both pairs without choosing between them.
     */
    public String getEarn_sale_id() {
        return earn_sale_id;
    }

    public void setEarn_sale_id(String earn_sale_id) {
        this.earn_sale_id = earn_sale_id;
    }

    public String getEarn_key() {
        return earn_key;
    }

    public void setEarn_key(String earn_key) {
        this.earn_key = earn_key;
    }

    /**
     * Independent of earn_sale_id: setting one of the pair leaves the other untouched, so both
     * must be filled for either to be usable.
     */
    public String getTest_earn_sale_id() {
        return test_earn_sale_id;
    }

    public void setTest_earn_sale_id(String test_earn_sale_id) {
        this.test_earn_sale_id = test_earn_sale_id;
    }

    public String getTest_earn_key() {
        return test_earn_key;
    }

    public void setTest_earn_key(String test_earn_key) {
        this.test_earn_key = test_earn_key;
    }

    public String getStable_earn_secretkey() {
        return stable_earn_secretkey;
    }

    public void setStable_earn_secretkey(String stable_earn_secretkey) {
        this.stable_earn_secretkey = stable_earn_secretkey;
    }

    public String getStable_earn_channel() {
        return stable_earn_channel;
    }

    public void setStable_earn_channel(String stable_earn_channel) {
        this.stable_earn_channel = stable_earn_channel;
    }

    public String getDdfun_earn_appid() {
        return ddfun_earn_appid;
    }

    public void setDdfun_earn_appid(String ddfun_earn_appid) {
        this.ddfun_earn_appid = ddfun_earn_appid;
    }

    public String getDdfun_earn_key() {
        return ddfun_earn_key;
    }

    public void setDdfun_earn_key(String ddfun_earn_key) {
        this.ddfun_earn_key = ddfun_earn_key;
    }

    public String getSzlm_api_key() {
        return szlm_api_key;
    }

    public void setSzlm_api_key(String szlm_api_key) {
        this.szlm_api_key = szlm_api_key;
    }

    /**
     * Returns the private section reference unchanged, null until setYwConfig has been called.
     */
    public YwConfig getYwConfig() {
        return ywconfig;
    }

    public void setYwConfig(YwConfig ywconfig) {
        this.ywconfig = ywconfig;
    }

    /**
     * Holds a pair of strings in package-private fields, so code outside this package must use the
     * accessors. As a non-static inner class it needs an enclosing BaseFinalBean to be
     * constructed.
     */
    public class YwConfig implements Serializable {
        String app_id;
        String app_key;

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getApp_key() {
            return app_key;
        }

        public void setApp_key(String app_key) {
            this.app_key = app_key;
        }
    }

    /**
     * WebUrlConstants section. Its getters take their domain from ContentConfig.mBaseFinalBean,
     * not from this bean. Filling urlconstants on this instance alone does not change the links it
     * builds unless this instance is that shared bean.
     */
    private WebUrlConstants weburlconstants;

    public WebUrlConstants getWebUrlConstants() {
        return weburlconstants;
    }

    public void setWebUrlConstants(WebUrlConstants weburlconstants) {
        this.weburlconstants = weburlconstants;
    }

    /**
     * SimpleWebUrlConstants section, null until set. Like weburlconstants, its getters take their
     * domain from ContentConfig.mBaseFinalBean.
     */
    private SimpleWebUrlConstants simpleweburlconstants;

    public SimpleWebUrlConstants getSimpleWebUrlConstants() {
        return simpleweburlconstants;
    }

    public void setSimpleWebUrlConstants(SimpleWebUrlConstants simpleweburlconstants) {
        this.simpleweburlconstants = simpleweburlconstants;
    }

    /**
     * Domain settings. Only getAdmin_domain computes its value. The other getters return the
     * stored strings, which the link builders further down use as prefixes.
     */
    public class UrlConstants implements Serializable {

        /**
         * These fields are public. A direct read of admin_domain returns whatever was last stored,
         * while getAdmin_domain first recomputes the value from resources and overwrites the
         * field.
         */
        public String admin_domain;
        public String api_domain;
        public String admin_domain_h5;
        public String admin_domain_yd;

        /**
         * Ignores any previously stored value. It resolves the host from the R.string.base_url
         * resource of SDKCore.getContext(), falling back to a fixed default when the context is
         * null or the resource is empty. It then stores the result in admin_domain and returns it.
         * Example: with a context whose base_url is "a/" it returns "a/"; with no context it
         * returns the default. A value set through setAdmin_domain lasts only until the next call.
         */
        public String getAdmin_domain() {
            // The ternary turns a missing context into an empty string before TextUtils.isEmpty
            // runs. A null context therefore takes the fallback branch instead of being
            // dereferenced. An empty resource string also lands there.
            if(TextUtils.isEmpty(SDKCore.getContext() == null ? "" : SDKCore.getContext().getString(R.string.base_url))){
                // Default host used when no resource value is available. It is written into the
                // field so later direct reads of admin_domain see it too.
                admin_domain = "http://sdk-host.example/";
            }else{
                // Looks the resource up again instead of reusing the value checked above. The
                // result matches as long as the context and resource do not change between the two
                // calls.
                admin_domain = SDKCore.getContext().getString(R.string.base_url);
            }
            return admin_domain;
        }

        /**
         * Stores the value, but getAdmin_domain overwrites the field on each call. This value
         * therefore only reaches direct reads of the public field made before that call.
         */
        public void setAdmin_domain(String admin_domain) {
            this.admin_domain = admin_domain;
        }

        /**
         * Returned exactly as stored, with no resource lookup or default, so it stays null until
         * set.
         */
        public String getApi_domain() {
            return api_domain;
        }

        public void setApi_domain(String api_domain) {
            this.api_domain = api_domain;
        }

        /**
         * Used as the prefix by several link getters in WebUrlConstants and by every getter in
         * SimpleWebUrlConstants. If it is null, string concatenation there produces the literal
         * text "null" followed by the path.
         */
        public String getAdmin_domain_h5() {
            return admin_domain_h5;
        }

        public void setAdmin_domain_h5(String admin_domain_h5) {
            this.admin_domain_h5 = admin_domain_h5;
        }

        /**
         * Returned by WebUrlConstants.getActivity_main and used as the prefix of its
         * getUser_protocol_url. The other web links use admin_domain_h5 instead.
         */
        public String activity_domain_h5;

        public String getActivity_domain_h5() {
            return activity_domain_h5;
        }

        public void setActivity_domain_h5(String activity_domain_h5) {
            this.activity_domain_h5 = activity_domain_h5;
        }

        public String local_activity_domain_h5;

        public String getLocal_activity_domain_h5() {
            return local_activity_domain_h5;
        }

        public void setLocal_activity_domain_h5(String local_activity_domain_h5) {
            this.local_activity_domain_h5 = local_activity_domain_h5;
        }

        /**
         * Plain accessor. Unlike admin_domain, no resource or default stands behind this value.
         */
        public String getAdmin_domain_yd() {
            return admin_domain_yd;
        }

        public void setAdmin_domain_yd(String admin_domain_yd) {
            this.admin_domain_yd = admin_domain_yd;
        }
    }

    /**
     * SP常量
     */
    private SpConstants spconstants;

    /**
     * Never returns null. When no section has been set, it builds a new, empty SpConstants bound
     * to this bean. That fallback is not stored, so each call made while the field is null returns
     * a different object, and values set on it are not kept on this bean. Example: with nothing
     * set, getSpConstants().getSp_guide_pages() gives "sp_guide_pages", while
     * getSpConstants().getSp_has_agree_protocol() gives null.
     */
    public SpConstants getSpConstants() {
        if(spconstants == null){
            // Created through this bean's implicit outer reference. The object is not assigned to
            // spconstants, so the next call builds another one.
            return new SpConstants();
        }else{
            return spconstants;
        }
    }

    /**
     * Passing null puts the bean back on the fallback path of getSpConstants.
     */
    public void setSpConstants(SpConstants spconstants) {
        this.spconstants = spconstants;
    }

    /**
     * Apart from getSp_guide_pages, each getter here returns its field unchanged, which is null
     * until set. Callers must therefore handle null for any name that was not configured.
     */
    public class SpConstants implements Serializable {

        /**
         * The fields are package-private, so code outside this package reads them only through the
         * accessors, including the one getter that supplies a default.
         */
        String sp_activity_index;
        String sp_activity_total_num;
        String sp_activity_prefix;
        String new_app_version_id;
        String new_app_versioncode;
        String dynamic_discover;
        String dynamic_discover_time;
        String sp_has_agree_protocol;
        String sp_newer_first_goto_invite;
        String sp_culling_recommend;
        String sp_culling_recommend_app;
        String sp_culling_recommend_game;
        String sp_culling_topic_list;
        String sp_culling_hot_app;
        String sp_culling_hot_game;
        String sp_culling_guess_like;
        String sp_culling_profit_rank;
        String sp_culling_play_list;
        String sp_culling_func_inlet;
        String sp_culling_user_dynamic;
        String sp_culling_mine_info;
        String sp_earn_achieve_task;
        String sp_earn_daily_task;
        String sp_earn_app_sign_list;
        String sp_earn_sign_list;
        String sp_earn_func_inlet;//赚钱
        String sp_earn_mine_info;
        String sp_product_all_app_list;
        String sp_product_all_game_list;
        String sp_has_request_calendar;
        String sp_voice_ad_limit;
        String sp_guide_red;//试玩收益红点引导
        String sp_guide_try_game_two_three_four;//试玩游戏流程 下单/开始玩/领取
        String sp_guide_try_game_one;//试玩游戏流程 看详情
        String sp_guide_try_app_two_three_four;//试玩App流程 下单/开始玩/领取
        String sp_guide_try_app_one;//试玩App流程 看详情
        String sp_guide_play_game_two_three;//赚赏流程 下单/提交结果
        String sp_guide_play_game_one;//赚赏App流程 看详情
        String sp_new_red_time;
        String sp_new_red_flag;
        String sp_guide_pages;
        String task_search_history;

        public String getTask_search_history() {
            return task_search_history;
        }

        public void setTask_search_history(String task_search_history) {
            this.task_search_history = task_search_history;
        }

        /**
         * The only SpConstants getter with a default. An empty or null field yields the constant
         * "sp_guide_pages"; otherwise the stored value is returned. Example: a field of "" returns
         * "sp_guide_pages", and a field of "x" returns "x". A direct read of the field skips this
         * default.
         */
        public String getSp_guide_pages() {
            // TextUtils.isEmpty checks only for null or zero length. Whitespace-only text such as
            // " " is therefore returned as is, not replaced.
            if (TextUtils.isEmpty(sp_guide_pages)) {
                return "sp_guide_pages";
            } else {
                return sp_guide_pages;
            }
        }

        public void setSp_guide_pages(String sp_guide_pages) {
            this.sp_guide_pages = sp_guide_pages;
        }

        public String getSp_new_red_time() {
            return sp_new_red_time;
        }

        public void setSp_new_red_time(String sp_new_red_time) {
            this.sp_new_red_time = sp_new_red_time;
        }

        public String getSp_new_red_flag() {
            return sp_new_red_flag;
        }

        public void setSp_new_red_flag(String sp_new_red_flag) {
            this.sp_new_red_flag = sp_new_red_flag;
        }

        public String getSp_guide_play_game_one() {
            return sp_guide_play_game_one;
        }

        public void setSp_guide_play_game_one(String sp_guide_play_game_one) {
            this.sp_guide_play_game_one = sp_guide_play_game_one;
        }

        public String getSp_guide_play_game_two_three() {
            return sp_guide_play_game_two_three;
        }

        public void setSp_guide_play_game_two_three(String sp_guide_play_game_two_three) {
            this.sp_guide_play_game_two_three = sp_guide_play_game_two_three;
        }

        public String getSp_guide_try_app_one() {
            return sp_guide_try_app_one;
        }

        public void setSp_guide_try_app_one(String sp_guide_try_app_one) {
            this.sp_guide_try_app_one = sp_guide_try_app_one;
        }

        public String getSp_guide_try_app_two_three_four() {
            return sp_guide_try_app_two_three_four;
        }

        public void setSp_guide_try_app_two_three_four(String sp_guide_try_app_two_three_four) {
            this.sp_guide_try_app_two_three_four = sp_guide_try_app_two_three_four;
        }

        public String getSp_guide_try_game_one() {
            return sp_guide_try_game_one;
        }

        public void setSp_guide_try_game_one(String sp_guide_try_game_one) {
            this.sp_guide_try_game_one = sp_guide_try_game_one;
        }

        public String getSp_guide_try_game_two_three_four() {
            return sp_guide_try_game_two_three_four;
        }

        public void setSp_guide_try_game_two_three_four(String sp_guide_try_game_two_three_four) {
            this.sp_guide_try_game_two_three_four = sp_guide_try_game_two_three_four;
        }

        public String getSp_guide_red() {
            return sp_guide_red;
        }

        public void setSp_guide_red(String sp_guide_red) {
            this.sp_guide_red = sp_guide_red;
        }


        public String getSp_has_request_calendar() {
            return sp_has_request_calendar;
        }

        public void setSp_has_request_calendar(String sp_has_request_calendar) {
            this.sp_has_request_calendar = sp_has_request_calendar;
        }


        public String getSp_earn_mine_info() {
            return sp_earn_mine_info;
        }

        public void setSp_earn_mine_info(String sp_earn_mine_info) {
            this.sp_earn_mine_info = sp_earn_mine_info;
        }

        public String getSp_earn_func_inlet() {
            return sp_earn_func_inlet;
        }

        public void setSp_earn_func_inlet(String sp_earn_func_inlet) {
            this.sp_earn_func_inlet = sp_earn_func_inlet;
        }

        public String getSp_earn_sign_list() {
            return sp_earn_sign_list;
        }

        public void setSp_earn_sign_list(String sp_earn_sign_list) {
            this.sp_earn_sign_list = sp_earn_sign_list;
        }

        public String getSp_earn_app_sign_list() {
            return sp_earn_app_sign_list;
        }

        public void setSp_earn_app_sign_list(String sp_earn_app_sign_list) {
            this.sp_earn_app_sign_list = sp_earn_app_sign_list;
        }

        public String getSp_earn_daily_task() {
            return sp_earn_daily_task;
        }

        public void setSp_earn_daily_task(String sp_earn_daily_task) {
            this.sp_earn_daily_task = sp_earn_daily_task;
        }

        public String getSp_earn_achieve_task() {
            return sp_earn_achieve_task;
        }

        public void setSp_earn_achieve_task(String sp_earn_achieve_task) {
            this.sp_earn_achieve_task = sp_earn_achieve_task;
        }

        public String getSp_culling_mine_info() {
            return sp_culling_mine_info;
        }

        public void setSp_culling_mine_info(String sp_culling_mine_info) {
            this.sp_culling_mine_info = sp_culling_mine_info;
        }

        public String getSp_culling_user_dynamic() {
            return sp_culling_user_dynamic;
        }

        public void setSp_culling_user_dynamic(String sp_culling_user_dynamic) {
            this.sp_culling_user_dynamic = sp_culling_user_dynamic;
        }

        public String getSp_culling_func_inlet() {
            return sp_culling_func_inlet;
        }

        public void setSp_culling_func_inlet(String sp_culling_func_inlet) {
            this.sp_culling_func_inlet = sp_culling_func_inlet;
        }

        public String getSp_culling_play_list() {
            return sp_culling_play_list;
        }

        public void setSp_culling_play_list(String sp_culling_play_list) {
            this.sp_culling_play_list = sp_culling_play_list;
        }

        public String getSp_culling_recommend() {
            return sp_culling_recommend;
        }

        public void setSp_culling_recommend(String sp_culling_recommend) {
            this.sp_culling_recommend = sp_culling_recommend;
        }

        public String getSp_culling_recommend_app() {
            return sp_culling_recommend_app;
        }

        public void setSp_culling_recommend_app(String sp_culling_recommend_app) {
            this.sp_culling_recommend_app = sp_culling_recommend_app;
        }

        public String getSp_culling_recommend_game() {
            return sp_culling_recommend_game;
        }

        public void setSp_culling_recommend_game(String sp_culling_recommend_game) {
            this.sp_culling_recommend_game = sp_culling_recommend_game;
        }

        public String getSp_culling_topic_list() {
            return sp_culling_topic_list;
        }

        public void setSp_culling_topic_list(String sp_culling_topic_list) {
            this.sp_culling_topic_list = sp_culling_topic_list;
        }

        public String getSp_culling_hot_app() {
            return sp_culling_hot_app;
        }

        public void setSp_culling_hot_app(String sp_culling_hot_app) {
            this.sp_culling_hot_app = sp_culling_hot_app;
        }

        public String getSp_culling_hot_game() {
            return sp_culling_hot_game;
        }

        public void setSp_culling_hot_game(String sp_culling_hot_game) {
            this.sp_culling_hot_game = sp_culling_hot_game;
        }

        public String getSp_culling_guess_like() {
            return sp_culling_guess_like;
        }

        public void setSp_culling_guess_like(String sp_culling_guess_like) {
            this.sp_culling_guess_like = sp_culling_guess_like;
        }

        public String getSp_culling_profit_rank() {
            return sp_culling_profit_rank;
        }

        public void setSp_culling_profit_rank(String sp_culling_profit_rank) {
            this.sp_culling_profit_rank = sp_culling_profit_rank;
        }

        public String getSp_product_all_app_list() {
            return sp_product_all_app_list;
        }

        public void setSp_product_all_app_list(String sp_product_all_app_list) {
            this.sp_product_all_app_list = sp_product_all_app_list;
        }

        public String getSp_product_all_game_list() {
            return sp_product_all_game_list;
        }

        public void setSp_product_all_game_list(String sp_product_all_game_list) {
            this.sp_product_all_game_list = sp_product_all_game_list;
        }

        public String getSp_activity_index() {
            return sp_activity_index;
        }

        public void setSp_activity_index(String sp_activity_index) {
            this.sp_activity_index = sp_activity_index;
        }

        public String getSp_activity_total_num() {
            return sp_activity_total_num;
        }

        public void setSp_activity_total_num(String sp_activity_total_num) {
            this.sp_activity_total_num = sp_activity_total_num;
        }

        public String getSp_activity_prefix() {
            return sp_activity_prefix;
        }

        public void setSp_activity_prefix(String sp_activity_prefix) {
            this.sp_activity_prefix = sp_activity_prefix;
        }

        public String getNew_app_version_id() {
            return new_app_version_id;
        }

        public void setNew_app_version_id(String new_app_version_id) {
            this.new_app_version_id = new_app_version_id;
        }

        public String getNew_app_versioncode() {
            return new_app_versioncode;
        }

        public void setNew_app_versioncode(String new_app_versioncode) {
            this.new_app_versioncode = new_app_versioncode;
        }

        public String getDynamic_discover_time() {
            return dynamic_discover_time;
        }

        public void setDynamic_discover_time(String dynamic_discover_time) {
            this.dynamic_discover_time = dynamic_discover_time;
        }

        public String getDynamic_discover() {
            return dynamic_discover;
        }

        public void setDynamic_discover(String dynamic_discover) {
            this.dynamic_discover = dynamic_discover;
        }

        public String getSp_has_agree_protocol() {
            return sp_has_agree_protocol;
        }

        public void setSp_has_agree_protocol(String sp_has_agree_protocol) {
            this.sp_has_agree_protocol = sp_has_agree_protocol;
        }

        public String getSp_newer_first_goto_invite() {
            return sp_newer_first_goto_invite;
        }

        public void setSp_newer_first_goto_invite(String sp_newer_first_goto_invite) {
            this.sp_newer_first_goto_invite = sp_newer_first_goto_invite;
        }

        public String getSp_voice_ad_limit() {
            return sp_voice_ad_limit;
        }

        public void setSp_voice_ad_limit(String sp_voice_ad_limit) {
            this.sp_voice_ad_limit = sp_voice_ad_limit;
        }
    }

    /**
     * CategoryKeyConstants section, null until set. getCategoryKeyConstants has no fallback, so
     * callers must check the section before use.
     */
    private CategoryKeyConstants categorykeyconstants;

    public CategoryKeyConstants getCategoryKeyConstants() {
        return categorykeyconstants;
    }

    public void setCategoryKeyConstants(CategoryKeyConstants categorykeyconstants) {
        this.categorykeyconstants = categorykeyconstants;
    }

    /**
     * Plain string holder: each getter returns its package-private field unchanged, with no
     * default, so unset keys come back null.
     */
    public class CategoryKeyConstants implements Serializable {

        String node_home_quick;
        String productlib_app_quick;
        String productlib_game_quick;
        String one_money_quick;
        String bqgame_quick;
        String earn_quick;
        String game_home_quick;
        String mine_quick;
        String mine_banner;
        String mine_quick_function;
        String mine_bottom_banner;
        String mine_top_banner;
        String wz_wzyx_top_banner;
        String wz_swyy_top_banner;
        String mine_common_use;
        String home_picture_quick;
        String home_picture_quick1;
        String home_picture_quick2;
        String home_picture_quick3;
        String node_home_quick_2;
        String home_quick;
        String home_quick_function;
        /**
         * Distinct from wz_swyy_top_banner and wz_wzyx_top_banner declared above. Each has its own
         * accessor pair, so setting one of these similar names leaves the others unchanged.
         */
        String wz_swyx_top_banner;

        /**
         * node_home_quick_2 and the numbered home_picture_quick fields are independent strings.
         * Nothing in this class derives a numbered value from its base name or the reverse.
         */
        public String getNode_home_quick_2() {
            return node_home_quick_2;
        }

        public void setNode_home_quick_2(String node_home_quick_2) {
            this.node_home_quick_2 = node_home_quick_2;
        }

        public String getNode_home_quick() {
            return node_home_quick;
        }

        public void setNode_home_quick(String node_home_quick) {
            this.node_home_quick = node_home_quick;
        }

        public String getHome_picture_quick1() {
            return home_picture_quick1;
        }

        public void setHome_picture_quick1(String home_picture_quick1) {
            this.home_picture_quick1 = home_picture_quick1;
        }

        public String getHome_picture_quick2() {
            return home_picture_quick2;
        }

        public void setHome_picture_quick2(String home_picture_quick2) {
            this.home_picture_quick2 = home_picture_quick2;
        }

        public String getHome_picture_quick3() {
            return home_picture_quick3;
        }

        public void setHome_picture_quick3(String home_picture_quick3) {
            this.home_picture_quick3 = home_picture_quick3;
        }

        public String getHome_quick_function() {
            return home_quick_function;
        }

        public void setHome_quick_function(String home_quick_function) {
            this.home_quick_function = home_quick_function;
        }

        public String getWz_wzyx_top_banner() {
            return wz_wzyx_top_banner;
        }

        public void setWz_wzyx_top_banner(String wz_wzyx_top_banner) {
            this.wz_wzyx_top_banner = wz_wzyx_top_banner;
        }

        public String getWz_swyx_top_banner() {
            return wz_swyx_top_banner;
        }

        public void setWz_swyx_top_banner(String wz_swyx_top_banner) {
            this.wz_swyx_top_banner = wz_swyx_top_banner;
        }

        public String getWz_swyy_top_banner() {
            return wz_swyy_top_banner;
        }

        public void setWz_swyy_top_banner(String wz_swyy_top_banner) {
            this.wz_swyy_top_banner = wz_swyy_top_banner;
        }

        public String getMine_top_banner() {
            return mine_top_banner;
        }

        public void setMine_top_banner(String mine_top_banner) {
            this.mine_top_banner = mine_top_banner;
        }

        public String getMine_bottom_banner() {
            return mine_bottom_banner;
        }

        public void setMine_bottom_banner(String mine_bottom_banner) {
            this.mine_bottom_banner = mine_bottom_banner;
        }

        public String getMine_quick_function() {
            return mine_quick_function;
        }

        public void setMine_quick_function(String mine_quick_function) {
            this.mine_quick_function = mine_quick_function;
        }

        public String getMine_common_use() {
            return mine_common_use;
        }

        public void setMine_common_use(String mine_common_use) {
            this.mine_common_use = mine_common_use;
        }

        public String getMine_banner() {
            return mine_banner;
        }

        public void setMine_banner(String mine_banner) {
            this.mine_banner = mine_banner;
        }

        public String getMine_quick() {
            return mine_quick;
        }

        public void setMine_quick(String mine_quick) {
            this.mine_quick = mine_quick;
        }

        public String getHome_quick() {
            return home_quick;
        }

        public void setHome_quick(String home_quick) {
            this.home_quick = home_quick;
        }

        public String getEarn_quick() {
            return earn_quick;
        }

        public void setEarn_quick(String earn_quick) {
            this.earn_quick = earn_quick;
        }

        public String getBqgame_quick() {
            return bqgame_quick;
        }

        public void setBqgame_quick(String bqgame_quick) {
            this.bqgame_quick = bqgame_quick;
        }

        public String getGame_home_quick() {
            return game_home_quick;
        }

        public void setGame_home_quick(String game_home_quick) {
            this.game_home_quick = game_home_quick;
        }

        public String getHome_picture_quick() {
            return home_picture_quick;
        }

        public void setHome_picture_quick(String home_picture_quick) {
            this.home_picture_quick = home_picture_quick;
        }

        public String getProductlib_app_quick() {
            return productlib_app_quick;
        }

        public void setProductlib_app_quick(String productlib_app_quick) {
            this.productlib_app_quick = productlib_app_quick;
        }

        public String getProductlib_game_quick() {
            return productlib_game_quick;
        }

        public void setProductlib_game_quick(String productlib_game_quick) {
            this.productlib_game_quick = productlib_game_quick;
        }

        public String getOne_money_quick() {
            return one_money_quick;
        }

        public void setOne_money_quick(String one_money_quick) {
            this.one_money_quick = one_money_quick;
        }
    }

    /**
     * ModTypeConstants section, null until set, with no fallback in its getter.
     */
    private ModTypeConstants modtypeconstants;

    public ModTypeConstants getModTypeConstants() {
        return modtypeconstants;
    }

    public void setModTypeConstants(ModTypeConstants modtypeconstants) {
        this.modtypeconstants = modtypeconstants;
    }

    /**
     * Codes are held as primitive ints, so an unset code reads as 0 and cannot be told apart from
     * a configured 0.
     */
    public class ModTypeConstants implements Serializable {
        int mod_type_show;
        int mod_type_android;
        int mod_type_mine_url;
        int mod_type_other_url;

        public int getMod_type_show() {
            return mod_type_show;
        }

        public void setMod_type_show(int mod_type_show) {
            this.mod_type_show = mod_type_show;
        }

        public int getMod_type_android() {
            return mod_type_android;
        }

        public void setMod_type_android(int mod_type_android) {
            this.mod_type_android = mod_type_android;
        }

        public int getMod_type_mine_url() {
            return mod_type_mine_url;
        }

        public void setMod_type_mine_url(int mod_type_mine_url) {
            this.mod_type_mine_url = mod_type_mine_url;
        }

        public int getMod_type_other_url() {
            return mod_type_other_url;
        }

        public void setMod_type_other_url(int mod_type_other_url) {
            this.mod_type_other_url = mod_type_other_url;
        }
    }

    /**
     * EventBusTag section, null until set; getEventBusTag returns it without a fallback.
     */
    private EventBusTag eventbustag;

    public EventBusTag getEventBusTag() {
        return eventbustag;
    }

    public void setEventBusTag(EventBusTag eventbustag) {
        this.eventbustag = eventbustag;
    }

    /**
     * String tags, each null until set. The show, hint and hide variants are separate fields with
     * no logic linking them, so each one must be configured on its own.
     */
    public class EventBusTag implements Serializable {
        String page_change;
        String update_mine_config;
        String app_installed;
        String show_video_time_reward_dialog;
        String show_video_count_reward_dialog;
        String go_earm_sdk_key;
        String show_download_float;
        String hint_download_float;
        String show_bdnew_float;
        String hint_bdnew_float;
        String hide_red_float;
        String show_red_float;
        String update_new_red_float_state;
        String show_new_red_float;
        String hide_new_red_float;
        String h5_had_closed;
        String clickredfloat;
        String refresh_newer_red_data;
        String refresh_to_earn_data;

        public String getUpdate_mine_config() {
            return update_mine_config;
        }

        public void setUpdate_mine_config(String update_mine_config) {
            this.update_mine_config = update_mine_config;
        }

        public String getApp_installed() {
            return app_installed;
        }

        public void setApp_installed(String app_installed) {
            this.app_installed = app_installed;
        }

        public String getUpdate_new_red_float_state() {
            return update_new_red_float_state;
        }

        public void setUpdate_new_red_float_state(String update_new_red_float_state) {
            this.update_new_red_float_state = update_new_red_float_state;
        }

        public String getShow_new_red_float() {
            return show_new_red_float;
        }

        public void setShow_new_red_float(String show_new_red_float) {
            this.show_new_red_float = show_new_red_float;
        }

        public String getHide_new_red_float() {
            return hide_new_red_float;
        }

        public void setHide_new_red_float(String hide_new_red_float) {
            this.hide_new_red_float = hide_new_red_float;
        }

        public String getShow_red_float() {
            return show_red_float;
        }

        public void setShow_red_float(String show_red_float) {
            this.show_red_float = show_red_float;
        }

        public String getHide_red_float() {
            return hide_red_float;
        }

        public void setHide_red_float(String hide_red_float) {
            this.hide_red_float = hide_red_float;
        }

        public String getH5_had_closed() {
            return h5_had_closed;
        }

        public void setH5_had_closed(String h5_had_closed) {
            this.h5_had_closed = h5_had_closed;
        }

        public String getRefresh_newer_red_data() {
            return refresh_newer_red_data;
        }

        public void setRefresh_newer_red_data(String refresh_newer_red_data) {
            this.refresh_newer_red_data = refresh_newer_red_data;
        }

        public String getRefresh_to_earn_data() {
            return refresh_to_earn_data;
        }

        public void setRefresh_to_earn_data(String refresh_to_earn_data) {
            this.refresh_to_earn_data = refresh_to_earn_data;
        }

        public String getPage_change() {
            return page_change;
        }

        public void setPage_change(String page_change) {
            this.page_change = page_change;
        }

        public String getShow_video_time_reward_dialog() {
            return show_video_time_reward_dialog;
        }

        public void setShow_video_time_reward_dialog(String show_video_time_reward_dialog) {
            this.show_video_time_reward_dialog = show_video_time_reward_dialog;
        }

        public String getShow_video_count_reward_dialog() {
            return show_video_count_reward_dialog;
        }

        public void setShow_video_count_reward_dialog(String show_video_count_reward_dialog) {
            this.show_video_count_reward_dialog = show_video_count_reward_dialog;
        }

        public String getGo_earm_sdk_key() {
            return go_earm_sdk_key;
        }

        public void setGo_earm_sdk_key(String go_earm_sdk_key) {
            this.go_earm_sdk_key = go_earm_sdk_key;
        }

        public String getShow_download_float() {
            return show_download_float;
        }

        public void setShow_download_float(String show_download_float) {
            this.show_download_float = show_download_float;
        }

        public String getHint_download_float() {
            return hint_download_float;
        }

        public void setHint_download_float(String hint_download_float) {
            this.hint_download_float = hint_download_float;
        }

        public String getShow_bdnew_float() {
            return show_bdnew_float;
        }

        public void setShow_bdnew_float(String show_bdnew_float) {
            this.show_bdnew_float = show_bdnew_float;
        }

        public String getHint_bdnew_float() {
            return hint_bdnew_float;
        }

        public void setHint_bdnew_float(String hint_bdnew_float) {
            this.hint_bdnew_float = hint_bdnew_float;
        }

        public String getClickredfloat() {
            return clickredfloat;
        }

        public void setClickredfloat(String clickredfloat) {
            this.clickredfloat = clickredfloat;
        }
    }

    /**
     * ShareMediaType section, null until set.
     */
    private ShareMediaType sharemediatype;

    public ShareMediaType getShareMediaType() {
        return sharemediatype;
    }

    public void setShareMediaType(ShareMediaType sharemediatype) {
        this.sharemediatype = sharemediatype;
    }

    /**
     * Integer codes with a primitive default of 0. Two fields are private and four are
     * package-private. The difference only affects code in the same package that reads fields
     * directly, since every field has a public accessor pair.
     */
    public class ShareMediaType implements Serializable {

        private int share_media_type_wechat;
        private int share_media_type_wechat_circle;
        int share_media_type_qq;
        int share_media_type_qzone;
        int share_media_type_url;
        int share_media_type_qrcode;

        public int getShare_media_type_wechat() {
            return share_media_type_wechat;
        }

        public void setShare_media_type_wechat(int share_media_type_wechat) {
            this.share_media_type_wechat = share_media_type_wechat;
        }

        public int getShare_media_type_wechat_circle() {
            return share_media_type_wechat_circle;
        }

        public void setShare_media_type_wechat_circle(int share_media_type_wechat_circle) {
            this.share_media_type_wechat_circle = share_media_type_wechat_circle;
        }

        public int getShare_media_type_qq() {
            return share_media_type_qq;
        }

        public void setShare_media_type_qq(int share_media_type_qq) {
            this.share_media_type_qq = share_media_type_qq;
        }

        public int getShare_media_type_qzone() {
            return share_media_type_qzone;
        }

        public void setShare_media_type_qzone(int share_media_type_qzone) {
            this.share_media_type_qzone = share_media_type_qzone;
        }

        public int getShare_media_type_url() {
            return share_media_type_url;
        }

        public void setShare_media_type_url(int share_media_type_url) {
            this.share_media_type_url = share_media_type_url;
        }

        public int getShare_media_type_qrcode() {
            return share_media_type_qrcode;
        }

        public void setShare_media_type_qrcode(int share_media_type_qrcode) {
            this.share_media_type_qrcode = share_media_type_qrcode;
        }
    }

    /**
     * HzAdLocation section, null until set; getHzAdLocation has no fallback.
     */
    private HzAdLocation hzadlocation;

    public HzAdLocation getHzAdLocation() {
        return hzadlocation;
    }

    public void setHzAdLocation(HzAdLocation hzadlocation) {
        this.hzadlocation = hzadlocation;
    }

    /**
     * String holder whose getters return their fields unchanged, null until set. Its fields are
     * declared in several groups spread between the accessors.
     */
    public class HzAdLocation implements Serializable {

        String app_outer_timer;
        String app_inner_timer;
        String page_switch;
        String page_bottom_inner;
        String page_bottom_outer;
        String page_centre;
        String item_centre_icon;
        String item_centre_text;
        String pop_bottom;
        String reward_video_after;
        String scene_after;
        String top_inform;
        String earn_voice;
        String draw_video;
        String hong_bao_group_video;
        String single_gift_video;
        String action_video_gift_video;

        /**
         * Reads fukaCollectVideo, which is declared further down the class. Java allows this
         * because method bodies can refer to fields declared later in the same class.
         */
        public String getFukaCollectVideo() {
            return fukaCollectVideo;
        }

        public void setFukaCollectVideo(String fukaCollectVideo) {
            this.fukaCollectVideo = fukaCollectVideo;
        }

        public String getNovelCashVideo() {
            return novelCashVideo;
        }

        public void setNovelCashVideo(String novelCashVideo) {
            this.novelCashVideo = novelCashVideo;
        }

        public String getNovelVideo() {
            return novelVideo;
        }

        public void setNovelVideo(String novelVideo) {
            this.novelVideo = novelVideo;
        }

        /**
         * This and the later field groups all belong to HzAdLocation. Search the whole class body
         * before adding a name, since a second declaration of the same field does not compile.
         */
        String bq_big_reward_video;
        String bq_gift_video;
        String bq_online_video;
        String news_home_online_video;
        String news_read_video;
        String news_read_num_video;
        String novel_reading_video;
        String video_pop_reward;
        String every_withdrawal_cash_video;

        public String getShake_act_video() {
            return shake_act_video;
        }

        public void setShake_act_video(String shake_act_video) {
            this.shake_act_video = shake_act_video;
        }

        String shake_act_video;
        String short_video_gift_video;
        String short_video_info_ad;
        String splash_first;
        String splash_second;
        String splash_interval;
        String video_task;
        String moko_video_ad_id;
        String moko_task_ad_id;
        String news_list;
        String day_sign_video_ad;
        String moko_earn_fd_video_ad_id;
        String million_jackpot_video;
        String million_jackpot_task;
        String xsearn_ad;
        String xsearn_hongbao_ad;
        String activity_clear_class_video;
        String activity_kanjia_video;
        String tianjiang_video;
        String ball_gift_video;
        /**
         * These three use camel case, unlike the snake_case names around them, and their accessors
         * sit at the top of the class.
         */
        String fukaCollectVideo;
        String novelCashVideo;
        String novelVideo;

        public String getActivity_clear_class_video() {
            return activity_clear_class_video;
        }

        public void setActivity_clear_class_video(String activity_clear_class_video) {
            this.activity_clear_class_video = activity_clear_class_video;
        }

        public void setActivity_kanjia_video(String activity_kanjia_video) {
            this.activity_kanjia_video = activity_kanjia_video;
        }

        public String getActivity_kanjia_video() {
            return activity_kanjia_video;
        }

        public String getEvery_withdrawal_cash_video() {
            return every_withdrawal_cash_video;
        }

        public void setEvery_withdrawal_cash_video(String every_withdrawal_cash_video) {
            this.every_withdrawal_cash_video = every_withdrawal_cash_video;
        }

        public String getNews_read_num_video() {
            return news_read_num_video;
        }

        public void setNews_read_num_video(String news_read_num_video) {
            this.news_read_num_video = news_read_num_video;
        }

        public String getTianjiang_video() {
            return tianjiang_video;
        }

        public void setTianjiang_video(String tianjiang_video) {
            this.tianjiang_video = tianjiang_video;
        }

        public String getBq_big_reward_video() {
            return bq_big_reward_video;
        }

        public void setBq_big_reward_video(String bq_big_reward_video) {
            this.bq_big_reward_video = bq_big_reward_video;
        }

        public String getNovel_reading_video() {
            return novel_reading_video;
        }

        public void setNovel_reading_video(String novel_reading_video) {
            this.novel_reading_video = novel_reading_video;
        }

        public String getAction_video_gift_video() {
            return action_video_gift_video;
        }

        public void setAction_video_gift_video(String action_video_gift_video) {
            this.action_video_gift_video = action_video_gift_video;
        }

        public String getXsearn_ad() {
            return xsearn_ad;
        }

        public void setXsearn_ad(String xsearn_ad) {
            this.xsearn_ad = xsearn_ad;
        }

        public String getXsearn_hongbao_ad() {
            return xsearn_hongbao_ad;
        }

        public void setXsearn_hongbao_ad(String xsearn_hongbao_ad) {
            this.xsearn_hongbao_ad = xsearn_hongbao_ad;
        }

        public String getMillion_jackpot_task() {
            return million_jackpot_task;
        }

        public void setMillion_jackpot_task(String million_jackpot_task) {
            this.million_jackpot_task = million_jackpot_task;
        }

        public String getMillion_jackpot_video() {
            return million_jackpot_video;
        }

        public void setMillion_jackpot_video(String million_jackpot_video) {
            this.million_jackpot_video = million_jackpot_video;
        }

        public String getMoko_earn_fd_video_ad_id() {
            return moko_earn_fd_video_ad_id;
        }

        public void setMoko_earn_fd_video_ad_id(String moko_earn_fd_video_ad_id) {
            this.moko_earn_fd_video_ad_id = moko_earn_fd_video_ad_id;
        }

        public String getDay_sign_video_ad() {
            return day_sign_video_ad;
        }

        public void setDay_sign_video_ad(String day_sign_video_ad) {
            this.day_sign_video_ad = day_sign_video_ad;
        }

        public String getNews_list() {
            return news_list;
        }

        public void setNews_list(String news_list) {
            this.news_list = news_list;
        }

        public String getMoko_task_ad_id() {
            return moko_task_ad_id;
        }

        public void setMoko_task_ad_id(String moko_task_ad_id) {
            this.moko_task_ad_id = moko_task_ad_id;
        }

        public String getMoko_video_ad_id() {
            return moko_video_ad_id;
        }

        public void setMoko_video_ad_id(String moko_video_ad_id) {
            this.moko_video_ad_id = moko_video_ad_id;
        }

        public String getBq_online_video() {
            return bq_online_video;
        }

        public void setBq_online_video(String bq_online_video) {
            this.bq_online_video = bq_online_video;
        }

        public String getBq_gift_video() {
            return bq_gift_video;
        }

        public void setBq_gift_video(String bq_gift_video) {
            this.bq_gift_video = bq_gift_video;
        }

        public String getNews_read_video() {
            return news_read_video;
        }

        public void setNews_read_video(String news_read_video) {
            this.news_read_video = news_read_video;
        }

        public String getNews_home_online_video() {
            return news_home_online_video;
        }

        public void setNews_home_online_video(String news_home_online_video) {
            this.news_home_online_video = news_home_online_video;
        }

        public String getShort_video_gift_video() {
            return short_video_gift_video;
        }

        public void setShort_video_gift_video(String short_video_gift_video) {
            this.short_video_gift_video = short_video_gift_video;
        }

        public String getShort_video_info_ad() {
            return short_video_info_ad;
        }

        public void setShort_video_info_ad(String short_video_info_ad) {
            this.short_video_info_ad = short_video_info_ad;
        }

        public String getSplash_first() {
            return splash_first;
        }

        public void setSplash_first(String splash_first) {
            this.splash_first = splash_first;
        }

        public String getSplash_second() {
            return splash_second;
        }

        public void setSplash_second(String splash_second) {
            this.splash_second = splash_second;
        }

        public String getSplash_interval() {
            return splash_interval;
        }

        public void setSplash_interval(String splash_interval) {
            this.splash_interval = splash_interval;
        }

        public String getVideo_pop_reward() {
            return video_pop_reward;
        }

        public void setVideo_pop_reward(String video_pop_reward) {
            this.video_pop_reward = video_pop_reward;
        }

        public String getVideo_task() {
            return video_task;
        }

        public void setVideo_task(String video_task) {
            this.video_task = video_task;
        }

        public String getApp_outer_timer() {
            return app_outer_timer;
        }

        public void setApp_outer_timer(String app_outer_timer) {
            this.app_outer_timer = app_outer_timer;
        }

        public String getApp_inner_timer() {
            return app_inner_timer;
        }

        public void setApp_inner_timer(String app_inner_timer) {
            this.app_inner_timer = app_inner_timer;
        }

        public String getPage_switch() {
            return page_switch;
        }

        public void setPage_switch(String page_switch) {
            this.page_switch = page_switch;
        }

        public String getPage_bottom_inner() {
            return page_bottom_inner;
        }

        public void setPage_bottom_inner(String page_bottom_inner) {
            this.page_bottom_inner = page_bottom_inner;
        }

        public String getPage_bottom_outer() {
            return page_bottom_outer;
        }

        public void setPage_bottom_outer(String page_bottom_outer) {
            this.page_bottom_outer = page_bottom_outer;
        }

        public String getPage_centre() {
            return page_centre;
        }

        public void setPage_centre(String page_centre) {
            this.page_centre = page_centre;
        }

        public String getItem_centre_icon() {
            return item_centre_icon;
        }

        public void setItem_centre_icon(String item_centre_icon) {
            this.item_centre_icon = item_centre_icon;
        }

        public String getItem_centre_text() {
            return item_centre_text;
        }

        public void setItem_centre_text(String item_centre_text) {
            this.item_centre_text = item_centre_text;
        }

        public String getPop_bottom() {
            return pop_bottom;
        }

        public void setPop_bottom(String pop_bottom) {
            this.pop_bottom = pop_bottom;
        }

        public String getReward_video_after() {
            return reward_video_after;
        }

        public void setReward_video_after(String reward_video_after) {
            this.reward_video_after = reward_video_after;
        }

        public String getScene_after() {
            return scene_after;
        }

        public void setScene_after(String scene_after) {
            this.scene_after = scene_after;
        }

        public String getTop_inform() {
            return top_inform;
        }

        public void setTop_inform(String top_inform) {
            this.top_inform = top_inform;
        }

        public String getEarn_voice() {
            return earn_voice;
        }

        public void setEarn_voice(String earn_voice) {
            this.earn_voice = earn_voice;
        }

        public String getDraw_video() {
            return draw_video;
        }

        public void setDraw_video(String draw_video) {
            this.draw_video = draw_video;
        }

        public String getHong_bao_group_video() {
            return hong_bao_group_video;
        }

        public void setHong_bao_group_video(String hong_bao_group_video) {
            this.hong_bao_group_video = hong_bao_group_video;
        }

        public String getSingle_gift_video() {
            return single_gift_video;
        }

        public void setSingle_gift_video(String single_gift_video) {
            this.single_gift_video = single_gift_video;
        }

        public String getApp_page_info_ad() {
            return app_page_info_ad;
        }

        public void setApp_page_info_ad(String app_page_info_ad) {
            this.app_page_info_ad = app_page_info_ad;
        }

        /**
         * Backing field for the accessor pair just above it, declared after them.
         */
        String app_page_info_ad;

        public String getBall_gift_video() {
            return ball_gift_video;
        }

        public void setBall_gift_video(String ball_gift_video) {
            this.ball_gift_video = ball_gift_video;
        }
    }

    /**
     * Reward code strings. All fields are public, so direct reads and accessor calls share
     * storage. Only getACTIONNUMGIFT changes the value on the way out, which makes the two paths
     * differ for that one field.
     */
    public class RewardPoints implements Serializable {
        public String LOGIN;
        public String VideoSecond;
        public String VideoNum;
        public String SHAKEGAME;
        public String DAYFOOD;
        public String MOBILEGAMEGIFT;

        public String PUNCH;
        public String PASS;
        public String TASK;
        public String SHORTVIDEOTIMEBOX;

        public String NOVELREADVIEDOREWARD;
        public String NovelTimeReward;
        public String NovelSecond;
        public String NewsTimeReward;
        public String NEWSLISTGIFT;

        public String NovelCashAward;
        public String NovelVideoAward;

        /**
         * Accessors and fields alternate throughout this class. Each getter other than
         * getACTIONNUMGIFT returns its field as stored.
         */
        public String getXuanShangHongBaoAD() {
            return XuanShangHongBaoAD;
        }

        public void setXuanShangHongBaoAD(String XuanShangHongBaoAD) {
            this.XuanShangHongBaoAD = XuanShangHongBaoAD;
        }

        public String XuanShangHongBaoAD;

        public String getNOVELREADVIEDOREWARD() {
            return NOVELREADVIEDOREWARD;
        }

        public void setNOVELREADVIEDOREWARD(String NOVELREADVIEDOREWARD) {
            this.NOVELREADVIEDOREWARD = NOVELREADVIEDOREWARD;
        }

        public String getNovelCashAward() {
            return NovelCashAward;
        }

        /**
         * The parameter starts lowercase while the field starts with a capital, so the bare
         * assignment still targets the field without needing this. Several setters below follow
         * the same pattern.
         */
        public void setNovelCashAward(String novelCashAward) {
            NovelCashAward = novelCashAward;
        }

        public String getNovelVideoAward() {
            return NovelVideoAward;
        }

        public void setNovelVideoAward(String novelVideoAward) {
            NovelVideoAward = novelVideoAward;
        }

        public String getNewsTimeReward() {
            return NewsTimeReward;
        }

        public void setNewsTimeReward(String newsTimeReward) {
            NewsTimeReward = newsTimeReward;
        }

        public String getNEWSLISTGIFT() {
            return NEWSLISTGIFT;
        }

        public void setNEWSLISTGIFT(String NEWSLISTGIFT) {
            this.NEWSLISTGIFT = NEWSLISTGIFT;
        }

        public String getNEWSTIMEONLINEREWARD() {
            return NEWSTIMEONLINEREWARD;
        }

        public void setNEWSTIMEONLINEREWARD(String NEWSTIMEONLINEREWARD) {
            this.NEWSTIMEONLINEREWARD = NEWSTIMEONLINEREWARD;
        }

        public String getNEWSREADVIDEOREWARD() {
            return NEWSREADVIDEOREWARD;
        }

        public void setNEWSREADVIDEOREWARD(String NEWSREADVIDEOREWARD) {
            this.NEWSREADVIDEOREWARD = NEWSREADVIDEOREWARD;
        }

        public String getNEWSREADNUMVIDEOREWARD() {
            return NEWSREADNUMVIDEOREWARD;
        }

        public void setNEWSREADNUMVIDEOREWARD(String NEWSREADNUMVIDEOREWARD) {
            this.NEWSREADNUMVIDEOREWARD = NEWSREADNUMVIDEOREWARD;
        }

        /**
         * Backing fields for the three NEWS accessor pairs just above them.
         */
        public String NEWSTIMEONLINEREWARD;
        public String NEWSREADVIDEOREWARD;
        public String NEWSREADNUMVIDEOREWARD;

        public String BAOQUSINGLEGIFT;
        public String BAOQUGAMEGIFT;
        public String BAOQUTIMEGIFT;
        public String BAOQUVIDEOGIFT;
        public String BqGameReward;
        public String BqGameBigReward;

        public String SINGLEVIDEOGIFT;

        public String SHORTVIDEOVIDEOGIFT;
        public String SHORTVIDEOSINGLEGIFT;

        public String CLEARSMALLREWARD;
        public String CLEARBIGREWARD;
        public String CLEARQUESTWEIXINREWARD;
        public String CLEARQUESTFIRSTREWARD;
        public String CLEARQUESTTHREEREWARD;
        public String CLEARQUESTFIVEREWARD;

        public String getCRAZYEARNFDREWARD() {
            return CRAZYEARNFDREWARD;
        }

        public void setCRAZYEARNFDREWARD(String CRAZYEARNFDREWARD) {
            this.CRAZYEARNFDREWARD = CRAZYEARNFDREWARD;
        }

        public String CRAZYEARNFDREWARD;

        /**
         * A separate field from NovelTimeReward, with its own accessor pair. The mixed case in the
         * name must be matched exactly by code that refers to it.
         */
        public String NOVElTIMEGIFTREWARD;

        public String getNOVElTIMEGIFTREWARD() {
            return NOVElTIMEGIFTREWARD;
        }

        public void setNOVElTIMEGIFTREWARD(String NOVElTIMEGIFTREWARD) {
            this.NOVElTIMEGIFTREWARD = NOVElTIMEGIFTREWARD;
        }

        public String getVideoAgain() {
            return VideoAgain;
        }

        public void setVideoAgain(String videoAgain) {
            VideoAgain = videoAgain;
        }

        public String VideoAgain;


        public String getCOLLECT() {
            return COLLECT;
        }

        public void setCOLLECT(String COLLECT) {
            this.COLLECT = COLLECT;
        }

        public String getSHARE() {
            return SHARE;
        }

        public void setSHARE(String SHARE) {
            this.SHARE = SHARE;
        }

        public String COLLECT;
        public String SHARE;

        public String getCrazyEarnGiftReward() {
            return crazyEarnGiftReward;
        }

        public void setCrazyEarnGiftReward(String crazyEarnGiftReward) {
            this.crazyEarnGiftReward = crazyEarnGiftReward;
        }

        public String crazyEarnGiftReward;

        public String getCrazyEarnBoxReward() {
            return crazyEarnBoxReward;
        }

        public void setCrazyEarnBoxReward(String crazyEarnBoxReward) {
            this.crazyEarnBoxReward = crazyEarnBoxReward;
        }

        public String crazyEarnBoxReward;

        public String timerSceneRewardRpVideo;//停留弹窗看视频激励说说
        public String timerSceneRewardRp;//停留弹窗领取激励说说

        public String getTIGER() {
            return TIGER;
        }

        public void setTIGER(String TIGER) {
            this.TIGER = TIGER;
        }

        public String TIGER;

        public String getCLEARQUESTFIVEREWARD() {
            return CLEARQUESTFIVEREWARD;
        }

        public void setCLEARQUESTFIVEREWARD(String CLEARQUESTFIVEREWARD) {
            this.CLEARQUESTFIVEREWARD = CLEARQUESTFIVEREWARD;
        }

        public String getCLEARQUESTTHREEREWARD() {
            return CLEARQUESTTHREEREWARD;
        }

        public void setCLEARQUESTTHREEREWARD(String CLEARQUESTTHREEREWARD) {
            this.CLEARQUESTTHREEREWARD = CLEARQUESTTHREEREWARD;
        }

        public String ShensubaoAward;

        public String getShensubaoAward() {
            return ShensubaoAward;
        }

        public void setShensubaoAward(String shensubaoAward) {
            ShensubaoAward = shensubaoAward;
        }

        public String TianJiangAward;

        public String getTianJiangAward() {
            return TianJiangAward;
        }

        public void setTianJiangAward(String tianJiangAward) {
            TianJiangAward = tianJiangAward;
        }

        public String getXuanShangHongBao() {
            return XuanShangHongBao;
        }

        public void setXuanShangHongBao(String XuanShangHongBao) {
            this.XuanShangHongBao = XuanShangHongBao;
        }

        public String XuanShangHongBao;

        public String getXuanShangMianFei() {
            return XuanShangMianFei;
        }

        public void setXuanShangMianFei(String XuanShangMianFei) {
            this.XuanShangMianFei = XuanShangMianFei;
        }

        public String XuanShangMianFei;


        public String getBqGameReward() {
            return BqGameReward;
        }

        public void setBqGameReward(String bqGameReward) {
            BqGameReward = bqGameReward;
        }

        public String getBqGameBigReward() {
            return BqGameBigReward;
        }

        public void setBqGameBigReward(String bqGameBigReward) {
            BqGameBigReward = bqGameBigReward;
        }

        public String getNovelTimeReward() {
            return NovelTimeReward;
        }

        public void setNovelTimeReward(String novelTimeReward) {
            NovelTimeReward = novelTimeReward;
        }

        public String getTimerSceneRewardRpVideo() {
            return timerSceneRewardRpVideo;
        }

        public void setTimerSceneRewardRpVideo(String timerSceneRewardRpVideo) {
            this.timerSceneRewardRpVideo = timerSceneRewardRpVideo;
        }

        public String getTimerSceneRewardRp() {
            return timerSceneRewardRp;
        }

        public void setTimerSceneRewardRp(String timerSceneRewardRp) {
            this.timerSceneRewardRp = timerSceneRewardRp;
        }


        public String getNovelSecond() {
            return NovelSecond;
        }

        public void setNovelSecond(String novelSecond) {
            NovelSecond = novelSecond;
        }

        public String getTASK() {
            return TASK;
        }

        public void setTASK(String TASK) {
            this.TASK = TASK;
        }

        public String getSHORTVIDEOTIMEBOX() {
            return SHORTVIDEOTIMEBOX;
        }

        public void setSHORTVIDEOTIMEBOX(String SHORTVIDEOTIMEBOX) {
            this.SHORTVIDEOTIMEBOX = SHORTVIDEOTIMEBOX;
        }

        public String getPASS() {
            return PASS;
        }

        public void setPASS(String PASS) {
            this.PASS = PASS;
        }

        public String getPUNCH() {
            return PUNCH;
        }

        public void setPUNCH(String PUNCH) {
            this.PUNCH = PUNCH;
        }

        public String getBAOQUSINGLEGIFT() {
            return BAOQUSINGLEGIFT;
        }

        public void setBAOQUSINGLEGIFT(String BAOQUSINGLEGIFT) {
            this.BAOQUSINGLEGIFT = BAOQUSINGLEGIFT;
        }

        public String getBAOQUBALLVIDEOGIFT() {
            return BAOQUBALLVIDEOGIFT;
        }

        public void setBAOQUBALLVIDEOGIFT(String BAOQUBALLVIDEOGIFT) {
            this.BAOQUBALLVIDEOGIFT = BAOQUBALLVIDEOGIFT;
        }

        public String getBAOQUBALLTIMEGIFT() {
            return BAOQUBALLTIMEGIFT;
        }

        public void setBAOQUBALLTIMEGIFT(String BAOQUBALLTIMEGIFT) {
            this.BAOQUBALLTIMEGIFT = BAOQUBALLTIMEGIFT;
        }

        /**
         * Backing fields for the two BAOQUBALL accessor pairs above; they are not related to
         * BAOQUVIDEOGIFT or BAOQUTIMEGIFT.
         */
        public String BAOQUBALLVIDEOGIFT;
        public String BAOQUBALLTIMEGIFT;


        public String getBAOQUVIDEOGIFT() {
            return BAOQUVIDEOGIFT;
        }

        public void setBAOQUVIDEOGIFT(String BAOQUVIDEOGIFT) {
            this.BAOQUVIDEOGIFT = BAOQUVIDEOGIFT;
        }

        public String getBAOQUTIMEGIFT() {
            return BAOQUTIMEGIFT;
        }

        public void setBAOQUTIMEGIFT(String BAOQUTIMEGIFT) {
            this.BAOQUTIMEGIFT = BAOQUTIMEGIFT;
        }

        public String getBAOQUGAMEGIFT() {
            return BAOQUGAMEGIFT;
        }

        public void setBAOQUGAMEGIFT(String BAOQUGAMEGIFT) {
            this.BAOQUGAMEGIFT = BAOQUGAMEGIFT;
        }

        public String getMOBILEGAMEGIFT() {
            return MOBILEGAMEGIFT;
        }

        public void setMOBILEGAMEGIFT(String MOBILEGAMEGIFT) {
            this.MOBILEGAMEGIFT = MOBILEGAMEGIFT;
        }

        public String getVideoSecond() {
            return VideoSecond;
        }

        public void setVideoSecond(String videoSecond) {
            VideoSecond = videoSecond;
        }

        public String getVideoNum() {
            return VideoNum;
        }

        public void setVideoNum(String videoNum) {
            VideoNum = videoNum;
        }

        /**
         * A direct read of ACTIONNUMGIFT gives the raw stored value, whereas getACTIONNUMGIFT
         * returns it with a suffix. Comparisons against the getter's output must use the suffixed
         * form.
         */
        public String ACTIONVIDEOGIFT;
        public String ACTIONNUMGIFT;

        public String getLOGIN() {
            return LOGIN;
        }

        public void setLOGIN(String LOGIN) {
            this.LOGIN = LOGIN;
        }

        public String getSHAKEGAME() {
            return SHAKEGAME;
        }

        public void setSHAKEGAME(String SHAKEGAME) {
            this.SHAKEGAME = SHAKEGAME;
        }

        public String getACTIONVIDEOGIFT() {
            return ACTIONVIDEOGIFT;
        }

        public void setACTIONVIDEOGIFT(String ACTIONVIDEOGIFT) {
            this.ACTIONVIDEOGIFT = ACTIONVIDEOGIFT;
        }

        /**
         * Turns the stored code into its suffixed form. An empty or null field yields "",
         * otherwise the stored text followed by "#1". Example: a stored "abc" returns "abc#1", and
         * null returns "" rather than null. The suffix is added on each call and never written
         * back to the field.
         */
        public String getACTIONNUMGIFT() {
            // TextUtils.isEmpty treats both null and "" as empty, so neither case gets the suffix.
            if (TextUtils.isEmpty(ACTIONNUMGIFT)) {
                return "";
            } else return ACTIONNUMGIFT + "#1";
        }

        /**
         * Stores the raw code. Passing an already suffixed value makes the getter add the suffix
         * again, for example "abc#1" comes back as "abc#1#1".
         */
        public void setACTIONNUMGIFT(String ACTIONNUMGIFT) {
            this.ACTIONNUMGIFT = ACTIONNUMGIFT;
        }

        public String getDAYFOOD() {
            return DAYFOOD;
        }

        public void setDAYFOOD(String DAYFOOD) {
            this.DAYFOOD = DAYFOOD;
        }

        public String getSHORTVIDEOVIDEOGIFT() {
            return SHORTVIDEOVIDEOGIFT;
        }

        public void setSHORTVIDEOVIDEOGIFT(String SHORTVIDEOVIDEOGIFT) {
            this.SHORTVIDEOVIDEOGIFT = SHORTVIDEOVIDEOGIFT;
        }

        public String getSHORTVIDEOSINGLEGIFT() {
            return SHORTVIDEOSINGLEGIFT;
        }

        public void setSHORTVIDEOSINGLEGIFT(String SHORTVIDEOSINGLEGIFT) {
            this.SHORTVIDEOSINGLEGIFT = SHORTVIDEOSINGLEGIFT;
        }

        public String getSINGLEVIDEOGIFT() {
            return SINGLEVIDEOGIFT;
        }

        public void setSINGLEVIDEOGIFT(String SINGLEVIDEOGIFT) {
            this.SINGLEVIDEOGIFT = SINGLEVIDEOGIFT;
        }

        public String RAINAWARD;

        public String getRAINAWARD() {
            return RAINAWARD;
        }

        public void setRAINAWARD(String RAINAWARD) {
            this.RAINAWARD = RAINAWARD;
        }

        public String EGGAWARD;

        public String getEGGAWARD() {
            return EGGAWARD;
        }

        public void setEGGAWARD(String EGGAWARD) {
            this.EGGAWARD = EGGAWARD;
        }

        public String CARDAWARD;

        public String getCARDAWARD() {
            return CARDAWARD;
        }

        public void setCARDAWARD(String CARDAWARD) {
            this.CARDAWARD = CARDAWARD;
        }

        public String DOLLAWARD;

        public String getDOLLAWARD() {
            return DOLLAWARD;
        }

        public void setDOLLAWARD(String DOLLAWARD) {
            this.DOLLAWARD = DOLLAWARD;
        }

        public String LUCKYREWARD;

        public String getLUCKYREWARD() {
            return LUCKYREWARD;
        }

        public void setLUCKYREWARD(String LUCKYREWARD) {
            this.LUCKYREWARD = LUCKYREWARD;
        }

        public String getCLEARSMALLREWARD() {
            return CLEARSMALLREWARD;
        }

        public void setCLEARSMALLREWARD(String CLEARSMALLREWARD) {
            this.CLEARSMALLREWARD = CLEARSMALLREWARD;
        }

        public String getCLEARBIGREWARD() {
            return CLEARBIGREWARD;
        }

        public void setCLEARBIGREWARD(String CLEARBIGREWARD) {
            this.CLEARBIGREWARD = CLEARBIGREWARD;
        }

        public String getCLEARQUESTWEIXINREWARD() {
            return CLEARQUESTWEIXINREWARD;
        }

        public void setCLEARQUESTWEIXINREWARD(String CLEARQUESTWEIXINREWARD) {
            this.CLEARQUESTWEIXINREWARD = CLEARQUESTWEIXINREWARD;
        }

        public String getCLEARQUESTFIRSTREWARD() {
            return CLEARQUESTFIRSTREWARD;
        }

        public void setCLEARQUESTFIRSTREWARD(String CLEARQUESTFIRSTREWARD) {
            this.CLEARQUESTFIRSTREWARD = CLEARQUESTFIRSTREWARD;
        }

    }

    /**
     * 网页链接
     */
    public class WebUrlConstants implements Serializable {
        /**
         * These fields hold paths without a domain. Their getters prepend a domain from
         * ContentConfig.mBaseFinalBean, or for the local_ user, service and problem paths,
         * local_web_main instead of any domain. No getter stores its combined result, so each call
         * rebuilds it from the current values.
         */
        String local_introduction_url;
        String introduction_url;
        String web_main;
        String user_protocol_url;
        String service_protocol_url;
        String problem;
        String wxread;
        String local_web_main;
        String local_user_protocol_url;
        String local_service_protocol_url;
        String local_problem;
        String local_wxread;
        String h5videoplay_url;

        /**
         * Prepends admin_domain_h5 from ContentConfig.mBaseFinalBean, not from the enclosing bean,
         * to the stored web_main. Example: domain "d/" and web_main "w/" give "d/w/". Throws
         * NullPointerException if that shared bean or its UrlConstants is null; a null web_main
         * appends the text "null".
         */
        public String getWeb_main() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + web_main;
        }

        /**
         * Returns activity_domain_h5 from the shared bean with nothing appended. No field of this
         * class backs it, and it has no setter.
         */
        public String getActivity_main() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getActivity_domain_h5();
        }

        public void setWeb_main(String web_main) {
            this.web_main = web_main;
        }

        /**
         * Domain plus stored path. With "d/" and "i" the result is "d/i"; web_main is not inserted
         * between them.
         */
        public String getIntroduction_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + introduction_url;
        }

        public void setIntroduction_url(String introduction_url) {
            this.introduction_url = introduction_url;
        }

        /**
         * Same single join as getIntroduction_url, applied to h5videoplay_url.
         */
        public String getH5videoplay_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + h5videoplay_url;
        }

        public void setH5videoplay_url(String h5videoplay_url) {
            this.h5videoplay_url = h5videoplay_url;
        }

        /**
         * Built on activity_domain_h5 through getActivity_main rather than on admin_domain_h5,
         * unlike getService_protocol_url. Example: activity domain "a/" and user_protocol_url "u"
         * give "a/u".
         */
        public String getUser_protocol_url() {
            return getActivity_main() + user_protocol_url;
        }

        public void setUser_protocol_url(String user_protocol_url) {
            this.user_protocol_url = user_protocol_url;
        }

        /**
         * Goes through getWeb_main, so the result joins three parts: domain, web_main, then the
         * stored path. Example: "d/", "w/" and "s" give "d/w/s". Changing web_main therefore moves
         * this link as well.
         */
        public String getService_protocol_url() {
            return getWeb_main() + service_protocol_url;
        }

        public void setService_protocol_url(String service_protocol_url) {
            this.service_protocol_url = service_protocol_url;
        }

        /**
         * Same three-part join as getService_protocol_url. With "d/", "w/" and "p" the result is
         * "d/w/p".
         */
        public String getProblem() {
            return getWeb_main() + problem;
        }

        public void setProblem(String problem) {
            this.problem = problem;
        }

        /**
         * Domain plus stored path only, without web_main. Its local counterpart getLocal_wxread
         * adds nothing at all.
         */
        public String getWxread() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + wxread;
        }

        public void setWxread(String wxread) {
            this.wxread = wxread;
        }

        /**
         * Returned unchanged. It is the base for three local link getters below, so a null here
         * makes their results start with the text "null".
         */
        public String getLocal_web_main() {
            return local_web_main;
        }

        public void setLocal_web_main(String local_web_main) {
            this.local_web_main = local_web_main;
        }

        /**
         * Returned as stored, with no base prepended, unlike the local paths that are built on
         * local_web_main.
         */
        public String getLocal_introduction_url() {
            return local_introduction_url;
        }

        public void setLocal_introduction_url(String local_introduction_url) {
            this.local_introduction_url = local_introduction_url;
        }

        /**
         * Joins local_web_main and the stored path with no domain and no shared-bean lookup.
         * Example: "L/" and "p" give "L/p".
         */
        public String getLocal_user_protocol_url() {
            return getLocal_web_main() + local_user_protocol_url;
        }

        public void setLocal_user_protocol_url(String local_user_protocol_url) {
            this.local_user_protocol_url = local_user_protocol_url;
        }

        /**
         * Same local join as getLocal_user_protocol_url, applied to local_service_protocol_url.
         */
        public String getLocal_service_protocol_url() {
            return getLocal_web_main() + local_service_protocol_url;
        }

        public void setLocal_service_protocol_url(String local_service_protocol_url) {
            this.local_service_protocol_url = local_service_protocol_url;
        }

        /**
         * Same local join, applied to local_problem.
         */
        public String getLocal_problem() {
            return getLocal_web_main() + local_problem;
        }

        public void setLocal_problem(String local_problem) {
            this.local_problem = local_problem;
        }

        /**
         * Returned as stored, with no base, so it must already hold the complete value.
         */
        public String getLocal_wxread() {
            return local_wxread;
        }

        public void setLocal_wxread(String local_wxread) {
            this.local_wxread = local_wxread;
        }
    }

    /**
     * 更简洁的网页链接
     */
    public class SimpleWebUrlConstants implements Serializable {
        /**
         * Every getter in this class joins admin_domain_h5 from ContentConfig.mBaseFinalBean with
         * its own field, with no web_main in between. Its protocol links therefore differ from
         * those in WebUrlConstants, which go through activity_domain_h5 or web_main.
         */
        String web_main;
        String user_protocol_url;
        String service_protocol_url;
        String lucky_wheel_url;
        String turn_card_url;
        String shark_gift_url;
        String red_pocket_rain_url;
        String crane_machine_url;
        String crazy_bandit_url;
        String smash_golden_eggs_url;

        /**
         * Example: domain "d/" and web_main "w/" give "d/w/". Unlike in WebUrlConstants, no other
         * link in this class builds on this value.
         */
        public String getWeb_main() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + web_main;
        }

        public void setWeb_main(String web_main) {
            this.web_main = web_main;
        }

        /**
         * Domain plus path directly: "d/" and "u" give "d/u". WebUrlConstants.getUser_protocol_url
         * uses the activity domain instead.
         */
        public String getUser_protocol_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + user_protocol_url;
        }

        public void setUser_protocol_url(String user_protocol_url) {
            this.user_protocol_url = user_protocol_url;
        }

        /**
         * Domain plus path directly, without web_main: "d/" and "s" give "d/s", where
         * WebUrlConstants would give "d/w/s".
         */
        public String getService_protocol_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + service_protocol_url;
        }

        public void setService_protocol_url(String service_protocol_url) {
            this.service_protocol_url = service_protocol_url;
        }

        /**
         * The getters from here down all use the same single join. A null field appends the text
         * "null" rather than failing, while a null shared bean or UrlConstants throws.
         */
        public String getLucky_wheel_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + lucky_wheel_url;
        }

        public void setLucky_wheel_url(String lucky_wheel_url) {
            this.lucky_wheel_url = lucky_wheel_url;
        }

        public String getTurn_card_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + turn_card_url;
        }

        public void setTurn_card_url(String turn_card_url) {
            this.turn_card_url = turn_card_url;
        }

        public String getShark_gift_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + shark_gift_url;
        }

        public void setShark_gift_url(String shark_gift_url) {
            this.shark_gift_url = shark_gift_url;
        }

        public String getRed_pocket_rain_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + red_pocket_rain_url;
        }

        public void setRed_pocket_rain_url(String red_pocket_rain_url) {
            this.red_pocket_rain_url = red_pocket_rain_url;
        }

        public String getCrane_machine_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + crane_machine_url;
        }

        public void setCrane_machine_url(String crane_machine_url) {
            this.crane_machine_url = crane_machine_url;
        }

        public String getCrazy_bandit_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + crazy_bandit_url;
        }

        public void setCrazy_bandit_url(String crazy_bandit_url) {
            this.crazy_bandit_url = crazy_bandit_url;
        }

        /**
         * Like the others, it reads the shared bean on each call, so a domain change there shows
         * up in the next result without touching this object.
         */
        public String getSmash_golden_eggs_url() {
            return ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain_h5() + smash_golden_eggs_url;
        }

        public void setSmash_golden_eggs_url(String smash_golden_eggs_url) {
            this.smash_golden_eggs_url = smash_golden_eggs_url;
        }
    }

}
