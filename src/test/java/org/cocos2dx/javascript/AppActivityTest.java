/*
 * Robolectric tests that launch AppActivity through its full setup and check what startup leaves
 * in static state and in Android's log: the activity registered with SdkManager, the init result
 * under tag "---", and Umeng session lines under UMLog.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zallavel.lib_commons.Platform;
import com.zallavel.sdk_manager.PlatformManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android would: SfApplication from the manifest, then AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Before
    public void printLog() {
        // Sends Robolectric's captured log to standard output, so a failing run shows what was
        // logged.
        ShadowLog.stream = System.out;
    }

    static boolean logged(String tag, String text) {
        // Matches a substring against every line logged under the tag so far, so lines from
        // earlier steps of the same test also count.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void startJoinsTheBridgeAndInitialisesTheSdks() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SfApplication);
        assertEquals(Platform._233, PlatformManager.sfAdConfig.currentPlatform);

        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Ad SDK init reports its result through a task posted to the main looper, so the queue is
        // drained before the log is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(controller.get(), SdkManager.appActivity);
        assertTrue(logged("---", "init DanJiSDK success"));
        assertTrue(logged("UMLog", "session start appkey=YOUR_UMENG_APP_KEY channel=android_233"));
        controller.pause().stop().destroy();
    }

    @Test
    public void emptyAppKeyLogsTheInitFailure() {
        // With an empty app key MetaAdApi.init reports failure, with the message asserted below.
        PlatformManager.sfAdConfig.appKey = "";
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(logged("---", "init DanJiSDK failed----------- appKey is empty"));
        controller.pause().stop().destroy();
    }

    @Test
    public void pauseAndResumeRecordUmengSessions() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Clears the startup lines, so the session end and start asserted next can only come from
        // this pause and resume.
        ShadowLog.reset();
        controller.pause();
        assertTrue(logged("UMLog", "session end"));
        controller.resume();
        assertTrue(logged("UMLog", "session start"));
        controller.pause().stop().destroy();
    }
}
