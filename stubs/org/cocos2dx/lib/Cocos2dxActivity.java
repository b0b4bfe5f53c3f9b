/*
 * Stand-in for the Cocos Creator engine's Cocos2dxActivity: a plain Activity that keeps the engine
 * activity's lifecycle and entry points without a renderer. onCreate registers the activity with
 * Cocos2dxHelper and sets an empty frame layout as content (where the engine's GL view would draw;
 * nothing is drawn into it here). runOnGLThread hands the task to the engine's task queue, which this
 * stand-in runs on the main thread in order.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

    private static Cocos2dxActivity sContext;

    protected FrameLayout mFrameLayout;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        Cocos2dxHelper.init(this);
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }

    public void runOnGLThread(Runnable runnable) {
        Cocos2dxHelper.runOnGLThread(runnable);
    }
}
