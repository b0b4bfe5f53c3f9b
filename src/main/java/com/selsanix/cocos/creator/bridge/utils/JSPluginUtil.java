package com.selsanix.cocos.creator.bridge.utils;

import android.app.Activity;

import com.hz.sdk.core.utils.LogUtils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Hands script to the game: each script runs through the engine's JavaScript bridge on the
 * engine's GL thread.
 */
public class JSPluginUtil {

    /**
     * The game's activity, or null while the game is not running.
     */
    public static Activity getActivity() {
        return Cocos2dxHelper.getActivity();
    }

    public static void evalString(final String script) {
        Activity activity = getActivity();
        // A null activity also fails this check, so while the game is not running the script is
        // logged and dropped, not kept for later.
        if (!(activity instanceof Cocos2dxActivity)) {
            LogUtils.e("JSPluginUtil", "game not running, script dropped: " + script);
            return;
        }
        ((Cocos2dxActivity) activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
}
