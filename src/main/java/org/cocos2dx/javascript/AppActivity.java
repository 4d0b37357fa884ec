/*
 * On creation the activity registers itself and its window's content view with the SDK managers,
 * records the screen width, and then starts both SDK inits. It forwards resume and pause to
 * SdkManager.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.zallavel.lib_commons.HeightAndWidthUtil;
import com.zallavel.sdk_manager.PlatformManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkManager.appActivity = this;
        PlatformManager.activity = this;
        PlatformManager.viewGroup = findViewById(android.R.id.content);
        // widthPixels is an int, widened here to the float field.
        HeightAndWidthUtil.screenWidth = getResources().getDisplayMetrics().widthPixels;
        SdkManager.initDanJiSDK(getApplication());
        SdkManager.initSdk();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkManager.onPause();
    }
}
