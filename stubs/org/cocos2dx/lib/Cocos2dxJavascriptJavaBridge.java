package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x script bridge (no script engine here): the script it would evaluate
 * is written to the log.
 */
public class Cocos2dxJavascriptJavaBridge {

    /**
     * Only logs here; Cocos2d-x evaluates the string as script.
     */
    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", "evalString " + value);
    }
}
