// Small working replacement for the Umeng analytics agent (not served): session starts, session
// ends with their length, and custom events are recorded through UMConfigure.record.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class MobclickAgent {
    private static long sessionStart;

    public enum PageMode {
        LEGACY_MANUAL
    }

    /**
     * Ignores the mode in this stub, unlike Umeng's agent, which switches page collection by it.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        UMConfigure.record("event " + eventId + " " + map);
    }

    public static void onResume(Context context) {
        sessionStart = SystemClock.elapsedRealtime();
        UMConfigure.record("session start");
    }

    public static void onPause(Context context) {
        UMConfigure.record("session end, length " + (SystemClock.elapsedRealtime() - sessionStart) + " ms");
    }
}
