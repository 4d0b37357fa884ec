/*
 * Wraps the Umeng analytics SDK behind one lazily created instance. init turns logging off,
 * initializes the SDK with the given key, channel and device type, and sets page collection to
 * manual mode. After that, onEventObject, onPause and onResume pass their arguments straight to
 * MobclickAgent.
 */
package com.zallavel.lib_umeng_sdk;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

/**
 * 友盟SDK管理类
 */
public class UmengSDKManager {

    private static UmengSDKManager instance;

    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static UmengSDKManager getInstance() {
        if (instance == null) {
            instance = new UmengSDKManager();
        }
        return instance;
    }

    /**
     * 初始化友盟SDK
     *
     * @param context
     * @param appkey
     * @param channel
     * @param deviceType          设备类型，UMConfigure.DEVICE_TYPE_PHONE为手机、UMConfigure.DEVICE_TYPE_BOX为盒子
     * @param pushSecret
     */
    public void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        // Logging is turned off before UMConfigure.init, so the SDK's own startup output is
        // suppressed.
        UMConfigure.setLogEnabled(false);
        /* 初始化 友盟 sdk */
        UMConfigure.init(context, appkey, channel, deviceType, pushSecret);
        // In manual page mode, page timing depends on the onPause and onResume forwarders below
        // being called, not on automatic collection.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        // Per-process event handling is disabled only after the SDK has been initialized.
        UMConfigure.setProcessEvent(false);

    }

    /**
     * 自定义事件统计(携带参数)
     *
     * @param context
     * @param eventID
     * @param map
     */
    public void onEventObject(Context context, String eventID, Map map) {
        MobclickAgent.onEventObject(context, eventID, map);
    }

    /**
     * 在每个Activity的onPause()中调用
     * @param context
     */
    public void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    /**
     * 在每个Activity的onResume()中调用
     * @param context
     */
    public void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

}
