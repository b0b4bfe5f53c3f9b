package com.hz.wzsdk.core.api;

import android.app.Activity;

import com.hz.wzsdk.core.bll.quick.QuickActivity;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.processor.WzQuickProcessor;

/**
 * Public API that opens the SDK's pages. The first call registers the earn pages' quick processor
 * and the single-page activity with QuickManager, which then opens the page of the entry.
 */
public class LaunchApi {

    private static final LaunchApi INSTANCE = new LaunchApi();

    private boolean mRegistered;

    private LaunchApi() {
    }

    public static LaunchApi getInstance() {
        return INSTANCE;
    }

    private synchronized void register() {
        if (mRegistered) {
            return;
        }
        mRegistered = true;
        QuickManager.INSTANCE.init(new WzQuickProcessor());
        QuickManager.INSTANCE.setSingleActivity(QuickActivity.class);
    }

    /**
     * Opens the page of the entry in the SDK's host: in place when the host is in front, else by
     * starting it.
     */
    public void startWz(Activity activity, LaunchEnum launchEnum) {
        register();
        QuickManager.INSTANCE.startWz(activity, launchEnum.getFuncOpt(), "");
    }

    /**
     * Opens the page of the entry in an activity of its own.
     */
    public void startWzSingle(Activity activity, LaunchEnum launchEnum) {
        register();
        QuickManager.INSTANCE.startWzSingle(activity, launchEnum.getFuncOpt(), "", null);
    }

    /**
     * SDK pages that can be opened from outside, each with its function option.
     */
    public enum LaunchEnum {
        CULLING("HOME_CULLING"),
        PRODUCT("PRODUCT_APP"),
        TO_EARN("TO_EARN"),
        NOVICE_RED("NOVICE_RED"),
        WITHDRAWAL("WITHDRAWAL"),
        EXCHANGE("GOLD_EXCHANGE"),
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
