package org.cocos2dx.javascript;

import com.selsanix.cocos.creator.bridge.base.HZWzCocosActivity;

/**
 * The game's activity, started by the splash.
 */
public class AppActivity extends HZWzCocosActivity {
}
