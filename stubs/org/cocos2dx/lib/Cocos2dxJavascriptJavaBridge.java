// Plain stand-in for the Cocos2d-x JS bridge, which is not served. There is no JavaScript engine
// here: the script it is given is written to Android's log under this class's name, and that line
// is what the game's script would run.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
