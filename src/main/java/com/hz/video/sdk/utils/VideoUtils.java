package com.hz.video.sdk.utils;

import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;

/**
 * The short videos' red packet state in preferences, and their settings from the dynamic config
 * (0 when it has none).
 */
public class VideoUtils {

    /**
     * Reward key of the countdown red packet.
     */
    public static final String SHORTVIDEOSINGLEGIFT = "SHORTVIDEOSINGLEGIFT";
    /**
     * Reward key of the red packet given every few videos.
     */
    public static final String SHORTVIDEOVIDEOGIFT = "SHORTVIDEOVIDEOGIFT";

    /**
     * Count-triggered red packets may be closed this many times without claiming.
     */
    private static final int BOUNS_MAX_CANCEL_TIMES = 3;

    /**
     * VIDEO_FD_FIRST and VIDEO_LOGIN_DAYS are kept in SPUtils. The other keys are kept in
     * TodaySpUtils.
     */
    private static final String VIDEO_FD = "VIDEO_FD";
    private static final String VIDEO_FD_FIRST = "VIDEO_FD_FIRST";
    private static final String VIDEO_FD_DIALOG = "VIDEO_FD_DIALOG";
    private static final String VIDEO_LX_FD = "VIDEO_LX_FD";
    private static final String VIDEO_LOGIN_FIRST = "VIDEO_LOGIN_FIRST";
    private static final String VIDEO_LOGIN_DAYS = "VIDEO_LOGIN_DAYS";

    /**
     * Count-triggered red packets closed without claiming, up to getBounsMaxCancelTimes().
     */
    public static int cancelReward = 0;
    /**
     * Count triggers skipped since the last closed red packet.
     */
    public static int intervalReward = 0;

    public static int getBounsMaxCancelTimes() {
        return BOUNS_MAX_CANCEL_TIMES;
    }

    /**
     * Whether the countdown red packet is offered today.
     */
    public static boolean getVideoFd() {
        // True when nothing is stored, so the red packet is offered until putVideoFd(false).
        return TodaySpUtils.getBoolean(VIDEO_FD, true);
    }

    public static void putVideoFd(boolean value) {
        TodaySpUtils.putBoolean(VIDEO_FD, value);
    }

    /**
     * Whether the countdown red packet was never claimed, so the first one needs no wait.
     */
    public static boolean getVideoFdFirst() {
        // Kept in SPUtils, not TodaySpUtils, unlike the daily flags.
        return SPUtils.getBoolean(VIDEO_FD_FIRST, true);
    }

    public static void putVideoFdFirst(boolean value) {
        SPUtils.putBoolean(VIDEO_FD_FIRST, value);
    }

    /**
     * Whether the count-triggered red packet is offered today.
     */
    public static boolean getVideoFdDialog() {
        return TodaySpUtils.getBoolean(VIDEO_FD_DIALOG, true);
    }

    public static void putVideoFdDialog(boolean value) {
        TodaySpUtils.putBoolean(VIDEO_FD_DIALOG, value);
    }

    /**
     * Countdown red packets claimed in a row today.
     */
    public static int getVideoLxFd() {
        return TodaySpUtils.getInt(VIDEO_LX_FD, 0);
    }

    public static void putVideoLxFd() {
        // Adds one to the stored count, e.g. 2 becomes 3. cleanVideoLxFd sets it back to 0.
        TodaySpUtils.putInt(VIDEO_LX_FD, getVideoLxFd() + 1);
    }

    public static void cleanVideoLxFd() {
        TodaySpUtils.putInt(VIDEO_LX_FD, 0);
    }

    /**
     * Whether today's login bonus was claimed.
     */
    public static boolean getVideoLoginFirst() {
        return TodaySpUtils.getBoolean(VIDEO_LOGIN_FIRST, false);
    }

    public static void putVideoLoginFirst(boolean value) {
        TodaySpUtils.putBoolean(VIDEO_LOGIN_FIRST, value);
    }

    /**
     * The day of the login bonus, from 1.
     */
    public static int getVideoLoginDays() {
        // Starts at 1 when nothing is stored. Each putVideoLoginDays adds one: 1, 2, 3.
        return SPUtils.getInt(VIDEO_LOGIN_DAYS, 1);
    }

    public static void putVideoLoginDays() {
        SPUtils.putInt(VIDEO_LOGIN_DAYS, getVideoLoginDays() + 1);
    }

    /**
     * Returns null when the dynamic config or its AppIn section is missing.
     */
    private static NewDynamicConfig.AppIn appIn() {
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
        return dynamic == null ? null : dynamic.getAppIn();
    }

    private static NewDynamicConfig.VideoConfig video() {
        NewDynamicConfig.AppIn appIn = appIn();
        return appIn == null ? null : appIn.getVideo();
    }

    /**
     * 0 for the Kuaishou stream, otherwise the other video source.
     */
    public static int getVideoType() {
        // Every setting below reads 0 when the video section is missing, so 0 must be treated as
        // not configured.
        return video() == null ? 0 : video().getVideoType();
    }

    public static int getAdVideoMinNum() {
        return video() == null ? 0 : video().getShortvideoinfoadvideominnum();
    }

    public static int getAdVideoMaxNum() {
        return video() == null ? 0 : video().getShortvideoinfoadvideomaxnum();
    }

    /**
     * Seconds between countdown red packets.
     */
    public static int getVideoTimeGift() {
        return video() == null ? 0 : video().getShortvideotimegiftsecond();
    }

    /**
     * Videos between count-triggered red packets.
     */
    public static int getVideoGiftNum() {
        return video() == null ? 0 : video().getShortvideovideogiftnum();
    }

    public static int getRewardNum() {
        return video() == null ? 0 : video().getRewardNum();
    }

    /**
     * Milliseconds between timed rewards.
     */
    public static long getRewardInterval() {
        return video() == null ? 0 : video().getRewardIntervalTime();
    }

    public static int getActionvideogiftnum() {
        NewDynamicConfig.AppIn appIn = appIn();
        // The action video setting lives in its own section of AppIn, separate from video(), and
        // also reads 0 when missing.
        return appIn == null || appIn.getActionVideo() == null ? 0 : appIn.getActionVideo().getActionvideogiftnum();
    }
}
