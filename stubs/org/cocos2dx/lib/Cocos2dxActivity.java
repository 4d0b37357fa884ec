// Plain stand-in for the Cocos2d-x engine's activity, which is not served. There is no engine
// here, so no GL thread: runOnGLThread posts its Runnable to the main thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
