package com.hz.wzsdk.core.api;

import android.app.Activity;

import com.hz.wzsdk.core.bll.quick.QuickManager;

/**
 * Public API that opens the SDK's pages through QuickManager.
 */
public class LaunchApi {

    private static final LaunchApi INSTANCE = new LaunchApi();

    private LaunchApi() {
    }

    public static LaunchApi getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the page of the entry in the SDK's host: in place when the host is in front, else by
     * starting it.
     */
    public void startWz(Activity activity, LaunchEnum launchEnum) {
        // Both start methods pass the same function option; only the QuickManager call differs.
        QuickManager.INSTANCE.startWz(activity, launchEnum.getFuncOpt(), "");
    }

    /**
     * Opens the page of the entry in an activity of its own.
     */
    public void startWzSingle(Activity activity, LaunchEnum launchEnum) {
        QuickManager.INSTANCE.startWzSingle(activity, launchEnum.getFuncOpt(), "", null);
    }

    /**
     * SDK pages that can be opened from outside, each with its function option.
     */
    public enum LaunchEnum {
        /**
         * Each string, not the constant's name, is passed to QuickManager as the function option.
         */
        CULLING("HOME_CULLING"),
        PRODUCT("PRODUCT_APP"),
        TO_EARN("TO_EARN"),
        NOVICE_RED("NOVICE_RED"),
        WITHDRAWAL("WITHDRAWAL"),
        EXCHANGE("GOLD_EXCHANGE"),
        /**
         * Its option starts with INVITE, which NodesQuickItemAdapter checks to show the invite
         * reward tag.
         */
        INVITE("INVITE_FRIEND_ACTIVITY"),
        ONE("ONE_MONEY"),
        EARN_HALL("EARN_HALL"),
        NOVEL("NOVEL_MAIN"),
        VIDEO("VIDEO_MAIN"),
        BQGAME("BQGAME_MAIN"),
        GAME("GAME_HOME"),
        MOKO("MOKO_HOME"),
        NEWS("OPEN_WZINFORMATION");

        private final String funcOpt;

        LaunchEnum(String funcOpt) {
            this.funcOpt = funcOpt;
        }

        public String getFuncOpt() {
            return funcOpt;
        }
    }
}
