// Small working replacement for the Umeng analytics SDK's setup (not served). init keeps the
// appkey and channel; afterwards each record is written as one line to Android's log under tag
// UMLog, with the appkey and channel, instead of being sent to the analytics server. Before init
// nothing is recorded. The settings it has no use for do nothing.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String appkey;
    private static String channel;

    /**
     * Does nothing in this stub, unlike Umeng's, which turns its SDK logging on or off.
     */
    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appkey = appkey;
        UMConfigure.channel = channel;
    }

    public static void setProcessEvent(boolean enabled) {
    }

    /** Records one line for the analytics server, or nothing before init. */
    public static void record(String record) {
        if (appkey != null) {
            Log.i("UMLog", record + " appkey=" + appkey + " channel=" + channel);
        }
    }
}
