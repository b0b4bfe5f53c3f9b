/*
 * Manages the float windows for the game bridge, one per type, and launches SDK screens from the
 * activity that JSPluginUtil returns when the helper is created. showFloat builds a window the
 * first time a FloatType index is requested, shows it and caches it in floatMap. Later calls reuse
 * the cached window, and removeFloat and setFloatPosition act only on cached windows. All map
 * access happens inside runOnUiThread, so the map is read and written on the UI thread.
 */
package com.selsanix.cocos.creator.bridge.entry;

import android.app.Activity;
import android.text.TextUtils;

import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.core.api.LaunchApi;
import com.hz.wzsdk.core.api.UiApi;
import com.hz.wzsdk.core.bll.dynamic.inner.InnerForceAdManager;
import com.selsanix.cocos.creator.bridge.utils.JSPluginUtil;

import java.util.HashMap;
import java.util.Map;

public class HZWzEntryHelper {

    /**
     * Keyed by FloatType index. Entries are never removed, so after removeFloat a later showFloat
     * shows the same window again instead of building a new one.
     */
    private Map<Integer, BaseWindow> floatMap = new HashMap<>();

    /**
     * Captured once at construction. If it is null, the float methods and openWZSdk(String) return
     * without doing anything.
     */
    private final Activity mActivity = JSPluginUtil.getActivity();

    public void openWZSdk() {
        LaunchApi.getInstance().startWz(mActivity, LaunchApi.LaunchEnum.CULLING);
    }

    public void addPageChangeTimes() {
        InnerForceAdManager.getInstance().checkPageChangedAd(mActivity);
    }

    /**
     * extend must exactly match a LaunchEnum constant name; valueOf throws
     * IllegalArgumentException for any other non-empty string.
     */
    public void openWZSdk(String extend) {
        if (mActivity == null) {
            return;
        }
        if (TextUtils.isEmpty(extend)) {
            return;
        }
        LaunchApi.getInstance().startWzSingle(mActivity, LaunchApi.LaunchEnum.valueOf(extend));
    }

    public void showFloat(int type) {
        if (mActivity == null) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A cached window is shown again as it is; no new window is built for that index.
                if (floatMap.get(type) != null) {
                    floatMap.get(type).show();
                } else {
                    BaseWindow window = null;
                    // Each index maps to one builder; for example, type 3 (RED) builds the sign
                    // float. An index outside 0 to 7 leaves window null, so nothing is shown or
                    // cached.
                    if (FloatType.ENTRANCE.indexOf() == type) {
                        window = UiApi.getInstance().buildRedFloat(mActivity);
                    }
                    if (FloatType.GOLD_EXCHANGE.indexOf() == type) {
                        window = UiApi.getInstance().buildExchangeFloat(mActivity);
                    }
                    if (FloatType.WITHDRAWAL.indexOf() == type) {
                        window = UiApi.getInstance().buildWithdrawalFloat(mActivity);
                    }
                    if (FloatType.RED.indexOf() == type) {
                        window = UiApi.getInstance().buildSignFloat(mActivity);
                    }
                    if (FloatType.INVITE.indexOf() == type) {
                        window = UiApi.getInstance().buildInviteFloat(mActivity);
                    }
                    if (FloatType.EARN.indexOf() == type) {
                        window = UiApi.getInstance().buildEarnFloat(mActivity);
                    }
                    if (FloatType.NEW.indexOf() == type) {
                        window = UiApi.getInstance().buildNewRedFloat(mActivity);
                    }
                    if (FloatType.ONE.indexOf() == type) {
                        window = UiApi.getInstance().buildOneFloat(mActivity);
                    }

                    if (window != null) {
                        window.show();
                        floatMap.put(type, window);
                    }
                }
            }
        });
    }

    public void removeFloat(int type) {
        if (mActivity == null) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Types that have never been shown have no cached window, so the call does
                // nothing.
                if (floatMap.get(type) == null) {
                    return;
                }
                floatMap.get(type).remove();
            }
        });
    }

    public void setFloatPosition(int type, int x, int y) {
        if (mActivity == null) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (floatMap.get(type) == null) {
                    return;
                }
                floatMap.get(type).setPosition(x, y);
            }
        });
    }

    /**
     * The indexOf values are the integers passed into the float methods. The activity uses
     * ENTRANCE (0) for its startup float.
     */
    public enum FloatType {
        ENTRANCE(0),
        GOLD_EXCHANGE(1),
        WITHDRAWAL(2),
        RED(3),
        INVITE(4),
        EARN(5),
        NEW(6),
        ONE(7);

        private int index;

        FloatType(int i) {
            index = i;
        }

        public int indexOf() {
            return index;
        }
    }

}
