/*
 * Stand-in for the Cocos Creator engine's JavaScript bridge. evalString is where Java hands script to the
 * game; with no script engine here it is a script sink: each script is recorded, in order, in a list that
 * a run or test reads through getEvaluatedScripts (and empties with clearEvaluatedScripts).
 */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {

    private static final List<String> sEvaluatedScripts = new ArrayList<>();

    /**
     * Records the script and returns 1, the engine's answer for a script it accepted.
     */
    public static int evalString(String script) {
        // The engine's native evalString must run on the GL thread; this stub accepts any thread.
        synchronized (sEvaluatedScripts) {
            sEvaluatedScripts.add(script);
        }
        return 1;
    }

    public static List<String> getEvaluatedScripts() {
        synchronized (sEvaluatedScripts) {
            return new ArrayList<>(sEvaluatedScripts);
        }
    }

    public static void clearEvaluatedScripts() {
        synchronized (sEvaluatedScripts) {
            sEvaluatedScripts.clear();
        }
    }
}
