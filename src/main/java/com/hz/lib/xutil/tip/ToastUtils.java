/*
 * Shows messages as custom-layout toasts on the UI thread in three styles: plain text, a larger
 * centred text box, and a reward toast with an icon, a source line and a content line. Each public
 * entry checks whether it runs on the main looper and otherwise hands the work to
 * XUtil.runOnUiThread. Each style keeps one cached Toast in a static field. The first call
 * inflates the layout and builds that toast, and later calls only replace its text or icon and
 * show it again. Throwables while building or showing are caught and printed, not rethrown.
 */
package com.hz.lib.xutil.tip;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.display.DensityUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hzappwz.wzsdkzip.R;

/**
 * Description:吐司相关的工具类
 */
public final class ToastUtils {
    public static void toast(final String info, final int duration) {
        if (isMainLooper()) {
            showToast(info, duration);
        } else {
            XUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(info, duration);
                }
            });
        }
    }

    public static void toast(final String text) {
        // Empty text, and any text containing the substring 的token, is dropped without showing
        // anything.
        if (TextUtils.isEmpty(text) || text.contains("的token")) {
            return;
        }
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void toast(final int resId) {
        toast(ResUtils.getString(resId));
    }

    private static boolean isMainLooper() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Shared by both showToast overloads and by cancelToast. It is created lazily on the UI thread
     * and reused afterwards.
     */
    private static Toast sToast;

    public static void toastBig(final String info, final int duration) {
        if (isMainLooper()) {
            showBigToast(info, duration);
        } else {
            XUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showBigToast(info, duration);
                }
            });
        }
    }


    public static void toastReward(final int resId, final String from, final String text, final int duration) {
        if (isMainLooper()) {
            showRewardToast(resId, from, text, duration);
        } else {
            XUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showRewardToast(resId, from, text, duration);
                }
            });
        }
    }

    public static void toastBig(String info) {
        toastBig(info, Toast.LENGTH_SHORT);
    }

    public static void toastReward(int resId, String from, String text) {
        toastReward(resId, from, text, Toast.LENGTH_LONG);
    }

    public static void toastBig(final int resId) {
        toastBig(ResUtils.getString(resId));
    }


    private static Toast sBigToast;
    private static Toast sRewardToast;

    /**
     * The duration only takes effect when the cached toast is first built. After that, a call
     * replaces the tv_info text and shows the toast again with the duration set by the first call.
     */
    private static void showToast(String info, int duration) {
        try {
            if (sToast == null) {
                sToast = makeText(XUtil.getContext(), info, duration);
            } else {
                TextView view = sToast.getView().findViewById(R.id.tv_info);
                view.setText(info);
            }
            sToast.show();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Runs the same build-or-update path as the private showToast, inline on the main looper and
     * posted to the UI thread otherwise. Gravity is set on the shared cached toast with zero
     * offsets, so it stays in force for later plain toasts too.
     */
    public static void showToast(String info, int duration, int gravity) {
        if (isMainLooper()) {
            try {
                if (sToast == null) {
                    sToast = makeText(XUtil.getContext(), info, duration);
                } else {
                    TextView view = sToast.getView().findViewById(R.id.tv_info);
                    view.setText(info);
                }
                sToast.setGravity(gravity, 0, 0);
                sToast.show();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } else {
            XUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (sToast == null) {
                            sToast = makeText(XUtil.getContext(), info, duration);
                        } else {
                            TextView view = sToast.getView().findViewById(R.id.tv_info);
                            view.setText(info);
                        }
                        sToast.setGravity(gravity, 0, 0);
                        sToast.show();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            });
        }
    }

    private static void showBigToast(String info, int duration) {
        try {
            if (sBigToast == null) {
                sBigToast = makeBigText(XUtil.getContext(), info, duration);
            } else {
                TextView view = sBigToast.getView().findViewById(R.id.tv_info);
                view.setText(info);
            }
            sBigToast.show();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * All three views on the cached reward toast are updated, so a later call replaces the icon,
     * source and text of the earlier one but keeps the first call's duration.
     */
    private static void showRewardToast(int iconResId, String from, String text, int duration) {
        try {
            if (sRewardToast == null) {
                sRewardToast = makeRewardText(XUtil.getContext(), iconResId, from, text, duration);
            } else {
                ImageView icon = sRewardToast.getView().findViewById(R.id.iv_reward_type);
                TextView fromView = sRewardToast.getView().findViewById(R.id.tv_reward_from);
                TextView contentView = sRewardToast.getView().findViewById(R.id.tv_excitation_reward_text);
                icon.setImageResource(iconResId);
                fromView.setText(from);
                contentView.setText(text);
            }
            sRewardToast.show();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Uses the same layout as the plain toast, but centres it vertically and sizes tv_info from
     * the screen width: 60% wide and 40% tall. On a 1080 px wide screen that gives a 648 x 432 px
     * box, with 20 sp text.
     */
    private static Toast makeBigText(Context context, String text, int duration) {
        LayoutInflater inflate = LayoutInflater.from(context);
        View v = inflate.inflate(R.layout.layout_toast, null);
        Toast result = new Toast(context);
        result.setView(v);
        result.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        TextView infoTv = v.findViewById(R.id.tv_info);
        infoTv.setLayoutParams(new LinearLayout.LayoutParams((int) (DensityUtils.getScreenWidth() * 0.6) , (int) (DensityUtils.getScreenWidth() * 0.4)));
        infoTv.setTextSize(20);
        final TextView tv = v.findViewById(R.id.tv_info);
        if (tv != null) {
            tv.setText(text);
            // A background alpha of 180 out of 255 makes the big toast more opaque than the plain
            // one, which uses 100.
            if (tv.getBackground() != null) {
                tv.getBackground().setAlpha(180);
            }
        }
        result.setDuration(duration);
        return result;
    }

    /**
     * The three findViewById results are used without null checks, so the reward layout must
     * contain all three ids.
     */
    private static Toast makeRewardText(Context context, int iconResId, String from, String text, int duration) {
        LayoutInflater inflate = LayoutInflater.from(context);
        View v = inflate.inflate(R.layout.layout_excitation_reward_toast, null);
        Toast result = new Toast(context);
        result.setView(v);
        result.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        ImageView icon = v.findViewById(R.id.iv_reward_type);
        TextView fromText = v.findViewById(R.id.tv_reward_from);
        TextView contentText = v.findViewById(R.id.tv_excitation_reward_text);

        icon.setImageResource(iconResId);
        fromText.setText(from);
        contentText.setText(text);

        result.setDuration(duration);
        return result;
    }

    private static Toast makeText(Context context, String text, int duration) {
        LayoutInflater inflate = LayoutInflater.from(context);
        View v = inflate.inflate(R.layout.layout_toast, null);
        Toast result = new Toast(context);
        result.setView(v);
        final TextView tv = v.findViewById(R.id.tv_info);
        if (tv != null) {
            tv.setText(text);
            if (tv.getBackground() != null) {
                tv.getBackground().setAlpha(100);
            }
        }
        result.setDuration(duration);
        return result;
    }

    /**
     * Only the plain cached toast is cancelled; big and reward toasts keep showing.
     */
    public static void cancelToast() {
        if (sToast != null) {
            sToast.cancel();
        }
    }
}
