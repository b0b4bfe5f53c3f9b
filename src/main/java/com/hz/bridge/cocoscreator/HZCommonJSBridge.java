package com.hz.bridge.cocoscreator;

import com.selsanix.cocos.creator.bridge.utils.JSPluginUtil;

/**
 * Tells the game's script about device events.
 */
public class HZCommonJSBridge {

    /**
     * Calls window.onNetworkChanged with the network type: 0 disconnected, 1 mobile, 2 Wi-Fi.
     */
    public static void onNetworkChanged(int type) {
        // The int is spliced into the script text, so type 2 runs "window.onNetworkChanged(2);".
        JSPluginUtil.evalString("window.onNetworkChanged(" + type + ");");
    }
}
