/*
 * At process start, sets up the shared state that SdkManager and PlatformManager need. It stores
 * the context, initializes Umeng and builds the ad config with platform _233 before any activity
 * calls into the ad layer. attachBaseContext installs MultiDex.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.zallavel.lib_commons.Platform;
import com.zallavel.lib_commons.SfAdConfig;
import com.zallavel.sdk_manager.PlatformManager;
import com.umeng.commonsdk.UMConfigure;

public class SfApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        System.out.println("=-==============app==============");
        // onEventObject uses this static context for Umeng events.
        SdkManager.context = this;
        SdkManager.initUMengSdk(this,"YOUR_UMENG_APP_KEY","android_233",UMConfigure.DEVICE_TYPE_PHONE,null);
        // Must be assigned before any PlatformManager call, because getInstance switches on
        // sfAdConfig.currentPlatform.
        PlatformManager.sfAdConfig = new SfAdConfig();
        PlatformManager.sfAdConfig.currentPlatform = Platform._233;
        PlatformManager.sfAdConfig.appKey = "YOUR_APP_KEY";
        PlatformManager.sfAdConfig.isDebug = false;
        PlatformManager.sfAdConfig.appName = "贪吃鱼进化";
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext, before onCreate.
        MultiDex.install(this);
    }
}
